/*
 * Presents one event bundle at one parking as a pass card: it fills the PassCardViewModel contract
 * with booking values, taking the title and times from the bundle, the image from the event, and
 * the name, currency and LPR flag from the parking. It returns null, 0 or false for pass features
 * a booking card does not have. The bound getters format the bundle's start and end times and
 * decide whether the bundle has expired, falling back on any failure. Tapping pay hands the model
 * to a Listener set after construction; until one is set, pay does nothing.
 */
package com.sellalin.jmsenduserapp.events.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Bundle;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.List;

public class BookedCardViewModel extends PassCardViewModel {

    /**
     * Set once by the constructor; the getters dereference event, parking and bundle without null
     * checks, so all three must be non-null for the card to bind.
     */
    protected Event event;
    protected Parking parking;
    protected Bundle bundle;
    protected Context context;
    protected Listener listener;

    public Bundle getBundle(){
        return this.bundle;
    }

    public Event getEvent(){
        return this.event;
    }

    @Override
    public int getHeaderColor() {
        return WLColors.Type.bookedTicket.get();
    }

    @Override
    public String getHeaderLabel() {
        return this.bundle.getTitle();
    }

    @Override
    public Drawable getHeaderIcon() {
        Drawable drawable = JMSUtils.getDrawable(context, R.drawable.icon_menu_prebooking);
        // SRC_ATOP keeps the icon's shape and alpha but paints it in the light theme colour.
        drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Bindable
    public String getPayButtonLabel(){
        return JWLocalizer.get(R.string.eventDetails_book, this.context);
    }

    @Bindable
    public String getExpireButtonLabel(){
        return JWLocalizer.get(R.string.eventDetails_expired, this.context);
    }

    /**
     * Builds the bundle's end time with its own offset, converts it to UTC and compares it with
     * now. Any exception, such as a missing end date, counts as not expired, so the expired state
     * shows only for a readable end date in the past.
     */
    @Bindable
    public Boolean getExpire(){
        try {
            return new JMSDate(this.bundle.getEndDate(), this.bundle.getEndDateOffset()).toJodaUTCDateTime().isBeforeNow();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public String getStatusHeaderLabel() {
        return null;
    }

    @Override
    public Drawable getStatusHeaderIcon() {
        return null;
    }

    @Override
    public String getContractId() {
        return null;
    }

    @Override
    public String getQrCodeId() {
        return null;
    }

    @Override
    public Drawable getTypeIcon() {
        return null;
    }

    @Override
    public boolean isFabButtonVisible() {
        return false;
    }

    @Override
    public int getFabButtonColor() {
        return 0;
    }

    @Override
    public int getRippleFabButtonClicked() {
        return 0;
    }

    @Override
    public int getPassColor() {
        return 0;
    }

    @Override
    public int getQRCodeBackgroundColor() {
        return 0;
    }

    /**
     * Sets a drawable resource as the view's background. When selected, the drawable is mutated
     * first so the tint does not spread to other users of the same resource, then multiplied by
     * the bookedTicket colour at 0.2 alpha, which darkens it slightly toward that colour.
     */
    public static void set(TextView view, @DrawableRes int id, boolean selected){
        Drawable drawable = ResourcesCompat.getDrawable(view.getContext().getResources(), id, null);
        int color = ResourcesCompat.getColor(view.getContext().getResources(), R.color.bookedTicket, null);
        if(selected) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter((WLColors.colorWithAlpha(0.2f, color)), PorterDuff.Mode.MULTIPLY));
        }

        view.setBackground(drawable);
    }

    @Bindable
    public Boolean getPayable(){
        // Booking is offered only when the parking allows it; the bundle itself plays no part in
        // this.
        return this.parking.isBookingAllowed();
    }

    /**
     * Formats the bundle start time with its offset using the shared date-time format. If building
     * or formatting the date throws, the localized not-available text is shown in upper case
     * instead.
     */
    @Bindable
    public String getEnterDate() {
        try {
            JMSDate date = new JMSDate(this.bundle.getStartDate(), this.bundle.getStartDateOffset());
            return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(this.context, R.string.generic_format_dateTime, date.toJodaDateTime(), null);
        } catch (Exception e) {
            return JWLocalizer.get(R.string.booking_enterAfter_notAvailable, this.context).toUpperCase();
        }
    }

    @Bindable
    public String getExitDate() {
        try {
            // Mirrors getEnterDate but reads the end date and end offset.
            JMSDate date = new JMSDate(this.bundle.getEndDate(), this.bundle.getEndDateOffset());
            return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(this.context, R.string.generic_format_dateTime, date.toJodaDateTime(), null);
        } catch (Exception e) {
            return JWLocalizer.get(R.string.booking_exitBefore_notAvailable, this.context).toUpperCase();
        }
    }

    @Override
    public void onClickFabButton() {

    }

    /**
     * Does nothing when no listener has been set.
     */
    public void pay(){
        if (this.listener != null){
            this.listener.onPay(this);
        }
    }

    @Override
    public String getTypeName() {
        return JWLocalizer.get(R.string.pass_type_booking, this.context);
    }

    @Override
    public String getName() {
        return this.parking.getName();
    }

    public interface Listener {
        void onPay(BookedCardViewModel viewModel);
    }

    @Override
    public Parking getParking() {
        return this.parking;
    }

    @Override
    public boolean getParkingHaveLprEnable() {
        return this.parking.isHasLprManagement();
    }

    @Bindable
    public int getDrawableBackground(){
        return R.drawable.raised_btn_book;
    }

    @Override
    public TransientCard.Type getKindOfTicket() {
        return TransientCard.Type.BOOKING;
    }

    @Override
    public List<String> getLicensePlates() {
        return super.getLicensePlates();
    }

    @Override
    public boolean showSynchronizingStatusIcon() {
        return false;
    }

    @Override
    public SpannableStringBuilder getTimerLabel() {
        return null;
    }

    @Override
    public SpannableStringBuilder getTimerValueLabel() {
        return null;
    }

    @Override
    public boolean getTimerStopCondition() {
        return false;
    }

    @Override
    public View.OnClickListener getOnClickCard() {
        return null;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public boolean isImageAvailable() {
        return true;
    }

    @Override
    public String getImageUrl() {
        return this.event.getImageUrl();
    }

    /**
     * Prices the card from the bundle's unit price in the parking's currency.
     */
    @Override
    protected Cost getCost() {
        return new Cost(this.bundle.getUnitPrice(), this.parking.getCurrencyCode());
    }

    /**
     * The context goes to the parent class and is also kept here for localized strings and
     * drawables.
     */
    public BookedCardViewModel(Context context, Event event, Parking parking, Bundle bundle) {
        super(context);
        this.event = event;
        this.parking = parking;
        this.bundle = bundle;
        this.context = context;
    }
}
