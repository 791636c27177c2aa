/*
 * Shows parkings as clustered markers on a map, lets the user pick one to see its name and address
 * in a custom info window, and opens Google Maps navigation when that window is tapped. The
 * selected marker and its AroundMeParking are held in two fields. The cluster item click listener
 * sets them, and the map click and cluster render callbacks clear them. The info window adapter
 * reads them, so a window is only filled after a selection. Each selection also starts an
 * asynchronous company lookup, and the subscription is kept in a CompositeDisposable that is
 * cleared in onDestroy.
 */
package com.sellalin.jmsenduserapp.aroundme.view.lite;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.AroundMeParking;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.view.commons.JMSClusterRender;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MapFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.brivemex.common.whitelabel.model.style.WLColors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class LiteAroundMeFragment extends MapFragment<AroundMeViewModel> {

	/**
	 * The highlighted marker, or null when nothing is selected; it is always assigned together
	 * with currentAroundMeParking, so both refer to the same item.
	 */
	private Marker currentMarker;
	private AroundMeParking currentAroundMeParking;
	/**
	 * Holds the company lookups started by marker clicks; clearing it in onDestroy disposes
	 * pending ones so their callbacks stop reaching the view model.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	@Override
	public AroundMeViewModel initViewModel() {
		return new AroundMeViewModel( this, this );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate( R.layout.map_fragment, container, false );
		init( savedInstanceState, v );
		hideSearch( true );
		showSearch();
		return v;
	}

	@Override
	protected void initMenuButton() {
		searchView.setLeftActionMode( 3 );
		searchView.setLeftActionClick( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A back tap first removes focus from a focused search bar; only when the bar is
				// unfocused is the press forwarded to the hosting activity.
				if (searchView.isSearchBarFocused()) {
					searchView.setSearchFocusedInternal( false );
				} else {
					getActivity().onBackPressed();
				}
			}
		} );
		searchView.getmMenuView().setVisibility( View.INVISIBLE );
	}

	@Override
	protected void setupMap() {
		map.setOnMapClickListener( new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick( LatLng latLng ) {
				// Tapping the map toggles the search bar and resets the company detail. It then
				// gives the old marker its unselected icon before dropping the selection, which
				// must happen while currentAroundMeParking is still set because its parking
				// chooses the drawable.
				animateViews();
				viewModel.getParkingDetailViewModel().updateCompanyInfo( null );
				if( currentMarker != null ) {
					currentMarker.setIcon( MarkerGenerator.getMarkerDrawable( currentAroundMeParking.getParking(), false) );
					currentMarker = null;
					currentAroundMeParking = null;
				}
			}
		} );
		map.setInfoWindowAdapter( new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow( Marker marker ) {
				// Opening a window hides a visible search bar, the opposite of the show branch in
				// animateViews.
				if( searchViewVisible ) {
					hideSearch( false );
				}
				View v = getActivity().getLayoutInflater().inflate( R.layout.parking_lite_info, null );


				TutorialArrowView viewArrowDown = (TutorialArrowView) v.findViewById( R.id.view_arrow_down );
				viewArrowDown.setColor( WLColors.Type.light.get());
				viewArrowDown.setArrow( TutorialArrowView.Arrow.Down );
				// Without a selected parking the window is hidden and null is returned, and
				// getInfoContents also returns null.
				if( currentAroundMeParking != null ) {
					((TextView)v.findViewById( R.id.name )).setText( currentAroundMeParking.getParking().getName() );
					((TextView)v.findViewById( R.id.address )).setText( currentAroundMeParking.getParking().getAddress() );
					((ImageView)v.findViewById( R.id.navigate )).setColorFilter( WLColors.Type.primary.get(), PorterDuff.Mode.SRC_ATOP);

				}
				else {
					marker.hideInfoWindow();
					return null;
				}
				return v;
			}

			@Override
			public View getInfoContents( Marker marker ) {
				return null;
			}
		} );

		map.setOnInfoWindowClickListener( new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick( Marker marker ) {
				// The destination comes from the selected marker's parking. setPackage limits the
				// intent to the Google Maps app.
				Parking selected = currentAroundMeParking.getParking();
				// The query is the parking's coordinates joined by a comma; a parking at 45.1 and
				// 9.2 gives "google.navigation:q=45.1,9.2".
				Uri gmmIntentUri = Uri.parse( "google.navigation:q=" + selected.getLatitude() + "," + selected.getLongitude() );
				Intent mapIntent = new Intent( Intent.ACTION_VIEW, gmmIntentUri );
				mapIntent.setPackage("com.google.android.apps.maps");
				startActivity( mapIntent );
			}
		} );
		// Once the listeners are set, the map is moved to the parking the view model already
		// holds, if there is one.
		Parking parking = viewModel.getParkingInfo();
		if( parking != null ) {
			changeMapLocation( new Location( parking.getLatitude(), parking.getLongitude() ) );
		}
	}

	/**
	 * Each map tap flips the search bar, showing it when hidden and hiding it when shown.
	 */
	private void animateViews() {
		if( !searchViewVisible ) {
			showSearch();
		}
		else {
			hideSearch( false );
		}
	}

	/**
	 * These callbacks take no action on this screen.
	 */
	@Override
	public void onStartParkingClick() {
	}

	@Override
	public void onStartPrebooking() {

	}

	@Override
	public void updateParking() {

	}

	@Override
	protected JMSClusterRender<AroundMeParking> getClusterRender() {
		return new NearMeParkRenderer();
	}

	@Override
	protected void showMessage( String message ) {

	}

	/**
	 * Draws each parking with its own icon, merges only larger groups into a cluster marker, and
	 * turns item taps into a selection.
	 */
	private class NearMeParkRenderer extends JMSClusterRender<AroundMeParking> {

		public NearMeParkRenderer() {
			super( getActivity(), map, LiteAroundMeFragment.this.clusterManager );

			setJMSOnClusterItemClickListener( new JMSOnClusterItemClickListener<AroundMeParking>() {

				@Override
				public boolean onClusterItemClick( AroundMeParking aroundMeParking, Marker marker ) {
					// The tapped parking's company is fetched on the io scheduler and delivered on
					// the main thread, where it updates the detail view model; errors are only
					// logged.
					disposables.add( viewModel.getCompanyFromJWParkingId( aroundMeParking.getParking().getJwDatabaseId() )
						.subscribeOn( Schedulers.io() )
						.observeOn( AndroidSchedulers.mainThread() )
						.subscribe( new Consumer<Parking>() {
							@Override
							public void accept( Parking parking ) throws Exception {
								viewModel.getParkingDetailViewModel().updateCompanyInfo( parking );
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept( Throwable throwable ) throws Exception {
								Timber.e( throwable, "accept: error fetching the company from the companyRepository" );
							}
						} ) );

					// The previous marker gets its unselected icon back before the fields are
					// overwritten, while they still point at the old parking.
					if( currentMarker != null ) {
						currentMarker.setIcon( MarkerGenerator.getMarkerDrawable( currentAroundMeParking.getParking(), false ) );
					}

					currentMarker = marker;
					currentAroundMeParking = aroundMeParking;
					// The anchor is a fraction of the marker image: 0.5 is the horizontal centre
					// and 0.1 is near the top edge.
					currentMarker.setInfoWindowAnchor( 0.5f, 0.1f );
					currentMarker.showInfoWindow();
					currentMarker.setIcon( MarkerGenerator.getMarkerDrawable( currentAroundMeParking.getParking(), true ) );

					return false;

				}
			} );
		}

		@Override
		protected void onClusterRendered( Cluster<AroundMeParking> cluster, Marker marker ) {
			super.onClusterRendered( cluster, marker );
			// For any item in the rendered cluster whose company id equals the held parking's id,
			// an open selection is hidden and both fields are cleared, and the company detail is
			// reset.
			for( AroundMeParking aroundMeParking : cluster.getItems() ) {
				if( viewModel.getParkingInfo() != null && aroundMeParking.getJwCompanyId().equals( viewModel.getParkingInfo().getJWParkingId() ) ){
					if( currentMarker != null ) {
						currentMarker.hideInfoWindow();
						currentMarker = null;
						currentAroundMeParking = null;
					}

					viewModel.getParkingDetailViewModel().updateCompanyInfo( null );
				}
			}
		}

		@Override
		protected void onBeforeClusterItemRendered( AroundMeParking item, MarkerOptions markerOptions ) {
			// Unclustered items start with their unselected icon, centred on their position by the
			// 0.5, 0.5 anchor.
			markerOptions.icon( MarkerGenerator.getMarkerDrawable( item.getParking(), false ) );
			markerOptions.anchor( 0.5f, 0.5f );
		}

		@Override
		protected boolean shouldRenderAsCluster( Cluster cluster ) {
			// A group of 6 or more is drawn as one cluster marker, while a group of 5 stays as
			// five separate markers.
			return cluster.getSize() > 5;
		}
	}



}
