/*
 * Asks for the user's email for a seasonal import. Then, depending on the white-label
 * configuration's fast parking selection flag, it either imports right away or moves on to the
 * location and parking selection screens. onCreate builds the view model with that choice as its
 * callback. onCreateView binds the view model and creates the loading manager, whose listener ends
 * on a fresh seasonals screen. onActivityResult offers results to that manager first.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.EnterEmailFragmentBinding;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalEnterMailViewModel;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.google.gson.Gson;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;

import timber.log.Timber;

public class SeasonalEnterMailFragment extends MailFragment {

	private FastImportSeasonalWhiteLabelLoadingActivity.Manager importSeasonalManager;


	@Override
	public String getTitle() {
		return JWLocalizer.get(R.string.seasonals_import_setupEmail_title, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EnterEmailFragmentBinding binding = EnterEmailFragmentBinding.inflate(inflater, container, false);
		binding.setViewModel(viewModel);

		// The manager is created here rather than in onCreate, so onCreateView must have run
		// before the fast import or onActivityResult uses it.
		importSeasonalManager = new FastImportSeasonalWhiteLabelLoadingActivity.Manager(getActivity());
		importSeasonalManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<ImportResult, ImportResult>() {

			/*
			  tratem da mateixa manera
			 */
			@Override
			public void onFailed(ImportResult error) {
				Timber.d("onFailed() called with: error = [" + error + "]");
				goToSeasonalFragment(error);
			}

			@Override
			public void onSuccess(ImportResult result) {
				Timber.d("onSuccess() called with: result = [" + result + "]");
				goToSeasonalFragment(result);
			}

			// This matches the parking selection screen: four popLastFragment calls, a Settings
			// flag for the seasonals sync type, then a push tagged with the class name so other
			// screens can find it.
			private void goToSeasonalFragment(ImportResult result) {
				/*
				Quan es fa un import es porta l'usuari a l'apartat de seasonals
				 */
				popLastFragment();
				popLastFragment();
				popLastFragment();
				popLastFragment();
				Settings.get(getActivity()).setAsNotUpdateFromBackend(SynchronizableObjectType.SEASONALS);
				SeasonalsFragment seasonalsFragment = SeasonalsFragment.newInstance(new Gson().toJson(result));
				pushFragment(seasonalsFragment, R.id.frame_container, seasonalsFragment.getClass().getName());
			}
		});
		return binding.getRoot();
	}

	private void procceedWithFastImport() {
		// This path has no map step, so the white-label default map latitude and longitude are
		// sent as the search point.
		Location location = new Location(JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude().doubleValue(),
				JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude().doubleValue());
		Bundle extras = new Bundle();
		// These keys differ from the selection path, which uses "LAT" and "LONG"; here the
		// fast-import activity gets EXTRA_LATITUDE and EXTRA_LONGITUDE.
		extras.putString("EXTRA_EMAIL", viewModel.getEmail());
		extras.putDouble("EXTRA_LATITUDE", location.getLatitude());
		extras.putDouble("EXTRA_LONGITUDE", location.getLongitude());
		importSeasonalManager.startForResult(this, extras);
	}

	private void prooceedToParkingSelection() {
		Bundle extras = new Bundle();
		extras.putString("EXTRA_EMAIL", viewModel.getEmail());
		final ImportSeasonalsLocationSuggestionFragment fragment = ImportSeasonalsLocationSuggestionFragment.newInstance(extras);
		// The new view model is not stored here, and the constructor is called only with the
		// fragment.
		new LocationSuggestionViewModel(fragment);

		pushFragment(fragment, R.id.frame_container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is built once per instance, and its callback reads the configuration flag
		// when it runs rather than at creation.
		if (viewModel == null) {
			viewModel = new SeasonalEnterMailViewModel(getActivity(), () -> {
				if(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getApplyFastParkingSelection()){
					procceedWithFastImport();
				}else{
					prooceedToParkingSelection();
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the manager takes the result, the base class does not see it.
		if (importSeasonalManager.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
