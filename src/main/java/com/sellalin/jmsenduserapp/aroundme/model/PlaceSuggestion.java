/*
 * Represents one entry in a floating search view's suggestion list. It carries display text, with
 * the name as the body and the details below it, plus a place id or an Address depending on the
 * constructor. writeToParcel writes id, name and details as a three-element string array followed
 * by the address. CREATOR reads them back in that same order, so the two must be changed together.
 */
package com.sellalin.jmsenduserapp.aroundme.model;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class PlaceSuggestion implements SearchSuggestion {

    private String id;
    private String name;
    private String details;
    private Address address;

    public PlaceSuggestion(Address address, CharSequence placeName, CharSequence placeDetails) {
        this.address = address;
        this.name = placeName != null ? placeName.toString() : null;
        // When built from an Address, missing details become an empty string; the place-id
        // constructor below keeps them null.
        this.details = placeDetails != null ? placeDetails.toString() : "";
    }

    public PlaceSuggestion(String placeId, CharSequence placeName, CharSequence placeDetails) {
        this.id = placeId;
        this.name = placeName != null ? placeName.toString() : null;
        this.details = placeDetails != null ? placeDetails.toString() : null;
    }

    /**
     * Used by CREATOR to restore all four fields from a parcel.
     */
    private PlaceSuggestion(String placeId, String placeName, String placeDetails, Address location) {
        this.id = placeId;
        this.name = placeName;
        this.details = placeDetails;
        this.address = location;
    }

    private PlaceSuggestion(String placeId, String placeName) {
        this.name = placeName;
        this.id = placeId;
    }

    public static final Parcelable.Creator<PlaceSuggestion> CREATOR
            = new Parcelable.Creator<PlaceSuggestion>() {
        @Override
        public PlaceSuggestion createFromParcel(Parcel in) {
            // readStringArray fills an array already sized to match, so the length must equal the
            // three strings written by writeToParcel.
            final String[] fieldsArray = new String[3];
            in.readStringArray(fieldsArray);
            // The creator's own class loader is used to resolve the Address parcelable.
            final ClassLoader classLoader = getClass().getClassLoader();
            final Address address = in.readParcelable(classLoader);
            return new PlaceSuggestion(fieldsArray[0], fieldsArray[1], fieldsArray[2], address);
        }

        @Override
        public PlaceSuggestion[] newArray(int i) {
            return new PlaceSuggestion[i];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public String getBody() {
        return name;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final String[] strings = new String[3];
        strings[0] = id;
        strings[1] = name;
        strings[2] = details;

        dest.writeStringArray(strings);
        // Written after the string array, matching the order in which CREATOR reads.
        dest.writeParcelable(address, flags);
    }
}
