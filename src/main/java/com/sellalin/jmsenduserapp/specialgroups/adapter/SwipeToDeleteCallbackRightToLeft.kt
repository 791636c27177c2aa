package com.sellalin.jmsenduserapp.specialgroups.adapter

/** The settings list's left-swipe delete callback, used as it is. */
typealias SwipeToDeleteCallbackRightToLeft = com.sellalin.jmsenduserapp.settings.adapter.SwipeToDeleteCallbackRightToLeft
