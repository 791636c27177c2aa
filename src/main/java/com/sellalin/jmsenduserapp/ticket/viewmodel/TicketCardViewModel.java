/*
 * A data-binding view model for one parking ticket card, which may be a transient card, a booking
 * or an on-street ticket. setTicket is the entry point: it swaps the ticket, resets the code image
 * when the reference changes, restarts the timer runnable and notifies the bound properties.
 * Almost every getter dereferences the ticket, so it must be set first. updateCost and
 * requestGetInfoParking fetch data asynchronously and write back into the fields. The Listener
 * carries user actions and asynchronous results to the hosting screen. Cost state lives in cost
 * and isCostSynchronized; only the cost-cache callback writes it, and the label and pay-button
 * getters read it.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPUtils;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketStatus;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.business.transientcard.ValidationResult;
import com.sellalin.jmsenduserapp.ticket.InMemoryCacheForCosts;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.TicketServiceDao;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingResponse;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Specialises the generic pass card for tickets: colors, labels, timers and peripheral matching
 * all branch on the ticket's type, media type and status.
 */
public class TicketCardViewModel extends PassCardViewModel {

    // region Attributes.

    private TransientCard ticket;

    /**
     * Null until the cost cache answers in updateCost. Once set, it overrides the ticket's stored
     * amount in getCost and switches getLabelCost to the "to pay" wording.
     */
    protected Cost cost;
    /**
     * Set to true only inside the cost-cache callback and never cleared here. getPayButtonLabel
     * shows a price only when this is true and cost is non-null.
     */
    private boolean isCostSynchronized = false;

    /**
     * Null until setListener is called. pay checks for null, but the FAB, on-street edit and stop
     * actions, the parking refresh and the on-street expiry path all call it directly.
     */
    private Listener listener;

    TicketServiceDao ticketService = JWServicesFactory.Parking.INSTANCE.getTicketService();

    // endregion

    // region Constructors.

