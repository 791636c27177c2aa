/*
 * Shows one walkthrough page: it inflates the layout named by its page, fills the title and
 * description, and puts either a drawable or a GIF into the image view depending on that view's
 * runtime type. The page comes from the public field on a fresh instance, or from the saved state
 * bundle after re-creation, and onSaveInstanceState writes it back. Two flags track animation:
 * autoanimate asks for the page to be treated as selected, and yetAnimated records that
 * onPageSelected has run. A deselect call goes out only after a select has happened.
 */
package com.bririno.walkthrough;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bririno.gifview.ERGifView;

public class WalkthroughPageFragment extends Fragment {
    private static final String ARG_PAGE = "page";
    private static final String TAG = WalkthroughPageFragment.class.getSimpleName();
    /**
     * Must be set before onCreateView on a fresh instance, since the layout id, texts and image
     * are all read from it there.
     */
    public WalkthroughPage page = null;
    private View viewImage;
    private TextView textViewTitle;
    private TextView textViewDescription;

    private boolean autoanimate;
    /**
     * Set by onPageSelected and never cleared here; it gates the false calls in setAutoanimate and
     * onStart.
     */
    private boolean yetAnimated = false;

    public boolean isAutoanimate() {
        return autoanimate;
    }

    public void setAutoanimate(boolean autoanimate) {
        Log.d(TAG, "setAutoanimate() called with: autoanimate = [" + autoanimate + "]");
        this.autoanimate = autoanimate;
        // Turning it off sends a deselect only if a select already happened, e.g.
        // setAutoanimate(false) on a fresh fragment does nothing.
        if (autoanimate) {
            onPageSelected(true);
        } else {
            if (yetAnimated) {
                onPageSelected(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart() called autoanimate = [" + autoanimate + "] yetAnimated = [" + yetAnimated +"]");
        if (autoanimate) {
            // Cleared before the call, so the next onStart takes the yetAnimated branch and sends
            // false instead of selecting again, unless setAutoanimate(true) runs once more.
            autoanimate = false;
            onPageSelected(true);
        } else {
            if (yetAnimated) {
                onPageSelected(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After re-creation, the value written under the same "page" key in onSaveInstanceState
        // replaces the field.
        if (savedInstanceState != null) {
            page = savedInstanceState.getParcelable("page");
        }

        View view = inflater.inflate(page.getLayout(), container, false);
        textViewTitle = (TextView) view.findViewById(R.id.text_view_title);
        textViewDescription = (TextView) view.findViewById(R.id.text_view_description);
        textViewTitle.setText(page.getTitle());
        textViewDescription.setText(page.getDescription());

        viewImage = view.findViewById(R.id.image_view_page);
        // A view that is neither type keeps whatever its layout already gives it.
        if (viewImage instanceof ImageView) {
            ((ImageView) viewImage).setImageDrawable(ContextCompat.getDrawable(getContext(), page.getImage()));
        } else if (viewImage instanceof ERGifView) {
            ((ERGifView) viewImage).setGif(page.getGIF());
        }
        return view;
    }

    public void onPageSelected(boolean selected) {
        // The argument is not read here; any call, true or false, marks the page as animated.
        yetAnimated = true;
    }


    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTextViewDescription() {
        return textViewDescription;
    }

    public View getViewImage() {
        return viewImage;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("page", page);
    }
}
