/*
 * Data-binding view model for one parking card. setParking stores the parking and notifies name,
 * address and image URL so bound views re-read them from it. Name and address fall back to empty
 * strings. A price is produced only for parkings that carry booking cost infos, formatted from the
 * lowest one. The image URL is the profile picture at the default index. The static loadImage
 * helper passes a URL string to a Fresco image view.
 */
package com.sellalin.jmsenduserapp.prebooking.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingBookingCostInfo;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ParkingCardViewModel extends BaseObservable
{
	private Parking parking;
	protected Context context;

	public ParkingCardViewModel(Context context)
	{
		this.context = context;
	}

	public Parking getParking()
	{
		return parking;
	}

	public void setParking(Parking parking)
	{
		this.parking = parking;

		// Each notified id makes the binding layer call the matching getter again, which reads the
		// parking just stored.
		notifyPropertyChanged(BR.parkingName);
		notifyPropertyChanged(BR.parkingAddress);
		notifyPropertyChanged(BR.imageUrl);
	}

	@Bindable
	public String getParkingName()
	{
		return parking.getName() != null ? parking.getName() : "";
	}


	@Bindable
	public String getParkingAddress()
	{
		return parking.getAddress() != null ? parking.getAddress() : "";
	}

	@Bindable
	public String getPrice()
	{
		// Only the ParkingWithBookingCostInfos subtype carries costs; any other parking, a missing
		// lowest cost info or a missing cost returns null.
		if(parking instanceof ParkingWithBookingCostInfos)
		{
			ParkingBookingCostInfo lowerBookingCostInfo = ((ParkingWithBookingCostInfos) parking).getLowerBookingCostInfo();

			if(lowerBookingCostInfo != null)
			{
				if(lowerBookingCostInfo.getCost() != null) {
					// formatPrice receives the cost's value, its currency and a true flag; its
					// result is turned into a String for binding.
					return JMSUtils
							.formatPrice(lowerBookingCostInfo.getCost().getValue(), lowerBookingCostInfo.getCost().getCurrency(), true)
							.toString();
				}
			}
		}

		return null;
	}

	public static void loadImage(SimpleDraweeView imageView, String url)
	{
		// A null URL becomes a null Uri, so Uri.parse is never called with null and the view is
		// given null.
		Uri uri = url != null ? Uri.parse(url) : null;
		imageView.setImageURI(uri);
	}

	@Bindable
	public String getImageUrl()
	{
		if(parking != null)
		{
			final ParkingProfile parkingProfile = parking.getParkingProfile();

			if(parkingProfile != null)
			{
				Integer defaultPictureIndex = parkingProfile.getDefaultPictureIndex();
				List<String> pictures = parkingProfile.getPictures();

				// The index must be non-null and below the list size; e.g. with three pictures,
				// index 2 returns the third and index 3 falls through to null.
				if(defaultPictureIndex != null && pictures != null && defaultPictureIndex < pictures.size())
				{
					return pictures.get(defaultPictureIndex);
				}
			}
		}

		return null;
	}
}
