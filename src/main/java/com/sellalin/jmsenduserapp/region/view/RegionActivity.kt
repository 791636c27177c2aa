/*
 * Hosts the region picker. onCreate binds a RegionViewModel seeded with the region stored in
 * settings and gives its adapter to a vertical RecyclerView. The activity is both the view model's
 * context and its action listener, so once the choice is stored, onContinueClicked restarts the
 * app from SecondarySplashScreenActivity.
 */
package com.sellalin.jmsenduserapp.region.view

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivemex.common.utils.JWLocalizer
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.databinding.RegionFragmentBinding
import com.sellalin.jmsenduserapp.region.listener.RegionActionListener
import com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel
import com.sellalin.jmsenduserapp.splashscreen.view.SecondarySplashScreenActivity

/**
 * Lets the user choose the region of the service. Once a region is stored, the app starts again
 * from the splash screen, which sets the service up for that region.
 */
class RegionActivity : JMSActivity(), RegionActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: RegionFragmentBinding = DataBindingUtil.setContentView(this, R.layout.region_fragment)
        val viewModel = RegionViewModel(this, this, settings.region)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = viewModel.adapter
    }

    override fun getActivityTitle(): String = JWLocalizer.get(R.string.settings_regionSetup, this)

    override fun onContinueClicked() {
        val intent = Intent(this, SecondarySplashScreenActivity::class.java)
        // Clearing the task makes the new splash screen the task's only activity, so Back cannot
        // return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
