/*
 * Process-wide registry of rating bars and submit buttons, so code reacting to a rating change can
 * reach every registered view. Entries stay held until clear() is called.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel

import com.sellalin.jmsenduserapp.common.view.components.SubmitButton
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import java.security.InvalidParameterException

/**
 *
 * Allows to keep track of all the views that needs to get updated when
 * the rank changes or some interaction is done
 *
 */

object RatingBarAndSubmitButtonUpdater {

    val set: MutableSet<Any> = mutableSetOf()

    fun size(): Int {
        return set.size
    }

    fun contains(view: SimpleRatingBar): Boolean {
        return set.contains(view)
    }

    fun add(view: Any): Boolean {
        // Any other type is rejected with an exception; a view already present makes the call
        // return false.
        if (view !is SimpleRatingBar && view !is SubmitButton) {
            throw InvalidParameterException(
                "view must be an ${SimpleRatingBar::class.java.name} or a ${SubmitButton::class.java.name} instance"
            )
        }
        return set.add(view)
    }

    fun <R : Any> toList(klass: Class<R>): List<R> {
        // klass must be one of the two view types or a supertype of one, such as Any; any other
        // class throws.
        if (!klass.isAssignableFrom(SimpleRatingBar::class.java) && !klass.isAssignableFrom(SubmitButton::class.java)) {
            throw InvalidParameterException(
                "view must be an ${SimpleRatingBar::class.java.name} or a ${SubmitButton::class.java.name} instance"
            )
        }
        return set.toList().filter { klass.isInstance(it) }.map { klass.cast(it)!! }
    }

    fun clear() {
        set.clear()
    }
}
