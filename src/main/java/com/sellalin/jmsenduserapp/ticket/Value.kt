/*
 * Pairs a cached cost with the moment it was stored, for expiry checks.
 */
package com.sellalin.jmsenduserapp.ticket

import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate

internal class Value(var cost: Cost, var date: JMSDate)
