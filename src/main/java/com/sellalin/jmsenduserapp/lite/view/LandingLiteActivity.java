/*
 * Hosts the lite landing screen: a swipeable pager of tabs under a sliding tab strip, a floating
 * button that jumps to the digital ticketing tab, a toolbar that can slide away, and an options
 * menu. The open tab is restored from settings in onCreate and saved again on each page selection.
 * Each newly selected fragment that implements PageChangedListener is told about the change. While
 * Bluetooth is on, location permission (plus Bluetooth scan and connect on Android 12 and later)
 * is requested, and a grant makes the BLE SDK re-report the transaction status. A guided tutorial
 * runs as a chain of steps linked by click listeners and onActivityResult.
 */
package com.sellalin.jmsenduserapp.lite.view;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bririno.erkit.PermissionGranter;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.lite.LiteAroundMeActivity;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.common.view.components.ERViewPager;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingFragment;
import com.sellalin.jmsenduserapp.lite.adapter.LitePagerAdapter;
import com.sellalin.jmsenduserapp.lite.listener.PageChangedListener;
import com.sellalin.jmsenduserapp.settings.view.LiteSettingsActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSActivityExtKt;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.ble.JWSdkBle;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar, the location permission granter, the request code, the settings and the
 * showcase-running flag used below are inherited from JMSActivity.
 */
public class LandingLiteActivity extends JMSActivity {

    private JMSTextView textViewParkingName;
    /**
     * Package-private rather than private, unlike the other views; it is assigned in onCreate and
     * used by the tab, FAB and showcase code.
     */
    ERViewPager viewPager;

    private SlidingTabLayout slidingTabLayout;
    private FloatingActionButton fab;

    /**
     * Supplies both the pages and the fragments that loadPage, onBackPressed and the showcase
     * methods cast to their concrete types by position constant.
     */
    private LitePagerAdapter litePagerAdapter;
    /**
     * Starts as null, so the first connection callback after creation only records the status and
     * never requests permissions by itself.
     */
    private JWSdkBle.ConnectionStatus lastBluetoothConnectionStatus = null;
    /**
     * Set when the saved tab is restored in onCreate and updated in onPageSelected. Used by
     * showFAB.
     */
    private int currentShownPage = 0;
    /** Given to each location granter: once permission is granted, the SDK is asked to report the transaction status again. */
    private final PermissionGranter.OnGrantListener triggerTransactionStatusOnGrant = new PermissionGranter.OnGrantListener() {
        @Override
        public void permissionWereGranted() {
            JWSdkBle.getInstance().triggerTransactionStatus();
        }

        @Override
        public void permissionWereDenied() {

        }

        @Override
        public void permissionHasJustBeenGranted(int index) {
            JWSdkBle.getInstance().triggerTransactionStatus();
        }

        @Override
        public void permissionHasJustBeenDenied(int index) {

        }
    };

    /**
     * Only valid after onCreate has looked up the text view; before that the field is null.
     */
    public void setParkingName(String parkingName) {
        textViewParkingName.setText(parkingName);
    }

    /**
     * The null check lets loadPage call this before the FAB has been looked up.
     */
    public void hideFAB() {
        if (fab != null) {
            fab.hide();
        }
    }

    /**
     * Never shows the FAB while the digital ticketing tab is current, because that tab is what the
     * FAB opens.
     */
    public void showFAB() {
        if (fab != null && currentShownPage != LitePagerAdapter.DIGITAL_TICKETING_POSITION) {
            fab.show();
        }
    }

    @Override
    public void hideToolBar() {
        // Slides the toolbar up by its own height so it leaves the screen, and drops the shadow
        // only once the slide has finished.
        toolbar.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        hideToolBarShadow();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .translationY(-1 * toolbar.getHeight())
                .start();
    }

    @Override
    public void showToolBar() {
        // Shows the shadow as soon as the slide back to its resting position begins, so the
        // toolbar never reappears without it.
        toolbar.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        showToolBarShadow();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .translationY(0)
                .start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_lite_activity);

        // The permission prompt is only raised at start-up if Bluetooth is already on; turning it
        // on later is handled in onConnectionStatusChanged.
        if (JWSdkBle.getInstance().getConnectionStatus().equals(JWSdkBle.ConnectionStatus.ON)) {
            List<String> locationPermissions = new ArrayList<>();
            locationPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            locationPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            // From Android 12, BLE scanning and connecting need their own runtime permissions, so
            // they are requested in the same prompt as location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                locationPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
                locationPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }

