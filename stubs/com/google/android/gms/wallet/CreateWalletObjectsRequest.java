/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 */
package com.google.android.gms.wallet;

public final class CreateWalletObjectsRequest {

    LoyaltyWalletObject loyaltyWalletObject;

    private CreateWalletObjectsRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final CreateWalletObjectsRequest request = new CreateWalletObjectsRequest();

        public Builder setLoyaltyWalletObject(LoyaltyWalletObject loyaltyWalletObject) {
            request.loyaltyWalletObject = loyaltyWalletObject;
            return this;
        }

        public CreateWalletObjectsRequest build() {
            return request;
        }
    }
}
