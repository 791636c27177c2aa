/*
 * Hides a floating action button while a NestedScrollView bottom sheet is raised above the
 * parent's bottom edge. It shows the button again once the sheet is back down. isFabVisible
 * records the last hide or show call, so each is issued once per transition and not on every sheet
 * move. Children that are not FloatingActionButton are never changed.
 */
package com.sellalin.jmsenduserapp.parking.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.lang.ref.WeakReference

import timber.log.Timber

class PayFabBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    private var isFabVisible: Boolean = true
    private var context: WeakReference<Context>? = null

    constructor() {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = if (context == null) null else WeakReference(context)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return if (dependency is NestedScrollView) {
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

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View) : Boolean {
        val parentHeight: Int = parent.height
        // A gap of more than 1 px between the parent's bottom and the sheet's top counts as
        // raised; e.g. parent 2000 and sheet top 1998 give 2, which hides the button.
        if((parentHeight - dependency.y) > 1){
            if(child is FloatingActionButton && isFabVisible) {
                isFabVisible = false
                child.hide()
                // True is returned only when this call asked the button to hide or show.
                return true
            }
        } else {
            if(child is FloatingActionButton && !isFabVisible) {
                isFabVisible = true
                child.show()
                return true
            }
        }
        return false
    }
}
