/*
 * Holds a blue badge record whose fields may be null, with its own equality and completeness
 * rules.
 */
package com.sellalin.jmsenduserapp.model.business

class BlueBadge {
    var active: Boolean? = null
    var number: String? = null
    var expirationDate: String? = null
    var pictureUrl: String? = null

    /**
     * Two badges are equal only when active matches (two nulls count as a match) and
     * expirationDate and number are non-null and identical on both sides. pictureUrl is ignored,
     * and a badge missing either value equals no badge.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BlueBadge) {
            if (other.active == active) {
                val date = expirationDate
                val otherDate = other.expirationDate
                if (date != null && otherDate != null && otherDate.compareTo(date) == 0) {
                    val otherNumber = other.number
                    val ownNumber = number
                    if (otherNumber != null && ownNumber != null && ownNumber.compareTo(otherNumber) == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Every field must be set, and number must consist only of digits as a whole, so "0042" passes
     * while "42A" or "" fails.
     */
    fun isValid() : Boolean {
        return active != null &&
                number != null &&
                number!!.matches(Regex("""\d+""")) &&
                expirationDate != null &&
                pictureUrl != null
    }

}
