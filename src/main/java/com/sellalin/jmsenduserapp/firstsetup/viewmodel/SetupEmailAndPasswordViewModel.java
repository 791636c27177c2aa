/*
 * Builds the terms sentence as a SpannableString with two tappable parts, and supplies localized
 * hints and a button label for the email and password steps. The localized text marks the two
 * links with tos and pps tags. Their inner text is taken from the raw string, the HTML is rendered
 * to plain text, and each inner text is found in that plain text to place a ClickableSpan. Taps
 * call back into the context, which must be a FirstSetupActivity.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.brivemex.common.utils.JWLocalizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetupEmailAndPasswordViewModel extends GenericStepViewModel {

    public SetupEmailAndPasswordViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);
    }

    /**
     * Returns the text between the first opening tag and the next matching closing tag; the lazy
     * group stops at the nearest closing tag, and the result is null when no such pair is found.
     */
    private String getTagContent(final String text, final String tag) {
        Pattern pattern = Pattern.compile("<" + tag + ">(.+?)</" + tag + ">");
        Matcher matcher = pattern.matcher(text);
        String tagContent;
        if (matcher.find()) {
            tagContent = matcher.group(1);
        } else {
            tagContent = null;
        }
        return tagContent;
    }

    /**
     * Computes the start and end offsets of tagContent: the start is the length of the first piece
     * that split returns. Example: for "Accept Terms now" and "Terms", the first piece is "Accept
     * ", so the bounds are (7, 12). A match at the very start leaves an empty first piece, which
     * gives start 0. The result is null when the content does not occur.
     */
    private Pair<Integer, Integer> getBounds(final String text, final String tagContent) {
        if (!text.contains(tagContent))
            return null;
        String[] splittedText = text.split(tagContent);
        String preTagCharSequence = splittedText[0];
        return new Pair<>(preTagCharSequence.length(), preTagCharSequence.length() + tagContent.length());
    }

    @Bindable
    public SpannableString getTermsAndConditionsString() {
        String prefix = JWLocalizer.get(R.string.signUp_acceptPolicyWarning, context);

        // Offsets are measured in the rendered text because the tags disappear when the HTML is
        // rendered, so positions in the raw string would not line up with sstr.
        Spanned s = Html.fromHtml(prefix);
        String intermediateStr = s.toString();
        SpannableString sstr = new SpannableString(intermediateStr);

        String tos = getTagContent(prefix, "tos");
        String pps = getTagContent(prefix, "pps");

        Pair<Integer, Integer> tosBounds = getBounds(intermediateStr, tos);
        Pair<Integer, Integer> ppsBounds = getBounds(intermediateStr, pps);

        ClickableSpan tosClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FirstSetupActivity activity = (FirstSetupActivity) context;
                activity.onTermsOfServicePressed();
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FirstSetupActivity activity = (FirstSetupActivity) context;
                activity.onPrivacyAndPolicyPressed();
            }
        };

        // Both bounds must be non-null here, so each tag's content has to appear in the rendered
        // text; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        sstr.setSpan(tosClick, tosBounds.first, tosBounds.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sstr.setSpan(privacyClick, ppsBounds.first, ppsBounds.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sstr;
    }

    @Bindable
    public String getPasswordHintString() {
        return JWLocalizer.get(R.string.generic_password, context);
    }

    @Bindable
    public String getConfirmPasswordHintString() {
        return JWLocalizer.get(R.string.signUp_setupPassword_confirmPassword, context);
    }
    @Bindable
    public String getContinueString() {
        return JWLocalizer.get(R.string.generic_continue, context);
    }
}
