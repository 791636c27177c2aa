/*
 * A text view with the same XML-driven localized text and font setup as JMSSwitch, plus static
 * helpers that format dates into any TextView. The helpers accept an ISO string, a Joda DateTime
 * or the app's DateTime model. The Object overloads dispatch on runtime type, and strings are
 * parsed as UTC before formatting. Formatting goes through DateFormatterUtil with a format-string
 * resource, shown in the device default zone, or in UTC for setUTCDateTimeText. The typed
 * overloads clear the text on null.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.DateTime;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class JMSTextView extends AppCompatTextView implements FontStyleConstants {

    /**
     * LinkMovementMethod is installed only when isClickable is true. Passing false does not remove
     * a movement method that is already set.
     */
    public static void setLinkMovementMethod(JMSTextView pView, boolean isClickable){
        if(isClickable){
            pView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The value is converted with JMSUtils.convertPixelsToDp and the result is passed to
     * setTextSize(float), which reads its argument as sp.
     */
    public static void setTextSize(JMSTextView pView, float pSize){
        pView.setTextSize(JMSUtils.convertPixelsToDp(pSize, pView.getContext()));
    }

    public JMSTextView(Context context) {
        super(context);
        setup(null, 0);
    }

    public JMSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs, 0);
    }

    public JMSTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs, defStyle);
    }

    /**
     * Same steps as JMSSwitch.setup: no attributes means no change, the localized text comes from
     * index 0, and the typeface comes from the font code.
     */
    private void setup(AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }

        TypedArray aIds = getContext().obtainStyledAttributes(attrs, R.styleable.localizer);
        if (aIds.hasValue(0)) {
            int resID = aIds.getResourceId(0, 0);
            if (resID != 0) {
                String text = JWLocalizer.get(resID, getContext());
                setText(text);
            }
        }
        aIds.recycle();

        // Set typeface
        TypedArray aSR = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.font, defStyle, 0);

        if (!aSR.hasValue(0)) {
            setTypeface(WLFonts.Type.regular.getTypeface());

        } else {
            // Same mapping as in JMSSwitch: 1 gives light, 3 semibold, 4 bold, and any other code
            // regular. A non-numeric value throws NumberFormatException.
            switch (Integer.parseInt(aSR.getString(0))) {
                case 1:
                    setTypeface(WLFonts.Type.light.getTypeface());
                    break;

                case 4:
                    setTypeface(WLFonts.Type.bold.getTypeface());
                    break;

                case 3:
                    setTypeface(WLFonts.Type.semibold.getTypeface());
                    break;

                default:
                    setTypeface(WLFonts.Type.regular.getTypeface());
                    break;
            }
        }
        aSR.recycle();
    }
    //<editor-fold desc="Tools">

    /**
     * Set localized date time
     */
    public static void setLocalizedDateTimeText(final TextView textView, Object pDateTime){
        // pDateTime may be a String, a Joda DateTime or a model DateTime. A value of any other
        // type, or null, matches no branch and leaves the text as it was.
        setLocalDateTimeText(textView, pDateTime, R.string.generic_format_dateTime);
    }

    /**
     * Both the instant and the output zone are UTC, so the shown wall time does not depend on the
     * device zone. A model timestamp at 12:00 UTC shows 12:00 everywhere.
     */
    public static void setUTCDateTimeText(final TextView textView, DateTime pDateTime) {
        if (pDateTime == null) {
            textView.setText(null);
        }
        else {
            org.joda.time.DateTime dateTime = new org.joda.time.DateTime(pDateTime.getUnixTimestamp(), DateTimeZone.UTC);
            textView.setText(DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(textView.getContext(), R.string.generic_format_dateTime, dateTime, DateTimeZone.UTC));
        }
    }

    /**
     * Set localized time
     */
    public static void setLocalizedTimeText(final TextView textView, Object pDateTime){
        setLocalDateTimeText(textView, pDateTime, R.string.generic_format_time);
    }

    /**
     * Set localized date
     */
    public static void setLocalizedDateText(final TextView textView, Object pDateTime){
        setLocalDateTimeText(textView, pDateTime, R.string.generic_format_date);
    }

    /**
     * Picks the typed overload by instanceof. Null and unknown types fall through all three tests,
     * so nothing is set.
     */
    private static void setLocalDateTimeText(final TextView textView, Object pDateTime, int pFormatResource) {
        if (pDateTime instanceof String) {
            setLocalDateTimeText(textView, (String) pDateTime, pFormatResource);
        } else if (pDateTime instanceof org.joda.time.DateTime){
            setLocalDateTimeText(textView, (org.joda.time.DateTime) pDateTime, pFormatResource);
        }else if (pDateTime instanceof DateTime) {
            setLocalDateTimeText(textView, (DateTime) pDateTime, pFormatResource);
        }
    }

    private static void setLocalDateTimeText(final TextView textView, String pDateTime, int pFormatResource) {
        if (pDateTime == null) {
            textView.setText(null);
        }
        else {
            // The string goes through Joda's strict ISO dateTime parser set to UTC. For example,
            // 2020-01-01T12:00:00.000Z becomes 12:00 UTC and is then shown as 13:00 in a UTC+1
            // device zone. A string that does not match the pattern makes parseDateTime throw
            // IllegalArgumentException.
            setLocalDateTimeText(textView, ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(pDateTime) , pFormatResource);
        }
    }

    private static void setLocalDateTimeText(final TextView textView, org.joda.time.DateTime pDateTime, int pFormatResource){
        if (pDateTime == null) {
            textView.setText(null);
        }
        else {
            // The formatter receives the device default zone, which converts the instant to local
            // wall time before the format resource is applied.
            textView.setText(DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(textView.getContext(), pFormatResource, pDateTime, DateTimeZone.getDefault()));
        }
    }

    private static void setLocalDateTimeText(final TextView textView, DateTime pDateTime, int pFormatResource) {
        if (pDateTime == null) {
            textView.setText(null);
        }
        else {
            // The model's timestamp becomes a Joda instant anchored in UTC. The zone handed to the
            // formatter then decides the displayed time.
            org.joda.time.DateTime dateTime = new org.joda.time.DateTime(pDateTime.getUnixTimestamp(), DateTimeZone.UTC);
            textView.setText(DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(textView.getContext(), pFormatResource, dateTime, DateTimeZone.getDefault()));
        }
    }

    /**
     * The same UTC-in, UTC-out conversion as the public setUTCDateTimeText, but with a format
     * resource chosen by the caller.
     */
    private static void setUTCDateTimeText(TextView textView, DateTime pDateTime, int pFormatResource) {
        if (pDateTime == null) {
            textView.setText(null);
        }
        else {
            org.joda.time.DateTime dateTime = new org.joda.time.DateTime(pDateTime.getUnixTimestamp(), DateTimeZone.UTC);
            textView.setText(DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(textView.getContext(), pFormatResource, dateTime, DateTimeZone.UTC));
        }
    }

    //</editor-fold>
}
