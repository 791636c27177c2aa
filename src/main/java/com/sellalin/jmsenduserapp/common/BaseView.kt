package com.sellalin.jmsenduserapp.common

/**
 * The view side of a screen contract, given its presenter.
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
