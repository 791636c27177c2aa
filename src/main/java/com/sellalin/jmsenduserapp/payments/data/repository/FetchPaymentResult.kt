package com.sellalin.jmsenduserapp.payments.data.repository

import com.sellalin.jmsenduserapp.model.business.Payment

/**
 * fromRemote is true on the remote path of getPayments, even when that path falls back to local
 * data.
 */
data class FetchPaymentResult(
        val fromRemote: Boolean,
        val payments: List<Payment>
)
