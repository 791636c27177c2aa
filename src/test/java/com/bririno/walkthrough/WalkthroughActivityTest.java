/*
 * Drives WalkthroughActivity through a two-page subclass under Robolectric. It checks each page's
 * title, that Skip is shown and Finish hidden on the first page, that Skip hides on the last page,
 * and that tapping Finish reaches onFinishButtonClicked.
 */
package com.bririno.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalkthroughActivityTest {

    /**
     * Must be public and static so Robolectric can create it. It keeps its page fragments so the
     * test can read their title views, and it records button taps in clicks.
     */
    public static class Tour extends WalkthroughActivity {
        /**
         * One fragment per page, paired with the pages by order.
         */
        final List<WalkthroughPageFragment> fragments = Arrays.asList(new WalkthroughPageFragment(), new WalkthroughPageFragment());
        final List<String> clicks = new ArrayList<>();

        public List<WalkthroughPage> getPages() {
            List<WalkthroughPage> pages = new ArrayList<>();
            try {
                for (String title : new String[]{"Find a parking", "Open the barrier"}) {
                    // pages.size() is 0 for the first title and 1 for the second, so each page
                    // gets its own fragment.
                    pages.add(new WalkthroughPage.PageBuilder<>(title, "", R.layout.walkthrough_image_page_fragment, fragments.get(pages.size()))
                            .setImage(R.drawable.done).setBackground(R.drawable.back).build());
                }
            } catch (InvalidObjectException e) {
                // The catch compiles only because build() declares InvalidObjectException; here
                // that exception is rethrown unchecked, so a bad page fails activity setup.
                throw new IllegalStateException(e);
            }
            return pages;
        }
        /**
         * A small blank bitmap is enough for the page indicator.
         */
        public Bitmap getIndicatorImage() { return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888); }
        public int getLayout() { return R.layout.walkthrough_activity; }
        public String getButtonSkipText() { return "Skip"; }
        public String getButtonFinishText() { return "Start"; }
        public void setupSkipButton(Button button) { }
        public void setupFinishButton(Button button) { }
        public void onSkipButtonClicked() { clicks.add("skip"); }
        public void onFinishButtonClicked() { clicks.add("finish"); }
    }

    @Test
    public void pagesAreSwipedThroughAndOnlyTheLastOneOffersFinish() {
        Tour tour = Robolectric.buildActivity(Tour.class).setup().get();
        // Running the main looper's pending work lets the pager create and bind its fragments
        // before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        Button skip = tour.findViewById(R.id.button_skip);
        Button finish = tour.findViewById(R.id.button_finish);
        assertEquals("Find a parking", tour.fragments.get(0).getTextViewTitle().getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, finish.getVisibility());

        ((ViewPager) tour.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Runs the page change to completion before the title and buttons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Open the barrier", tour.fragments.get(1).getTextViewTitle().getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        // performClick runs the listener at once, so clicks holds only "finish" right after; Skip
        // was never tapped.
        finish.performClick();
        assertEquals(List.of("finish"), tour.clicks);
    }
}
