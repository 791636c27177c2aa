/*
 * Stores a map from font type name to asset path, and builds Typefaces from the app's assets for
 * one of four weights.
 */
package com.brivemex.common.whitelabel.model.style;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.Serializable;
import java.util.HashMap;

public class WLFonts extends HashMap<String, String> implements Serializable {

	public enum Type {
		light,
		regular,
		semibold,
		bold;
        private Typeface typeface;

        public Typeface getTypeface() {
            return typeface;
        }

        public void setup(final Typeface typeface) {
            this.typeface = typeface;
        }
    }

	/**
	 * The asset path is the map entry keyed by the constant's name, e.g. bold looks up key "bold".
	 */
	public Typeface getTypeface(final AssetManager assetManager, final Type type) {
		final String fontName = get(type.name());
		return Typeface.createFromAsset(assetManager, fontName);
	}
}
