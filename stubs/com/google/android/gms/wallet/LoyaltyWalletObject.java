/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 * A loyalty pass as the app describes it.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.UriData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This stub only stores the values in package-private fields and offers no getters, unlike the
 * Play services class, which exposes getters such as getIssuerName; nothing here reads the pass
 * back.
 */
public final class LoyaltyWalletObject {

    String classId;
    String id;
    int state;
    String issuerName;
    String accountName;
    String barcodeType;
    String barcodeValue;
    String barcodeAlternateText;
    String programName;
    final List<LatLng> locations = new ArrayList<>();
    final List<UriData> imageModuleDataMainImageUris = new ArrayList<>();
    final List<TextModuleData> textModulesData = new ArrayList<>();

    private LoyaltyWalletObject() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final LoyaltyWalletObject object = new LoyaltyWalletObject();

        public Builder setClassId(String classId) {
            object.classId = classId;
            return this;
        }

        public Builder setId(String id) {
            object.id = id;
            return this;
        }

        public Builder setState(int state) {
            object.state = state;
            return this;
        }

        public Builder setIssuerName(String issuerName) {
            object.issuerName = issuerName;
            return this;
        }

        public Builder setAccountName(String accountName) {
            object.accountName = accountName;
            return this;
        }

        public Builder setBarcodeType(String barcodeType) {
            object.barcodeType = barcodeType;
            return this;
        }

        public Builder setBarcodeValue(String barcodeValue) {
            object.barcodeValue = barcodeValue;
            return this;
        }

        public Builder setBarcodeAlternateText(String barcodeAlternateText) {
            object.barcodeAlternateText = barcodeAlternateText;
            return this;
        }

        public Builder setProgramName(String programName) {
            object.programName = programName;
            return this;
        }

        public Builder addLocation(LatLng location) {
            object.locations.add(location);
            return this;
        }

        public Builder addImageModuleDataMainImageUris(Collection<UriData> uris) {
            object.imageModuleDataMainImageUris.addAll(uris);
            return this;
        }

        public Builder addTextModulesData(Collection<TextModuleData> textModules) {
            object.textModulesData.addAll(textModules);
            return this;
        }

        public LoyaltyWalletObject build() {
            return object;
        }
    }
}
