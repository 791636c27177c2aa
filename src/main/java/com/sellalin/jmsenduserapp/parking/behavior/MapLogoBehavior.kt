/*
 * A CoordinatorLayout behavior that makes a child holding a MapView follow a NestedScrollView
 * bottom sheet. When the sheet's top rises into the bottom strip, the map's bottom padding matches
 * the uncovered gap. CoordinatorLayout calls layoutDependsOn to pick the sheet as dependency, then
 * onDependentViewChanged on each move. On each move, the behavior waits for the map, looks up the
 * sheet behavior if no live reference is held, and then pads the map. Context and sheet behavior
 * are both held through weak references.
 */
package com.sellalin.jmsenduserapp.parking.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.sellalin.jmsenduserapp.R
import com.google.android.gms.maps.MapView

import java.lang.ref.WeakReference

import timber.log.Timber

class MapLogoBehavior<V : View> : CoordinatorLayout.Behavior<V>{

    private var bottomSheetBehaviorRef : WeakReference<BottomSheetBehaviorGoogleMapsLike<NestedScrollView>>? = null
    private var context: WeakReference<Context>? = null

    constructor() {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = if (context == null) null else WeakReference(context)
    }

    override fun layoutDependsOn(parent : CoordinatorLayout, child : V, dependency : View) : Boolean{
        // Only a NestedScrollView with a BottomSheetBehaviorGoogleMapsLike counts. If from()
        // throws IllegalArgumentException, the view has none, so the error is logged and no
        // dependency is reported.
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
        // The child must contain a view with id mapview, otherwise this throws.
        val mapView = child.findViewById<MapView>(com.sellalin.jmsenduserapp.R.id.mapview) ?: throw NullPointerException("null cannot be cast to non-null type com.google.android.gms.maps.MapView")
        mapView.getMapAsync {
            if(bottomSheetBehaviorRef!=null){
                if(bottomSheetBehaviorRef?.get()==null){
                    getBottomSheetBehavior(parent)
                }
            }else{
                getBottomSheetBehavior(parent)
            }

            // Falls back to 0 when the weak context was cleared, so padding then applies only if
            // the sheet's top lies below the parent's bottom.
            val parkingHeaderSize = context?.get()?.resources?.getDimensionPixelSize(R.dimen.parking_header_size) ?: 0
            val parentHeight = parent.height.toFloat()

            // Example: parent 2000 px, sheet top 1900, header 150: the gap of 100 is under 150, so
            // the map gets 100 px of bottom padding. At 1800 the gap of 200 is not, and the
            // padding is left unchanged.
            if (parentHeight - dependency.y < parkingHeaderSize) {
                it.setPadding(0, 0, 0, (parentHeight - dependency.y).toInt())
            }
        }

        // False tells CoordinatorLayout this method did not change the child's size or position.
        return false
    }

    private fun getBottomSheetBehavior(coordinatorLayout: CoordinatorLayout) {
        (0 until coordinatorLayout.childCount).map {
            coordinatorLayout.getChildAt(it)
        }.filterIsInstance(NestedScrollView::class.java).firstOrNull()?.let {
            try {
                bottomSheetBehaviorRef = WeakReference(BottomSheetBehaviorGoogleMapsLike.from(it))
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }
}
