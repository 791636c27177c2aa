/*
 * Loads a payment page in a web view and exposes a JavaScript bridge named android. Through the
 * bridge the page can record a result, ask to close the payment, and save a URL to resume from.
 * The WebViewClient records the URL of each page that starts and shows or hides the host's
 * progress dialog. A saved URL is kept only while the current page has the same scheme, host and
 * port as the payment URL. getUrl then supplies the saved URL, or the payment URL from the
 * arguments when none was saved.
 */
package com.sellalin.jmsenduserapp.mobilepayment.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.MainWebViewFragment;
import com.sellalin.jmsenduserapp.common.view.MobilePaymentJavaScriptInterface;
import com.sellalin.jmsenduserapp.common.view.WebViewFragment;
import com.brivemex.common.utils.JWLocalizer;

import timber.log.Timber;

public class MobilePaymentFragment extends WebViewFragment {

    /**
     * Stored in the inherited resultWebView and sent back to the caller by enum name.
     */
    public enum ResultOperationWebView {
        CANCELED,
        FAILURE,
        SUCCESS,
        TIMEOUT
    }

    // URL of the main-frame page currently loading or loaded in the view.
    private volatile String currentPageUrl;

    /**
     * currentPageUrl is written in onPageStarted and read from bridge calls, so it is copied once
     * into a local to keep every check on one value. The path is ignored and getPort returns -1
     * when no port is written. For example, a page with an explicit 443 does not match a payment
     * URL with no port.
     */
    private boolean isPaymentOriginPage() {
        String pageUrl = currentPageUrl;
        String paymentUrl = getArguments() != null ? getArguments().getString(MobilePaymentActivity.KEY_PAYMENT_URL) : null;
        if (pageUrl == null || paymentUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri payment = Uri.parse(paymentUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(payment.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(payment.getScheme())
                && page.getPort() == payment.getPort();
    }

    @Override
    public String getTitle() {
        // getArguments is dereferenced here; MobilePaymentActivity sets the arguments from its
        // launch extras before pushing the fragment.
        if (getArguments().getBoolean(MobilePaymentActivity.KEY_CREDIT_CARD_REGISTER, false)) {
            return JWLocalizer.get(R.string.registerCreditCard_title, getActivity());
        } else {
            return JWLocalizer.get(R.string.mobilePayment_title, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The bridge's methods reach this fragment's state: performClose closes with whatever
        // resultWebView holds when it is called.
        MobilePaymentJavaScriptInterface javaScriptInterface = new MobilePaymentJavaScriptInterface();

        MobilePaymentJavaScriptInterface.Methods methods = new MobilePaymentJavaScriptInterface.Methods() {
            @Override
            public void performClose() {
                performClosePayment(resultWebView);
            }

            @Override
            public void saveResult(ResultOperationWebView resultWebView) {
                MobilePaymentFragment.this.resultWebView = resultWebView;
            }

            @Override
            public void saveUrlString(String saveUrl) {
                // A URL from a page outside the payment origin is ignored, so saveUrl keeps its
                // previous value.
                if (!isPaymentOriginPage()) {
                    return;
                }
                MobilePaymentFragment.this.saveUrl = saveUrl;
            }

            @Override
            public ResultOperationWebView getResult() {
                return resultWebView;
            }

            @Override
            public WebView getWebView() {
                return MobilePaymentFragment.super.getWebView();
            }
        };
        javaScriptInterface.methods = methods;
        // The bridge is added before the view is returned. The progress dialog shown next stays up
        // until a page finishes loading or an error is received.
        getWebView().addJavascriptInterface(javaScriptInterface, "android");


        if (getActivity() != null && getActivity() instanceof JMSActivity) {
            ((JMSActivity) getActivity()).showProgressDialog();
        }

        return v;
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Timber.d("shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request + "]");
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (getActivity() != null && getActivity() instanceof JMSActivity) {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The URL is recorded before the new page can call the bridge, so the origin check
                // in saveUrlString applies to this page.
                currentPageUrl = url;
                if (getActivity() != null && getActivity() instanceof JMSActivity) {
                    ((JMSActivity) getActivity()).showProgressDialog();
                }
                super.onPageStarted(view, url, favicon);
            }

            // The string overload loads every requested URL in this same view and returns true, so
            // links never open outside the fragment.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload can also fire for a failed sub-resource, so any such error hides
                // the progress dialog as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity() != null && getActivity() instanceof JMSActivity) {
                        ((JMSActivity) getActivity()).hideProgressDialog();
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (getActivity() != null && getActivity() instanceof JMSActivity) {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
    }


    /**
     * A URL saved by the payment page takes priority; the payment URL from the arguments is used
     * until one is saved.
     */
    @Override
    public void getUrl(final MainWebViewFragment.GetUrlCallback callback) {
        if (saveUrl == null) {
            callback.getUrl(getArguments().getString(MobilePaymentActivity.KEY_PAYMENT_URL));
        } else {
            callback.getUrl(saveUrl);
        }
    }
}
