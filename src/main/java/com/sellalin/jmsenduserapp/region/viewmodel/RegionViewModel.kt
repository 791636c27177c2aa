/*
 * Drives the region setup screen. RegionAdapter starts from currentRegion, and the continue
 * handler writes the adapter's selectedRegion into settings. It then marks the region as
 * configured and only after that calls onContinueClicked, so the listener sees updated settings.
 */
package com.sellalin.jmsenduserapp.region.viewmodel

import android.content.Context
import android.view.View
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.region.adapter.RegionAdapter
import com.sellalin.jmsenduserapp.region.listener.RegionActionListener
import com.brivemex.sdk.api.JWSdkEnvironment

class RegionViewModel(context: Context, actionListener: RegionActionListener?, currentRegion: JWSdkEnvironment.Region?) : JMSViewModel<RegionActionListener>(context, actionListener) {

  var adapter: RegionAdapter

  var continueClicked: View.OnClickListener

  init {

    adapter = RegionAdapter(context, currentRegion)

    continueClicked = View.OnClickListener {
      settings.region = adapter.selectedRegion
      settings.regionConfigured = true
      actionListener!!.onContinueClicked()
    }
  }

  fun load() {
  }
}
