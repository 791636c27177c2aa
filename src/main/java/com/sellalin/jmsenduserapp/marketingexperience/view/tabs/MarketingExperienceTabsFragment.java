/*
 * Lists every MarketingArea as a swipeable tab. A ViewPager, backed by an adapter that creates one
 * content fragment per enum position, is wired to a SlidingTabLayout that draws each tab's name
 * and icon under a primary-colour indicator. The adapter is made once in onCreate and reattached
 * each time the view is rebuilt, while the binding and view model are made fresh in onCreateView.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayoutAdapter;
import com.sellalin.jmsenduserapp.databinding.MarketingExperienceFragmentBinding;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager.MarketingArea;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceContentFragment;
import com.sellalin.jmsenduserapp.marketingexperience.viewmodel.MarketingExperienceTabsViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class MarketingExperienceTabsFragment extends JMSGenericFragment {

    private MarketingExperienceTabsViewModel viewModel;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private SlidingTabLayout slidingTabLayout;

    @Override
    public String getTitle() {
        // The fragment title uses the discover string, while the host activity's title uses
        // around-me.
        return JWLocalizer.get(R.string.menu_item_discover, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance and reused when the view is recreated; it uses the
        // child fragment manager.
        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Force toolbar setup
        ((MarketingExperienceTabsActivity) getActivity()).setupToolbar(MarketingExperienceTabsFragment.class);

        MarketingExperienceFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.marketing_experience_fragment,
                container, false);

        // A new view model is made on every view creation; its second argument is passed as null.
        viewModel = new MarketingExperienceTabsViewModel(getActivity(), null);
        binding.setViewModel(viewModel);

        View rootView = binding.getRoot();

        viewPager = rootView.findViewById(R.id.view_pager);
        // The adapter must be attached before setViewPager below, so the tab strip can read its
        // count and titles.
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout = rootView.findViewById(R.id.tabs);
        // Tabs share the strip width equally instead of sizing to their content.
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab position gets the same primary indicator colour.
                return WLColors.Type.primary.get();
            }
        });

        slidingTabLayout.setCustomTabView(R.layout.pager_strip_logo, R.id.tab_text_view, R.id.tab_image_view);
        slidingTabLayout.setViewPager(viewPager);

        return rootView;
    }


    private class ScreenSlidePagerAdapter extends SlidingTabLayoutAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is the enum ordinal. Example: position 2 gives ZEAG.
            MarketingArea marketingArea = MarketingArea.values()[position];
            MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
            // useFragmentTitle is left false, so tab pages do not use their own title.
            fragment.setMarketingArea(marketingArea);
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per constant, five in all.
            return MarketingArea.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Names come from getName, so the HUB_WORLD tab reads "HUB WORLD".
            return MarketingArea.values()[position].getName();
        }

        @Override
        public int getPageIcon(int position) {
            // Icons are chosen by position, not by getImageId. ZEAG's ordinal is 2, so position 2
            // gets zeag, position 3 gets faac, and positions 0, 1 and 4 get datapark.
            if (position == MarketingArea.ZEAG.ordinal()) {
                return R.drawable.zeag;
            } else if (position == MarketingArea.ZEAG.ordinal() + 1) {
                return R.drawable.faac;
            } else {
                return R.drawable.datapark;
            }
        }
    }
}
