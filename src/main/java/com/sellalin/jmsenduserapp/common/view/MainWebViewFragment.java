package com.sellalin.jmsenduserapp.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;

/**
 * A screen holding one WebView. Subclasses give the page through getUrl and may give their own
 * WebViewClient. The payment page keeps its outcome in resultWebView and the page to come back to
 * in saveUrl.
 */
public abstract class MainWebViewFragment extends JMSGenericFragment {

    public MobilePaymentFragment.ResultOperationWebView resultWebView;
    public String saveUrl;

    private WebView webView;

    public interface GetUrlCallback {
        void getUrl(String url);
    }

    /**
     * Gives the page to load. A subclass that has no page never calls the callback.
     */
    public abstract void getUrl(GetUrlCallback callback);

    public WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(getWebViewClient());

        preLoadUrl();
        getUrl(this::reloadUrl);
        return webView;
    }

    /**
     * Runs before the first page is asked for: the view starts with no history of earlier pages.
     */
    void preLoadUrl() {
        webView.clearHistory();
    }

    public WebView getWebView() {
        return webView;
    }

    public void reloadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Closes the hosting activity with the payment outcome: RESULT_OK for SUCCESS, RESULT_CANCELED
     * otherwise. The launch extras go back with it, plus the outcome's name.
     */
    public void performClosePayment(MobilePaymentFragment.ResultOperationWebView result) {
        Activity activity = getActivity();
        if (activity == null) return;

        Intent data = new Intent();
        if (getArguments() != null) {
            data.putExtras(getArguments());
        }
        if (result != null) {
            data.putExtra(MobilePaymentActivity.KEY_RESULT_WEB_VIEW_FRAGMENT, result.name());
        }
        activity.setResult(result == MobilePaymentFragment.ResultOperationWebView.SUCCESS ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
