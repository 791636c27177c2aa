/*
 * Supplies the terms-of-service title and its URL, taken from the white-label setup, to a
 * WebViewFragment.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import androidx.annotation.NonNull;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.MainWebViewFragment;
import com.sellalin.jmsenduserapp.common.view.WebViewFragment;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLUrls;

public class TermsOfServiceFragment extends WebViewFragment {

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.termsOfService_header, getActivity());
    }

    @Override
    public void getUrl(@NonNull final MainWebViewFragment.GetUrlCallback callback) {
        WLUrls urls = JWWhiteLabel.INSTANCE.getSetup().getUrls();
        // When the URL set or the terms link is null, the callback is never invoked and no URL is
        // delivered.
        if(urls != null && urls.getTermsOfService() != null) {
            callback.getUrl(urls.getTermsOfService());
        }
    }
}
