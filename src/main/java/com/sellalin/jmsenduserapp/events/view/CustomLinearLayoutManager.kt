package com.sellalin.jmsenduserapp.events.view

import android.content.Context
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper

/**
 * The layout manager of the event detail list: a linear one that survives a stale layout pass.
 */
class CustomLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManagerWrapper(context, orientation, reverseLayout)
