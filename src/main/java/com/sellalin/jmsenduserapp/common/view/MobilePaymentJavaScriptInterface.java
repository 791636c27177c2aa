package com.sellalin.jmsenduserapp.common.view;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;

import timber.log.Timber;

/**
 * The bridge the payment page calls as window.android: it saves the outcome (a
 * ResultOperationWebView name) and the page to come back to, reads the saved outcome, and closes
 * the payment. Page calls come on a background thread, so closing is posted to the WebView.
 */
public class MobilePaymentJavaScriptInterface {

    public Methods methods;

    public interface Methods {
        void performClose();

        void saveResult(MobilePaymentFragment.ResultOperationWebView resultWebView);

        void saveUrlString(String saveUrl);

        MobilePaymentFragment.ResultOperationWebView getResult();

        WebView getWebView();
    }

    @JavascriptInterface
    public void performClose() {
        WebView webView = methods.getWebView();
        if (webView != null) {
            webView.post(methods::performClose);
        }
    }

    @JavascriptInterface
    public void saveResult(String result) {
        try {
            methods.saveResult(MobilePaymentFragment.ResultOperationWebView.valueOf(result));
        } catch (IllegalArgumentException | NullPointerException e) {
            Timber.w(e, "saveResult: unknown result %s", result);
        }
    }

    @JavascriptInterface
    public void saveUrl(String url) {
        methods.saveUrlString(url);
    }

    @JavascriptInterface
    public String getResult() {
        MobilePaymentFragment.ResultOperationWebView result = methods.getResult();
        return result == null ? null : result.name();
    }
}
