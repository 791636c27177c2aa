/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 * A link (here an image address) with its description.
 */
package com.google.android.gms.wallet.wobs;

public final class UriData {

    final String uri;
    final String description;

    public UriData(String uri, String description) {
        this.uri = uri;
        this.description = description;
    }
}
