/*
 * Loads one event by id from the parking event service and exposes its fields to data binding,
 * together with a BookedListAdapter that receives the loaded event. getEventDetail runs the
 * request on the io scheduler and delivers the result on the main thread. On success it maps the
 * response, hands the event to the adapter, refreshes every binding and the list, and then calls
 * onEventLoaded; on error it only calls onEventLoaded, so the listener hears that loading finished
 * either way. Until a load succeeds eventDetail is null, and each getter returns null or a
 * localized not-available string.
 */
package com.sellalin.jmsenduserapp.events.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.events.adapter.BookedListAdapter;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.sellalin.jmsenduserapp.model.business.mappers.event.EventMapperKt;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.events.EventsResponseDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class EventDetailViewModel extends BaseObservable {

    private String eventId;
    private Event eventDetail;
    protected Context context;
    protected Listener listener;
    /**
     * Built with the same listener, which also serves as a BookedCardViewModel.Listener, so the
     * adapter can forward pay taps from booked cards.
     */
    public BookedListAdapter adapter;

    public interface Listener extends BookedCardViewModel.Listener {
        void onEventLoaded();
    }

    public EventDetailViewModel(Context context, String eventId, Listener listener){
        this.eventId = eventId;
        this.context = context;
        this.adapter = new BookedListAdapter(context, listener);
        this.listener = listener;
    }

    public void getEventDetail(){
        JWServicesFactory.Parking.INSTANCE.getEventService().getEventsById(this.eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EventsResponseDetails>() {
                    @Override
                    public void accept(EventsResponseDetails eventsResponseDetails) throws Exception {
                        eventDetail = EventMapperKt.toEventDetails(eventsResponseDetails.item, context);
                        adapter.setEvent(eventDetail);
                        // A single notifyChange refreshes all bindable getters at once, since
                        // every one of them reads eventDetail.
                        notifyChange();
                        adapter.notifyDataSetChanged();
                        // Called after the adapter refresh so the listener sees the list already
                        // updated.
                        listener.onEventLoaded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is not passed on; the listener only learns that loading has
                        // ended.
                        listener.onEventLoaded();
                    }
                });
    }

    @Bindable
    public String getDay(){
        if(eventDetail != null && eventDetail.getDisplayStartDate() != null) {
            // Display dates are built with an offset of 0, unlike the bundle dates, which carry
            // their own offset. The fixed "dd" pattern gives a two-digit day, so the 5th shows as
            // "05".
            JMSDate date = new JMSDate(eventDetail.getDisplayStartDate(), 0);
            return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(this.context, "dd", date.toJodaDateTime(), null);
        }
        return null;
    }

    @Bindable
    public String getMonth(){
        if(eventDetail != null && eventDetail.getDisplayStartDate() != null) {
            JMSDate date = new JMSDate(eventDetail.getDisplayStartDate(), 0);
            // The month pattern comes from a localized string, and the result is upper-cased for
            // the date badge.
            return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(this.context, JWLocalizer.get(R.string.generic_format_month, this.context), date.toJodaDateTime(), null).toUpperCase();
        }
        return null;
    }

    @Bindable
    public String getTitle(){
        if(eventDetail != null && eventDetail.getTitle() != null) {
            return eventDetail.getTitle();
        }
        return null;
    }

    @Bindable
    public String getDescription(){
        if(eventDetail != null && eventDetail.getDescription() != null) {
            return eventDetail.getDescription();
        }
        return null;
    }

    @Bindable
    public String getSchedule(){
        // Both start and end are required; if either is missing, the whole schedule falls back to
        // the not-available text. Otherwise both ends are formatted alike and joined as "start -
        // end".
        if(eventDetail != null && eventDetail.getDisplayStartDate() != null && eventDetail.getDisplayEndDate() != null) {
            DateTime start = new JMSDate(eventDetail.getDisplayStartDate(), 0).toJodaDateTime();
            DateTime end = new JMSDate(eventDetail.getDisplayEndDate(), 0).toJodaDateTime();
            DateFormatterUtil dateFormatterUtil = DateFormatterUtil.INSTANCE;
            return dateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, start, null)
            + " - " + dateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, end, null);
        }
        return JWLocalizer.get(R.string.eventDetails_schedule_notAvailable, this.context);
    }

    @Bindable
    public String getAddress(){
        if(eventDetail != null && eventDetail.getAddress() != null) {
            return eventDetail.getAddress();
        }
        return JWLocalizer.get(R.string.eventDetails_address_notAvailable, this.context);
    }

    @Bindable
    public String getEmail(){
        if(eventDetail != null && eventDetail.getEmail() != null) {
            return eventDetail.getEmail();
        }
        return JWLocalizer.get(R.string.eventDetails_email_notAvailable, this.context);
    }

    @Bindable
    public String getPhone(){
        if(eventDetail != null && eventDetail.getPhoneNumber() != null) {
            return eventDetail.getPhoneNumber();
        }
        return JWLocalizer.get(R.string.eventDetails_phone_notAvailable, this.context);
    }

    @Bindable
    public String getWebSite(){
        if(eventDetail != null && eventDetail.getWebSite() != null) {
            return eventDetail.getWebSite();
        }
        return JWLocalizer.get(R.string.eventDetails_web_notAvailable, this.context);
    }

    @Bindable
    public Event getEvent(){
        return eventDetail;
    }

    /**
     * Handles the app:imageUrl attribute in layouts; a null url clears the image instead of
     * failing in Uri.parse.
     */
    @BindingAdapter("app:imageUrl")
    public static void loadImage(SimpleDraweeView simpleDraweeView, String url) {
        simpleDraweeView.setImageURI(url != null ? Uri.parse(url) : null);
    }

    @Bindable
    public String getImageUrl() {
        if(eventDetail != null && eventDetail.getImageUrl() != null) {
            return eventDetail.getImageUrl();
        }
        return null;
    }
}
