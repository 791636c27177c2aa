/*
 * Shows a parking header and a license plate import form for one stored parking, loaded from the
 * parking DAO by the database id in the fragment arguments. Adding a plate opens
 * AddLicensePlateActivity and hands the returned plate to the view model. Import copies the
 * parking ids, the plate and the parent class name into the arguments bundle and starts the
 * ImportLprLoadingActivity manager with it. On success, through the manager listener or a
 * SCAN_PASS result, the host activity finishes, and it first opens PassesActivity when the parent
 * was WhereToParkActivity.
 */
package com.sellalin.jmsenduserapp.scanner.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.databinding.ImportLprFragmentBinding
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity
import com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity
import com.brivemex.common.utils.JWLocalizer

class ImportLprFragment : JMSGenericFragment(), ImportLprViewModel.Listener {

  // / Properties

  private var binding: ImportLprFragmentBinding? = null
  private var viewModel: ImportLprViewModel? = null

  /**
   * Created in onCreate, which the fragment lifecycle runs before onCreateView, so it exists
   * before any import click can arrive.
   */
  private var manager: ImportLprLoadingActivity.Manager? = null

  // / Life Cycle


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    manager = ImportLprLoadingActivity.Manager(activity)
    manager?.setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<Void, Void> {
      override fun onSuccess(result: Void?) {
        // The literal key matches EXTRA_PARENT_ACTIVITY_CLASS written by newInstance. If it holds
        // WhereToParkActivity's full class name, PassesActivity starts and then the host finishes;
        // a null value or any other name only finishes the host.
        if (requireArguments().getString("parent_activity_class") != null) {
          val parent_activity_class = requireArguments().getString("parent_activity_class")
          val wheretoparkName = WhereToParkActivity::class.java.name
          // A compareTo result of 0 means the two strings are equal.
          if (wheretoparkName.compareTo(parent_activity_class!!) == 0 ) {
            val intent = Intent(activity, PassesActivity::class.java)
            activity?.startActivity(intent)
            activity?.finish()
          } else {
            activity?.finish()
          }
        } else {
          activity?.finish()
        }
      }

      override fun onFailed(error: Void?) {
        // On failure only the loader closes, and the fragment and its activity stay open.
        manager?.closeLoader()
      }
    })
  }

  override fun onAddNewLicensePlate() {
    val newLPRIntent = Intent(activity, AddLicensePlateActivity::class.java)
    startActivityForResult(newLPRIntent, ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode)
  }

  override fun onClickImport() {

    // requireArguments returns the fragment's own arguments Bundle, so the puts below also change
    // what later requireArguments calls return.
    val startBundle = requireArguments()
    val parentActivity = requireArguments().getString("parent_activity_class")
    // If viewModel or its parking is null, null is stored under these keys.
    startBundle.putString(KEY_PARKING_ID, viewModel?.parking?.jwParkingId)
    startBundle.putString(KEY_JWDATABASE_PARKING_ID, viewModel?.parking?.jwDatabaseId)
    // The plate goes under a literal key rather than a companion constant.
    startBundle.putString("EXTRA_LICENSE_PLATE", viewModel?.getLicensePlate())
    startBundle.putString(EXTRA_PARENT_ACTIVITY_CLASS, parentActivity)
    // This fragment is passed as the result target for the loading activity.
    manager?.startForResult(this@ImportLprFragment, startBundle)
  }

  // / Life Cycle

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(false)

    // The parking is read synchronously from the DAO with the database id from newInstance and
    // mapped once; the view model and the header view model share that one Parking object.
    val jwDatabaseParkingId = requireArguments().getString(KEY_JWDATABASE_PARKING_ID)
    val parkingDAO = DAOFactory.getInstance().getParkingDAO(activity)
    val parkingEntity = parkingDAO.get(jwDatabaseParkingId)
    val parking = parkingEntity.toParking()

    val binding = ImportLprFragmentBinding.inflate(inflater, container, false)

    // Kept in the field because onClickImport and onActivityResult read it after the view is
    // built.
    viewModel = ImportLprViewModel(requireActivity(), parking)
    viewModel?.setListener(this)
    binding.viewModel = viewModel
    binding.parkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel(this@ImportLprFragment.activity, parking, null)

    return binding.root
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    if (requestCode == ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode) {
      if (resultCode == Activity.RESULT_OK) {
        // A null data intent gives a null plate, which is still passed to setLicensePlate.
        val licensePlate = data?.getStringExtra("pass_id")
        viewModel?.setLicensePlate(licensePlate)
      }
      // Returning here means super never sees NEW_LICENSE_PLATE results.
      return
    }
    else if (requestCode == ActivityForResultRequestCode.SCAN_PASS.requestCode) {
      // An OK scan result follows the same WhereToParkActivity rule as the manager's onSuccess;
      // any other result code does nothing here.
      if (resultCode == Activity.RESULT_OK) {
        if (requireArguments().getString("parent_activity_class") != null) {
          val parent_activity_class = requireArguments().getString("parent_activity_class")
          val wheretoparkName = WhereToParkActivity::class.java.name
          if (wheretoparkName.compareTo(parent_activity_class!!) == 0 ) {
            val intent = Intent(activity, PassesActivity::class.java)
            activity?.startActivity(intent)
            activity?.finish()
          } else {
            activity?.finish()
          }
        } else {
          activity?.finish()
        }
      }
    }

    // Reached for SCAN_PASS and for every other request code.
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun getTitle(): String? {
    return JWLocalizer.get(R.string.importLPR_title, activity)
  }

  companion object {

    // / Constants

    private const val KEY_PARKING_ID = "parking_id"
    private const val KEY_JWDATABASE_PARKING_ID = "database_parking_id"
    private const val EXTRA_PARENT_ACTIVITY_CLASS = "parent_activity_class"

    // / NEW

    fun newInstance(jwDatabaseParkingId: String, parkingId: String, parentActivity: String): ImportLprFragment {
      val fragment = ImportLprFragment()
      val args = Bundle()
      args.putString(KEY_PARKING_ID, parkingId)
      args.putString(KEY_JWDATABASE_PARKING_ID, jwDatabaseParkingId)
      args.putString(EXTRA_PARENT_ACTIVITY_CLASS, parentActivity)
      fragment.arguments = args

      return fragment
    }
  }
}
