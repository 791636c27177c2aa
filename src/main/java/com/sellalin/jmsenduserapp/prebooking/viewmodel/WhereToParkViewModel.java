/*
 * View model for the map screen where the user looks for parking, built on MapViewModel. When
 * companies arrive from the web, the parking list adapter is refilled and filtered for the
 * searched place. A booking form view model must be attached through setBookingFormViewModel
 * before booking, prefilling or updating the parking. That setter also creates the booking
 * requester and the load-event target from the action listener. The form calls checkButtonState
 * whenever it changes, so the book button's text and enabled state are recomputed. Click listeners
 * either toggle the prebooking panel, filling in default dates, or forward to the hosting screen
 * through WhereToParkListener.
 */
package com.sellalin.jmsenduserapp.prebooking.viewmodel;

import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.aroundme.listener.ButtonBookEnableCheckListener;
import com.sellalin.jmsenduserapp.aroundme.listener.commons.MapActionListener;
import com.sellalin.jmsenduserapp.aroundme.model.DateTime;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.booking.AreasInMemoryCache;
import com.sellalin.jmsenduserapp.booking.BookingFragment;
import com.sellalin.jmsenduserapp.common.data.RepositoryFactory;
import com.sellalin.jmsenduserapp.common.data.company.repository.ParkingsRepository;
import com.sellalin.jmsenduserapp.common.viewmodel.IRequestBooking;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.events.listener.StartLoadEvent;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.prebooking.listener.PreBookingActionListener;
import com.sellalin.jmsenduserapp.ticket.viewmodel.JPPassListViewModel;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.ParkingUpdateNotifier;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;

import java.util.LinkedList;
import java.util.Map;

public class WhereToParkViewModel extends MapViewModel implements ButtonBookEnableCheckListener, IRequestBooking
{
	private BookingFormViewModel bookingFormViewModel;
	private ParkingsListViewModel parkingsListViewModel;
	private Parking parking;
	private ParkingDetailViewModel parkingDetailViewModel;
	private JPPassListViewModel jpPassListViewModel;
	private StartLoadEvent startLoadEvent;
	/**
	 * Tracks whether the prebooking search panel is shown; only setIsPrebookingVisible changes it,
	 * driven by openPrebookingSearchListener.
	 */
	private boolean isPrebookingVisible = false;
	/**
	 * Pass count kept as text; isTotalCountVisible derives the counter's visibility from it.
	 */
	private String totalCountPasses = "";
	private IRequestBooking requestBooking;

	private boolean isFabButtonLocationVisible = true;
	/**
	 * Starts from the booking feature flag. While booking is disabled,
	 * setIsFabButtonBookingVisible ignores calls, so the field keeps this initial value.
	 */
	private boolean isFabButtonBookingVisible = AvailableFeaturesChecker.INSTANCE.isBookingEnabled();

	private ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;
	private WhereToParkListener whereToParkListener;

	public WhereToParkViewModel(final Fragment fragment, MapActionListener listener, WhereToParkListener whereToParkListener)
	{
		super(fragment.getActivity(), listener);
		// context here is the inherited MapViewModel field, not a constructor parameter.
		this.parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel(context, null, listener);
		// The detail view model receives this same header view model instance, so both work on one
		// header.
		this.parkingDetailViewModel = new ParkingDetailViewModel(fragment, listener, parkingPopulatedHeaderViewModel);
		this.whereToParkListener = whereToParkListener;
	}

	@Bindable
	public boolean isFabButtonBookingVisible()
	{
		return isFabButtonBookingVisible;
	}

	public void setIsFabButtonBookingVisible(boolean visible)
	{
		if(AvailableFeaturesChecker.INSTANCE.isBookingEnabled())
		{
			this.isFabButtonBookingVisible = visible;
			notifyPropertyChanged(BR.fabButtonBookingVisible);
		}
	}

	@Bindable
	public boolean isFabButtonLocationVisible()
	{
		return isFabButtonLocationVisible;
	}

	public void setIsFabButtonLocationVisible(boolean visible)
	{
		this.isFabButtonLocationVisible = visible;
		notifyPropertyChanged(BR.fabButtonLocationVisible);
	}

	@Bindable
	public boolean isTotalCountVisible()
	{
		// Visible unless the text is empty or exactly "0"; e.g. "3" shows the counter, while "00"
		// also shows it because the check compares whole strings.
		return totalCountPasses.compareTo("") != 0 && totalCountPasses.compareTo("0") != 0;
	}

	/**
	 * No property is notified here; the visible change is left to the listener's animations.
	 */
	public void setIsPrebookingVisible(boolean isPrebookingVisible)
	{
		this.isPrebookingVisible = isPrebookingVisible;
		if(isPrebookingVisible)
		{
			whereToParkListener.startAnimationPrebookingVisible();
		}
		else
		{
			whereToParkListener.startAnimationPrebookingGone();
		}

	}

	@Bindable
	public String getTotalPasses()
	{
		return totalCountPasses;
	}

