/*
 * A web view step that shows the privacy policy, with a localized title and the URL taken from the
 * white-label setup.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.MainWebViewFragment;
import com.sellalin.jmsenduserapp.common.view.WebViewFragment;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLUrls;

public class PrivacyPolicyFragment extends WebViewFragment {

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.privacyPolicy_header, getActivity());
    }

    @Override
    public void getUrl(MainWebViewFragment.GetUrlCallback getUrlCallback) {
        WLUrls urls = JWWhiteLabel.INSTANCE.getSetup().getUrls();
        // The callback runs only when the setup has a URLs object with a privacy policy entry.
        // Otherwise getUrlCallback is never called.
        if (urls != null && urls.getPrivacyPolicy() != null) {
            getUrlCallback.getUrl(urls.getPrivacyPolicy());
        }
    }
}
