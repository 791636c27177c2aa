/*
 * Renders one walkthrough page. Bracketed parts of the title are coloured in the primary colour
 * and the brackets are removed; the page also shows the description, a separator and, when
 * configured, a tinted logo. On gif pages it plays a Lottie animation chosen by the page index
 * once the page is selected. onCreateView sets layoutContent and gif. onPageSelected ignores calls
 * made before that, and otherwise schedules startAnimation 100 ms later. startAnimation loads the
 * asset and, once loaded, shows the content and plays it.
 */
package com.sellalin.jmsenduserapp.walkthrough.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bririno.walkthrough.WalkthroughPageFragment;
import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.Vector;

/**
 * {@linkplain WalkthroughPageFragment} implementation tailored to the app.
 */
public final class JMSWalkthroughPageFragment extends WalkthroughPageFragment {
    private View viewSeparator;

    /**
     * Looked up only for gif pages and null on other pages.
     */
    private LottieAnimationView gif;
    /**
     * Made visible once the animation composition has loaded; onPageSelected also treats it as the
     * sign that the view exists.
     */
    private View layoutContent;
    /**
     * Asset name picked from the page index; it stays null for indexes outside 2 to 5.
     */
    private String fileNameAnimation;

    //region LIFECYCLE

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        SpannableString spannableString;
        Vector<Integer> indexes = new Vector<>();
        String title = page.getTitle();

        // The displayed text has every bracket removed, while the loops below still work on the
        // original title.
        spannableString = new SpannableString(title.replaceAll("\\[", "")
                .replaceAll("\\]", ""));

        int indexFirst = title.indexOf('[', 0);
        int indexSecond = title.indexOf(']', 0);

        // Each matched pair adds the index of its opening and closing bracket. A ']' that comes
        // before the next '[' is skipped by searching past it. For "a]b[c]" the first ']' at 1 is
        // skipped, and the pair 3 and 5 is recorded. Scanning stops when either bracket runs out,
        // so an unmatched '[' is ignored.
        while (indexFirst != -1 && indexSecond != -1) {
            if (indexSecond >= indexFirst) {
                indexes.add(indexFirst);
                indexes.add(indexSecond);
                indexFirst++;
                indexFirst = title.indexOf('[', indexFirst);
                indexSecond++;
                indexSecond = title.indexOf(']', indexSecond);
            } else {
                indexSecond = title.indexOf(']', indexSecond + 1);
            }
        }

        // Each bracket pair is shifted back by the brackets removed from the title
        int i = 0;
        while (i < indexes.size()) {
            // Positions are counted in the bracket-free text: for "a]b[c]" the start is the length
            // of "ab", which is 2, and the end is the length of "abc", which is 3, colouring "c".
            int startPos = title.substring(0, indexes.get(i++)).replaceAll("[\\[\\]]", "").length();

            // Positions count the characters before each bracket with every bracket removed, e.g.
            // "[Open] the barrier" gives 0 and 4, colouring "Open".
            if (startPos < 0) {
                startPos = 0;
            }

            spannableString.setSpan(new ForegroundColorSpan(WLColors.Type.primary.get()),
                    startPos,
                    title.substring(0, indexes.get(i++)).replaceAll("[\\[\\]]", "").length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Once this is set, onPageSelected stops ignoring selection calls.
        layoutContent = view.findViewById(R.id.layout_content);

        if (page.isGifPage()) gif = view.findViewById(R.id.gif_animator);

        TextView textTitle = getTextViewTitle();
        textTitle.setText(spannableString);
        textTitle.setTextColor(WLColors.Type.primaryDark.get());

        viewSeparator = view.findViewById(R.id.view_separator);
        viewSeparator.setBackgroundColor(WLColors.Type.primary.get());

        TextView textDescription = getTextViewDescription();
        textDescription.setText(page.getDescription());
        textDescription.setTextColor(WLColors.Type.primaryDark.get());

        final WLUiBehaviour uiBehaviour = JWWhiteLabel.INSTANCE.getSetup().getUiBehaviour();
        // Tints the logo with the light colour only when the login logo is configured, the image
        // view is an ImageView, and the fragment is attached to an activity.
        if (uiBehaviour.getUseLoginLogoInTutorial() && getViewImage() instanceof ImageView && getActivity() != null) {
            ImageView viewImage = (ImageView) getViewImage();
            viewImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.light), PorterDuff.Mode.SRC_ATOP);
        }
        return view;
    }

    private void startAnimation() {
        // Indexes 2 to 5 match the gif pages built by the activity; any other index loads nothing.
        switch (page.getIndex()) {
            case 2:
                fileNameAnimation = "jp_wt_bluetooth_on.json";
                break;
            case 3:
                fileNameAnimation = "jp_wt_open_barrier.json";
                break;
            case 4:
                fileNameAnimation = "jp_wt_store_tickets.json";
                break;
            case 5:
                fileNameAnimation = "jp_wt_fast_payment.json";
                break;
        }

        if (fileNameAnimation != null && fileNameAnimation != "") {
            // The asset is assigned to the view and also loaded asynchronously; the callback then
            // makes the content visible and plays the animation.
            gif.setAnimation(fileNameAnimation);
            LottieComposition.Factory.fromAssetFileName(getContext(), fileNameAnimation, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    layoutContent.setVisibility(View.VISIBLE);
                    // Checked again because the callback runs later.
                    if (gif != null) {
                        gif.setComposition(composition);
                        gif.playAnimation();
                        gif.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    public void onPageSelected(boolean selected) {
        // Selection before onCreateView is ignored entirely, including the base class's handling.
        if (layoutContent == null) return;

        super.onPageSelected(selected);

        if (selected && page.isGifPage()) {
            // The Handler posts to the current thread's looper, and every selection posts a new
            // start, so reselecting the page plays the animation again.
            new Handler().postDelayed(() -> startAnimation(), 100);
        }
    }

    //endregion
}
