package com.sellalin.jmsenduserapp.common

/**
 * The presenter side of a screen contract: start() loads what the screen shows, stop() ends the
 * work still running when the screen goes away.
 */
interface BasePresenter {
    fun start()

    fun stop()
}
