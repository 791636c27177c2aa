/*
 * Binds two LicensesAdapter rows, one for a library with a bundled licence and one for an unknown
 * name, and taps each. It shows the fragment the adapter hands to its callback, then reads the
 * licence text that the fragment displays.
 */
package com.bririno.licensesview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bririno.licensesview.adapter.LicensesAdapter;
import com.bririno.licensesview.view.LicenseTextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicensesViewTest {

    @Test
    public void aTappedLibraryOpensItsLicenceTextOrSaysItIsMissing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<LicenseTextFragment> pushed = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        LicensesAdapter adapter = new LicensesAdapter(new String[]{"Android Support Library", "unknown lib"},
                (fragment, title) -> pushed.add(fragment));

        for (int position = 0; position < 2; position++) {
            // Each row gets its own holder, inflated into a bare FrameLayout parent.
            LicensesAdapter.LicenseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, position);
            row.rootView.performClick();
            // commitNow puts the fragment in place at once, so its text can be read in the same
            // loop step; pushed.get(position) expects exactly one fragment per tap.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pushed.get(position)).commitNow();
            texts.add(((TextView) activity.findViewById(R.id.license_textView)).getText().toString());
        }

        assertTrue(texts.get(0).contains("Apache License, Version 2.0"));
        assertEquals("License not found", texts.get(1));
        // The callback drops its title argument, so the title checked here is set elsewhere, after
        // the last tap.
        assertEquals("unknown lib", activity.getTitle().toString());
    }
}
