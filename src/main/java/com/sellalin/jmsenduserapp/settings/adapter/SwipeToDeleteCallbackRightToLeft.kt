package com.sellalin.jmsenduserapp.settings.adapter

/** The blue badge history's left-swipe delete callback, used as it is. */
typealias SwipeToDeleteCallbackRightToLeft = BlueBadgeHistoryAdapter.SwipeToDeleteCallback
