/*
 * Turns parkings into Google Maps marker icons by drawing one shared, inflated MarkerView to
 * bitmaps. setup must run before any other call: it inflates that view and caches six plain pins,
 * standard, digital-ticketing and on-street, each unselected and selected. getMarkerDrawable
 * reuses a cached pin when a parking has no price to show. Otherwise it restyles the shared view,
 * writes the price into it and renders a new bitmap on each call.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerGenerator {

    /**
     * A single view is reused for every render, so after each call it holds the state of the last
     * parking drawn.
     */
    private static MarkerView markerView;
    private static Bitmap standardMarkerImage;
    private static Bitmap standardMarkerSelectedImage;
    private static Bitmap jpMarkerImage;
    private static Bitmap jpMarkerSelectedImage;
    private static Bitmap jpOnStreetMarkerImage;
    private static Bitmap jpOnStreetMarkerSelectedImage;

    public static void setup(Context context){
        markerView = (MarkerView) LayoutInflater.from(context).inflate(R.layout.marker, null);

        markerView.setup(false, false, false);
        standardMarkerImage = getBitmapFromView(markerView);
        markerView.setup(false, false, true);
        standardMarkerSelectedImage = getBitmapFromView(markerView);

        markerView.setup(true, false, false);
        jpMarkerImage = getBitmapFromView(markerView);
        markerView.setup(true, false, true);
        jpMarkerSelectedImage = getBitmapFromView(markerView);

        markerView.setup(false, true, false);
        jpOnStreetMarkerImage = getBitmapFromView(markerView);
        markerView.setup(false, true, true);
        jpOnStreetMarkerSelectedImage = getBitmapFromView(markerView);
    }

    public static Bitmap getStandardMarkerImage() {
        return standardMarkerImage;
    }

    public static Bitmap getJpMarkerImage() {
        return jpMarkerImage;
    }

    private static Bitmap getBitmapFromView(View view) {
        // UNSPECIFIED lets the view take its natural wrap size, and layout places its children at
        // that size before drawing. ARGB_8888 keeps the transparent area around the rounded pin.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(returnedBitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    public static BitmapDescriptor getMarkerDrawable(Parking parking, boolean isSelected){
        Bitmap image;

        // Priced pins can't be cached because their label differs per parking. Example: an
        // on-street parking with a rate is drawn in the on-street color with a rate label, while
        // one with no price reuses jpOnStreetMarkerImage.
        if(hasBookingCostInfo(parking) || hasRate(parking)) {

            markerView.setup(
                    parking.isDigitalTicketingEnabled(),
                    parking.isOnStreet(),
                    isSelected);
            markerView.setRate(parking);

            image = getBitmapFromView(markerView);
        } else {
            // On-street is checked before digital ticketing, matching MarkerView.setup, where the
            // on-street color overrides the pin-type color.
            if(parking.isOnStreet()) {
                image = isSelected ? jpOnStreetMarkerSelectedImage : jpOnStreetMarkerImage;
            } else {
                image = parking.isDigitalTicketingEnabled()
                        ? (isSelected ? jpMarkerSelectedImage : jpMarkerImage)
                        : (isSelected ? standardMarkerSelectedImage : standardMarkerImage);
            }
        }

        return BitmapDescriptorFactory.fromBitmap(image);
    }

    protected static boolean hasRate(Parking parking) {
        Double rate = parking != null && parking.getParkingProfile() != null ? parking.getParkingProfile().getRate() : null;
        // A rate without a currency code, or a currency code with no profile rate, counts as no
        // rate.
        return parking.getCurrencyCode() != null && rate != null;
    }

    protected static boolean hasBookingCostInfo(Parking parking) {

        // Only this subtype carries booking cost, so a plain Parking never gets a booking price.
        if(!(parking instanceof ParkingWithBookingCostInfos)) { return false; }

        Cost cost = ((ParkingWithBookingCostInfos) parking).getLowerBookingCostInfo() != null ? ((ParkingWithBookingCostInfos) parking).getLowerBookingCostInfo().getCost() : null;
        return cost != null && cost.getCurrency() != null;
    }
}
