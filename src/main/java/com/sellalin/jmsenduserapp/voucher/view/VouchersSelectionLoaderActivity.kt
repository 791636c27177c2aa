/*
 * Fetches the vouchers for a transient pass behind a loading screen and returns them to the caller
 * as an activity result. onCreate starts the request, and each outcome stores a voucher collection
 * in this activity's own intent under EXTRA_VOUCHERS_LIST. onCloseAfterSuccess then copies that
 * extra into the result and finishes. Every path, failure included, ends with RESULT_OK, and the
 * nested Manager turns the returned intent back into a voucher list or an error code.
 */
package com.sellalin.jmsenduserapp.voucher.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.model.business.Voucher
import com.sellalin.jmsenduserapp.model.business.mappers.toVouchers
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.ErrorCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class VouchersSelectionLoaderActivity : JMSLoadingActivity() {

    /**
     * Kept only so onDestroy can cancel a request still running when the screen goes away, so its
     * callbacks do not reach a finished activity.
     */
    private var disposable: Disposable? = null

    companion object {
        const val EXTRA_VOUCHERS_LIST = "EXTRA_VOUCHERS_LIST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingViewModel.description = JWLocalizer.get(R.string.voucher_loader_message, this@VouchersSelectionLoaderActivity)
        loadingViewModel.message = JWLocalizer.get(R.string.generic_wait, this@VouchersSelectionLoaderActivity)
        // Without a "pass_id" extra no request is made, and the caller gets an empty list at once.
        if (intent.hasExtra("pass_id")) {
            val transientPassId = intent.extras!!.getString("pass_id")
            disposable = JWServicesFactory.Parking.voucherService.getVouchersForTransient(transientPassId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.items.isNotEmpty()) {
                            // Found vouchers are stored as an array, the form
                            // Manager.parseDataForResult casts back.
                            intent.putExtra(EXTRA_VOUCHERS_LIST, it.items.toList().toVouchers().toTypedArray())
                            onCloseAfterSuccess()
                        } else {
                            setEmptyVoucherList()
                            onCloseAfterSuccess()
                        }
                    },
                    {
                        // A failed request is handled like an empty result, so the caller never
                        // sees an error from this path.
                        setEmptyVoucherList()
                        onCloseAfterSuccess()
                    }
                )
        } else {
            setEmptyVoucherList()
            onCloseAfterSuccess()
        }
    }

    /**
     * The empty case is stored as an ArrayList, which fails the array cast in parseDataForResult,
     * so that method falls back to its own empty list.
     */
    private fun setEmptyVoucherList() {
        intent.putExtra(EXTRA_VOUCHERS_LIST, ArrayList<Voucher>())
    }

    /**
     * Has to run after the extra is set, since it reads the voucher list back from this activity's
     * intent.
     */
    override fun onCloseAfterSuccess() {
        val returnIntent = Intent()
        val vouchers = intent.extras?.getSerializable(EXTRA_VOUCHERS_LIST)
        returnIntent.putExtra(EXTRA_VOUCHERS_LIST, vouchers)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun getErrorIcon(): Int {
        return R.drawable.sad_face
    }

    override fun getSuccessIcon(): Int {
        return R.drawable.happy_face
    }

    override fun simulateLoading(): Boolean {
        return false
    }

    class Manager(activity: Activity) : JMSLoadingActivity.JMSLoadingDialogFragmentManager<List<Voucher>, ErrorCode>(
        activity,
        VouchersSelectionLoaderActivity::class.java,
        ActivityForResultRequestCode.FETCH_VOUCHER_FOR_CURRENT_TICKET
    ) {

        override fun parseDataForResult(data: Intent?): List<Voucher> {
            if (data == null) {
                return listOf()
            }
            return (data.getSerializableExtra(EXTRA_VOUCHERS_LIST) as? Array<Voucher>)?.toList() ?: listOf()
        }

        override fun parseDataForError(data: Intent): ErrorCode? {
            // The error arrives as an enum constant's name under "error_code"; a missing or empty
            // value, or a name matching no ErrorCode constant (which is logged), yields null.
            val errorString = data.getStringExtra("error_code")
            if (TextUtils.isEmpty(errorString)) {
                return null
            }
            try {
                return ErrorCode.valueOf(errorString ?: "")
            } catch (e: Exception) {
                Timber.e(e, "parseDataForError")
            }
            return null
        }
    }
}
