/*
 * Keeps a view floating just above a bottom-sheet scroll view in a CoordinatorLayout, and fades
 * and scales it as the sheet moves. layoutDependsOn selects a NestedScrollView that carries a
 * BottomSheetBehaviorGoogleMapsLike. onDependentViewChanged then runs on each move of that view.
 * It pins the child above the sheet top, and makes it fully opaque and full size only when the
 * sheet top sits at the parking image height.
 */
package com.sellalin.jmsenduserapp.parking.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.sellalin.jmsenduserapp.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import timber.log.Timber

class RateInfoBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    /**
     * Last clamped Y, compared on the next call to report whether the child moved.
     */
    private var currentChildY: Int = 0
    private var bottomSheetBehaviorRef: WeakReference<BottomSheetBehaviorGoogleMapsLike<NestedScrollView>>? =
        null
    private var context: WeakReference<Context>? = null


    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = if (context != null) WeakReference<Context>(context) else null
    }


    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return if (dependency is NestedScrollView) {
            try {
                // Side effect: each dependency check sets the child's X to 30px.
                child.x = 30f
                // Throws if the scroll view has no bottom sheet behavior attached
                BottomSheetBehaviorGoogleMapsLike.from(dependency)

                true
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception)
                return false
            }

        } else {
            false
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {

        if (bottomSheetBehaviorRef == null || bottomSheetBehaviorRef!!.get()==null) {
            getBottomSheetBehavior(parent)
        }

        // Anchor height. It is 0 when the no-argument constructor was used, and then any non-zero
        // sheet Y gives alpha and scale 0.
        val heightPixel = context?.get()?.resources?.getDimensionPixelSize(R.dimen.parking_image_height)?:0
        val previousChildY = this.currentChildY
        val alpha = calculateAlpha(dependency, heightPixel, 0.6f)
        val zoomScale = calculateZoom(dependency, heightPixel, 0.9f)
        ViewCompat.setScaleY(child, zoomScale)
        ViewCompat.setScaleX(child, zoomScale)

        // Example: sheet at y=500 with a 120px child gives 380, drawn at 350. Sheet at y=100 gives
        // -20, which is clamped to 0.
        currentChildY = calculateY(dependency, child)
        if (currentChildY <= 0) {
            currentChildY = 0
        }


        child.alpha = alpha
        child.y = currentChildY - 30f
        // A change in alpha or scale alone returns false.
        return previousChildY != currentChildY

    }

    /**
     * Same ramp as calculateAlpha with a wider band: anchor 400 and factor 0.9 give 0 outside
     * sheet Y 40..760, 1 at 400, and 0.5 at 220.
     */
    private fun calculateZoom(dependency: View, anchorPointY: Int, alphaFactor: Float): Float {

        val alphaFactorPoint = anchorPointY * alphaFactor

        if (dependency.y < anchorPointY - alphaFactorPoint || dependency.y > anchorPointY + alphaFactorPoint) {
            return 0f
        }

        val alphaFactor = abs(anchorPointY - alphaFactorPoint) / anchorPointY
        val normalizedDependencyY = abs((anchorPointY - dependency.y) / anchorPointY)

        return ((1.0f * (1 - normalizedDependencyY)) - alphaFactor) / (1.0f - alphaFactor)


    }

    private fun calculateY(dependency: View, child: V): Int {
        return (dependency.y - child.height).toInt()
    }

    /**
     * Anchor 400 and factor 0.6 give 0 outside sheet Y 160..640. Inside the band the result is ((1
     * - |400 - y| / 400) - 0.4) / 0.6, so it is 1 at 400 and 0.5 at 280.
     */
    private fun calculateAlpha(dependency: View, anchorPointY: Int, alphaFactor: Float): Float {

        val alphaFactorPoint = anchorPointY * alphaFactor

        if (dependency.y < anchorPointY - alphaFactorPoint || dependency.y > anchorPointY + alphaFactorPoint) {
            return 0f
        }

        val alphaFactor = abs(anchorPointY - alphaFactorPoint) / anchorPointY
        val normalizedDependencyY = abs((anchorPointY - dependency.y) / anchorPointY)

        return ((1.0f * (1 - normalizedDependencyY)) - alphaFactor) / (1.0f - alphaFactor)


    }

    /**
     * Keeps the behavior of the first NestedScrollView child that has one. Others are logged and
     * skipped, and the reference is left unchanged if none match.
     */
    private fun getBottomSheetBehavior(coordinatorLayout: CoordinatorLayout) {
        val childCount = coordinatorLayout.childCount
        for (index in 0..childCount - 1) {
            val view = coordinatorLayout.getChildAt(index)
            if (view is NestedScrollView) {
                try {
                    bottomSheetBehaviorRef = WeakReference(BottomSheetBehaviorGoogleMapsLike.from(view))
                    break
                } catch (exception: IllegalArgumentException) {
                    Timber.e(exception)
                }

            }
        }

    }
}
