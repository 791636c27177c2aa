/*
 * Shows tutorial pages chosen by the white-label configuration. On finish or skip it records that
 * the walkthrough was seen, then opens login, the lite landing screen, or nothing, as set by an
 * intent extra. onCreate fills the page list before calling super.onCreate, so the list is ready
 * whenever the base class asks for it through getPages. The activity also closes itself when a
 * logged-in broadcast arrives: the receiver is registered in onCreate and removed in onDestroy.
 * The background, overlay and page indicator take their colours from the white-label palette.
 */
package com.sellalin.jmsenduserapp.walkthrough.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bririno.walkthrough.WalkthroughActivity;
import com.bririno.walkthrough.WalkthroughPage;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.io.InvalidObjectException;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Displays a series of {@link WalkthroughPage} to inform the user how the app works.
 */
public class JMSWalkthroughActivity extends WalkthroughActivity {


    // *******************************************
    // *
    // * ATTRIBUTES
    // *
    // *******************************************

    public static final String EXTRA_KEY_GO_TO = "EXTRA_KEY_GO_TO";

    /**
     * Destination after the walkthrough, passed as a Serializable under EXTRA_KEY_GO_TO.
     */
    public enum GoToOnDone {
        LOGIN,
        LITE_ACTIVITY,
        NOWHERE
    }

    /**
     * Set in onCreate and never null afterwards, because a missing extra becomes NOWHERE.
     */
    private GoToOnDone goToOnDone;

    /**
     * Filled once by setUpPages, in the order the configuration lists the pages.
     */
    private List<WalkthroughPage> pages = new LinkedList<>();

    /**
     * Chooses the fragment layout for a page.
     */
    private enum PageType {
        GIF_PAGE,
        IMAGE_PAGE
    }

    /**
     * Closes the walkthrough when the logged-in broadcast registered in onCreate arrives.
     */
    private BroadcastReceiver receiverLoggedIn = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    //endregion


    // *******************************************
    // *
    // * WALKTHROUGH
    // *
    // *******************************************

    //region WALKTHROUGH

    @Override
    public List<WalkthroughPage> getPages() {
        return pages;
    }

