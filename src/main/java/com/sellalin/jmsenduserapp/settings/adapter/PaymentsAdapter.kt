package com.sellalin.jmsenduserapp.settings.adapter

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.settings.model.PaymentItem

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class PaymentsAdapter : SectionedRecyclerViewAdapter() {
    private val loadingSection = LoadingSection(SectionParameters.Builder(R.layout.layout_loading_item).build())
    private val LOADING_SECTION_TAG = "loadingSection"
    private var sortedPayments = mutableListOf<PaymentItem?>()

    fun addPayments(payments: List<PaymentItem>) {
        // Duplicates are judged by PaymentItem's equals.
        val updatedList = payments.toSet() // we ensure there are no duplicates

        // This also removes the loading section, so addLoadingSection has to be called again if it
        // is wanted.
        removeAllSections() //clear all sections before adding new ones, or sorting them
        sortedPayments = mutableListOf() // clear all sorted payments

        //filter out all the payments that don't have a timestamp and sort by payment id
        updatedList.toList()
            .filter { payment -> payment.dateTime?.toJodaDateTime() != null }
            .sortedByDescending { payment -> payment.jwPaymentId }
            // group by year and month
            .groupBy { payment ->
                val time = payment.dateTime?.toJodaDateTime()
                (time?.year ?: 3000) + (time?.monthOfYear ?: 0) * 100000
            }
            .forEach { (_, paymentItemList) ->
                addSection(
                PaymentsSection(
                paymentItemList,
                    SectionParameters.Builder(R.layout.payment_history_item)
                        .headerResourceId(R.layout.payment_history_header)
                        .build()))
                // null stands for the section header position
                sortedPayments.add(null)
                // Indexes match adapter positions only because one null is added for each header,
                // just before that section's items.
                sortedPayments.addAll(paymentItemList)
            }
    }

    fun addLoadingSection() {
        addSection(LOADING_SECTION_TAG, loadingSection)
    }

    fun removeLoadingSection() {
        removeSection(LOADING_SECTION_TAG)
    }

    /**
     * Returns null at header positions.
     */
    fun getPayment(position: Int): PaymentItem? {
        return sortedPayments[position]
    }
}
