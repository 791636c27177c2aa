/*
 * Builds a vertical list with one inflated row per AccessIdentifierViewModel and rebuilds it on
 * each bind. The row whose parking installation code matches the current parking ID is
 * highlighted; all other rows get the plain colours. In each row, a tap on the QR image opens the
 * QR detail screen, and a tap on the park info area is passed to a ParkingClickListener. The click
 * handlers read the listener when the tap happens, so setParkingClickListener works whether it is
 * called before or after the rows are built.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.databinding.SeasonalSiteBinding;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.List;

public class SeasonalSitesView extends LinearLayout {

	/**
	 * Stays null until setParkingClickListener is called; until then, taps on park info do
	 * nothing.
	 */
	private ParkingClickListener parkingClickListener;

	public SeasonalSitesView(Context context) {
		super(context);
	}

	public SeasonalSitesView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public SeasonalSitesView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
	}

	public SeasonalSitesView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
		super(context, attr, defStyleAttr, defStyleRes);
	}

	public void setSitesViewModels(List<AccessIdentifierViewModel> sitesViewModels, String currentParkingID){
		setOrientation(VERTICAL);
		// Removes earlier rows so that a rebind replaces the list.
		removeAllViews();

		for(AccessIdentifierViewModel siteViewModel : sitesViewModels){
			// Inflated without a parent and attached at the end of the loop, after all styling is
			// done.
			SeasonalSiteBinding siteBinding = SeasonalSiteBinding.inflate(LayoutInflater.from(getContext()));
			siteBinding.setViewModel(siteViewModel);

			ImageView qrCodeIV = siteBinding.getRoot().findViewById(R.id.image_view_qrcode);
			qrCodeIV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The detail screen is started only when the view model's context is a
					// JMSActivity; with any other context the tap does nothing. That activity's
					// class is passed along to the detail screen.
					if(siteViewModel.getContext() instanceof JMSActivity){
						JMSActivity activity = (JMSActivity) siteViewModel.getContext();
						QRCodeDetailActivity.start(activity, siteViewModel.getSeasonal(), siteViewModel.getQrCodeId(), siteViewModel.getQrCodeContent(), activity.getClass());
					}
				}
			});

			View parkInfo = siteBinding.getRoot().findViewById(R.id.layout_park_info);
			// The row layout may lack the park info area; in that case no parking click is wired
			// for that row.
			if(parkInfo != null){
				parkInfo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if(parkingClickListener != null){
							parkingClickListener.onParkingClick(siteViewModel.getParking());
						}
					}
				});
			}

			// getInstallationCode must not be null. A null currentParkingID never matches, so
			// every row then takes the plain branch.
			if(siteViewModel.getParking().getInstallationCode().equals(currentParkingID)){
				highlights(siteBinding.getRoot());
			}else{
				// Plain rows get their background and title colour set explicitly, not left to the
				// layout.
				siteBinding.getRoot().findViewById(R.id.parking_info_wrap_layout).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.editTextBackground));
				JMSTextView textView = siteBinding.getRoot().findViewById(R.id.text_view_park_name);
				textView.setTextColor(WLColors.Type.primary.get());
			}

			addView(siteBinding.getRoot());
		}
	}

	/**
	 * Marks the current parking row. The background is the primary colour without alpha, the side
	 * line and the text are recoloured, and the current-parking icon is shown.
	 */
	private void highlights(View row){
		row.findViewById(R.id.parking_info_wrap_layout).setBackgroundColor(WLColors.colorWithoutAlpha(WLColors.Type.primary.get()));
		row.findViewById(R.id.blue_line).setBackgroundColor(WLColors.Type.primary.get());
		((JMSTextView)row.findViewById(R.id.text_view_park_name)).setTextColor(WLColors.Type.light.get());
		((JMSTextView)row.findViewById(R.id.text_view_park_address)).setTextColor(WLColors.Type.light.get());
		(row.findViewById(R.id.currentParkingIcon)).setVisibility(View.VISIBLE);

		// The cast requires the park info area to sit inside a RelativeLayout. The margins are
		// changed on the existing params object, and the row is added after this, so the right
		// margin applies at its first layout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) row.findViewById(R.id.layout_park_info).getLayoutParams();
		lp.setMargins(0, 0, (int) getContext().getResources().getDimension(R.dimen.margin_double), 0);
	}

	/**
	 * Binds the siteViewModels and curParkId layout attributes to setSitesViewModels.
	 */
	@androidx.databinding.BindingAdapter({"siteViewModels", "curParkId"}) public
	static void loadSites(SeasonalSitesView sitesView, List<AccessIdentifierViewModel> sitesViewModels, String currentParkingID) {
		sitesView.setSitesViewModels(sitesViewModels, currentParkingID);
	}

	public void setParkingClickListener(ParkingClickListener parkingClickListener) {
		this.parkingClickListener = parkingClickListener;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	/**
	 * Receives the Parking of the row whose park info area was tapped.
	 */
	public interface ParkingClickListener{
		void onParkingClick(Parking parking);
	}

}
