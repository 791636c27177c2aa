/*
 * Shows vouchers in a ViewPager with a tab strip whose indicator always uses the primary
 * white-label color, and can run a two-step guided tutorial over it. onCreateView builds the pager
 * adapter and tabs. On each resume, if the launching intent carries a true "how_to" extra, the
 * tutorial starts; otherwise the active vouchers list is refreshed. Step one highlights the tab
 * strip label, and tapping it opens step two, which highlights a card in the active list. Every
 * way out of the tutorial refreshes the active list through stopShowcase and then finishes the
 * activity: completing returns RESULT_OK and skipping returns RESULT_CANCELED.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.voucher.adapter.VouchersPagerAdapter;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class VouchersFragment extends JMSGenericFragment {
    private SlidingTabLayout slidingTabLayout;

    ViewPager viewPager;

    /**
     * Set in onCreateView and used by onResume, the showcase steps and reload; it stays null until
     * the view has been created.
     */
    private VouchersPagerAdapter vouchersPagerAdapter;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.vouchers_title, getActivity());
    }

    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.VOUCHERS_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.VOUCHERS_PAGE_CLOSED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VouchersActivity) getActivity()).setupToolbar(VouchersFragment.class);

        View view = inflater.inflate(R.layout.vouchers_fragment, container, false);
        View shadow = view.findViewById(R.id.toolbar_shadow_vouchers);

        // The shadow view is only forced visible on pre-Lollipop devices; on newer ones it keeps
        // the visibility set in the layout.
        if (JMSUtils.isBeforeLollipop()) {
            shadow.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        vouchersPagerAdapter = new VouchersPagerAdapter(getActivity());
        viewPager.setAdapter(vouchersPagerAdapter);

        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        slidingTabLayout.setDistributeEvenly(true);

        // The colorizer ignores the position, so every tab gets the same indicator color.
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return WLColors.Type.primary.get();
            }
        });

        // The tabs are linked after the adapter is attached above, so the tab layout receives a
        // pager that already has its pages.
        slidingTabLayout.setViewPager(viewPager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        JMSActivity activity = (JMSActivity) getActivity();
        activity.hideToolBarShadow();

        // The extra defaults to false when absent, so a plain launch takes the refresh branch.
        if (activity.getIntent().getBooleanExtra("how_to", false)) {
            // loadShowcase also asks the adapter to load its own showcase state, and it runs
            // before startShowcase displays step one.
            loadShowcase();
            startShowcase();
        }else {
            // On the tutorial path no refresh happens here; the list is refreshed later by
            // stopShowcase.
            vouchersPagerAdapter.notifyActiveVouchersDataSetChanged();
        }
    }

    @Override
    public void loadShowcase() {
        super.loadShowcase();
        vouchersPagerAdapter.loadShowcase();
    }

    @Override
    public void startShowcase() {
        super.startShowcase();
        showCase1();
    }

    private void showCase1(){
        // The window's decor view is made non-focusable and non-clickable before the overlay
        // appears.
        getActivity().getWindow().getDecorView().setFocusable(false);
        getActivity().getWindow().getDecorView().setClickable(false);

        FillShowcaseDrawer fillShowcaseDrawer = new FillShowcaseDrawer();
        fillShowcaseDrawer.setGradientRadius(500);
        // Step one anchors on the tab strip label and uses a fill drawer with a 500 px gradient
        // radius. Its arrow sits four times the label's left padding from the left, so a 12 px
        // padding gives 48 px. Clicking the step moves on to showCase2.
        showCaseStep(R.layout.how_to_tabs_with_toolbar, R.string.howTo_vouchers_step1_message, slidingTabLayout.getTabStripLabel(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {showCase2();}
                })
                .showcaseDrawer(fillShowcaseDrawer)
                .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skipping refreshes the active list, reports RESULT_CANCELED and closes
                        // the activity.
                        stopShowcase();
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                })
                .arrow(TutorialArrowView.Arrow.Up)
                .arrowMarginLeft(slidingTabLayout.getTabStripLabel().getPaddingLeft() * 4)
                .build((JMSActivity) getActivity()).show();
    }

    private void showCase2(){
        // Clicks on the active list are turned off while step two is shown.
        vouchersPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView().setClickable(false);

        // getChildAt(1) takes the second child currently laid out in the RecyclerView, which is
        // not necessarily adapter position 1 once the list has scrolled.
        final View finalTicketCardView = vouchersPagerAdapter.getActiveRecyclerViewContainer().getRecyclerView().getChildAt(1);

        // The highlight matches the card's width, is 2 px shorter than the card and uses the card
        // corner radius.
        RectangularShowcaseDrawer rectangularShowcaseDrawer = new RectangularShowcaseDrawer(
                finalTicketCardView.getWidth(),
                finalTicketCardView.getHeight() - 2,
                getResources().getDimensionPixelOffset(R.dimen.pass_card_corner_radius));
        // The gradient spans the fragment's full measured width and is 100 px taller than the
        // card, so a 300 px card gets a 400 px gradient.
        rectangularShowcaseDrawer.setGradientWidth(getView().getMeasuredWidth());
        rectangularShowcaseDrawer.setGradientHeight(finalTicketCardView.getHeight() + 100);

        showCaseStep(R.layout.how_to_voucher_card, R.string.howTo_vouchers_step2_message, finalTicketCardView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Activity activity = getActivity();
                        // If the fragment is already detached, the click does nothing: no result
                        // is set and nothing is finished.
                        if (activity == null) return;

                        stopShowcase();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                })
                .showcaseDrawer(rectangularShowcaseDrawer)
                .arrow(TutorialArrowView.Arrow.Down)
                .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopShowcase();
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                })
                .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View view) {
                        View contentContainer = view.findViewById(R.id.view_how_to_baloon);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
                        // The balloon's top margin is the card's y plus margin_big, so a card at y
                        // 240.6 with a 16 px margin gives 256, because the int cast truncates.
                        layoutParams.topMargin = (int)(finalTicketCardView.getY() + getResources().getDimensionPixelSize(R.dimen.margin_big));

                        View buttonsContainer = view.findViewById(R.id.view_how_to_buttons);
                        RelativeLayout.LayoutParams layoutParamsButton = (RelativeLayout.LayoutParams) buttonsContainer.getLayoutParams();
                        // The buttons are pinned to the top of their RelativeLayout parent and
                        // pushed down by a margin_double top padding.
                        layoutParamsButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        int topPadding = (int) getContext().getResources().getDimension(R.dimen.margin_double);
                        buttonsContainer.setPadding(0,topPadding,0,0);
                    }
                })
                .build((JMSActivity) getActivity()).show();
    }

    /**
     * Lets the host refresh the active list. It does nothing until onCreateView has created the
     * adapter.
     */
    public void reload() {
        if (vouchersPagerAdapter != null) {
            vouchersPagerAdapter.notifyActiveVouchersDataSetChanged();
        }
    }

    /**
     * Refreshes the active list, and runs just before each tutorial path finishes the activity.
     */
    private void stopShowcase(){
        vouchersPagerAdapter.notifyActiveVouchersDataSetChanged();
    }
}
