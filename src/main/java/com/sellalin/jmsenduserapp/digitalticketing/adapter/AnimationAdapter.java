package com.sellalin.jmsenduserapp.digitalticketing.adapter;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks, so listeners override only those they act on.
 */
public class AnimationAdapter extends AnimatorListenerAdapter {
}
