/*
 * Builds a grid of five buttons, each tied by array index to one constant of
 * MarketingExperienceManager.MarketingArea. Each button's inner layout_content gets a background
 * drawable, and its button_image gets that area's image from getImageId(true). Tapping a button
 * creates a MarketingExperienceContentFragment, gives it the area and pushes it into the same
 * frame_container this fragment lives in. onResume casts the host to JMSMenuActivity to hide the
 * toolbar image, so the fragment must be hosted by that activity type.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view.tails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceContentFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

public class MarketingExperienceTailsFragment extends JMSGenericFragment {

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.menu_item_discover, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The cast runs after the base resume and throws ClassCastException if the host activity
        // is not a JMSMenuActivity.
        super.onResume();

        ((JMSMenuActivity) getActivity()).hideImageOnToolBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.marketing_experience_tails_fragment, container, false);

        // values() gives the constants in declaration order. Index 4 is read below while the view
        // is built, so the enum must declare at least five constants or view creation fails with
        // ArrayIndexOutOfBoundsException.
        final MarketingExperienceManager.MarketingArea[] marketingAreas = MarketingExperienceManager.MarketingArea.values();

        // Tiles do not follow enum order: button_00 uses index 2, button_01 index 1, button_10
        // index 4, button_20 index 3 and button_21 index 0. Reordering the enum constants
        // therefore changes which area each tile opens and shows.
        View button00 = root.findViewById(R.id.button_00);
        button00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new content fragment is built on every tap, and its area is set before the
                // push so it exists when the fragment is shown.
                MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
                fragment.setMarketingArea(marketingAreas[2]);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        // layout_content and button_image are searched inside each button rather than in root, so
        // every button layout must contain its own copy of these child ids.
        View content00 = button00.findViewById(R.id.layout_content);
        // Backgrounds differ per tile: dark for button_00, button_01 and button_20, light for
        // button_10, and the generic raised_btn for button_21.
        content00.setBackgroundResource(R.drawable.raised_btn_marketing_experience_dark);
        ((ImageView) button00.findViewById(R.id.button_image)).setImageDrawable(JMSUtils.getDrawable(getActivity(), marketingAreas[2].getImageId(true)));

        View button01 = root.findViewById(R.id.button_01);
        button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
                fragment.setMarketingArea(marketingAreas[1]);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        View content01 = button01.findViewById(R.id.layout_content);
        content01.setBackgroundResource(R.drawable.raised_btn_marketing_experience_dark);
        ((ImageView) button01.findViewById(R.id.button_image)).setImageDrawable(JMSUtils.getDrawable(getActivity(), marketingAreas[1].getImageId(true)));

        View button10 = root.findViewById(R.id.button_10);
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
                fragment.setMarketingArea(marketingAreas[4]);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        View content10 = button10.findViewById(R.id.layout_content);
        content10.setBackgroundResource(R.drawable.raised_btn_marketing_experience_light);
        ((ImageView) button10.findViewById(R.id.button_image)).setImageDrawable(JMSUtils.getDrawable(getActivity(), marketingAreas[4].getImageId(true)));

        View button20 = root.findViewById(R.id.button_20);
        button20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
                fragment.setMarketingArea(marketingAreas[3]);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        View content20 = button20.findViewById(R.id.layout_content);
        content20.setBackgroundResource(R.drawable.raised_btn_marketing_experience_dark);
        ((ImageView) button20.findViewById(R.id.button_image)).setImageDrawable(JMSUtils.getDrawable(getActivity(), marketingAreas[3].getImageId(true)));

        View button21 = root.findViewById(R.id.button_21);
        button21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
                fragment.setMarketingArea(marketingAreas[0]);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        View content21 = button21.findViewById(R.id.layout_content);
        // This is the only tile that does not use a marketing-experience background variant.
        content21.setBackgroundResource(R.drawable.raised_btn);
        ((ImageView) button21.findViewById(R.id.button_image)).setImageDrawable(JMSUtils.getDrawable(getActivity(), marketingAreas[0].getImageId(true)));

        return root;
    }
}