    public TicketCardViewModel(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns true for any status other than ACTIVE or PAID; for example, CONSUMED and NOT_ACTIVE
     * tickets both give true.
     */
    @Override
    public boolean getTimerStopCondition() {
        TicketStatus status = getTicket().getTicketStatus();
        return status.getStatus() != Status.ACTIVE
            && status.getStatus() != Status.PAID;
    }

    // endregion

    // region Color theme.

    @Override
    public int getPassColor() {

        // ON_STREET is checked first, then BOOKING. Every other type, including TRANSIENT_CARD and
        // a null type, falls through to the transient-ticket color.
        if (ticket.getType() == TransientCard.Type.ON_STREET) {
            return WLColors.Type.onStreet.get();
        }

        return ticket.getType() == TransientCard.Type.BOOKING
            ? WLColors.Type.bookedTicket.get()
            : WLColors.Type.transientTicket.get();
    }

    @Override
    public int getHeaderColor() {

        // Uses the same type-to-color mapping as getPassColor, so the header and the card body
        // always match.
        if (ticket.getType() == TransientCard.Type.ON_STREET) {
            return WLColors.Type.onStreet.get();
        }

        return ticket.getType() == TransientCard.Type.BOOKING
            ? WLColors.Type.bookedTicket.get()
            : WLColors.Type.transientTicket.get();
    }

    // endregion

    // region Bindables.

    @Bindable
    public boolean isTransientCard() {
        // Null-checks the ticket and its type, so unlike most getters here it is usable before
        // setTicket.
        return null != ticket && null != ticket.getType() && ticket.getType() == TransientCard.Type.TRANSIENT_CARD;
    }

    @Bindable
    public boolean isTutorial(){
        // Assumes the context is a JMSActivity; any other context makes this cast throw.
        return ((JMSActivity)getContext()).isShowcaseRunning();
    }

    @Override
    public boolean showSynchronizingStatusIcon() {
        return true;
    }

    @Bindable
    public String getLicensePlate() {
        // A plate is shown only for license-plate media and is upper-cased. Every other case gives
        // an empty string rather than null.
        if (ticket.getMediaType() == TransientCard.MediaType.LICENSE_PLATE
            && null != ticket.getTicketStatus().getPlate()) {

            return ticket.getTicketStatus().getPlate().toUpperCase();
        }
        return "";
    }

    @Bindable
    public String getDescriptionMediaType() {

        // A null media type, or one not listed below, yields an empty description.
        if (null != ticket.getMediaType()) {
            switch (ticket.getMediaType()) {
                case QRCODE:
                    return JWLocalizer.get(R.string.ticket_mediatype_qrCode_description, getContext());
                case BARCODE:
                    return JWLocalizer.get(R.string.ticket_mediatype_barcode_description, getContext());
                case LICENSE_PLATE:
                    return JWLocalizer.get(R.string.ticket_mediatype_licensePlate_description, getContext());
                case MAGNETIC:
                    return JWLocalizer.get(R.string.ticket_mediatype_magStripe_description, getContext());
                case JUNGLE_PASS:
                    return JWLocalizer.get(R.string.ticket_mediatype_junglepass_description, getContext());
                default:
                    break;
            }
        }
        return "";
    }

    @Bindable
    @Override
    public String getQrCodeId() {
        // The displayed identifier is the ticket reference, with the brand- or parking-dependent
        // prefix added when one is needed.
        return generateReferenceWithPrefix();
    }

    /**
     * Builds the QR identifier. With reference "123" and a prefix required, a booking gives
     * "JPB123" and any other type gives "JPT123"; without a prefix it stays "123". A null ticket
     * or an empty reference gives null, which lets setTicket call this before any ticket is
     * assigned.
     */
    private String generateReferenceWithPrefix() {

        if (null == ticket) {
            return null;
        }
        String reference = ticket.getReference();

        if (reference == null || reference.isEmpty()) {
            return null;
        }

        boolean needsPrefix;
        // When parking details are known, the parking's flag decides. Otherwise the brand derived
        // from the parking qualifier decides, and only ZEAG and PARQUBE need the prefix.
        if (null != getParking()) {

            needsPrefix = getParking().isQrCodePrefixNeeded();
        } else {

            JWBleDevice.Brand brand = BPUtils.convert(ticket.getParkingQualifier());
            needsPrefix = (brand == JWBleDevice.Brand.ZEAG ||
                brand == JWBleDevice.Brand.PARQUBE);
        }

        if (!needsPrefix) {
            return reference;
        }

        if (ticket.getType() == TransientCard.Type.BOOKING) {
            return "JPB" + reference;
        } else {
            return "JPT" + reference;
        }
    }

    @Override
    public String getQrCodeContent() {
        if (null == ticket) {
            return null;
        }

        // A non-empty server QR reference takes precedence, so the encoded content can differ from
        // the identifier shown by getQrCodeId.
        if (ticket.getQrReference() != null && !ticket.getQrReference().isEmpty()) {
            return ticket.getQrReference();
        }

        return generateReferenceWithPrefix();
    }

    @Override
    public int getQRCodeBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public String getStatusHeaderLabel() {

        // Chooses the date and wording by fallback. On-street tickets show the exit date when
        // CONSUMED and the entry date otherwise. Other tickets try exit, then payment, then entry,
        // then the scheduled entry (bookings only), and finally the creation date. For example, a
        // paid ticket that has not exited reads "paid at". If no date is found, the result is
        // null.
        JMSDate date = ticket.getTicketStatus().getExitDate();
        int id = R.string.ticket_exitedAt;

        if (isOnSteet()) {
            if (ticket.getTicketStatus().getStatus() == Status.CONSUMED) {
                date = ticket.getTicketStatus().getExitDate();
                id = R.string.ticket_exitedAt;
            } else {
                date = ticket.getTicketStatus().getEntryDate();
                id = R.string.ticket_parkedAt;
            }
            if (null == date) {
                return null;
            }
        } else {
            if (null == date) {
                date = ticket.getTicketStatus().getPaymentDate();
                id = R.string.ticket_paidAt;
            }
            if (null == date) {
                date = ticket.getTicketStatus().getEntryDate();
                id = R.string.ticket_enteredAt;
            }
            if (null == date && ticket.getType() == TransientCard.Type.BOOKING) {
                date = ticket.getTicketStatus().getScheduledEntryDate();
                id = R.string.ticket_scheduledFor;
            }
            if (null == date) {
                date = ticket.getTicketStatus().getCreationDate();
                id = R.string.ticket_enteredAt;
            }
            if (null == date) {
                return null;
            }
        }

        // Formats the chosen date with the shared date-time pattern, using toJodaDateTime, into
        // the localized label.
        return JWLocalizer.get(id, getContext(), DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_dateTime,
                date.toJodaDateTime(), null));
    }

