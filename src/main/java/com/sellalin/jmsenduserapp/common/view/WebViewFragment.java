/*
 * A main web view fragment whose pre-load step does nothing.
 */
package com.sellalin.jmsenduserapp.common.view;

public abstract class WebViewFragment extends MainWebViewFragment {
	@Override
	void preLoadUrl() {
	}
}
