package com.sellalin.jmsenduserapp.common.view.components.dialogviewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellalin.jmsenduserapp.common.view.components.ERViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that shows its pages one at a time, in the order they were added. Pages are added
 * before the dialog is shown; the user moves on only through next() (swiping is off).
 */
public class JMSDialogViewPager extends DialogFragment {

    private final List<Fragment> fragments = new ArrayList<>();
    private ERViewPager viewPager;

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows the page after the current one; on the last page it does nothing.
     */
    public void next() {
        if (viewPager != null && viewPager.getCurrentItem() < fragments.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ERViewPager(requireContext());
        viewPager.setId(View.generateViewId());
        viewPager.setSwipeEnabled(false);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        return viewPager;
    }
}
