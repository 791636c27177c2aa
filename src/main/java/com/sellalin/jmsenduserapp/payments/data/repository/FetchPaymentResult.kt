package com.sellalin.jmsenduserapp.payments.data.repository

import com.sellalin.jmsenduserapp.model.business.Payment

/**
 * fromRemote is true only when a remote page arrived; the local fallback after a remote error
 * gives false.
 */
data class FetchPaymentResult(
        val fromRemote: Boolean,
        val payments: List<Payment>
)
