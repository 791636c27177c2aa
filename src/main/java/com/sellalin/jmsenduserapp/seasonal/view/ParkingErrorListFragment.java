/*
 * Lists the parkings that an import could not complete for one card type, and lets the user pick
 * one to hand back to the seasonals screen. newInstance stores the ImportResult and the CardType
 * as Gson JSON strings in the arguments. onCreate parses them and builds the view model, whose
 * callback edits the seasonals screen found by tag and then pops this screen. onCreateView binds
 * that view model and shows its adapter in a vertical list.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.SeasonalErrorParkingsListFragmentBinding;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.ParkingsErrorListViewModel;
import com.google.gson.Gson;
import com.brivemex.common.utils.JWLocalizer;

public class ParkingErrorListFragment extends JMSGenericFragment {

	private ParkingsErrorListViewModel viewModel;

	private static final String IMPORT_RESULT_JSON = "IMPORT_RESULT_JSON";
	private static final String CARD_TYPE_JSON = "CARD_TYPE_JSON";
	private ImportResult importResult;

	public static ParkingErrorListFragment newInstance(ImportResult importResult, CardType type) {
		ParkingErrorListFragment fragment = new ParkingErrorListFragment();
		Bundle args = new Bundle();
		args.putString(IMPORT_RESULT_JSON, new Gson().toJson(importResult));
		args.putString(CARD_TYPE_JSON, new Gson().toJson(type));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public String getTitle() {
		return JWLocalizer.get(R.string.seasonals_importNotCompleted_title, getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is built only while the field is null, so a repeated onCreate on the same
		// instance keeps the existing one.
		if (viewModel == null) {

			String importResultString = null;
			if (getArguments() != null) {
				importResultString = getArguments().getString(IMPORT_RESULT_JSON);
			}
			// When the arguments or the JSON string are missing, importResult stays null and is
			// passed to the view model as null.
			if (importResultString != null) {
				importResult = new Gson().fromJson(importResultString, ImportResult.class);
			}

			// This reads back the JSON string that newInstance wrote with the same Gson
			// conversion.
			CardType cardType = new Gson().fromJson(getArguments().getString(CARD_TYPE_JSON), CardType.class);
			viewModel = new ParkingsErrorListViewModel(getActivity(), importResult, null, importSeasonalParking -> {
				// The tag matches the class-name tag used when SeasonalsFragment is pushed, and
				// the instanceof check also rejects a null lookup.
				Fragment seasonalsFragment = getFragmentManager().findFragmentByTag(SeasonalsFragment.class.getName());
				if (seasonalsFragment instanceof SeasonalsFragment) {
					((SeasonalsFragment) seasonalsFragment).oldUrl = "";
					// The picked parking is stored as JSON under "IMPORT_SEASONAL_PARKING" in that
					// screen's arguments after its oldUrl is blanked, and then this screen is
					// popped.
					seasonalsFragment.getArguments().putString("IMPORT_SEASONAL_PARKING", new Gson().toJson(importSeasonalParking));
				}
				popLastFragment();
			}, cardType);
		}
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SeasonalErrorParkingsListFragmentBinding binding = SeasonalErrorParkingsListFragmentBinding.inflate(inflater, container, false);
		binding.setViewModel(viewModel);
		final RecyclerView rv = binding.recyclerView;
		rv.setHasFixedSize(false);
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.setAdapter(viewModel.getAdapter());
		return binding.getRoot();
	}
}
