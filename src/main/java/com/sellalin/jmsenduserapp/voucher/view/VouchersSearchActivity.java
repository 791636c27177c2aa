/*
 * Sets up the toolbar and, on creation, shows a SearchVoucherFragment inside the frame container
 * of the vouchers search layout.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class VouchersSearchActivity extends JMSActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vouchers_search_activity);
        setupToolbar();
        pushFragment(new SearchVoucherFragment(), R.id.frame_container);
    }
}
