/*
 * Supplies a section for the sectioned adapter library that takes a single row showing an
 * indeterminate progress bar, with no data to bind.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class LoadingSection constructor(sectionParameters: SectionParameters) :
    StatelessSection(sectionParameters) {

    override fun getContentItemsTotal(): Int {
        return 1
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return PaymentItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    class PaymentItemViewHolder(val container: View) : RecyclerView.ViewHolder(container) {

        val progressBar: ProgressBar = container.findViewById(R.id.progressBar)

        init {
            // This is set once at creation because the row carries no data and
            // onBindItemViewHolder leaves it untouched.
            progressBar.isIndeterminate = true
        }
    }
}
