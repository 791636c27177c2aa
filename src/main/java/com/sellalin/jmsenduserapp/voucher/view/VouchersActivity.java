/*
 * Voucher list screen hosting VouchersFragment, with a search menu item that opens
 * VouchersSearchActivity. Unless the intent carries a true how_to extra, onCreate takes the shared
 * voucher cache and offers login when no user is stored. It also starts an active voucher sync
 * whose completion reloads the fragment, and starts the closed voucher fetcher. onDestroy stops
 * the fetcher and clears that cache, again only when how_to is not set.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.view.TabMenuActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.voucher.ActiveVoucherUpdater;
import com.sellalin.jmsenduserapp.voucher.ClosedVoucherFetcher;
import com.sellalin.jmsenduserapp.voucher.InMemoryCacheForVouchers;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class VouchersActivity extends TabMenuActivity implements BaseActivity {

    /**
     * This is only assigned when how_to is false, which is why onDestroy checks the same extra
     * before clearing it.
     */
    private InMemoryCacheForVouchers closedVoucherInMemoryCache;

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(R.string.vouchers_title, VouchersActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The how_to extra defaults to false, so a plain launch takes the full path with cache,
        // login check and sync.
        boolean howTo = getIntent().getBooleanExtra("how_to", false);

        if (!howTo) {
            closedVoucherInMemoryCache = InMemoryCacheForVouchers.getInstance();
            if(getSettings().getUser() == null) showGoToLoginDialog(this, R.string.generic_dialog_notLoggedIn, null);
        }

        final VouchersFragment vouchersFragment = new VouchersFragment();
        pushFragment(vouchersFragment, R.id.frame_container);
        if (!howTo) {
            ActiveVoucherUpdater synchronizer = new ActiveVoucherUpdater(this);
            synchronizer.addOnCompleteListener(new ActiveVoucherUpdater.SynchronizationCompleteListener() {
                @Override
                public void onComplete() {
                    // runOnUiThread posts the reload to the main thread whichever thread
                    // onComplete is called on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vouchersFragment.reload();
                        }
                    });
                }
            });
            // The listener is registered first, so it is in place however soon synchronize
            // completes.
            synchronizer.synchronize(false);
            ClosedVoucherFetcher.onCreate(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_in_new_activity, menu);
        menu.findItem(R.id.search);
        MenuItem menuItem = menu.findItem(R.id.search);
        menuItem.setTitle(JWLocalizer.get(R.string.generic_search, VouchersActivity.this));
        Drawable icon = JMSUtils.getDrawable(VouchersActivity.this, R.drawable.search);
        icon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        menuItem.setIcon(icon);
        menuItem.setTitle(JWLocalizer.get(R.string.generic_search, VouchersActivity.this));
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(VouchersActivity.this, VouchersSearchActivity.class);
                startActivity(intent);
                // Returning false lets normal menu handling continue after the search activity is
                // started.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClosedVoucherFetcher.onDestroy();
        if (!getIntent().getBooleanExtra("how_to", false)) {
            closedVoucherInMemoryCache.clear();
        }
    }
}
