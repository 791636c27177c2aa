/*
 * Adds a place search to a map screen and turns its result into a recenter. The options menu gets
 * a tinted search item that opens ParkingSearchActivity for a result. The host must pass its
 * activity results to onActivityResult, which hands the picked place to the fragment given at
 * construction. The two halves are tied together by the SEARCH_PLACE request code.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class AroundMeActivityCommons {

    private AroundMeCentrableFragment aroundMeCentrableFragment;

    public AroundMeActivityCommons(AroundMeCentrableFragment aroundMeCentrableFragment) {
        this.aroundMeCentrableFragment = aroundMeCentrableFragment;
    }

    public void onCreateOptionsMenu(final JMSActivity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_search_in_new_activity, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setTitle(JWLocalizer.get(R.string.generic_search, activity));
        Drawable searchIcon = JMSUtils.getDrawable(activity, R.drawable.search);
        // SRC_IN keeps the icon's shape but paints its opaque pixels in the primary color.
        searchIcon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchItem.setIcon(searchIcon);
        searchItem.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(activity, ParkingSearchActivity.class);
            activity.startActivityForResult(intent, ActivityForResultRequestCode.SEARCH_PLACE.getRequestCode());
            // Returning false marks the click as not consumed, so the menu's normal handling of
            // the item still runs.
            return false;
        });
    }

    /**
     * Acts only on a SEARCH_PLACE result whose intent carries EXTRA_PLACE. Any other code, a null
     * intent or a missing extra is ignored. The extra is the place name; LAT and LONG carry its
     * coordinates.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if(requestCode==ActivityForResultRequestCode.SEARCH_PLACE.getRequestCode() && data!=null && data.hasExtra("EXTRA_PLACE")){
            // Missing LAT or LONG extras fall back to 0, so a result carrying only EXTRA_PLACE
            // centers on latitude 0, longitude 0.
            PlaceAutocomplete placeAutocomplete = new PlaceAutocomplete(data.getStringExtra("EXTRA_PLACE"), data.getDoubleExtra("LAT", 0), data.getDoubleExtra("LONG", 0));
            aroundMeCentrableFragment.centerOn(placeAutocomplete);
        }
    }
}