	public void setTotalPasses(String totalCountPasses)
	{
		this.totalCountPasses = totalCountPasses;

		// Both ids are notified because the counter's visibility is derived from the same text.
		notifyPropertyChanged(BR.totalPasses);
		notifyPropertyChanged(BR.totalCountVisible);
	}

	@Bindable
	public boolean getBookingEnable()
	{
		// Booking requires the feature flag to be on, and either no white-label setup or a UI mode
		// other than SINGLE_PARKING.
		return AvailableFeaturesChecker.INSTANCE.isBookingEnabled() && (JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING);
	}

	@Override
	public ParkingsRepository<Parking> getParkingsRepository()
	{
		// Asks the factory on every call, passing the application context rather than the activity
		// context.
		return RepositoryFactory.INSTANCE.provideParkingsRepository(context.getApplicationContext());
	}

	@Override
	protected void onCompaniesFetchedFromWeb(final Location location, Map parkings, MapViewModel.LocationType type)
	{
		// The superclass handles the map side first. Then the fetched map's values replace the
		// adapter's data set and the place filter is applied. parkingsListViewModel must already
		// be set through setParkingListViewModel.
		super.onCompaniesFetchedFromWeb(location, parkings, type);

		parkingsListViewModel.getAdapter().setDataSet(new LinkedList<Parking>(parkings.values()));

		parkingsListViewModel.filterForPlace(location, type);
	}

	public void updateParkingInfo(Parking parking)
	{
		// Reference comparison: passing the same instance again skips the form reset and the
		// notifications.
		if (this.parking != parking)
		{
			this.parking = parking;

			if(parking != null)
			{
				// Areas cached for the parking's JW id are attached before the form is erased and
				// handed the parking.
				parking.setAreas(AreasInMemoryCache.INSTANCE.getAreasForCompanyId(parking.getJWParkingId()));
				this.bookingFormViewModel.eraseForm();
				this.bookingFormViewModel.setParking(parking);
			}

			// Notified even when the new parking is null, in which case getParkName returns an
			// empty string.
			notifyPropertyChanged(BR.parking);
			notifyPropertyChanged(BR.parkName);
		}
	}

	@Bindable
	public String getParkName()
	{
		return parking != null ? parking.getName() : "";
	}

	@Bindable
	public Parking getParking()
	{
		return parking;
	}

	public BookingFormViewModel getBookingFormViewModel()
	{
		return bookingFormViewModel;
	}

	public void setBookingFormViewModel(BookingFormViewModel bookingFormViewModel)
	{
		this.bookingFormViewModel = bookingFormViewModel;

		// Registering this object makes form changes call checkButtonState.
		this.bookingFormViewModel.setButtonStateListener(this);

		// actionListener must implement PreBookingActionListener, or this cast throws
		// ClassCastException.
		this.requestBooking = new RequestBooking(context, bookingFormViewModel, (PreBookingActionListener) actionListener);

		// The same action listener also serves as the load-event target; startLoadEvent stays null
		// until this setter runs.
		this.startLoadEvent = (PreBookingActionListener) actionListener;
	}

	public void prefillBookingForm()
	{
		// Fills the attached form with the map's current entry and exit dates.
		this.bookingFormViewModel.prefillForm(getEntryDate(), getExitDate());
	}

	public void setParkingListViewModel(ParkingsListViewModel parkingsListViewModel)
	{
		this.parkingsListViewModel = parkingsListViewModel;
	}

	public ParkingsListViewModel getParkingsListViewModel()
	{
		return this.parkingsListViewModel;
	}

	@Override
	public void checkButtonState()
	{
		// Called by the form as its button-state listener, so the bound book button re-reads its
		// text and enabled state.
		notifyPropertyChanged(BR.bookButtonText);
		notifyPropertyChanged(BR.bookButtonEnabled);
	}

