/*
 * Shows a mock pre-booking screen and runs the first tutorial step on top of it. onCreateView
 * inflates the binding, localises the search hint, and posts a runnable. Once the search section
 * is measured, that runnable moves the booking form beneath it and calls startShowcase1. That
 * method sets the marker bitmap on the pin and, after the fake booking form is laid out, builds a
 * JMSTutorial step that highlights the form with a rectangular showcase, an up arrow and a balloon
 * below it. The step's click listener ends the activity with RESULT_OK and its skip listener with
 * RESULT_CANCELED.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;
import com.sellalin.jmsenduserapp.aroundme.view.commons.AroundMeCentrableFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.HowToPrebookingFragmentBinding;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.brivemex.common.utils.JWLocalizer;

public class TutorialPreBookingFragment extends JMSGenericFragment implements AroundMeCentrableFragment {

    /**
     * Generated binding for the pre-booking tutorial layout. Its root is the view this fragment
     * returns.
     */
    private HowToPrebookingFragmentBinding binding;

    private View viewQuerySearch;
    private View layoutBookingForm;

    @Override
    public String getTitle() {
        // The title is the localised pre-booking menu text, which needs an attached activity.
        return JWLocalizer.get(R.string.menu_item_prebooking, getActivity());
    }


    /**
     * Left empty, so this tutorial screen ignores requests to centre on a place.
     */
    @Override
    public void centerOn(PlaceAutocomplete place) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HowToPrebookingFragmentBinding.inflate(inflater, container, false);
        FloatingSearchView searchView = (FloatingSearchView) binding.getRoot()
                .findViewById(R.id.floating_search_view);
        // The hint comes from the application context, so the fragment must be attached when this
        // runs.
        searchView.setSearchHint(JWLocalizer.get(R.string.parkings_searchHint, getActivity()
                .getApplicationContext()));

        layoutBookingForm = binding.getRoot().findViewById(R.id.layout_booking_form_map);

        viewQuerySearch = binding.getRoot().findViewById(R.id.search_query_section);
        // Posted so the search section is already measured. The booking form is then placed under
        // it, overlapping by R.dimen.margin_half in pixels.
        viewQuerySearch.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 120 px search section with a 16 px half margin gives a top margin of
                // 104.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutBookingForm
                        .getLayoutParams();
                layoutParams.topMargin = viewQuerySearch.getMeasuredHeight() - getResources()
                        .getDimensionPixelSize(R.dimen.margin_half);
                layoutBookingForm.setLayoutParams(layoutParams);

                startShowcase1();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reached from the runnable posted in onCreateView, so getView() already returns the inflated
     * root. The showcase is built inside another post on the fake form, so the form's size is
     * known when the drawer is sized.
     */
    public void startShowcase1() {
        ImageView imageViewPin = (ImageView) getView().findViewById(R.id.image_view_pin_1);
        Bitmap bitmap = MarkerGenerator.getJpMarkerImage();
        imageViewPin.setImageBitmap(bitmap);

        final View fakeLayoutBookingForm = getView().findViewById(R.id.fake_layout_booking_form_map);
        fakeLayoutBookingForm.post(new Runnable() {
            @Override
            public void run() {
                // The highlighted rectangle and its gradient both take the fake form's laid-out
                // size.
                RectangularShowcaseDrawer drawer = new RectangularShowcaseDrawer(fakeLayoutBookingForm
                        .getWidth(), fakeLayoutBookingForm.getHeight(), 0);
                drawer.setGradientWidth(fakeLayoutBookingForm.getMeasuredWidth());
                drawer.setGradientHeight(fakeLayoutBookingForm.getMeasuredHeight());

                // The step uses the how_to_prebooking layout and the step-one message, targets the
                // fake form, and passes the x of ViewTarget's point on that form as the arrow's
                // left margin.
                showCaseStep(R.layout.how_to_prebooking, R.string
                                .howTo_prebooking_step1_message, fakeLayoutBookingForm,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is set before finish so the caller receives RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                })
                        .showcaseDrawer(drawer)
                        .arrow(TutorialArrowView.Arrow.Up)
                        .arrowMarginLeft(new ViewTarget(fakeLayoutBookingForm).getPoint().x)
                        .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skip returns RESULT_CANCELED to the caller before closing.
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                })
                        .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View contentView) {
                        // Pushes the balloon below the highlighted form. Its top margin is the
                        // form's measured height plus two big margins; for example, a 300 px form
                        // with 16 px margins gives 332.
                        View viewBaloon = contentView.findViewById(R.id.view_how_to_baloon);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBaloon
                                .getLayoutParams();
                        layoutParams.topMargin = fakeLayoutBookingForm.getMeasuredHeight()
                                + 2 * getResources().getDimensionPixelSize(R.dimen.margin_big);
                        viewBaloon.setLayoutParams(layoutParams);
                    }
                })
                        .build((JMSActivity) getActivity()).show();
            }
        });
    }
}
