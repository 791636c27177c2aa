package com.sellalin.jmsenduserapp.utils;

import android.view.View;

import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;

public class SlidingPanelUtil {
    /**
     * A sheet already in state 3 goes straight to state 5. Otherwise it is moved to state 3 first
     * and switched to state 5 once the callback sees 3.
     */
    public static void hideSlidingPanel(View view, BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike) {
        view.scrollTo(0, 0);
        // once the sheet reaches state 3, switch it to state 5
        BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback bottomSheetCallback = new BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == 3) {
                    // setState runs only when this callback was actually removed, so the switch to
                    // state 5 happens once even if state 3 is reported again.
                    if (behaviorGoogleMapsLike.removeBottomSheetCallback(this)) {
                        behaviorGoogleMapsLike.setState(5);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        };
        if (behaviorGoogleMapsLike.getState() == 3) {
            behaviorGoogleMapsLike.setState(5);
        } else {
            behaviorGoogleMapsLike.addBottomSheetCallback(bottomSheetCallback);
            behaviorGoogleMapsLike.setState(3);
        }
    }
}
