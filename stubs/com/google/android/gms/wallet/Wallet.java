/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 * Hands out the wallet-objects client for an activity.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static WalletObjectsClient getWalletObjectsClient(Activity activity, WalletOptions options) {
        return new WalletObjectsClient();
    }

    public static final class WalletOptions {

        final int theme;
        final int environment;

        private WalletOptions(Builder builder) {
            theme = builder.theme;
            environment = builder.environment;
        }

        public static final class Builder {

            private int theme;
            private int environment;

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
