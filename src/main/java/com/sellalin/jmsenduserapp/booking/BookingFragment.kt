/*
 * Runs one booking form screen for two cases: a new parking booking, or a change to an existing
 * ticket. The case is chosen by whether the "parking_id" argument is missing. onCreateView builds
 * the view models once, prefills entry and exit from the date arguments or from today, and starts
 * loading the parking. The lookup runs on an io thread and the result is handled on the main
 * thread, where it fills in the areas, redoes a daily prefill and may request the booking at once.
 * The view model calls back through the listener and view contract to open pickers, dialogs, the
 * login prompt and the payment screen. Results from payment and from license plate entry come back
 * through onActivityResult, and the load subscription is disposed in onDestroyView.
 */
package com.sellalin.jmsenduserapp.booking

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Time
import com.sellalin.jmsenduserapp.aroundme.view.full.ActivityBookingListener
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingViewModel
import com.sellalin.jmsenduserapp.aroundme.viewmodel.EditBookingFormViewModel
import com.sellalin.jmsenduserapp.aroundme.viewmodel.NewBookingFormViewModel
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.components.DatePickerFragment
import com.sellalin.jmsenduserapp.common.view.components.TimePickerFragment
import com.sellalin.jmsenduserapp.common.view.listener.DatePickerCallback
import com.sellalin.jmsenduserapp.common.view.listener.TimePickerCallback
import com.sellalin.jmsenduserapp.databinding.BookingFragmentBinding
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment
import com.sellalin.jmsenduserapp.model.JMSPendingBooking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.toTransientCard
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.security.InvalidParameterException
import java.util.Calendar
import timber.log.Timber

/**
 *  This class is the View of this MVVM pattern.
 *
 *  - The ViewModels are initialized here [BookingViewModel], [NewBookingFormViewModel], [EditBookingFormViewModel], [ParkingPopulatedHeaderViewModel].
 *  - This class implement the [BookingActionListener] that is the contract between the [BookingViewModel] and this class.
 *
 *  This Fragment is for both a new booking and the editing of an existing booking ([TransientCard]).
 *
 */