    /**
     * A null or empty configured list falls back to every TutorialPage value in declaration order.
     * Each known page maps to fixed title and message strings and an index from 1 to 5; the page
     * fragment uses that index to pick its animation. If building a page throws
     * InvalidObjectException, the error is logged and the page is left out, and the remaining
     * pages are still shown.
     */
    private void setUpPages() {
        WLUiBehaviour uiBehaviour = JWWhiteLabel.INSTANCE.getSetup().getUiBehaviour();
        WLUiBehaviour.TutorialPage[] pagesToShow = uiBehaviour.getTutorialPages();
        if (pagesToShow == null || pagesToShow.length == 0) {
            pagesToShow = WLUiBehaviour.TutorialPage.values();
        }


        for (WLUiBehaviour.TutorialPage page : pagesToShow) {

            switch (page) {
                case WHAT_IS_IT:
                    try {
                        // The only image page; its logo depends on the configuration's login-logo
                        // flag, which the fragment also checks to tint the image.
                        pages.add(getWalkthroughPage(R.string.walkthrough_title_1,
                                R.string.walkthrough_message_1, PageType.IMAGE_PAGE,
                                R.drawable.walkthrough_background)
                                .setImage(uiBehaviour.getUseLoginLogoInTutorial() ? R.drawable.login_logo : R.drawable.walkthrough_logo)
                                .setIndex(1)
                                .build());

                    } catch (InvalidObjectException e) {
                        Timber.e(e);
                    }
                    break;
                case TURN_BLE_ON:
                    try {
                        // Marked as a gif page so the fragment looks up its animation view and
                        // plays the animation for index 2 when the page is selected.
                        pages.add(getWalkthroughPage(R.string.walkthrough_title_2,
                                R.string.walkthrough_message_2, PageType.GIF_PAGE,
                                R.drawable.walkthrough_background)
                                .setIndex(2)
                                .setIsGifPage(true)
                                .build());
                    } catch (InvalidObjectException e) {
                        Timber.e(e);
                    }
                    break;
                case OPEN_BARRIER:
                    try {
                        pages.add(getWalkthroughPage(R.string.walkthrough_title_3,
                                R.string.walkthrough_message_3, PageType.GIF_PAGE,
                                R.drawable.walkthrough_background)
                                .setIndex(3)
                                .setIsGifPage(true)
                                .build());
                    } catch (InvalidObjectException e) {
                        Timber.e(e);
                    }
                    break;
                case STORE_PASSES:
                    try {
                        pages.add(getWalkthroughPage(R.string.walkthrough_title_4,
                                R.string.walkthrough_message_4, PageType.GIF_PAGE,
                                R.drawable.walkthrough_background)
                                .setIndex(4)
                                .setIsGifPage(true)
                                .build());
                    } catch (InvalidObjectException e) {
                        Timber.e(e);
                    }
                    break;
                case MOBILE_PAYMENT:
                    try {
                        pages.add(getWalkthroughPage(R.string.walkthrough_title_5,
                                R.string.walkthrough_message_5, PageType.GIF_PAGE,
                                R.drawable.walkthrough_background)
                                .setIndex(5)
                                .setIsGifPage(true)
                                .build());
                    } catch (InvalidObjectException e) {
                        Timber.e(e.getMessage(), e);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    //endregion

    //region WALKTHROUGH UTILS

    @SuppressWarnings("unchecked")
    private WalkthroughPage.PageBuilder getWalkthroughPage(int title, int description, PageType pageType, int backgroundImage) {
        // The layout follows the page type, each page gets its own new fragment, and the title and
        // description are localized before the builder is returned.
        int pageLayout = getPageLayout(pageType);
        JMSWalkthroughPageFragment pageFragment = new JMSWalkthroughPageFragment();
        return new WalkthroughPage.PageBuilder<>(JWLocalizer.get(title, this),
                JWLocalizer.get(description, this), pageLayout, pageFragment).setBackground(backgroundImage);
    }
    //endregion

    //region GETTERS
    @Override
    public int getLayout() {
        return R.layout.walkthrough_activity;
    }

    /**
     * IMAGE_PAGE and any other type use the image layout; only GIF_PAGE uses the gif layout.
     */
    private int getPageLayout(PageType pageType) {
        int pageLayout;

        switch (pageType) {
            case GIF_PAGE:
                pageLayout = R.layout.walkthrough_gif_page_fragment;
                break;
            case IMAGE_PAGE:
            default:
                pageLayout = R.layout.walkthrough_image_page_fragment;
                break;
        }

        return pageLayout;
    }
    //endregion

    //region GENERIC VIEW

    // Buttons keep the default style of the walkthrough library
    @Override
    public void setupFinishButton(Button btn) {
    }

    @Override
    public void setupSkipButton(Button btn) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background colour is applied again on every resume, not only at creation.
        RelativeLayout layoutMain = findViewById(R.id.main);
        layoutMain.setBackgroundColor(WLColors.Type.light.get());
    }
    //endregion

    //region WALKTHROUGH

    @Override
    public Bitmap getIndicatorImage() {
        // A resource bitmap may be immutable, so a mutable ARGB_8888 copy is made before a Canvas
        // draws on it. SRC_IN keeps the indicator's alpha shape and fills it with the primary
        // colour by drawing the copy onto itself.
        Bitmap imageIndicator = BitmapFactory.decodeResource(getResources(), R.drawable.walkthrough_page_indicator);
        imageIndicator = imageIndicator.copy(Bitmap.Config.ARGB_8888, true);
        Paint paintBitmap = new Paint();

        ColorFilter filtroColor = new PorterDuffColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        paintBitmap.setColorFilter(filtroColor);
        Canvas c = new Canvas(imageIndicator);
        c.drawBitmap(imageIndicator, 0, 0, paintBitmap);

        return imageIndicator;
    }

    @Override
    public String getButtonFinishText() {
        return JWLocalizer.get(R.string.walkthrough_getStarted, this);
    }

    @Override
    public void onFinishButtonClicked() {
        // The seen flag is saved before navigating, so it is recorded for every destination,
        // including NOWHERE.
        Settings.get(this).setWalkTroughSaw(true);
        // Never null here, because onCreate defaults it to NOWHERE; NOWHERE just closes the
        // activity.
        switch (goToOnDone) {
            case LOGIN:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case LITE_ACTIVITY:
                startActivity(new Intent(this, LandingLiteActivity.class));
                break;
            default:
                break;
        }
        // The walkthrough always closes, after starting the chosen activity if there is one.
        finish();
    }

    @Override
    public String getButtonSkipText() {
        return JWLocalizer.get(R.string.walkthrough_skip, this);
    }

    @Override
    public void onSkipButtonClicked() {
        // Skipping is tracked, then follows the same path as finishing, so it also marks the
        // walkthrough as seen.
        Tracker.track(TrackerAction.WALKTHROUGH_SKIPPED);
        onFinishButtonClicked();
    }
    //endregion

    //region LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages must exist before the base class sets up its screens.
        setUpPages();
        super.onCreate(savedInstanceState);
        Tracker.track(TrackerAction.WALKTHROUGH_OPENED);

        // Reads the extra as a Serializable and casts it; a missing extra yields null, handled
        // just below.
        goToOnDone = (GoToOnDone) getIntent().getSerializableExtra(EXTRA_KEY_GO_TO);
        if (goToOnDone == null) {
            goToOnDone = GoToOnDone.NOWHERE;
        }

        findViewById(R.id.view_background_overlay).setBackgroundColor(WLColors.Type.primaryDark.get());

        IntentFilter filterReceiverLogin = new IntentFilter();
        // This action string must match the one used by the sender of the logged-in broadcast.
        filterReceiverLogin.addAction("com.sellalin.jmsenduserapp.ACTION_LOGGED_IN");
        registerReceiver(receiverLoggedIn, filterReceiverLogin);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would remain registered
        // after the activity is destroyed.
        unregisterReceiver(receiverLoggedIn);
    }
    //endregion
}
