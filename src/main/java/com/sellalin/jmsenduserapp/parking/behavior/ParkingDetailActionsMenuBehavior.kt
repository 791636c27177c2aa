/*
 * Sets the opacity and visibility of an actions menu laid out against a NestedScrollView bottom
 * sheet. On each sheet move it makes sure a live reference to the sheet's
 * BottomSheetBehaviorGoogleMapsLike is held. It then computes an alpha from the sheet's top
 * against the parking image height and sets visibility from that alpha. Finally the sheet's state
 * can override that visibility.
 */
package com.sellalin.jmsenduserapp.parking.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.sellalin.jmsenduserapp.R

import java.lang.ref.WeakReference

import timber.log.Timber

class ParkingDetailActionsMenuBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    /**
     * Share of the anchor height on each side of it that forms the fade band; e.g. an anchor of
     * 300 px gives a band from 120 to 480 px.
     */
    private val COEF_NOT_FADE = 0.6f
    private var bottomSheetBehaviorRef : WeakReference<BottomSheetBehaviorGoogleMapsLike<NestedScrollView>>? = null
    private var currentChildY = 0
    private var context: WeakReference<Context>? = null

    constructor() {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = if (context == null) null else WeakReference(context)
    }

    override fun layoutDependsOn(parent : CoordinatorLayout, child : V, dependency : View) : Boolean{
        return if(dependency is NestedScrollView){
            try {
                BottomSheetBehaviorGoogleMapsLike.from(dependency)
                return true
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                return false
            }
        } else {
            false
        }
    }

    override fun onDependentViewChanged(parent : CoordinatorLayout, child : V, dependency : View) : Boolean{
        // Looked up again when never found or when the weak reference was cleared.
        if(bottomSheetBehaviorRef==null||bottomSheetBehaviorRef?.get()==null){
            getBottomSheetBehavior(parent)
        }

        // With no context the anchor is 0, so any sheet top with y above 0 gives alpha 0.
        val parkingImageHeight = context?.get()?.resources?.getDimensionPixelSize(R.dimen.parking_image_height) ?: 0

        val alpha = calculateAlpha(dependency, parkingImageHeight, COEF_NOT_FADE)
        // Child top if it sat right on the sheet's top edge, floored at 0 below.
        currentChildY = calculateY(dependency, child)
        if(currentChildY<=0){
            currentChildY = 0
        }
        child.alpha = alpha
        // Visibility from alpha is set first so the state switch below can override it.
        child.visibility = if(alpha == 0f) View.GONE else View.VISIBLE
        // Throws if no sheet behavior was found or its reference was cleared. The listed values
        // force the child visible even at alpha 0, HIDDEN hides it, and any other state keeps the
        // alpha-based visibility.
        when(bottomSheetBehaviorRef!!.get()!!.getState()){
            BottomSheetBehaviorGoogleMapsLike.STATE_DRAGGING, BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED,
            BottomSheetBehaviorGoogleMapsLike.STATE_SETTLING, BottomSheetBehaviorGoogleMapsLike.STATE_COLLAPSED, -1 -> child.visibility = View.VISIBLE
            BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN -> child.visibility = View.GONE
        }
        return false
    }

    private fun calculateY(dependency: View, child: V): Int {
        return (dependency.y - child.height).toInt()
    }

    /**
     * Returns 1 for y before the band, 0 for y past it, and 1 inside it. Example with anchor 300
     * and factor 0.6: y 100 gives 1, y 500 gives 0, y 300 gives 1.
     */
    private fun calculateAlpha(dependency: View, anchorPointY: Int, alphaFactor: Float): Float {
        val anchorPointFadeZone = anchorPointY - anchorPointY * alphaFactor
        return when {
            dependency.y < anchorPointFadeZone -> 1f
            dependency.y > anchorPointY + anchorPointY * alphaFactor -> 0f
            else -> {
                Math.abs(anchorPointFadeZone)
                Math.abs(anchorPointY - dependency.y)
                1f
            }
        }
    }

    /**
     * Keeps the first NestedScrollView that has the sheet behavior and stops there. Children
     * without one are logged and skipped, and if none qualifies the previous reference stays.
     */
    private fun getBottomSheetBehavior(coordinatorLayout: CoordinatorLayout) {
        (0 until coordinatorLayout.childCount).forEach {
            if (coordinatorLayout.getChildAt(it) is NestedScrollView) {
                try {
                    bottomSheetBehaviorRef = WeakReference(BottomSheetBehaviorGoogleMapsLike.from(coordinatorLayout.getChildAt(it) as NestedScrollView))
                    return
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                }
            }
        }
    }
}
