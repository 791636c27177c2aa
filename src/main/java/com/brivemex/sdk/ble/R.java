package com.brivemex.sdk.ble;

public final class R {

    private R() { }

    public static final class id {
        private id() {
        }

        public static final int text_view        = 0x7f090354;
    }

    public static final class layout {
        private layout() {
        }

        public static final int beacon_row       = 0x7f0c002f;
    }
}
