package com.bririno.erkit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * Struct:
 *
 * PermissionGranter(this,snackBarRootView,
 * Manifest.permission.ACCESS_FINE_LOCATION)
 *
 * PermissionGranter(this,snackBarRootView,arrayOf(
 * Manifest.permission.ACCESS_FINE_LOCATION))
 */
class PermissionGranter {
    // Filter that filters a list of permissions (Strings) to check for with getFilteredPermissionsForCheck().
    // To add a string (Permission), simply do: permissionsToFilter.add("some_permission_string")
    private val permissionsToFilter = ArrayList<String>()
    private var snackbar: Snackbar? = null
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private val fromActivity: Boolean
    private var listener: OnGrantListener? = null

    // Using the snackBarRootView, we are able to show a Snackbar that will alert the user that the
    // permission was denied
    // and to allow them to press again and be prompted the permission box.
    private val snackBarRootView: View?

    private val permissions: Array<String>

    private fun getFilteredPermissionsForCheck(): List<String> {
        // Filtered permissions are only skipped when checking. requestPermissions still receives
        // the full permissions array, filtered entries included.
        return permissions.filterNot { permissionsToFilter.contains(it) }.filterNotNull()
    }

    constructor(
        activity: Activity,
        snackBarRootView: View?,
        permission: String,
    ) {
        this.activity = activity
        this.snackBarRootView = snackBarRootView
        //noinspection AndroidLintInlinedApi
        permissions = arrayOf(permission)
        // fromActivity is fixed here and decides which of activity or fragment is dereferenced
        // with !! later. Activity constructors set only activity.
        this.fromActivity = true
    }

    constructor(
        activity: Activity,
        snackBarRootView: View?,
        permissions: Array<String>,
    ) {
        this.activity = activity
        this.snackBarRootView = snackBarRootView
        // The array is copied, so later changes to the caller's array do not affect this instance.
        this.permissions = permissions.filterNotNull().toTypedArray()
        this.fromActivity = true
    }

    constructor(
        fragment: Fragment,
        snackBarRootView: View?,
        permission: String,
    ) {
        this.fragment = fragment
        this.snackBarRootView = snackBarRootView
        //noinspection AndroidLintInlinedApi
        permissions = arrayOf(permission)
        // Fragment constructors leave activity null; every fragment-mode path reads fragment
        // instead.
        this.fromActivity = false
    }

    constructor(
        fragment: Fragment,
        snackBarRootView: View?,
        permissions: Array<String>,
    ) {
        this.fragment = fragment
        this.snackBarRootView = snackBarRootView
        this.permissions = permissions.filterNotNull().toTypedArray()
        this.fromActivity = false
    }

    /**
     * activity is only read when fromActivity is true, so this has no effect on a fragment-based
     * instance.
     */
    fun updateActivity(newActivity: Activity) {
        this.activity = newActivity
    }

    // Call this to set the listener for callbacks when the permissions were granted/denied
    fun setListener(listener: OnGrantListener) {
        this.listener = listener
    }

