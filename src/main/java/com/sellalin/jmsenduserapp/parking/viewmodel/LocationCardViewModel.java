/*
 * Wraps one parking location for data binding: the bound name comes from the location's id and the
 * distance is formatted by DistanceFormatter. The constructor announces both properties, and a
 * click only announces a change to the selected property without storing anything.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.utils.DistanceFormatter;
import com.brivemex.sdk.api.services.parking.response.parking.LocationDTO;

public class LocationCardViewModel extends BaseObservable{

    private LocationDTO location;

    public LocationCardViewModel(LocationDTO location){
        this.location = location;
        notifyPropertyChanged(BR.name);
        notifyPropertyChanged(BR.distance);
    }

    @Bindable
    public String getName() {
        // The bound name is the location's id, not a separate name field.
        return location.getId();
    }

    @Bindable
    public String getDistance() {
        return DistanceFormatter.INSTANCE.getDistance(location.getDistance());
    }

    public void onClick() {
        notifyPropertyChanged(BR.selected);
    }
}
