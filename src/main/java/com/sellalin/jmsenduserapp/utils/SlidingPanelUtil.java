package com.sellalin.jmsenduserapp.utils;

import android.view.View;

import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;

public class SlidingPanelUtil {
    /**
     * A sheet already expanded goes straight to hidden. Otherwise it is expanded first and hidden
     * once the callback sees it expanded.
     */
    public static void hideSlidingPanel(View view, BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike) {
        view.scrollTo(0, 0);
        // once the sheet is expanded, hide it
        BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback bottomSheetCallback = new BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED) {
                    // setState runs only when this callback was actually removed, so the sheet is
                    // hidden once even if the expanded state is reported again.
                    if (behaviorGoogleMapsLike.removeBottomSheetCallback(this)) {
                        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        };
        if (behaviorGoogleMapsLike.getState() == BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED) {
            behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
        } else {
            behaviorGoogleMapsLike.addBottomSheetCallback(bottomSheetCallback);
            behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED);
        }
    }
}
