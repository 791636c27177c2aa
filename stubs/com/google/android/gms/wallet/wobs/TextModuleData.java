/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 * A header and body text shown on a pass.
 */
package com.google.android.gms.wallet.wobs;

public final class TextModuleData {

    final String header;
    final String body;

    public TextModuleData(String header, String body) {
        this.header = header;
        this.body = body;
    }
}
