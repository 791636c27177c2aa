/*
 * Builds the license screen. It loads a license text file from the app assets by library name,
 * puts the text into the license TextView and sets the activity title, preferring a title set
 * beforehand over the plain library name.
 */
package com.bririno.licensesview.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririno.licensesview.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class LicenceFragmentDelegate {
    private SpannableString spannableStringTitle;

    public void setSpannableStringTitle(SpannableString spannableStringTitle) {
        this.spannableStringTitle = spannableStringTitle;
    }

    String loadLicense(Context baseContext, String licenseName) {
        String text;
        Scanner scanner = null;
        try {
            InputStream licenseStream = baseContext.getAssets()
                    .open(licenseName.replace(' ', '-') + "-LICENSE.txt");
            scanner = new Scanner(licenseStream);
            // The start-of-input delimiter makes next() return the whole stream as one token.
            scanner.useDelimiter("\\A");
            text = scanner.next();
        } catch (IOException e) {
            // When the asset is missing or cannot be opened, the license_not_found string resource
            // is shown instead.
            text = baseContext.getString(R.string.license_not_found);
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return text;
    }

    public View getView(Activity activity, LayoutInflater inflater, ViewGroup container, String libraryName) {
        View view = inflater.inflate(R.layout.license_view, container, false);
        ((TextView) view.findViewById(R.id.license_textView)).setText(loadLicense(activity, libraryName));
        activity.setTitle(spannableStringTitle != null ? spannableStringTitle : libraryName);
        return view;
    }
}
