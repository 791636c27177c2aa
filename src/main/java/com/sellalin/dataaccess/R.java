package com.sellalin.dataaccess;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int ormlite_config = 2131755033;

        private raw() {
        }
    }
}