    @Override
    public Parking getParking() {
        return ticket.getParking();
    }

    @Override
    public boolean getParkingHaveLprEnable() {
        // LPR counts only for bookings whose ticket has LPR management.
        return ticket.getHasLprManagement() && isBooked();
    }

    @Bindable
    @Override
    public Drawable getStatusHeaderIcon() {
        // While the synchronizing section is shown, a validity icon replaces the status icon. The
        // mutate call keeps the light tint from changing that drawable's shared state.
        if (showSynchronizingStatusIcon() && isSynchronizingSectionVisible()){
            Drawable drawable = JMSUtils.getValidInvalidIcon(getContext(), false).mutate();
            drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
            return drawable;
        } else {
            // Otherwise the icon depends on the ticket status and gets the same light tint.
            Drawable drawable = BPUtils.getStateIconDrawable(getContext(), ticket.getTicketStatus().getStatus());
            drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_IN);
            return drawable;
        }


    }

    @Override
    public String getName() {
        return getTypeName();
    }

    @Override
    public View.OnClickListener getOnClickCard() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this ticket's id, with PassesActivity given as the
                // screen to return to.
                TicketDetailActivity.start(getContext(), ticket.getId(), false, PassesActivity.class, TicketDetailActivity.class);
            }
        };
    }

    @Bindable
    @Override
    public Drawable getTypeIcon() {

        // Bookings use the pre-booking icon and all other tickets use the ticket icon. The
        // drawable is mutated before tinting.
        Drawable backgroundDrawable = JMSUtils.getDrawable(getContext(), isBooked() ? R.drawable.icon_menu_prebooking : R.drawable.icon_ticket).mutate();
        if (backgroundDrawable != null)
            backgroundDrawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP);

        return backgroundDrawable;
    }

    @Override
    public String getTypeName() {

        // An event title, when present, replaces the type name for any ticket type.
        if (null != ticket.getEventTitle()) {
            return ticket.getEventTitle();
        }

        if (isOnSteet()) {
            return JWLocalizer.get(R.string.pass_type_onStreetCard, getContext());
        }

        return isBooked()
            ? JWLocalizer.get(R.string.pass_type_booking, getContext())
            : JWLocalizer.get(R.string.pass_type_transientCard, getContext());
    }

    public TransientCard getTicket() {
        return ticket;
    }

    /**
     * Reads the identifier before swapping the ticket, so the code image is rebuilt only when the
     * identifier actually changed. An empty new identifier just clears the image; an unchanged one
     * keeps the current bitmap.
     */
    public void setTicket(TransientCard ticket) {
        String newQrCode;
        String previousQrCode = getQrCodeId();
        this.ticket = ticket;
        // The ticket must be non-null from here on, because the status checks below dereference
        // it.
        updateSynchronizingSection(getTicket());

        newQrCode = getQrCodeId();
        if (TextUtils.isEmpty(newQrCode)) {
            setImageCodeBitmap(null);
            setShowCodeIn2DFormat(false);
        }
        else if (!newQrCode.equals(previousQrCode)){
            setImageCodeBitmap(null);
            setShowCodeIn2DFormat(false);
            switchCodeFormat();
        }
        notifyPropertyChanged(BR.qrCodeImage);
        // The runnable is removed before it is posted, so each call leaves only one pending timer
        // run instead of stacking them.
        getTimerHandler().removeCallbacks(getRunnable());
        getTimerHandler().post(getRunnable());

        notifyPropertyChanged(BR.timerLabel);
        notifyPropertyChanged(BR.timerValueLabel);

        notifyPropertyChanged(BR.statusHeaderIcon);
        notifyPropertyChanged(BR.statusHeaderLabel);

        // Disposed tickets show either the restorable or the disposed info section; all other
        // tickets clear the section.
        if (ticket.getTicketStatus().isDisposed()) {
            if (ticket.getRestorable())
                updateInfoSection(PassInfoSectionViewModel.Type.TICKET_RESTORABLE);
            else
                updateInfoSection(PassInfoSectionViewModel.Type.TICKET_DISPOSED);

        } else {
            updateInfoSection(PassInfoSectionViewModel.Type.NONE);
        }
    }

    @Override
    public String getParkingInstallationCode() {
        return ticket.getParkingInstallationCode();
    }

    @Bindable
    public boolean isBooked() {
        // Uses equals on the type, so the ticket and its type must be non-null here.
        return ticket.getType().equals(TransientCard.Type.BOOKING);
    }

    @Override
    @Bindable
    public boolean isFabButtonVisible() {
        // The FAB appears only when every condition holds: the ticket can be extended, it is a
        // booking, its status is NOT_ACTIVE, its scheduled entry is still in the future, and
        // booking editing is enabled.
        if (!ticket.canBeExtended())
            return false;

        if (ticket.getType() != TransientCard.Type.BOOKING)
            return false;

        boolean statusCheck = Status.NOT_ACTIVE.equals(ticket.getTicketStatus().getStatus());
        // The scheduled entry is compared as a UTC instant against the current time; the date must
        // not be null for bookings reaching this line.
        boolean dateCheck = ticket.getTicketStatus().getScheduledEntryDate().toJodaUTCDateTime().isAfter(DateTime.now());

        // The last check compares the scheduled entry instant in UTC with the current time, so it
        // agrees with dateCheck on any device zone. The scheduled entry date must be non-null
        // here.
        return statusCheck && dateCheck
            && AvailableFeaturesChecker.INSTANCE.isBookingEditingEnabled()
            && (new DateTime(ticket.getTicketStatus().getScheduledEntryDate().getUtcDate(), DateTimeZone.UTC)).getMillis() > System.currentTimeMillis();
    }

    @Override
    public void onClickFabButton() {
        // Requires setListener to have been called.
        listener.onClickFabButton(ticket);
    }

    /**
     * Static binding helper. The int is passed to ColorStateList.valueOf, which treats it as a
     * packed color value.
     */
    public static void setFabBackgroundTint(FloatingActionButton button, int colorRes) {
        ColorStateList colorStateList = ColorStateList.valueOf(colorRes);
        button.setBackgroundTintList(colorStateList);
    }

    @Override
    @Bindable
    public int getFabButtonColor() {
        return WLColors.Type.bookedTicket.get();
    }

    @Override
    public int getRippleFabButtonClicked() {
        return WLColors.Type.light.get();
    }

    @Bindable
    public boolean isShowOnStreetButton() {
        // Visible for an on-street ticket that is not CONSUMED until the scheduled exit plus the
        // time-to-exit grace period. For example, an exit at 10:00 UTC with 15 minutes of grace
        // stays visible until 10:15 UTC. Missing status or exit date gives false.
        if (ticket != null
                && ticket.getTicketStatus() != null
                && ticket.getTicketStatus().getScheduledExitDate() != null) {
            DateTime exitDate = ticket.getTicketStatus().getScheduledExitDate().toJodaUTCDateTime();
            if (exitDate != null) {
                DateTime exitDateFinal = exitDate.plusMinutes(ticket.getTicketStatus().getTimeToExitInMinutes());
                return ((ticket.getType() == TransientCard.Type.ON_STREET) && (ticket.getTicketStatus().getStatus() != Status.CONSUMED)
                        && (DateTime.now(DateTimeZone.UTC).getMillis() - exitDateFinal.getMillis() < 0));
            }
        }
        return false;
    }

    @Bindable
    public boolean isOnSteet() {
        return ticket.getType() == TransientCard.Type.ON_STREET;
    }

    @Bindable
    public String getVehicle() {
        // An absent or empty plate shows the "---" placeholder.
        if (ticket.getLicencePlateOnStreet() == null || ticket.getLicencePlateOnStreet().isEmpty())
            return ("---");
        return ticket.getLicencePlateOnStreet().toUpperCase();
    }

    @Bindable
    public String getSpotNumber() {
        // An absent or empty bay number shows the same "---" placeholder.
        if (ticket.getBayNumberOnStreet() == null || ticket.getBayNumberOnStreet().isEmpty())
            return ("---");
        return String.valueOf(ticket.getBayNumberOnStreet());
    }

    @Bindable
    public String getLabelVehicle() {

        return JWLocalizer.get(R.string.trasientCard_vehicle, getContext());
    }

    @Bindable
    public String getLabelSpotNumber() {
        return JWLocalizer.get(R.string.trasientCard_spotNumber, getContext());
    }

    public void openEditOnSreetTicket() {
        // Passes the ticket to the host; requires setListener to have been called.
        listener.onExtendOnStreetTicket(ticket);
    }

    public void disposeOnStreetTicket() {
        // Passes the ticket to the host; requires setListener to have been called.
        listener.onStopOnStreetTicket(ticket);
    }

    @Bindable
    public int getFabButtonColorEdit() {
        return WLColors.Type.onStreet.get();
    }

    @Bindable
    public int getFabButtonColorDispose() {
        return WLColors.Type.error.get();
    }

    @Override
    public SpannableStringBuilder getTimerLabel() {
        TicketStatus status = getTicket().getTicketStatus();
        // The branch order decides the label. Disposal wins over any status, then CONSUMED, then
        // NOT_ACTIVE. On-street tickets are handled before the PAID and ACTIVE cases. A PAID
        // ticket whose exit time has run out falls through to "ongoing".
        if (status.isDisposed())
            return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_parkedFor, getContext()).toUpperCase());

        else if (status.getStatus() == Status.CONSUMED)
            return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_parkedFor, getContext()).toUpperCase());
        else if (status.getStatus() == Status.NOT_ACTIVE) {
            if (getTicket().getType() == TransientCard.Type.TRANSIENT_CARD)
                return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_ongoing, getContext()).toUpperCase());
            else
                return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_bookedFor, getContext()).toUpperCase());
        }
        else if (isOnSteet()) {
            if (status.isExpired()) {
                // An expired on-street ticket shows the time-to-exit label entirely in the error
                // color.
                SpannableStringBuilder builder = new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_timeToExit, getContext()).toUpperCase());
                builder.setSpan(new ForegroundColorSpan(WLColors.Type.error.get()), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return builder;
            } else {
                long expiringTime = status.getOnStreetTimeInterval();
                SpannableStringBuilder builder = new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_expiring, getContext()).toUpperCase());
                // The limit 1000 * 60 * 5 is 300000 ms, that is five minutes. Less on-street time
                // than that turns the label red.
                if (expiringTime < 1000 * 60 * 5) {
                    builder.setSpan(new ForegroundColorSpan(WLColors.Type.error.get()), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                return builder;
            }
        }
        else if (status.getStatus() == Status.PAID && !status.isTimeToExitExpired()) {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_timeToExit, getContext()).toUpperCase());
        }
        else if (status.getStatus() == Status.ACTIVE && isBooked()) {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_bookedFor, getContext()).toUpperCase());
        }
        else {
            return new SpannableStringBuilder(JWLocalizer.get(R.string.ticket_ongoing, getContext()).toUpperCase());
        }
    }

    @Override
    public SpannableStringBuilder getTimerValueLabel() {
        TicketStatus status = getTicket().getTicketStatus();

        // Uses the same branch order as getTimerLabel, so each label is paired with its value. It
        // has one extra PAID case: when validation is VALID and the exit time has expired, the
        // ongoing interval is shown.
        String completedLabel = JWLocalizer.get(R.string.pass_timer_format_completed, getContext());

        // Disposed tickets show the "---" placeholder instead of a counter.
        if (status.isDisposed())
            return SpannableStringBuilder.valueOf("---");

        else if(status.getStatus() == Status.CONSUMED)
            return JMSUtils.formatTimeCounter(status.getParkedForTimeInterval(), completedLabel);
        else if(status.getStatus() == Status.NOT_ACTIVE) {
            if (getTicket().getType() == TransientCard.Type.TRANSIENT_CARD)
                return JMSUtils.formatTimeCounter(status.getOnGoingTimeInterval(), completedLabel);
            else
                return JMSUtils.formatTimeCounter(status.getBookedForTimeInterval(), completedLabel);
        }
        else if (isOnSteet()) {
            // When the time to leave reaches zero or below, the timer is stopped and the listener
            // is told the ticket was consumed. The red counter is still returned for this call.
            if (status.isExpired()) {
                long expired = status.getTimeToLeaveInterval();
                if (expired <= 0) {
                    stopTimer();
                    listener.onOnStreetTicketConsumed(ticket);
                }
                SpannableStringBuilder builder = JMSUtils.formatTimeCounter(expired, completedLabel);
                builder.setSpan(new ForegroundColorSpan(WLColors.Type.error.get()), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return builder;
            } else {
                long timeLeft = status.getOnStreetTimeInterval();
                SpannableStringBuilder builder = JMSUtils.formatTimeCounter(timeLeft, completedLabel);
                // The same five-minute limit (300000 ms) as the label colors the remaining time
                // red.
                if (timeLeft < 1000 * 60 * 5) {
                    builder.setSpan(new ForegroundColorSpan(WLColors.Type.error.get()), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                return builder;
            }
        }
        else if (status.getStatus() == Status.PAID && !status.isTimeToExitExpired()) {
            return JMSUtils.formatTimeCounter(status.getTimeToExitTimeInterval(), completedLabel);
        }
        else if (status.getStatus() == Status.PAID && status.getValidationResult() == ValidationResult.VALID && status.isTimeToExitExpired()) {
            return JMSUtils.formatTimeCounter(status.getOnGoingTimeInterval(), completedLabel);
        }
        else if (status.getStatus() == Status.ACTIVE && isBooked()) {
            return JMSUtils.formatTimeCounter(status.getBookedForTimeInterval(), completedLabel);
        }
        else {
            // Any remaining case, for example an ACTIVE transient card, counts from the entry
            // date.
            return JMSUtils.formatTimeCounter(status.getEntryDateLong(), completedLabel, false);
        }
    }

    @Override
    public String getLabelCost() {

        // A fetched cost means money is due. Otherwise a stored amount means the ticket was paid.
        // With neither, there is no label (null).
        if (cost != null) {
            return JWLocalizer.get(R.string.ticket_toPay, getContext()).toUpperCase();
        }

        if (null != getTicket().getTicketStatus().getAmount()) {
            return JWLocalizer.get(R.string.ticket_paid, getContext()).toUpperCase();
        }

        return null;
    }

    @Bindable
    public boolean isPayable() {
        // Only transient cards that are PAID or ACTIVE are payable, and never in the lite version.
        // isCostVisible is its exact inverse.
        Status status = getTicket().getTicketStatus().getStatus();
        return ticket.getType() == TransientCard.Type.TRANSIENT_CARD
            && (status == Status.PAID || status == Status.ACTIVE)
            && !Settings.get(getContext()).isShowingLiteVersion();
    }

    @Override
    public boolean isImageAvailable() {
        return ticket.getJwEventId() != null;
    }

    @Override
    public String getImageUrl() {
        return ticket.getEventImageUrl();
    }

    @Bindable
    public String getPayButtonLabel() {
        // Until the cost cache has answered, the button shows the plain "pay now" text without a
        // price.
        if (cost == null || !isCostSynchronized)
            return JWLocalizer.get(R.string.ticket_payNow, getContext()).toUpperCase();
        return JWLocalizer.get(R.string.ticket_payNowWithPrice, getContext(),
            getCostValueLabel()).toUpperCase();
    }

    @Override
    public boolean isCostVisible() {
        return !isPayable();
    }

    public void pay() {

        // Does nothing when no listener is set.
        if (null != listener) {
            listener.onPay();
        }
    }

    @Override
    protected Cost getCost() {

        // A fetched cost takes precedence; otherwise the ticket's stored amount is used, which may
        // be null.
        if (null != cost) {
            return cost;
        }

        // Because it will replace the cost by last time updated (see this.updateCost())
        return getTicket().getTicketStatus().getAmount();
    }

    public void requestGetInfoParking(){
        // Only runs when the ticket has parking details with a parking id.
        if (getParking() != null
            && getParking().getJWParkingId() != null) {
            // The request runs on the I/O scheduler and the result is delivered on the main
            // thread. On success, the ticket's parking is replaced and the host is told to rebind.
            // A failure leaves the current parking unchanged.
            JWServicesFactory.Parking.INSTANCE.getParkingService()
                .getParkingFromJWId(getParking().getJWParkingId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ParkingResponse>() {
                    @Override
                    public void accept(ParkingResponse parkingResponse) throws Exception {
                        ticket.setParking(ParkingMapperKt.toParking(parkingResponse.item, getContext()));
                        listener.notifyViewModel();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        }
    }

    public void updateCost() {

        TransientCard transientCard = getTicket();

        Status status = transientCard.getTicketStatus().getStatus();
        Settings settings = Settings.get(getContext());

        // Costs are fetched only for TRANSIENT_CARD tickets that are ACTIVE or PAID, and only
        // while a user is logged in. Otherwise the cost labels are just renotified and fall back
        // to the stored amount.
        if (  transientCard.getType() != TransientCard.Type.TRANSIENT_CARD
            || (status != Status.ACTIVE && status != Status.PAID)
            || null == settings.getUser()) {

            notifyPropertyChanged(BR.labelCost);
            notifyPropertyChanged(BR.costValueLabel);
            return;
        }

        // A server ticket id is needed for the cost lookup. The callback stores the cost, marks it
        // synchronized and renotifies both cost labels.
        if(transientCard.getJwTicketId() !=  null){
            InMemoryCacheForCosts.INSTANCE.update(transientCard, new Function1<Cost, Unit>() {
                @Override
                public Unit invoke(Cost incomingCost) {

                    cost = incomingCost;
                    isCostSynchronized =  true;
                    notifyPropertyChanged(BR.labelCost);
                    notifyPropertyChanged(BR.costValueLabel);
                    return null;
                }
            });

        }else {
            notifyPropertyChanged(BR.labelCost);
            notifyPropertyChanged(BR.costValueLabel);
        }

    }

    // endregion

    // region Extends.

    @Override
    public void setCurrentPeripheral(JPPeripheral peripheral) {

        // Check, connexion state

        if (null == peripheral
            || null == peripheral.getDeviceType()
            || null == ticket
            || ticket.getSyncStatus() == TransientCard.SyncStatus.NOT_USABLE) {
            super.setCurrentPeripheral(null);
            return;
        }

        // Check servers

        if (null == ticket.getParkingInstallationCode()
            || !ticket.getParkingInstallationCode().equals(peripheral.getInstallationCode())) {
            super.setCurrentPeripheral(null);
            return;
        }

        // Check status

        switch (peripheral.getDeviceType()) {

            default:
                // Any device type other than ENTRY accepts only ACTIVE or PAID tickets.
                if (ticket.getTicketStatus().getStatus() != Status.ACTIVE
                    && ticket.getTicketStatus().getStatus() != Status.PAID) {
                    super.setCurrentPeripheral(null);
                    return;
                }
                break;

            // For Bookings only
            case ENTRY:
                // Entry devices accept only bookings that are still NOT_ACTIVE, that is, not yet
                // entered.
                if (ticket.getType() != TransientCard.Type.BOOKING
                    || ticket.getTicketStatus().getStatus() != Status.NOT_ACTIVE) {
                    super.setCurrentPeripheral(null);
                    return;
                }
        }

        // we calls super instead of this to prevent overriding
        super.setCurrentPeripheral(peripheral);
    }

    public void associateTransientCardToUserNow(PassesSynchronizer.OnCreateTransientCardCallback callback) {
        // Passes this ticket and the caller's callback to PassesSynchronizer.
        PassesSynchronizer.INSTANCE.createTransientCard(getTicket(), callback);
    }

    // endregion

    // region Booked ticket
    @Bindable
    public String getBookedTicketEntrance() {

        // Non-bookings return null. Bookings must carry a scheduled entry date, which is formatted
        // with the shared pattern.
        if (!isBooked()) return null;

        DateTime bookedDateTime = getTicket().getTicketStatus().getScheduledEntryDate().toJodaDateTime();

        return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_dateTime, bookedDateTime, null);
    }

    @Bindable
    public String getLabelBookedTicketExit() {
        return JWLocalizer.get(R.string.bookedTicket_exit, getContext());
    }

    @Bindable
    public String getBookedTicketExit() {

        // Non-bookings return null. Bookings must carry a scheduled exit date.
        if (!isBooked()) return null;

        DateTime exitDateTime = getTicket().getTicketStatus().getScheduledExitDate().toJodaDateTime();
        return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(getContext(), R.string.generic_format_dateTime, exitDateTime, null);
    }

    @Override
    public boolean getDisplayAccountBalance() {
        return false;
    }

    public boolean canEdit() {
        // Editing, and by extension stopping, requires the on-street button to be visible and the
        // status to be ACTIVE.
        return isShowOnStreetButton() && ticket.getTicketStatus().getStatus() == Status.ACTIVE;
    }

    @Override
    public boolean canBeDeleted() {
        // Only non-deleted bookings at parkings that allow deletion, and with a scheduled entry
        // date, qualify. Deletion stays possible until the configured minutes before entry. For
        // example, with entry at 12:00 UTC and 60 minutes configured, deletion is allowed until
        // 11:00 UTC.
        if (!isBooked() || ticket.getDeleted() || !ticket.getParking().getDeleteBookingData().isDeleteAllowed() || (ticket.getTicketStatus().getScheduledEntryDate() == null))
            return false;
        else
            return ticket.getTicketStatus().getScheduledEntryDate()
                .toJodaUTCDateTime()
                .minusMinutes(getParking().getDeleteBookingData().getTimeToDeleteInMinutes())
                .isAfter(DateTime.now(DateTimeZone.UTC));
    }

    public boolean canStop() {
        // Shares the edit rule, so stopping and editing are always offered together.
        return canEdit();
    }

    @Override
    public String getContractId() {
        return null;
    }

    @Bindable
    public List<TransientCard.MediaType> getMediaTypes(){
        List<TransientCard.MediaType> toReturn = new LinkedList<>();

        // A null media type yields an empty list rather than null.
        if (ticket.getMediaType() == null)
            return toReturn;

        // Only these four media types are listed; MAGNETIC and any other type give an empty list.
        // The list never holds more than one entry.
        if (ticket.getMediaType() == TransientCard.MediaType.QRCODE
            || ticket.getMediaType() == TransientCard.MediaType.BARCODE
            || ticket.getMediaType() == TransientCard.MediaType.JUNGLE_PASS
            || ticket.getMediaType() == TransientCard.MediaType.LICENSE_PLATE)
            toReturn.add(ticket.getMediaType());

        return toReturn;
    }

    @Override
    public String getParkingAreaName(){
        // Only bookings report an area name; other tickets, and bookings without an area, give
        // null.
        if(!isBooked()) return null;

        ParkingArea area = ticket.getArea();

        if(area !=null){
            return area.getName();
        }
        return null;
    }

    @Bindable
    @Override
    public int getBackgroundColor() {
        // A color int of 0 is fully transparent.
        return 0;
    }

    // endregion

    // region Inner types.

    public interface Listener {

        /**
         * Called by pay when the user taps the pay button.
         */
        void onPay();

        void onClickFabButton(TransientCard transientCard);
        void onExtendOnStreetTicket(TransientCard transientCard);
        void onStopOnStreetTicket(TransientCard transientCard);
        /**
         * Called from getTimerValueLabel once an expired on-street ticket has no time left to
         * leave.
         */
        void onOnStreetTicketConsumed(TransientCard transientCard);

        /**
         * Called after requestGetInfoParking has replaced the ticket's parking details.
         */
        void notifyViewModel();
    }

    // endregion
}
