package com.brivemex.common;

import android.content.Context;

import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLSetup;
import com.brivemex.common.whitelabel.model.style.WLColors;

/** Sets JWWhiteLabel up from the bundled raw white_label, with nothing stored and no server update. */
public final class BundledWhiteLabel {

    public static void setup(Context context) {
        JWWhiteLabel.INSTANCE.setup(context, new JWWhiteLabel.Delegate() {
            public WLColors.WLColorInterface[] getExternalColors() { return null; }
            public boolean shouldUpdateFromJW() { return false; }
            public WLSetup get() { return null; }
            public void save(WLSetup setup) { }
            public void onSetup() { }
        }, R.raw.white_label);
    }
}
