/*
 * A preference row with two extra lines of text, a sub-summary and a date. The setters only store
 * the text. onBindViewHolder looks up both text views in the bound row and copies the stored text
 * into them, so a change shows after the next bind. Only the one- and three-argument constructors
 * set the sessions layout.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.sellalin.jmsenduserapp.R;

public class SessionPreference extends Preference {

    private TextView subSummary;
    private CharSequence subSummaryText;

    private TextView date;
    private CharSequence dateText;

    public SessionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SessionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.sessions_preference_layout);
    }

    public SessionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.sessions_preference_layout);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        subSummary = (TextView) holder.itemView.findViewById(R.id.sub_summary);
        subSummary.setText(subSummaryText);

        date = (TextView) holder.itemView.findViewById(R.id.session_date);
        date.setText(dateText);
    }

    /**
     * Reads the text from the last bound view rather than from the stored value, so the row must
     * have been bound first.
     */
    public CharSequence getSubSummary() {
        return subSummary.getText();
    }

    public void setSubSummary(CharSequence subSummary) {
        this.subSummaryText = subSummary;
    }

    /**
     * Returns the stored value, which can differ from the displayed text until the next bind.
     */
    public CharSequence getDate() {
        return dateText;
    }

    public void setDate(CharSequence date) {
        this.dateText = date;
    }
}