            locationPermissionGranter = new PermissionGranter(this, getRootView(), locationPermissions.toArray(new String[locationPermissions.size()]));
            locationPermissionGranter.setListener(triggerTransactionStatusOnGrant);
            // Uses the Bluetooth wording for the prompt, with a translucent version of the
            // primaryDark colour as background and the light colour for text.
            locationPermissionGranter.checkPermission(REQUEST_FINE_LOCATION_FOR_BLE, JWLocalizer.get(R.string.bluetooth_locationPermission, this), JWLocalizer.get(R.string.generic_ok, this), WLColors.colorWithAlpha(0.78431374f, WLColors.Type.primaryDark.get()), WLColors.Type.light.get());
        }

        setupToolbar();

        viewPager = (ERViewPager) findViewById(R.id.view_pager);
        litePagerAdapter = new LitePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(litePagerAdapter);
        // An offscreen limit equal to the page count keeps every tab alive, so no page is dropped
        // when the user swipes away from it.
        viewPager.setOffscreenPageLimit(litePagerAdapter.getCount());
        int liteLandingShownPage = getSettings().getLiteLandingShownPage();
        // The jump to the saved tab happens before the page-change listener is attached, so
        // onPageSelected does not fire for it; that is why currentShownPage is set and loadPage is
        // called by hand right after.
        viewPager.setCurrentItem(liteLandingShownPage, false);
        currentShownPage = liteLandingShownPage;


        // Looked up before loadPage so that its null check sees the real button.
        fab = (FloatingActionButton) findViewById(R.id.fab);

        loadPage(liteLandingShownPage);

        // The FAB always starts hidden, whatever tab was restored; only a later showFAB call can
        // reveal it.
        hideFAB();

        textViewParkingName = (JMSTextView) findViewById(R.id.text_view_parking_name);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentShownPage = position;
                // Saving here lets the next onCreate reopen the same tab.
                getSettings().setLiteLandingShownPage(currentShownPage);
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting the digital ticketing tab runs onPageSelected and loadPage, which hide the
        // button again.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(LitePagerAdapter.DIGITAL_TICKETING_POSITION, true);
            }
        });

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
        slidingTabLayout.setDistributeEvenly(false);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return WLColors.Type.primary.get();
            }

        });

        // Setting the ViewPager For the SlidingTabsLayout
        slidingTabLayout.setViewPager(viewPager);

    }

    /**
     * Hides the FAB when the digital ticketing tab is chosen, then passes this activity to the
     * selected fragment if it listens for page changes. Fragments that do not implement
     * PageChangedListener are left alone.
     */
    public void loadPage(int position) {

        if (position == LitePagerAdapter.DIGITAL_TICKETING_POSITION) {
            if (fab != null && fab.isShown()) {
                hideFAB();
            }
        }

        Fragment fragment = litePagerAdapter.getItem(position);

        if (fragment instanceof PageChangedListener) {
            ((PageChangedListener) fragment).onPageChanged(this);
        }

    }

    @Override
    public void onBackPressed() {
        // While the digital ticketing fragment reports it is processing, Back is swallowed and the
        // activity stays open.
        if ((((DigitalTicketingFragment) litePagerAdapter.getItem(LitePagerAdapter.DIGITAL_TICKETING_POSITION))).isProcessing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Titles come from the localizer, not the menu resource. Each click handler returns false, so
     * Android's normal item handling still runs after it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lite, menu);
        MenuItem aroundMe = menu.findItem(R.id.around_me);
        aroundMe.setTitle(JWLocalizer.get(R.string.menu_item_aroundMe, this));
        aroundMe.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(LandingLiteActivity.this, LiteAroundMeActivity.class);
                // Passes this class's name so the around-me screen knows which activity opened it.
                intent.putExtra("parent_activity_class", getClass().getName());
                startActivity(intent);
                return false;
            }
        });
        MenuItem settings = menu.findItem(R.id.settings);
        settings.setTitle(JWLocalizer.get(R.string.settings, this));
        settings.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(LandingLiteActivity.this, LiteSettingsActivity.class);
                startActivity(intent);
                return false;
            }
        });

        MenuItem howTo = menu.findItem(R.id.how_to);
        howTo.setTitle(JWLocalizer.get(R.string.howTo, this));
        howTo.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // byUser is true here, so the tutorial runs even when settings say it is no longer
                // needed.
                startShowcase(true);
                return false;
            }
        });

        return true;
    }

    /**
     * Requests permissions again only when Bluetooth goes from OFF to ON. For example, a sequence
     * OFF then ON triggers the request, while null then ON, or ON then ON, does not.
     */
    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus connectionStatus) {
        super.onConnectionStatusChanged(connectionStatus);
        if (connectionStatus == JWSdkBle.ConnectionStatus.ON && lastBluetoothConnectionStatus == JWSdkBle.ConnectionStatus.OFF) {
            // A granter built here gets a listener, so a grant calls triggerTransactionStatus.
            // The one from onCreate keeps its listener.
            if (locationPermissionGranter == null) {
                List<String> locationPermissions = new ArrayList<>();
                locationPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                locationPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    locationPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
                    locationPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                }

                locationPermissionGranter = new PermissionGranter(this, getRootView(), locationPermissions.toArray(new String[locationPermissions.size()]));
                locationPermissionGranter.setListener(triggerTransactionStatusOnGrant);
            }
            // This prompt uses the map wording instead of the Bluetooth wording used in onCreate.
            locationPermissionGranter.checkPermission(REQUEST_FINE_LOCATION_FOR_BLE, JWLocalizer.get(R.string.map_locationPermission, this), JWLocalizer.get(R.string.generic_ok, this), WLColors.colorWithAlpha(0.78431374f, WLColors.Type.primaryDark.get()), WLColors.Type.light.get());
        }
        // Recorded on every callback, including ones that raise no prompt, so the next call
        // compares against the latest status.
        lastBluetoothConnectionStatus = connectionStatus;
    }

    /**
     * The main container acts as the snackbar anchor for the permission granter, the target of the
     * full-screen tutorial steps, and the source of their gradient width.
     */
    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    /**
     * Keeps the user on the digital ticketing tab by hiding the toolbar, selecting that tab and
     * disabling swipes. Tabs can still be selected from code.
     */
    public void lockOnDigitalTicketing() {
        hideToolBar();
        viewPager.setCurrentItem(LitePagerAdapter.DIGITAL_TICKETING_POSITION);
        viewPager.setSwipeEnabled(false);
    }

    /**
     * Restores the toolbar and swiping but leaves the current tab as it is.
     */
    public void unlockFromDigitalTicketing() {
        showToolBar();
        viewPager.setSwipeEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void startShowcase() {

        startShowcase(false);
    }

    /**
     * Tutorial entry point. Its next button opens the around-me step, and its skip button closes
     * this activity.
     */
    private void startShowcase(boolean byUser) {

        // Returns early so a second tutorial is never stacked over one already showing.
        if (isShowcaseRunning()) {
            return;
        }

        if (getSettings().isNeededToRunShowcase() || byUser) {
            Tracker.track(TrackerAction.TUTORIAL_STARTED);

            FillShowcaseDrawer drawer = new FillShowcaseDrawer();
            // The gradient covers half the root width by integer division; for example, a
            // 1080-pixel-wide root gives a radius of 540.
            drawer.setGradientRadius(getRootView().getMeasuredWidth() / 2);
            // The tutorial step receives ten gradient drawables, indexed from zero; where an index
            // is assigned twice, the later drawable is the one kept.
            Drawable[] icons = new Drawable[10];
            icons[0] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_entry_at_gate);
            icons[1] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_processing);
            icons[8] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_open_barrier);
            icons[2] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_success);
            icons[3] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_already_parked);
            icons[4] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_near_payment_area);
            icons[5] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_payment_processing);
            icons[6] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_payment_success);
            icons[7] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_exit_at_gate);
            icons[7] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_pay_and_exit_at_gate);
            icons[1] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_processing);
            icons[8] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_open_barrier);
            icons[9] = JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_success);

            // Showcase.Step's "Next" button opens the around-me tutorial, whose result decides in
            // onActivityResult whether the statistics step follows.
            JMSActivityExtKt.showCaseStep(this, R.layout.how_to_start, R.string.howTo_start_message, getRootView(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAroundMeShowcase();
                }
            })
                    .showcaseDrawer(drawer)
                    .titleLabel(JWLocalizer.get(R.string.howTo_start_title, this))
                    .buttonNextLabel(JWLocalizer.get(R.string.generic_ok, this))
                    .icons(icons)
                    .onSkipClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .build(this)
                    .show();

        }
    }

    /**
     * Selects the digital ticketing tab, then hands the tutorial over to that fragment.
     */
    public void startDigitalTicketingShowcase() {

        DigitalTicketingFragment fragment = (DigitalTicketingFragment) litePagerAdapter.getItem(LitePagerAdapter.DIGITAL_TICKETING_POSITION);
        viewPager.setCurrentItem(LitePagerAdapter.DIGITAL_TICKETING_POSITION);
        fragment.startShowcase();

    }

    public void startPassesShowcase() {

        // The history fragment prepares its tutorial before its tab is selected and before the tab
        // highlight appears.
        final LiteHistoryFragment fragment = (LiteHistoryFragment) litePagerAdapter.getItem(LitePagerAdapter.HISTORY_POSITION);
        fragment.loadShowcase();

        viewPager.setCurrentItem(LitePagerAdapter.HISTORY_POSITION);

        // The tab strip's first child is taken as the container of the tab views, so the child at
        // HISTORY_POSITION is the history tab header that the step points at.
        View top_view_of_group = ((ViewGroup) slidingTabLayout.getChildAt(0)).getChildAt(LitePagerAdapter.HISTORY_POSITION);
        FillShowcaseDrawer drawer = new FillShowcaseDrawer();
        // A fixed 300-pixel gradient suits a single tab header, unlike the half-width radius of
        // the full-screen steps.
        drawer.setGradientRadius(300);


        JMSActivityExtKt.showCaseStep(this, R.layout.how_to_tabs, R.string.howTo_step4_message, top_view_of_group, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.startShowcase();
            }
        })
                .showcaseDrawer(drawer)
                .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.stopShowcase();
                    }
                })
                .arrow(TutorialArrowView.Arrow.Up)
                .arrowMarginLeft(new ViewTarget(top_view_of_group).getPoint().x)
                .build(this)
                .show();

    }

    /**
     * Reached after the around-me step returns RESULT_OK. It highlights the statistics tab header
     * with an up arrow, and its next button moves on to the closing step.
     */
    public void startStatisticsShowcase() {

        viewPager.setCurrentItem(LitePagerAdapter.STATS_POSITION);

        View top_view_of_group = ((ViewGroup) slidingTabLayout.getChildAt(0)).getChildAt(LitePagerAdapter.STATS_POSITION);
        FillShowcaseDrawer drawer = new FillShowcaseDrawer();
        drawer.setGradientRadius(300);

        JMSActivityExtKt.showCaseStep(this, R.layout.how_to_tabs, R.string.howTo_step7_message, top_view_of_group, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFinalShowcase();
            }
        })
                .showcaseDrawer(drawer)
                .arrow(TutorialArrowView.Arrow.Up)
                .arrowMarginLeft(new ViewTarget(top_view_of_group).getPoint().x)
                .build(this)
                .show();

    }

    /**
     * The how_to extra opens the around-me screen in tutorial mode, and the request code routes
     * its result back to onActivityResult.
     */
    public void startAroundMeShowcase() {
        Intent intent = new Intent(this, LiteAroundMeActivity.class);
        intent.putExtra("parent_activity_class", getClass().getName());
        intent.putExtra("how_to", true);
        startActivityForResult(intent, ActivityForResultRequestCode.HOW_TO.getRequestCode());
    }

    /**
     * Closing tutorial step on the whole screen, marked as the last step. Its next click listener
     * does nothing, and the content view gets a happy-face image as it is prepared.
     */
    public void startFinalShowcase() {

        final FillShowcaseDrawer drawer = new FillShowcaseDrawer();
        drawer.setGradientRadius(getRootView().getMeasuredWidth() / 2);

        JMSActivityExtKt.showCaseStep(this, R.layout.how_to_start, R.string.howTo_finish_message, getRootView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        })
                .showcaseDrawer(drawer)
                .titleLabel(JWLocalizer.get(R.string.howTo_finish_title, this))
                .messageLabel(JWLocalizer.get(R.string.howTo_finish_message, this))
                .buttonNextLabel(JWLocalizer.get(R.string.howTo_letsGo, this))
                .lastStep(true)
                .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View contentView) {
                        ((ImageView) contentView.findViewById(R.id.image_view_how_to)).setImageResource(R.drawable.happy_face);
                    }
                })
                .build(this)
                .show();

    }

    /**
     * Continues the tutorial only when the around-me step ends with RESULT_OK. Any other result
     * ends the tutorial by clearing the running flag so it can be started again. Other request
     * codes go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityForResultRequestCode.HOW_TO.getRequestCode()) {

            if (resultCode == Activity.RESULT_OK) {
                startStatisticsShowcase();
            } else {
                setShowcaseRunning(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the base activity to skip snackbars for pass events on this screen, while connection
     * status events still get one.
     */
    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return false;
    }
}
