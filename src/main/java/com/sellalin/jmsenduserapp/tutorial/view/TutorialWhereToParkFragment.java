/*
 * Shows a static mock of the around-me map for the tutorial and walks the user through it as a
 * chain of showcase steps. onCreateView inflates the layout, sets sample marker bitmaps,
 * configures the floating search bar and binds a sample parking to the header, hiding widgets the
 * current map mode does not use. onResume decides who drives the walkthrough: landing-lite and
 * tutorial hosts start their own showcase, while the lite around-me host starts this fragment's
 * chain. The chain runs bottom menu, then toolbar, then parking header, and each step starts the
 * next from its completion callback. When the settings report the lite version, the first two
 * steps finish the activity with RESULT_OK instead of moving on.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;
import com.sellalin.jmsenduserapp.aroundme.view.lite.LiteAroundMeActivity;
import com.sellalin.jmsenduserapp.aroundme.view.commons.AroundMeCentrableFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.github.amlcurran.showcaseview.RectangularShowcaseDrawer;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;

public class TutorialWhereToParkFragment extends JMSGenericFragment implements
        AroundMeCentrableFragment {
    /**
     * Kept as a field because onCreateView configures it and startShowcaseToolbar later reads its
     * size and menu view to frame the toolbar step.
     */
    protected FloatingSearchView searchView;
    private boolean shown;

    @Override
    public void centerOn(PlaceAutocomplete placeAutocomplete) {

    }

    @Override
    public String getTitle() {
        // The tutorial screen reuses the around-me menu title, localized against the host
        // activity.
        return JWLocalizer.get(R.string.menu_item_aroundMe, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.how_to_around_me_fragment, container,
                false);

        ImageView markerSelection = view.findViewById(R.id.image_view_pin_1);
        // The two pins show the standard marker and the alternative marker so the tutorial can
        // contrast them; the second is hidden below when only one parking exists.
        markerSelection.setImageBitmap(MarkerGenerator.getStandardMarkerImage());
        ImageView markerSelected = view.findViewById(R.id.image_view_pin_2);
        markerSelected.setImageBitmap(MarkerGenerator.getJpMarkerImage());

        // In single-parking mode there is only one kind of parking, so the contrasting marker has
        // nothing to explain.
        if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
            markerSelected.setVisibility(View.GONE);
        }

        searchView = view.findViewById(R.id.floating_search_view);
        searchView.setSearchBarTitle(getTitleOfToolbarWithMap());
        searchView.setSearchHint(JWLocalizer.get(R.string.parkings_searchHint,
                getActivity().getApplicationContext()));
        searchView.setClearBtnColor(ContextCompat.getColor(getActivity(),
                R.color.primary));

        // Only the multi-parking-list mode passes true to getRightMenuLayout; every other mode
        // gets the false variant of the menu.
        if (getModeOfMap() == WLUiBehaviour.Mode.MULTI_PARKING_LIST) {
            searchView.inflateOverflowMenu(getRightMenuLayout(true));
        } else {
            searchView.inflateOverflowMenu(getRightMenuLayout(false));
        }

        // Single-parking mode drops the skip-left action and the location button, since there is
        // no map position to move to.
        if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
            searchView.enableSearchViewSkipLeftAction(false);
            view.findViewById(com.lnerparking.R.id.locationFab).setVisibility(View.GONE);
        }

        View headerView = view.findViewById(R.id.parking_header);
        // The header needs a Parking to bind, so a sample one is built from localized name and
        // address, installation code 999999 and a rating of 3.5 from 5 reviews.
        Parking acmeParking = new Parking.Builder()
                .setName(JWLocalizer.get(R.string.parking_acme_name, container.getContext()))
                .setAddress(JWLocalizer.get(R.string.parking_acme_address, container.getContext()))
                .setInstallationCode(Integer.toString(999999))
                .setRatingAverage(3.5)
                .setRatingCount(5)
                .build();

        PopulatedParkingHeaderBinding parkingHeaderBinding = PopulatedParkingHeaderBinding.bind(headerView);
        parkingHeaderBinding.setHeaderViewModel(new ParkingPopulatedHeaderViewModel(
                container.getContext(),
                acmeParking, null));

        // Outside single-parking mode the header is pinned to the bottom of its RelativeLayout
        // parent; the cast assumes that parent really is a RelativeLayout.
        if (getModeOfMap() != WLUiBehaviour.Mode.SINGLE_PARKING) {
            RelativeLayout.LayoutParams
                    parkingInfoLayoutParams = (RelativeLayout.LayoutParams) parkingHeaderBinding.getRoot().getLayoutParams();
            parkingInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parkingHeaderBinding.getRoot().setLayoutParams(parkingInfoLayoutParams);
        }

        LinearLayout containerWhereParkMenu =
                view.findViewById(R.id.bookingContainer);
        // The booking container is hidden when booking is disabled or the mode is single parking;
        // it stays only when booking is enabled and the map shows several parkings.
        if (!AvailableFeaturesChecker.INSTANCE.isBookingEnabled()
                || getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
            containerWhereParkMenu.setVisibility(View.GONE);
        }

        // Done last so that single-parking mode ends with an empty menu even though a menu layout
        // was inflated above.
        if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
            searchView.clearAllMenu();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a lite around-me host makes this fragment run its own chain; the other two hosts
        // drive the showcase themselves, and any other host gets no showcase.
        if (getActivity() instanceof LandingLiteActivity) {
            ((LandingLiteActivity) getActivity()).startShowcase();
        } else if (getActivity() instanceof TutorialActivity) {
            ((TutorialActivity) getActivity()).startShowcase(true);
        } else if (getActivity() instanceof LiteAroundMeActivity) {
            startShowcaseContainerWhereParkMenu();
        }
    }

    public void startShowcaseContainerWhereParkMenu() {
        // Posted so the work runs after the pending layout pass; before that getWidth and
        // getHeight of the target can still be zero and the highlight would collapse.
        getView().post(() -> {
            int bottomMessage = R.string.howTo_whereToPark_bottomBar;
            // Single-parking mode gets its own bottom-bar text, matching the reduced menu set up
            // in onCreateView.
            if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
                bottomMessage = R.string.howTo_whereToPark_bottomBar_singleParkingMode;
            }
            View containerWhereParkMenu =
                    getView().findViewById(R.id.containerWhereParkMenu);
            RectangularShowcaseDrawer showcaseDrawer =
                    new RectangularShowcaseDrawer(containerWhereParkMenu.getWidth(),
                            containerWhereParkMenu.getHeight(), 0);
            // The gradient covers the full measured size of the bottom menu so the whole bar is
            // lit, not only the drawer rectangle.
            showcaseDrawer.setGradientWidth(
                    containerWhereParkMenu.getMeasuredWidth());
            showcaseDrawer.setGradientHeight(
                    containerWhereParkMenu.getMeasuredHeight());

            showCaseStep(R.layout.how_to_digital_ticketing, bottomMessage,
                    containerWhereParkMenu,
                    (jmsDontShowAgainWrapper) -> {
                        // In lite-version settings the tutorial ends here and RESULT_OK tells the
                        // caller it completed; otherwise the toolbar step follows.
                        if (getSettings().isShowingLiteVersion()) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            startShowcaseToolbar();
                        }
                    })
                    .showcaseDrawer(showcaseDrawer)
                    .arrow(TutorialArrowView.Arrow.Down)
                    .arrowMarginLeft(new ViewTarget(containerWhereParkMenu).getPoint().x)
                    .onSkipClickListener(view -> ((TutorialActivity) getActivity()).startHome())
                    .listener(jmsDontShowAgainWrapper -> {
                        RelativeLayout.LayoutParams linearParams =
                                (RelativeLayout.LayoutParams) jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_baloon).getLayoutParams();
                        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Lifts the balloon clear of the highlighted bar; with a 120 px menu and a
                        // 32 px double margin the balloon sits 152 px above the bottom.
                        linearParams.bottomMargin = containerWhereParkMenu.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin_double);

                        View customView = jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_buttons);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) customView.getLayoutParams();
                        // Moves the button row to the top of the overlay so it does not cover the
                        // highlighted bar at the bottom.
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        customView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0, 0);
                    })
                    .skippable(false)
                    .build((JMSActivity) getActivity()).show();
        });
    }

    public void startShowcaseToolbar() {
        // The null check also guards the unchecked getWhiteLabelSetup calls inside the post below:
        // a missing setup makes this false, so the method returns before reaching them.
        boolean searchOrFilterVisible =
                getSettings().getWhiteLabelSetup() != null && (getSettings().getWhiteLabelSetup().getUiBehaviour().getMapSearchLocationVisible() || getSettings().getWhiteLabelSetup().getUiBehaviour().getMapFilterParkingsVisible());
        // The toolbar step is skipped when there is nothing in it to explain: in single-parking
        // mode, or when both search and filter are hidden. It is also skipped when no white-label
        // setup is stored. The chain then jumps straight to the header step.
        if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING || !searchOrFilterVisible) {
            startShowcaseSliderParkingInfo();
            return;
        }

        getView().post(() -> {
            // This default covers the case where both search and filter are visible; the branches
            // below narrow the text when only one of them is shown.
            int topMessage = R.string.howTo_whereToPark_filterParking;
            if (getSettings().getWhiteLabelSetup().getUiBehaviour().getMapSearchLocationVisible() && !getSettings().getWhiteLabelSetup().getUiBehaviour().getMapFilterParkingsVisible()) {
                topMessage = R.string.howTo_whereToPark_searchOnly;
            } else if (getSettings().getWhiteLabelSetup().getUiBehaviour().getMapFilterParkingsVisible() && !getSettings().getWhiteLabelSetup().getUiBehaviour().getMapSearchLocationVisible()) {
                topMessage = R.string.howTo_whereToPark_filterOnly;
            }

            RectangularShowcaseDrawer showcaseDrawer =
                    new RectangularShowcaseDrawer(searchView.getWidth(),
                            searchView.getmMenuView().getHeight(), 0);
            showcaseDrawer.setGradientWidth(searchView.getMeasuredWidth());
            showcaseDrawer.setGradientHeight(searchView.getmMenuView().getMeasuredHeight());

            showCaseStep(R.layout.how_to_prebooking, topMessage,
                    searchView.getRootView().findViewById(R.id.toolbarFloatingSearchView),
                    jmsDontShowAgainWrapper -> {
                        // Same lite-version exit as the bottom-menu step, returning RESULT_OK
                        // before the header step could run.
                        if (getSettings().isShowingLiteVersion()) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            startShowcaseSliderParkingInfo();
                        }
                    })
                    .showcaseDrawer(showcaseDrawer)
                    .arrow(TutorialArrowView.Arrow.Up)
                    .arrowMarginLeft(new ViewTarget(searchView).getPoint().x)
                    .onSkipClickListener(view -> ((TutorialActivity) getActivity()).startHome())
                    .listener(jmsDontShowAgainWrapper -> {
                        RelativeLayout.LayoutParams linearParams =
                                (RelativeLayout.LayoutParams) jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_baloon).getLayoutParams();
                        linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // Places the balloon two toolbar heights below the top, for example 112 px
                        // for a 56 px toolbar, so it sits under the highlighted bar with a gap.
                        linearParams.topMargin =
                                (searchView.getRootView().findViewById((R.id.toolbarFloatingSearchView)).getHeight() * 2);
                        // Set back explicitly so the view picks up the new rule and margin.
                        jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_baloon).setLayoutParams(linearParams);
                    })
                    .skippable(false).build((JMSActivity) getActivity()).show();
        });
    }

    public void startShowcaseSliderParkingInfo() {
        getView().post(() -> {
            View parkingInfoLayout = getView().findViewById(R.id.parking_header);
            // The header is forced visible because it is the target of this step and must have a
            // size to highlight.
            parkingInfoLayout.setVisibility(View.VISIBLE);
            View locationFab = getView().findViewById(com.lnerparking.R.id.locationFab);
            View containerWhereParkMenu =
                    getView().findViewById(R.id.containerWhereParkMenu);
            locationFab.setVisibility(View.GONE);

            // Outside single-parking mode the bottom menu is hidden so only the header sits at the
            // bottom; in single-parking mode it stays, which the balloon margin below has to
            // account for.
            if (getModeOfMap() != WLUiBehaviour.Mode.SINGLE_PARKING) {
                containerWhereParkMenu.setVisibility(View.GONE);
            }

            RectangularShowcaseDrawer showcaseDrawer =
                    new RectangularShowcaseDrawer(parkingInfoLayout.getWidth(),
                            getResources().getDimensionPixelSize(R.dimen.parking_header_size), 0);
            showcaseDrawer.setGradientWidth(parkingInfoLayout.getMeasuredWidth());
            showcaseDrawer.setGradientHeight(parkingInfoLayout.getMeasuredHeight());

            showCaseStep(R.layout.how_to_digital_ticketing, R.string.howTo_aroundMe_step3_message,
                    parkingInfoLayout,
                    jmsDontShowAgainWrapper -> {
                        // Completing the last step hands over to the host's digital-ticketing
                        // showcase; a host of any other type receives no follow-up and the chain
                        // stops.
                        if (getActivity() != null && getActivity() instanceof LandingLiteActivity) {
                            ((LandingLiteActivity) getActivity()).startDigitalTicketingShowcase();
                        }
                        if (getActivity() != null && getActivity() instanceof TutorialActivity) {
                            ((TutorialActivity) getActivity()).startDigitalTicketingShowcase();
                        }
                    })
                    .showcaseDrawer(showcaseDrawer)
                    .arrow(TutorialArrowView.Arrow.Down)
                    .arrowMarginLeft(new ViewTarget(parkingInfoLayout).getPoint().x)
                    .onSkipClickListener(view -> {
                        // A tutorial host returns to its home screen; any other attached host is
                        // simply finished.
                        if (getActivity() instanceof TutorialActivity) {
                            ((TutorialActivity) getActivity()).startHome();
                        } else if (getActivity() != null) {
                            getActivity().finish();
                        }
                    })
                    .listener(jmsDontShowAgainWrapper -> {
                        RelativeLayout.LayoutParams linearParams =
                                (RelativeLayout.LayoutParams) jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_baloon).getLayoutParams();
                        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        if (getModeOfMap() != WLUiBehaviour.Mode.SINGLE_PARKING) {
                            // The balloon must clear the header only, since the bottom menu was
                            // hidden above.
                            linearParams.bottomMargin = parkingInfoLayout.getMeasuredHeight() + jmsDontShowAgainWrapper.getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);
                        } else {
                            // In single-parking mode the bottom menu is still visible under the
                            // header, so its height is added as well; a 200 px header, 120 px menu
                            // and 32 px margin give 352 px.
                            linearParams.bottomMargin = parkingInfoLayout.getMeasuredHeight() + containerWhereParkMenu.getMeasuredHeight() + jmsDontShowAgainWrapper.getContext().getResources().getDimensionPixelSize(R.dimen.margin_double);

                        }

                        View customView = jmsDontShowAgainWrapper.findViewById(R.id.view_how_to_buttons);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) customView.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        customView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0, 0);
                    })
                    .skippable(true)
                    .build((JMSActivity) getActivity()).show();
        });
    }
}
