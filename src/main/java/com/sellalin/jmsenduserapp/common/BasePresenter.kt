package com.sellalin.jmsenduserapp.common

/**
 * The presenter side of a screen contract; start() loads what the screen shows.
 */
interface BasePresenter {
    fun start()
}
