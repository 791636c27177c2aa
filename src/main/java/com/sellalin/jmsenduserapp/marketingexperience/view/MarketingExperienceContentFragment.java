/*
 * Web page for one marketing area. getUrl hands the base fragment the area's start URL. The
 * WebViewClient hides the view and reloads after a load error, and swaps the toolbar image when a
 * page finishes: on the area's start URL it shows the HUB_WORLD image, elsewhere the area's own.
 * setMarketingArea must run before the view loads, because getUrl and onPageFinished dereference
 * the area.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.MainWebViewFragment;
import com.sellalin.jmsenduserapp.common.view.WebViewFragment;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

import timber.log.Timber;

public class MarketingExperienceContentFragment extends WebViewFragment {
    /**
     * Set only through setMarketingArea; there is no default.
     */
    private MarketingExperienceManager.MarketingArea marketingArea;
    private boolean useFragmentTitle;

    public void setMarketingArea(MarketingExperienceManager.MarketingArea marketingArea) {
        this.marketingArea = marketingArea;
    }

    public void setUseFragmentTitle(boolean useFragmentTitle) {
        this.useFragmentTitle = useFragmentTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The initial toolbar image is always HUB_WORLD's, whatever the area; onPageFinished
        // replaces it later.
        int imageId = MarketingExperienceManager.MarketingArea.HUB_WORLD.getImageId(false);
        ((JMSActivity) getActivity()).showImageOnToolBar(JMSUtils.getDrawable(getActivity(), imageId));
        return rootView;
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Set by onReceivedError so the onPageFinished that follows a failed load keeps the
            // view hidden; it is then cleared so the next successful load shows the view.
            public boolean justAnError = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!justAnError) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    justAnError = false;
                }
                Timber.d("onPageFinished() called with: url = [" + url + "]");
                try {
                    // Exact string comparison, so a URL differing only by a trailing slash counts
                    // as another page. A NullPointerException (for example getActivity() returning
                    // null after detach) is caught and leaves the toolbar unchanged.
                    if (!marketingArea.getURL().equals(url)) {
                        ((JMSActivity) getActivity()).showImageOnToolBar(JMSUtils.getDrawable(getActivity(), marketingArea.getImageId(false)));
                    } else {
                        ((JMSActivity) getActivity()).showImageOnToolBar(JMSUtils.getDrawable(getActivity(), MarketingExperienceManager.MarketingArea.HUB_WORLD.getImageId(false)));
                    }

                } catch (NullPointerException e) {

                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                // Retries the failing URL and hides the view until a load finishes without an
                // error.
                reloadUrl(failingUrl);
                justAnError = true;
                view.setVisibility(View.INVISIBLE);
            }
        };
    }

    @Override
    public void getUrl(MainWebViewFragment.GetUrlCallback callback) {
        // Throws NullPointerException if setMarketingArea was never called.
        callback.getUrl(marketingArea.getURL());
    }

    @Override
    public boolean useFragmentTitle() {
        // The tab pages never set this, so they keep false; the standalone activity sets true.
        return useFragmentTitle;
    }
}
