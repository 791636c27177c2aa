/*
 * Lets the user pick up to five parkings near a chosen point and starts the import loading
 * activity with them. newInstance adds the coordinates to the caller's bundle under "LAT" and
 * "LONG". onCreate builds the loading manager and its listener, so they exist before any click.
 * onDoneClicked adds the selection and launches the activity. onActivityResult hands the result
 * back to the manager, whose listener then clears the screen stack and shows a fresh seasonals
 * screen.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.parking.view.SelectableParkingsFragment;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.google.gson.Gson;
import com.brivemex.common.utils.JWLocalizer;

import timber.log.Timber;

public class ImportSeasonalsSelectableParkingsFragment extends SelectableParkingsFragment {

	private ImportSeasonalLoadingActivity.Manager importSeasonalManager;

	public static ImportSeasonalsSelectableParkingsFragment newInstance(Bundle extras, double latitude, double longitude) {
		ImportSeasonalsSelectableParkingsFragment fragment = new ImportSeasonalsSelectableParkingsFragment();
		// The given bundle is itself changed and becomes the arguments, so a caller holding it
		// sees the added coordinates.
		extras.putDouble("LAT", latitude);
		extras.putDouble("LONG", longitude);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public String getTitle() {
		return JWLocalizer.get(R.string.seasonals_import_parkingsSelection_title, getActivity());
	}

	@Override
	public int getHeaderResId() {
		return R.string.seasonals_import_parkingsSelection_selected;
	}

	@Override
	public int getMaxNumberOfSelectableItems() {
		return 5;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		importSeasonalManager = new ImportSeasonalLoadingActivity.Manager(getActivity());
		importSeasonalManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<ImportResult, ImportResult>() {

			@Override
			public void onFailed(ImportResult error) {
				Timber.d("onFailed() called with: error = [" + error + "]");
				/*
				tratem da mateixa manera
				 */
				goToSeasonalFragment(error);
			}

			@Override
			public void onSuccess(ImportResult result) {
				Timber.d("onSuccess() called with: result = [" + result + "]");
				goToSeasonalFragment(result);
			}


			// Success and failure take this same path, and the result is serialized to JSON for
			// the seasonals screen in either case.
			private void goToSeasonalFragment(ImportResult result) {
				/*
				Quan es fa un import es porta l'usuari a l'apartat de seasonals
				 */
				popLastFragment();
				// There are four popLastFragment calls, then a push tagged with the class name;
				// ParkingErrorListFragment later looks the seasonals screen up by that same tag.
				popLastFragment();
				popLastFragment();
				popLastFragment();

				Settings.get(getActivity()).setAsNotUpdateFromBackend(SynchronizableObjectType.SEASONALS);
				SeasonalsFragment seasonalsFragment = SeasonalsFragment.newInstance(new Gson().toJson(result));
				pushFragment(seasonalsFragment, R.id.frame_container, seasonalsFragment.getClass().getName());
			}
		});
	}

	@Override
	public void onDoneClicked() {
		// The array is sized to the selection, so toArray fills it in place; an empty selection
		// gives an empty array.
		Parcelable[] parkings = getViewModel().getSelectedParkings().toArray(new Parcelable[getViewModel().getSelectedParkings().size()]);
		Bundle extras = getArguments();
		// This is written into this fragment's own arguments, so the email and LAT/LONG already
		// stored there reach the loading activity too.
		extras.putParcelableArray("EXTRA_PARKINGS", parkings);
		importSeasonalManager.startForResult(this, extras);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The manager returns true when it took the result; only otherwise does the base class
		// handle it.
		if (importSeasonalManager.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
