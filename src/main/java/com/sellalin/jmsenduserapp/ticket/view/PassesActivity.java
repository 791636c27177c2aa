/*
 * Hosts the passes list fragment and a TicketsActivityViewModel, starting the model on resume and
 * stopping it on destroy. From onResume until onStop the activity is registered with
 * TicketsActivitySnackBarShower. The toolbar carries a search item, tinted with the primary brand
 * color, that opens SearchPassesActivity.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.view.TabMenuActivity;
import com.sellalin.jmsenduserapp.ticket.listener.TicketsActivitySnackBarShower;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketsActivityViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class PassesActivity extends TabMenuActivity implements BaseActivity, PassesActivityContract.View {

    public static int PASSES_ACTIVITY_REQUEST_CODE = 101;
    PassesFragment passesFragment = null;
    private MenuItem searchMenuItem;
    private TicketsActivityViewModel viewModel;

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(R.string.tickets_title, this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        passesFragment = new PassesFragment();
        pushFragment(passesFragment, R.id.frame_container);

        // A fresh activity has no model yet, so one is built here; credit cards are fetched only
        // when the settings hold a user.
        if (viewModel == null) {
            viewModel = new TicketsActivityViewModel(this);
            if (getSettings().getUser() != null) {
                viewModel.getCreditCards();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the passes fragment so it can handle results of activities
        // started through this activity.
        passesFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TicketsActivitySnackBarShower.INSTANCE.setPassesActivity(this);

        // The model is started unless the launching intent sets how_to to true; a missing extra
        // counts as false.
        if (!getIntent().getBooleanExtra("how_to", false)) {
            viewModel.start();
        }
        if (getSettings().getUser() != null) {
            viewModel.getCreditCards();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the registration made in onResume so the shower holds no reference to a stopped
        // activity.
        TicketsActivitySnackBarShower.INSTANCE.setPassesActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stop();
    }

    /**
     * Calls made before the options menu exists have no effect, since searchMenuItem is still null
     * then.
     */
    public void setSearchVisibility(boolean isVisible) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(isVisible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search_in_new_activity, menu);

        searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setTitle(JWLocalizer.get(R.string.generic_search, this));

        Drawable drawable = JMSUtils.getDrawable(this, R.drawable.search);
        // SRC_IN keeps the icon's shape and alpha but replaces its colors with the primary brand
        // color.
        drawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);

        searchMenuItem.setIcon(drawable);

        searchMenuItem.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(PassesActivity.this, SearchPassesActivity.class));
            // Returning false leaves the click unconsumed, so the usual menu selection handling
            // still runs after the search screen is started.
            return false;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }
}
