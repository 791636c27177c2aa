/*
 * Screen that hosts a gallery fragment for one parking. start puts the caller's class name and the
 * parking's id into the intent. onCreate inflates the layout and pushes the fragment from
 * getDetailFragment into the frame container, or logs an error if that method returns null.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;

import timber.log.Timber;

public class ParkingGalleryActivity extends JMSActivity {

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    /**
     * Both parking and parentClass are dereferenced here, so neither may be null.
     */
    public static void start(Context context, Parking parking, Class<? extends JMSActivity> parentClass) {
        Intent intent = new Intent(context, ParkingGalleryActivity.class);
        intent.putExtra("parent_activity_class", parentClass.getName());
        intent.putExtra("parking_id", parking.getJWParkingId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.parking_gallery_activity);

        Fragment detailFragment = getDetailFragment();
        if (detailFragment != null) {
            pushFragment(detailFragment, R.id.frame_container);
        } else {
            Timber.e("onCreate: getDetailFragment() return null");
        }
    }

    /**
     * Subclasses may override this to supply another fragment; the id is read back under the same
     * extra key that start writes.
     */
    protected Fragment getDetailFragment() {
        return GalleryFragment.newInstance(getIntent().getStringExtra("parking_id"));
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }
}