class BookingFragment : JMSGenericFragment(), BookingActionListener,
        MobilePaymentActivity.OnMobilePaymentEventListener, BookingFormContract.View {

	/**
	 * Created only when null in onCreateView, so a recreated view reuses the same view models and
	 * the form state they hold.
	 */
	var viewModel: BookingViewModel? = null
	private var parkingPopulatedHeaderViewModel: ParkingPopulatedHeaderViewModel? = null
	/**
	 * Set to true only when both date arguments are positive. Once the parking has loaded, a new
	 * booking with at most one area is then requested without user input.
	 */
	private var autoPayment: Boolean = false
	/**
	 * Read from the arguments in onCreateView. Only newInstanceForANewBooking stores it, and the
	 * preLogin callback in canRequestBooking needs it to save the pending booking.
	 */
	private var comeFrom: JMSPendingBooking.IncomingClass? = null
	/**
	 * Holds the parking load so onDestroyView can dispose it.
	 */
	private var parkingDisposable: Disposable? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		if (viewModel == null) {
			viewModel = BookingViewModel(activity, this)
			// decide which is the kind of this booking:
			//      - a new one or
			//      - editing an existing one

			// this is the edit booking scenario
			if (isThisFragmentForEditAnExistingBooking) {
				// For an edit, the form model gets the ticket id from EXTRA_JW_TICKET_ID (an empty
				// string if absent) and the DAOs it needs to read the ticket and its parking.
				viewModel?.bookingFormViewModel = EditBookingFormViewModel(requireActivity(), this, this, arguments?.getString(EXTRA_JW_TICKET_ID) ?: "",
						DAOFactoryProxy.getTransientCardDAO(requireActivity()), DAOFactoryProxy.getParkingDAO(requireActivity()))
			} else {
				// this is the new booking scenario
				viewModel?.bookingFormViewModel = NewBookingFormViewModel(requireActivity(), this, this)

			}
			// Built from the view model's parking as it is now. The loaded parking replaces it
			// later in the subscribe callbacks.
			parkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel(activity, viewModel?.parking, null)
		}

		requireArguments().getLong(EXTRA_DATE_FROM)
		requireArguments().getLong(EXTRA_DATE_TO)

		// Bundle.getLong returns 0 for a missing key, so this branch needs both dates present and
		// above 0. The factory stores them when both are above -1, so a value of 0 passes the
		// factory but not this check.
		if (requireArguments().getLong(EXTRA_DATE_FROM) > 0 && requireArguments().getLong(EXTRA_DATE_TO) > 0) {
			val enterDate = DateTime(requireArguments().getLong(EXTRA_DATE_FROM))
			val exitDate = DateTime(requireArguments().getLong(EXTRA_DATE_TO))

			// per i bookingDaily prendo solo la data
			if (parkingPopulatedHeaderViewModel?.parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
				// The parking has not been loaded yet at this point, because
				// setParkingToViewModels starts the load only afterwards. The success callback
				// repeats the daily prefill once the real schedule type is known.
				enterDate.hour = 0
				enterDate.minute = 0
				exitDate.hour = 23
				exitDate.minute = 59
			}

			viewModel?.bookingFormViewModel?.prefillForm(enterDate, exitDate)
			// Marks that the caller supplied the dates, so the booking may be requested without
			// the user confirming.
			autoPayment = true

		} else {
			// With no date arguments, both ends start from today's DateTime.
			val enterDate = DateTime()
			val exitDate = DateTime()

			if (parkingPopulatedHeaderViewModel?.parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
				enterDate.hour = 0
				enterDate.minute = 0
				exitDate.hour = 23
				exitDate.minute = 59
			} else {
				// The exit gets the same offset and rounding as the entry, plus HOUR_OFFSET_EXIT
				// hours. For example, at 10:05 the entry becomes 10:25 and is then rounded; if
				// that gives 10:30, the exit is 12:30.
				enterDate.addMinutes(TIME_OFFSET_ENTER)
				enterDate.roundToNextHalfHour()

				exitDate.addMinutes(TIME_OFFSET_ENTER)
				exitDate.roundToNextHalfHour()
				exitDate.addHours(HOUR_OFFSET_EXIT)
			}

			viewModel?.bookingFormViewModel?.prefillForm(enterDate, exitDate)
		}

		// Runs after the prefill so the load result can override it, as in the daily case.
		setParkingToViewModels()
		// Stays null for instances made by newInstanceForAEditBooking, because that factory does
		// not store this key.
		comeFrom = requireArguments().getSerializable(EXTRA_COME_FROM) as JMSPendingBooking.IncomingClass?

		return bindViewModelsToView(inflater, container).root
	}

	private fun bindViewModelsToView(inflater: LayoutInflater, container: ViewGroup?): BookingFragmentBinding {
		// attachToRoot is false because the fragment manager attaches the returned root itself.
		val binding = DataBindingUtil.inflate<BookingFragmentBinding>(inflater, R.layout.booking_fragment, container, false)
		binding.viewModel = viewModel
		binding.parkingPopulatedHeaderViewModel = parkingPopulatedHeaderViewModel
		return binding
	}

	override fun onDestroyView() {
		// Disposing stops the callbacks from casting activity or calling requireActivity after the
		// view is gone.
		parkingDisposable?.dispose()
		parkingDisposable = null
		super.onDestroyView()
	}

	private fun setParkingToViewModels() {

		// there are two ways to find the parking according of whether this is fragment is for editing an existing booking or not
		if (isThisFragmentForEditAnExistingBooking) {
			setParkingUsingTheJwTicketId()

		} else {
			setParkingUsingTheJwParkingId()
		}
	}

	/**
	 * Loads the parking for a new booking from the "database_parking_id" argument.
	 */
	private fun setParkingUsingTheJwParkingId() {
		showProgressDialog()
		val parkingObservable: Single<String> = Single.just(requireArguments().getString("database_parking_id"))

		// The DAO read runs inside map on the io scheduler. The subscriber runs on the main thread
		// because it changes view models and dialogs.
		parkingDisposable = parkingObservable.subscribeOn(Schedulers.io())
				.map(Function<String, Parking> { jwDatabaseId: String ->
					val parkingDAO = DAOFactoryProxy.getParkingDAO(requireActivity())
					val parking = parkingDAO.get(jwDatabaseId)
					parking.toParking()
				})
				.observeOn(AndroidSchedulers.mainThread()).subscribe(
						{ parking: Parking ->
							hideProgressDialog()

							// Stays empty unless the parking has a jwParkingId, which is then used
							// to look up the cached areas.
							var areers: List<ParkingArea> = ArrayList<ParkingArea>()
							parking.jwParkingId?.let {
								areers = AreasInMemoryCache.getAreasForCompanyId(it)
							}

							// When the parking names a single area, only the cached areas with
							// that id are kept, and addedAreaIds keeps just the first of any
							// duplicates. For example, cache [A, B, A] with jwAreaId A gives [A].
							// If the id is not cached, the list is empty.
							if (!parking.jwAreaId.isNullOrEmpty()) {
								val addedAreaIds = java.util.HashSet<Any?>()
								val preselectedAreas: MutableList<ParkingArea> = ArrayList()
								for (area in areers) {
									if (area.id == parking.jwAreaId && addedAreaIds.add(area.id)) {
										preselectedAreas.add(area)
									}
								}
								parking.areas = preselectedAreas

							} else {
								parking.areas = areers
							}

							// The main view model receives the parking before the header view
							// model does.
							viewModel?.setParkingInfo(parking)
							parkingPopulatedHeaderViewModel?.parking = parking

							// The form was prefilled before the parking was known. A daily schedule
							// takes whole days, 00:00 to 23:59: of the given dates (autoPayment is
							// set only with them), else of today.
							if (parking.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
								val today = DateTime()
								// Inside run, enterDate and exitDate are the form model's own
								// fields, which still hold the argument dates prefilled in
								// onCreateView.
								viewModel?.bookingFormViewModel?.run { prefillForm(DateTime(if (autoPayment) enterDate else today, Time(0, 0)), DateTime(if (autoPayment) exitDate else today, Time(23, 59))) }
							}

							// Only new bookings are requested automatically. Edits always wait for
							// the user.
							if (viewModel?.bookingFormViewModel !is EditBookingFormViewModel) {
								// True when areas is null, empty or has exactly one entry, that
								// is, when no area has to be chosen. With two or more areas the
								// user must pick one first.
								if ((viewModel?.areas == null) || (viewModel?.areas != null && viewModel?.areas?.isEmpty()!!) || (viewModel?.areas != null && viewModel?.areas?.size == 1)) {

									// canRequestBooking runs before autoPayment is checked. A user
									// who is not logged in therefore sees the login dialog here
									// even when no dates were passed.
									if (canRequestBooking()) {
										if (autoPayment) {
											// at this point log in was done or is not necessary
											viewModel?.requestParkingBook()

										}
									}
								}
							}

							// Refreshes the displayed date and time fields after any daily prefill
							// above.
							viewModel?.bookingFormViewModel?.updateDateTimeFields()
						},
						{ throwable: Throwable ->
							Timber.e(throwable, "setParkingToViewModels")
							// On failure the form keeps its prefilled values, and only the
							// progress dialog is closed.
							hideProgressDialog()
						},
				)

	}

	/**
	 * Loads the ticket being edited by its JW id. Mapping it to a TransientCard uses the parking
	 * DAO to attach the ticket's parking.
	 */
	private fun setParkingUsingTheJwTicketId() {
		showProgressDialog()
		parkingDisposable = Single.just(requireArguments().getString(EXTRA_JW_TICKET_ID))
				.subscribeOn(Schedulers.io()).map<TransientCard> { jwTicketId: String ->
					val transientCardDAO = DAOFactoryProxy.getTransientCardDAO(requireActivity())
					val transientCard = transientCardDAO[jwTicketId, DBTransientCardDao.DBTransientCardIdType.JW]
					transientCard.toTransientCard(DAOFactoryProxy.getParkingDAO(requireActivity()))
				}.observeOn(AndroidSchedulers.mainThread()).subscribe(
						{ transientCard: TransientCard ->
							hideProgressDialog()

							// The parking may be null. In that case the areas are not touched and
							// setParkingInfo receives null.
							val parking: Parking? = transientCard.parking

							var areers: List<ParkingArea> = ArrayList<ParkingArea>()
							parking?.jwParkingId?.let {
								areers = AreasInMemoryCache.getAreasForCompanyId(it)
							}

							// A null parking makes jwAreaId null, which sends control to the else
							// branch, where the safe call does nothing.
							if (!parking?.jwAreaId.isNullOrEmpty()) {
								if (parking != null) {
									val addedAreaIds = java.util.HashSet<Any?>()
									val preselectedAreas: MutableList<ParkingArea> = ArrayList()
									for (area in areers) {
										if (area.id == parking.jwAreaId && addedAreaIds.add(area.id)) {
											preselectedAreas.add(area)
										}
									}
									parking.areas = preselectedAreas
								}
							} else {
								parking?.areas = areers
							}

							viewModel?.setParkingInfo(parking)
							parkingPopulatedHeaderViewModel?.parking = parking

							if (viewModel?.bookingFormViewModel !is EditBookingFormViewModel) {
								if ((viewModel?.areas == null) || (viewModel?.areas != null && viewModel?.areas?.isEmpty()!!) || (viewModel?.areas != null && viewModel?.areas?.size == 1)) {
									if (canRequestBooking()) {
										if (autoPayment) {
											// at this point log in was done or is not necessary
											viewModel?.requestParkingBook()

										}
									}
								}
							}
						}
				) { throwable: Throwable ->
					Timber.e(throwable, "setParkingToViewModels")
					hideProgressDialog()
				}

	}

	/**
	 * Edit mode is detected by the absence of the literal "parking_id" key.
	 * newInstanceForANewBooking stores that key and newInstanceForAEditBooking does not, so the
	 * two strings must match.
	 */
	private val isThisFragmentForEditAnExistingBooking: Boolean get() = requireArguments().getString("parking_id") == null

	/**
	 * Both ids are localized strings. JMSActivity takes the message before the title.
	 */
	override fun showOkAlertDialog(title: Int, message: Int) {
		(activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(message, activity), JWLocalizer.get(title, activity))
	}

	override fun getTitle(): String {
		return if (isThisFragmentForEditAnExistingBooking) {
			JWLocalizer.get(R.string.booking_edit_title, activity)
		} else {
			JWLocalizer.get(R.string.booking_header, activity)
		}
	}

	/**
	 * Hides the search action while booking. findItem returns null when the menu has no such item.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		val item = menu.findItem(R.id.search)

		item?.isVisible = false
	}

	/**
	 * Returns true only for a logged-in user and, when editing, only if the exit is later than the
	 * original. With no user it shows the login dialog, and its preLogin callback saves the
	 * current form as settings.pendingBooking. That request holds entry and exit as unix
	 * timestamps and parses the places count, using "0" when none is selected.
	 */
	override fun canRequestBooking(): Boolean {

		val LOGGED = settings.user != null
		if (!LOGGED) {
			(activity as JMSActivity).showGoToLoginDialog(activity, R.string.generic_dialog_notLoggedIn, object : JMSActivity.PreLoginAction {
				override fun preLogin() {

					val bookingFormViewModel = viewModel?.bookingFormViewModel
					val createBookingRequest: CreateBookingRequest = CreateBookingRequestBuilder()
							.setJWParkingId(bookingFormViewModel?.parking?.jwParkingId)
							.setAreaId(bookingFormViewModel?.getSelectedArea()?.id)
							.setPlaces(Integer.parseInt(bookingFormViewModel?.getSelectedNumberOfPlaces() ?: "0"))
							.setEntryDate(DateTime(bookingFormViewModel?.enterDate, bookingFormViewModel?.enterTime).unixTimestamp)
							.setExitDate(DateTime(bookingFormViewModel?.exitDate, bookingFormViewModel?.exitTime).unixTimestamp)
							.build()

					// The request is already built before this check, but nothing is saved to
					// settings unless comeFrom is present.
					if (comeFrom == null) throw IllegalArgumentException("the EXTRA_COME_FROM parameter must be not null")

					settings.pendingBooking = JMSPendingBooking(createBookingRequest, bookingFormViewModel?.getSelectedArea(), comeFrom)

					return
				}
			})
		}

		// A local val is needed so the smart cast to a non-null viewModel holds on the next lines;
		// a var property cannot be smart cast.
		val viewModel: BookingViewModel? = viewModel

		if (viewModel?.bookingFormViewModel is EditBookingFormViewModel) {
			val editBookingFormViewModel = viewModel.bookingFormViewModel as EditBookingFormViewModel

			// the exitDateTime of the new requested edit cannot be previous the original one
			val newExitDateTime = DateTime(editBookingFormViewModel.exitDate, editBookingFormViewModel.exitTime)
			val originalExitDateTime = DateTime(editBookingFormViewModel.initialExitDate, editBookingFormViewModel.initialExitTime)

			// The new exit must be strictly later. For example, if the original exit is 18:00, a
			// new exit of 18:00 is rejected and 18:30 is accepted.
			if (!newExitDateTime.after(originalExitDateTime)) {
				(activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.booking_edit_message, activity),
						JWLocalizer.get(R.string.generic_warning, activity))
				return false
			}
		}

		// The edit check above runs even when nobody is logged in, so either check can make this
		// return false.
		return LOGGED

	}

	/**
	 * The host activity must implement ActivityBookingListener, or the cast throws
	 * ClassCastException.
	 */
	override fun bookingSuccess(bookedTicket: TransientCard) {
		(activity as JMSActivity).hideProgressDialog()
		(activity as ActivityBookingListener).bookingSuccess(bookedTicket)
	}

	/**
	 * The safe cast means that if the fragment is detached, the error is neither shown nor
	 * handled.
	 */
	override fun bookingError(throwable: Throwable?) {
		(activity as? JMSActivity)?.let {
			it.hideProgressDialog()
			BookingHandler().onError(it, throwable)
		}
	}

	override fun showProgressDialog() {
		(activity as JMSActivity).showProgressDialog()
	}

	fun hideProgressDialog() {
		(activity as JMSActivity).hideProgressDialog()
	}

	/**
	 * Only BOOKING_REQUEST openers are accepted. The payment result returns through
	 * onActivityResult.
	 */
	override fun openPayView(opener: OpenWith) {
		(activity as JMSActivity).hideProgressDialog()
		if (opener.type != OpenWith.Type.BOOKING_REQUEST)
			throw InvalidParameterException("opener type must be " + OpenWith.Type.BOOKING_REQUEST.name + " in BookingFragment")
		MobilePaymentActivity.startForResult(this, opener, BookingActivity::class.java)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// After license plate entry the booking is requested again whatever the outcome. A
		// returned pass_id is first added to licensePlateAlreadySelected. Control then falls
		// through to the payment check below.
		if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode) {
			(activity as JMSActivity).hideProgressDialog()
			if (resultCode == Activity.RESULT_OK && data != null) {
				if (data.hasExtra("pass_id")) {
					viewModel?.bookingFormViewModel?.licensePlateAlreadySelected?.add(data.getStringExtra("pass_id") ?: "")
					viewModel?.requestParkingBook()

				} else {
					viewModel?.requestParkingBook()
				}
			} else {
				viewModel?.requestParkingBook()

			}
		}

		// When MobilePaymentActivity reports the result as handled, the superclass is skipped.
		if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this))
			return
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Only the object id is passed on to the view model.
	 */
	override fun onMobilePaymentCompleted(objectId: String?, type: OpenWith.Type?, requestCode: Int) {
		viewModel?.onMobilePaymentCompleted(objectId)
	}

	override fun onMobilePaymentFailed(objectId: String?, type: OpenWith.Type, resultOperationWebView: MobilePaymentFragment.ResultOperationWebView?, requestCode: Int) {
		(activity as JMSActivity).hideProgressDialog()
	}

	/**
	 * The area dialog shares the form view model, so the chosen area is written straight into it.
	 */
	override fun showParkingAreaPicker() {
		val areaPickerDialog = SelectParkingAreaFragment()
		areaPickerDialog.setViewModel(viewModel!!.bookingFormViewModel)
		areaPickerDialog.show(requireFragmentManager(), "SelectParkingArea")
	}

	/**
	 * The month goes into Calendar.MONTH unchanged, so it is Calendar's zero-based month. The
	 * chosen entry must be at least TIME_OFFSET_ENTER minutes from now. For example, at 10:00 a
	 * choice of 10:15 today is rejected because it is before 10:20.
	 */
	override fun showEntryTimePicker(enterTime: Time?, year: Int, month: Int, day: Int) {
		val newFragment = TimePickerFragment()
		if (enterTime != null) {
			newFragment.setTime(enterTime)
		}
		newFragment.setTimePickerCallback(object : TimePickerCallback {
			override fun onTimeSelected(hour: Int, minute: Int) {

				//check the enter time is at least TIME_OFFSET_ENTER minutes after the present time
				val calendarEnterSelected = Calendar.getInstance()
				val calendarPresent = Calendar.getInstance()
				calendarPresent.add(Calendar.MINUTE, TIME_OFFSET_ENTER)
				calendarEnterSelected[Calendar.YEAR] = year
				calendarEnterSelected[Calendar.MONTH] = month
				calendarEnterSelected[Calendar.DAY_OF_MONTH] = day
				calendarEnterSelected[Calendar.HOUR_OF_DAY] = hour
				calendarEnterSelected[Calendar.MINUTE] = minute
				val enterTimeValid = calendarEnterSelected.timeInMillis >= calendarPresent.timeInMillis
				if (enterTimeValid) {
					viewModel?.bookingFormViewModel?.setEnterTime(hour, minute)
				} else {
					(activity as JMSActivity?)?.showOkAlertDialog(
							JWLocalizer.get(R.string.timePicker_invalidTime, activity),
							JWLocalizer.get(R.string.generic_warning, activity),
							object : DialogInterface.OnClickListener {
								override fun onClick(dialog: DialogInterface, which: Int) {
									dialog.dismiss()
									// Reopens the picker with the original time, not the rejected
									// one. Since the picker cannot be cancelled, the user is asked
									// again until the time is valid.
									showEntryTimePicker(enterTime, year, month, day)
								}
							})
				}
			}
		})
		newFragment.isCancelable = false
		newFragment.show(requireFragmentManager(), "EnterTimePicker")
	}

	/**
	 * No check is made here. The chosen date goes directly to the form model.
	 */
	override fun showExitDatePicker(exitDate: Date?) {
		val newFragment = DatePickerFragment()
		if (exitDate != null) {
			newFragment.setDate(exitDate)
		}
		newFragment.setDatePickerCallback(object : DatePickerCallback {
			override fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
				viewModel?.bookingFormViewModel?.setExitDate(year, monthOfYear, dayOfMonth)
			}
		})
		newFragment.isCancelable = false
		newFragment.show(requireFragmentManager(), "ExitDatePicker")
	}

	/**
	 * The exit time is checked only against now plus TIME_OFFSET_ENTER, not against the chosen
	 * entry time.
	 */
	override fun showExitTimePicker(exitTime: Time?, year: Int, month: Int, day: Int) {
		val newFragment = TimePickerFragment()
		if (exitTime != null) {
			newFragment.setTime(exitTime)
		}
		newFragment.setTimePickerCallback(object : TimePickerCallback {
			override fun onTimeSelected(hour: Int, minute: Int) {
				//check the exit time is at least TIME_OFFSET_ENTER minutes after the present time
				val calendarExitSelected = Calendar.getInstance()
				val calendarPresent = Calendar.getInstance()
				calendarPresent.add(Calendar.MINUTE, TIME_OFFSET_ENTER)
				calendarExitSelected[Calendar.YEAR] = year
				calendarExitSelected[Calendar.MONTH] = month
				calendarExitSelected[Calendar.DAY_OF_MONTH] = day
				calendarExitSelected[Calendar.HOUR_OF_DAY] = hour
				calendarExitSelected[Calendar.MINUTE] = minute
				val exitTimeValid = calendarExitSelected.timeInMillis >= calendarPresent.timeInMillis
				if (exitTimeValid) {
					viewModel?.bookingFormViewModel?.setExitTime(hour, minute)
				} else {
					(activity as JMSActivity?)?.showOkAlertDialog(
							JWLocalizer.get(R.string.timePicker_invalidTime, activity),
							JWLocalizer.get(R.string.generic_warning, activity),
							object : DialogInterface.OnClickListener {
								override fun onClick(dialog: DialogInterface, which: Int) {
									dialog.dismiss()
									// Reopens the picker in the same way after the warning is
									// dismissed.
									showExitTimePicker(exitTime, year, month, day)
								}
							})
				}
			}
		})
		newFragment.isCancelable = false
		newFragment.show(requireFragmentManager(), "ExitTimePicker")
	}

	override fun showEntryDatePicker(enterDate: Date?) {
		val newFragment = DatePickerFragment()
		if (enterDate != null) {
			newFragment.setDate(enterDate)
		}
		newFragment.setDatePickerCallback(object : DatePickerCallback {
			override fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
				viewModel?.run { bookingFormViewModel?.setEnterDate(year, monthOfYear, dayOfMonth) }
			}
		})
		newFragment.isCancelable = false
		newFragment.show(requireFragmentManager(), "EnterDatePicker")
	}

	/**
	 * The places screen is pushed into frame_container and shares the whole BookingViewModel.
	 */
	override fun showPlacesPicker() {
		val fragment = SelectNumberOfPlacesFragment()
		fragment.setViewModel(viewModel)
		pushFragment(fragment, R.id.frame_container)
	}

	companion object {
		val EXTRA_COME_FROM = "EXTRA_COME_FROM"
		val EXTRA_JW_TICKET_ID = "EXTRA_JW_TICKET_ID"
		private const val EXTRA_DATE_FROM = "EXTRA_DATE_FROM"
		private const val EXTRA_DATE_TO = "EXTRA_DATE_TO"
		/**
		 * Minutes from now before the earliest allowed entry, also used to offset the default
		 * prefill.
		 */
		const val TIME_OFFSET_ENTER = 20
		/**
		 * Hours added to the default entry to get the default exit.
		 */
		const val HOUR_OFFSET_EXIT = 2
		const val TAG = "BookingFragment"

		/**
		 * Pass -1 for from or to to leave out the dates. The parking ids are stored under the
		 * literal keys that setParkingUsingTheJwParkingId and
		 * isThisFragmentForEditAnExistingBooking read.
		 */
		fun newInstanceForANewBooking(jwDatabaseParkingId: String, jwParkingId: String, incomingClass: JMSPendingBooking.IncomingClass, from: Long, to: Long): BookingFragment {
			val bundle = Bundle()
			bundle.putSerializable("database_parking_id", jwDatabaseParkingId)
			bundle.putSerializable("parking_id", jwParkingId)
			bundle.putSerializable(EXTRA_COME_FROM, incomingClass)

			// Both values must be above -1. If either one is negative, neither date is stored.
			if (from > -1 && to > -1) {
				bundle.putLong(EXTRA_DATE_FROM, from)
				bundle.putLong(EXTRA_DATE_TO, to)
			}

			val fragment = BookingFragment()
			fragment.arguments = bundle
			return fragment
		}

		/**
		 * Stores only the ticket id. Without "parking_id" the fragment runs in edit mode, and it
		 * has no EXTRA_COME_FROM.
		 */
		fun newInstanceForAEditBooking(jwTicketId: String): BookingFragment {
			val bundle = Bundle()
			bundle.putSerializable(EXTRA_JW_TICKET_ID, jwTicketId)

			val fragment = BookingFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
