/*
 * Backs one region choice card by turning a JWSdkEnvironment.Region into a localized label that
 * data binding reads as currentRegion. It also supplies a click handler that finds the card's
 * RadioButton and passes it, together with the region, to the listener. The listener has to be
 * assigned before any click, because the handler dereferences it with !!.
 */
package com.sellalin.jmsenduserapp.region.viewmodel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWSdkEnvironment

class RegionCardViewModel(context: Context?, val region: JWSdkEnvironment.Region) : BaseObservable() {

  interface Listener {
    fun regionClicked(region: JWSdkEnvironment.Region, radioButton: RadioButton)
  }

  private val label: String?

  @get:Bindable
  val currentRegion: String
    get() = label!!

  var listener: Listener? = null

  var regionClicked: View.OnClickListener

  init {
    // The when has no else branch, so as an expression it has to name every Region value; a new
    // enum value needs a case here before this compiles.
    label = when (region) {
      JWSdkEnvironment.Region.US -> JWLocalizer.get(R.string.settings_region_northAmerica, context)
      JWSdkEnvironment.Region.SOUTH_AMERICA -> JWLocalizer.get(R.string.settings_region_southAmerica, context)
      JWSdkEnvironment.Region.EU -> JWLocalizer.get(R.string.regionSetup_EU, context)
      JWSdkEnvironment.Region.AFRICA -> JWLocalizer.get(R.string.regionSetup_AFRICA, context)
      JWSdkEnvironment.Region.ASIA -> JWLocalizer.get(R.string.regionSetup_ASIA, context)
      JWSdkEnvironment.Region.OCEANIA -> JWLocalizer.get(R.string.regionSetup_OCEANIA, context)
    }

    // The radio button lives in the card's outer LinearLayout, two levels above the clicked view
    regionClicked = View.OnClickListener { view ->
      val parent = view.getParent() as ViewGroup
      val mContainer = parent.getParent() as LinearLayout
      val rb = mContainer.findViewById<RadioButton>(R.id.radioButton)
      // The region is captured from the constructor, so each card's handler always reports its own
      // region no matter which child view was tapped.
      listener!!.regionClicked(region, rb)
    }
  }
}