    // Check for the permission(s) to be able to request specific permission(s)
    // If the permissions are already granted, a simple callback will be made instead (and would return
    // immediately)
    /**
     * @param customClickListener If we need to do custom onClick logic instead of calling
     * [ActivityCompat.requestPermissions] or
     * [Fragment.requestPermissions]
     */
    @JvmOverloads
    fun checkPermission(
        requestCode: Int,
        snackBarText: String,
        snackBarActionText: String,
        snackBarBackgroundColor: Int,
        snackBarTextColor: Int,
        skipSnackBar: Boolean = false,
        customClickListener: View.OnClickListener? = null,
    ) {
        // Loop (normally only one if no array to loop) through the permissions and see if permission was
        // already granted or not before displaying the Snackbar and asking for permission again.
        // If any permission was not granted, we will call the requestLocationPermission() method to
        // possibly show a snackbar (if user had denied request before).
        var wasOnePermissionDenied = false
        // If every permission is filtered out, or the array is empty, nothing counts as denied and
        // permissionWereGranted is called.
        permissionLoop@ for (permission in getFilteredPermissionsForCheck()) {
            if (fromActivity) {
                if (ActivityCompat.checkSelfPermission(activity!!, permission) == PackageManager.PERMISSION_DENIED) {
                    wasOnePermissionDenied = true
                    break@permissionLoop
                }
            } else {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val context = fragment!!.requireActivity()
                if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    wasOnePermissionDenied = true
                    break@permissionLoop
                }
            }
        }
        // permissionWereDenied fires right after the request starts, before the user answers. It
        // also fires when nothing was requested because there is no Snackbar root view. The user's
        // actual answer arrives later through setPermissionGranted.
        if (wasOnePermissionDenied) {
            requestLocationPermission(
                requestCode,
                snackBarText,
                snackBarActionText,
                snackBarBackgroundColor,
                snackBarTextColor,
                skipSnackBar,
                customClickListener,
            )
            // Mostly here if we would like to react to a denied permission, such as to still allow the app
            // to be usable
            listener?.permissionWereDenied()
        } else {
            // Callback, if needed, since the permission are already granted and set previously
            listener?.permissionWereGranted()
        }
    }

    // Request the permission if needed and display the Snackbar according to the scenario (custom callback or not,
    // skipping snackBar or not)
    private fun requestLocationPermission(
        requestCode: Int,
        snackBarText: String,
        snackBarActionText: String,
        snackBarBackgroundColor: Int,
        snackBarTextColor: Int,
        skipSnackBar: Boolean = false,
        customClickListener: View.OnClickListener? = null,
    ) {
        // Get permissions
        if (fromActivity) { // From activity
            // If a rationale should be shown for any permission, the Snackbar is shown (nothing happens
            // when there is no root view for it); otherwise the permissions are requested directly.
            var wasOnePermissionDenied = false
            permissionLoop@ for (permission in getFilteredPermissionsForCheck()) {
                // This is true when the user denied the permission before without choosing not to
                // be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                    wasOnePermissionDenied = true
                    break@permissionLoop
                }
            }
            if (wasOnePermissionDenied) {
                // When a rationale is needed but there is no root view, nothing is requested and
                // no listener callback is made from here.
                if (snackBarRootView == null) {
                    return
                }
                // In activity mode skipSnackBar is ignored, and customClickListener only runs when
                // the Snackbar action is pressed.
                createAndShowSnackbar(
                    snackBarText,
                    snackBarActionText,
                    snackBarBackgroundColor,
                    snackBarTextColor,
                ) {
                    if (customClickListener != null) {
                        customClickListener.onClick(it)
                    } else {
                        ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
                    }
                }
            } else {
                // No rationale needed, request the permissions directly
                ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
            }
        } else { // From fragment
            var wasOnePermissionDenied = false
            permissionLoop@ for (permission in getFilteredPermissionsForCheck()) {
                // With a custom listener, the rationale check is skipped entirely. Control then
                // goes to the final else branch, which calls the listener straight away.
                if (customClickListener == null) {
                    if (fragment!!.shouldShowRequestPermissionRationale(permission)) {
                        wasOnePermissionDenied = true
                        break@permissionLoop
                    }
                }
            }
            if (wasOnePermissionDenied) {
                if (snackBarRootView == null) {
                    return
                }
                // skipSnackBar is only honoured in fragment mode.
                if (!skipSnackBar) {
                    createAndShowSnackbar(
                        snackBarText,
                        snackBarActionText,
                        snackBarBackgroundColor,
                        snackBarTextColor,
                    ) {
                        if (customClickListener != null) {
                            customClickListener.onClick(it)
                        } else {
                            fragment!!.requestPermissions(
                                permissions,
                                requestCode,
                            )
                        }
                    }
                } else { // Skip the Snackbar and go on without it
                    if (customClickListener != null) {
                        customClickListener.onClick(null)
                    } else {
                        fragment!!.requestPermissions(permissions, requestCode)
                    }
                }
            } else { // No rationale needed (or a custom listener is set), go on without the Snackbar
                if (customClickListener != null) {
                    customClickListener.onClick(null)
                } else {
                    fragment!!.requestPermissions(permissions, requestCode)
                }
            }
        }
    }

    // Create and show the Snackbar according to the parameters given, and customize its colors with the right parameters
    private fun createAndShowSnackbar(
        snackBarText: String,
        snackBarActionText: String,
        snackBarBackgroundColor: Int,
        snackBarTextColor: Int,
        onClickListener: View.OnClickListener,
    ) {
        // If we cannot show the Snackbar, we just cancel with no callbacks.
        if (snackBarRootView == null) {
            return
        }
        // Create and show snackbar with custom colors
        val snackbar = Snackbar.make(snackBarRootView, snackBarText, Snackbar.LENGTH_LONG)
            .setAction(snackBarActionText, onClickListener)
        // Only the latest Snackbar is kept, so dismissSnackBar dismisses the most recently shown
        // one.
        this.snackbar = snackbar

        // Styling goes through the text and action views of the Material library's Snackbar layout.
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(snackBarBackgroundColor)
        // These lookups rely on the Material Snackbar layout having these ids. setTextColor would
        // throw on a null result.
        val snackBarText = snackBarView.findViewById<TextView>(R.id.snackbar_text)!!
        val snackBarAction = snackBarView.findViewById<TextView>(R.id.snackbar_action)!!
        // The same colour is used for both the message and the action text.
        snackBarText.setTextColor(snackBarTextColor)
        snackBarAction.setTextColor(snackBarTextColor)
        snackbar.show()
    }

    /**
     * To call when we want to dismiss the snackBar, if one was shown
     */
    fun dismissSnackBar() {
        snackbar?.dismiss()
    }

    // Due to the onRequestPermissionsResult() override to return the result of request on the activity calling it,
    // then pass it in the appropriate Activity that holds this class,
    // we can finally set the callback if needed when a permission was granted or denied
    @JvmOverloads
    fun setPermissionGranted(
        wasPermissionGranted: Boolean,
        requestCode: Int = 0,
    ) {
        // Without a listener the result is dropped. requestCode defaults to 0 when the caller
        // omits it.
        listener?.let {
            if (wasPermissionGranted) {
                it.permissionHasJustBeenGranted(requestCode)
            } else {
                it.permissionHasJustBeenDenied(requestCode)
            }
        }
    }

    /**
     * Listener for the results of the permission checks and requests
     */
    interface OnGrantListener {
        /**
         * @param requestCode (only certain cases), the request code for the permission
         */
        fun permissionHasJustBeenGranted(requestCode: Int)

        /**
         * @param requestCode (only
         * certain cases), the request code for the permission
         */
        fun permissionHasJustBeenDenied(requestCode: Int)

        /**
         * Generally used to notify the user of the permission, or to get
         * started with the work.
         */
        fun permissionWereGranted()

        /**
         * Generally used to notify the user of the denial, and might disable some functions,
         * such as a searching.
         */
        fun permissionWereDenied()
    }

    companion object {
        /**
         * This method will direct the user to the application details settings of this app
         */
        @JvmStatic
        fun startInstalledAppDetailsActivity(context: Activity) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:" URI points the settings screen at this app's own details page.
            intent.data = Uri.parse("package:" + context.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recent apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }
    }
}
