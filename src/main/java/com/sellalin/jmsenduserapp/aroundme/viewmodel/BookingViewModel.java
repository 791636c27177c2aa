/*
 * Backs the booking screen with bindable texts and a book button state, all read from a
 * BookingFormViewModel. The booking request and mobile payment completion are passed on to a
 * RequestBooking built around that same form. setBookingFormViewModel must run before most getters
 * or the click listener are used. It assigns the form, registers this object as the form's button
 * state listener and creates the request helper. When the form calls checkButtonState, the
 * bookButtonEnabled property is re-notified so that bound views read isBookButtonEnabled again.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.ButtonBookEnableCheckListener;
import com.sellalin.jmsenduserapp.common.viewmodel.IRequestBooking;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.brivemex.common.utils.JWLocalizer;

import java.util.List;

public class BookingViewModel extends JMSViewModel<BookingActionListener> implements ButtonBookEnableCheckListener, IRequestBooking {

	private BookingFormViewModel bookingFormViewModel;

	private IRequestBooking requestBooking;

	public BookingViewModel( Context context, BookingActionListener actionListener ) {
		super( context, actionListener );
	}

	@Bindable
	public BookingFormViewModel getBookingFormViewModel() {
		return bookingFormViewModel;
	}

	public void setBookingFormViewModel( BookingFormViewModel bookingFormViewModel ) {
		this.bookingFormViewModel = bookingFormViewModel;
		this.bookingFormViewModel.setButtonStateListener( this );
		requestBooking = new RequestBooking( context, bookingFormViewModel, actionListener );
	}

	@Bindable
	public String getSubtitleText() {
		return JWLocalizer.get( R.string.booking_subtitle, context );
	}

	@SuppressWarnings( "ConstantConditions" )
	@Bindable
	public String getExtraMessageText() {
		// Only an edit form gets the extra message; for a new booking the binding receives null.
		if( bookingFormViewModel instanceof EditBookingFormViewModel ) {
			return JWLocalizer.get( R.string.booking_edit_message, context );
		}
		return null;
	}

	@Bindable
	public String getBookButtonText() {
		// From API 24 the flag-taking fromHtml is used and older versions use the one-argument
		// form; in both cases toString turns the parsed HTML into plain text.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
			return Html.fromHtml(JWLocalizer.get(R.string.booking_selectBookAndPay, context), Html.FROM_HTML_MODE_LEGACY).toString();
		}
		return  Html.fromHtml(JWLocalizer.get(R.string.booking_selectBookAndPay, context)).toString();
	}

	@Bindable
	public String getParkingName(){
		return (bookingFormViewModel.getParking() != null) ? bookingFormViewModel.getParking().getName() : "";
	}

	public Parking getParking() {
		return bookingFormViewModel.getParking();
	}

	public void setParkingInfo( Parking parkingInfo ) {
		bookingFormViewModel.setParking( parkingInfo );
	}

	@Bindable
	public boolean isBookButtonEnabled() {
		// The area check passes when the parking has no areas; otherwise an area must be selected.
		boolean isAreaSelected = true;
		if( !bookingFormViewModel.getAreas().isEmpty() ) {
			if( bookingFormViewModel.getSelectedArea() == null ) {
				isAreaSelected = false;
			}
		}
		// A hidden number-of-places field passes without a selection. For example, with areas
		// present and none selected the button stays disabled even when all four date and time
		// fields are set.
		boolean isNumPlaces = BookingFormViewModel.Companion.getIS_NUMBER_OF_PLACES_HIDDEN() || (bookingFormViewModel.getSelectedNumberOfPlaces() != null);
		return bookingFormViewModel.getExitDate() != null && bookingFormViewModel.getExitTime() != null
				&& bookingFormViewModel.getEnterDate() != null && bookingFormViewModel.getEnterTime() != null
				&& isAreaSelected && isNumPlaces;
	}

	public String getSelectedNumberOfPlaces() {
		return bookingFormViewModel.getSelectedNumberOfPlaces();
	}

	public List<ParkingArea> getAreas() {
		return bookingFormViewModel.getAreas();
	}

	@Override
	public void checkButtonState() {
		// generated data-binding property id
		notifyPropertyChanged( BR.bookButtonEnabled );
	}

	@SuppressWarnings( "unused" )
	public View.OnClickListener bookNowClickListener = v -> {
		// The request is sent only if the listener allows it, and the progress dialog is shown
		// before it goes out.
		if(actionListener.canRequestBooking()) {
			actionListener.showProgressDialog();
			requestParkingBook();
		}
	};

	@Override
	public void requestParkingBook() {
		requestBooking.requestParkingBook();
	}

	@Override
	public void onMobilePaymentCompleted( String paymentData ) {
		requestBooking.onMobilePaymentCompleted( paymentData );
	}

}