	@Bindable
	public String getBookButtonText()
	{
		if(bookingFormViewModel != null)
		{
			// A null price selects the plain label; otherwise the localized string takes the price
			// as its argument.
			String price = bookingFormViewModel.getPrice();

			if(price == null)
			{
				// From API 24, Html.fromHtml takes a mode flag, and the older branch uses the
				// single-argument overload. In both branches toString drops the markup and keeps
				// plain text.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					return Html.fromHtml(JWLocalizer.get(com.sellalin.jmsenduserapp.R.string.booking_selectBookAndPay, context), Html.FROM_HTML_MODE_LEGACY).toString();
				}
				else
				{
					return Html.fromHtml(JWLocalizer.get(com.sellalin.jmsenduserapp.R.string.booking_selectBookAndPay, context)).toString();
				}
			}
			else
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					return Html.fromHtml(JWLocalizer.get(com.sellalin.jmsenduserapp.R.string.booking_selectBookAndPayWithPrice, context, price), Html.FROM_HTML_MODE_LEGACY).toString();
				}
				else
				{
					return Html.fromHtml(JWLocalizer.get(com.sellalin.jmsenduserapp.R.string.booking_selectBookAndPayWithPrice, context, price)).toString();
				}
			}
		}

		// Without an attached form there is no label.
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removes the detail view model's entry from ParkingUpdateNotifier by its TAG, then stops
		// the detail view model.
		ParkingUpdateNotifier.INSTANCE.remove(ParkingDetailViewModel.TAG);
		this.parkingDetailViewModel.stop();
	}


	@Bindable
	public boolean isBookButtonEnabled()
	{
		if(bookingFormViewModel != null)
		{
			// Passes when the form has no areas or one is selected; e.g. two areas with none
			// selected gives false.
			boolean areAvailable = !(!bookingFormViewModel.getAreas().isEmpty() && bookingFormViewModel.getSelectedArea() == null);
			// Passes when the number-of-places field is hidden, or when a number has been
			// selected.
			boolean isSelectedNumberOfPlacesAvailable = BookingFormViewModel.Companion.getIS_NUMBER_OF_PLACES_HIDDEN() || bookingFormViewModel.getSelectedNumberOfPlaces() != null;

			boolean isExitSelectedAvailable = bookingFormViewModel.getExitDate() != null && bookingFormViewModel.getExitTime() != null;
			boolean isEnterSelectedAvailable = bookingFormViewModel.getEnterDate() != null && bookingFormViewModel.getEnterTime() != null;

			// Entry and exit each need both a date and a time before the button enables.
			return isExitSelectedAvailable && isEnterSelectedAvailable && areAvailable && isSelectedNumberOfPlacesAvailable;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void requestParkingBook()
	{
		// requestBooking exists only after setBookingFormViewModel has run.
		actionListener.showProgressDialog();
		requestBooking.requestParkingBook();
	}

	@Override
	public void onMobilePaymentCompleted(String nonce)
	{
		requestBooking.onMobilePaymentCompleted(nonce);
	}

	public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel()
	{
		return parkingPopulatedHeaderViewModel;
	}


	@Override
	protected void onLocationChanged(Location location)
	{
		super.onLocationChanged(location);

		// The location reaches the header only while the header holds a parking.
		if(parkingPopulatedHeaderViewModel != null)
		{
			if(parkingPopulatedHeaderViewModel.getParking() != null)
			{
				parkingPopulatedHeaderViewModel.setLocation(location);
			}
		}
	}

	@Bindable
	public Parking getParkingInfo()
	{
		// Read from the detail view model, not from the parking field that updateParkingInfo sets.
		return this.parkingDetailViewModel.getParking();
	}

	@Override
	public void onLoadMoreInfo(final Location location, int radiusInKilometers)
	{
		super.onLoadMoreInfo(location, radiusInKilometers);

		// The load event fires only with both dates, a location and a load-event target.
		if (getEntryDate() != null && getExitDate() != null && location != null && startLoadEvent != null)
		{
			startLoadEvent.onStartLoadEvent(location, getEntryDate(), getExitDate(), radiusInKilometers);
		}
	}

	public ParkingDetailViewModel getParkingDetailViewModel()
	{
		return parkingDetailViewModel;
	}

	/**
	 * Callbacks to the hosting screen: opening favourites, passes and park-now, resetting the GPS
	 * position, and animating the prebooking panel in or out.
	 */
	public interface WhereToParkListener{
		void onFavoritesOpen();
		void onPassesOpen();
		void onParkNowOpen();
		void resetGpsPosition();
		void startAnimationPrebookingVisible();
		void startAnimationPrebookingGone();
	}

	public View.OnClickListener bookNowClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			PreBookingActionListener clickListener = (PreBookingActionListener)actionListener;
			// When canRequestBooking is false, the click does nothing.
			if (clickListener.canRequestBooking())
			{
				clickListener.showProgressDialog();
				requestParkingBook();
			}
		}
	};

	public View.OnClickListener openPrebookingSearchListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// A click while the panel is open closes it; otherwise the panel opens.
			if(isPrebookingVisible){
				setIsPrebookingVisible(false);
			}else{
				// Default dates are built only when no entry date is set. Entry is the current
				// time plus TIME_OFFSET_ENTER minutes, then passed through roundToNextHalfHour.
				// Exit repeats those steps on a second DateTime and then adds HOUR_OFFSET_EXIT
				// hours.
				if(getEntryDate() == null){
					DateTime entryDate = new DateTime();
					entryDate.addMinutes(BookingFragment.TIME_OFFSET_ENTER);
					entryDate.roundToNextHalfHour();
					setEntryDate(entryDate);

					DateTime exitDate = new DateTime();
					exitDate.addMinutes(BookingFragment.TIME_OFFSET_ENTER);
					exitDate.roundToNextHalfHour();
					exitDate.addHours(BookingFragment.HOUR_OFFSET_EXIT);
					setExitDate(exitDate);
				}
				setIsPrebookingVisible(true);
			}
		}
	};

	/**
	 * This and the remaining listeners each forward a click straight to the matching
	 * WhereToParkListener callback.
	 */
	public View.OnClickListener passesListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			whereToParkListener.onPassesOpen();
		}
	};

	public View.OnClickListener parkNowListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			whereToParkListener.onParkNowOpen();
		}
	};

	public View.OnClickListener favoritesListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			whereToParkListener.onFavoritesOpen();
		}
	};

	public View.OnClickListener resetGpsPositionListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			whereToParkListener.resetGpsPosition();
		}
	};
}
