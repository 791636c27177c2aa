package com.sellalin.jmsenduserapp.model.business

class BlueBadge {
    var active: Boolean? = null
    var number: String? = null
    var expirationDate: String? = null
    var pictureUrl: String? = null

    /**
     * Equal only when active matches and both number and expirationDate are non-null and equal.
     * pictureUrl is ignored. A badge with a null number is not even equal to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BlueBadge) {
            if (other.active == active) {
                val a = expirationDate
                val a1 = other.expirationDate
                if (a != null && a1 != null && a1.compareTo(a) == 0) {
                    val n = other.number
                    val n1 = number
                    if (n != null && n1 != null && n1.compareTo(n) == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The number must be one or more digits and nothing else. For example, "0421" passes, while ""
     * and "04-21" fail.
     */
    fun isValid() : Boolean {
        return active != null &&
                number != null &&
                number!!.matches(Regex("""\d+""")) &&
                expirationDate != null &&
                pictureUrl != null
    }

}
