package com.ralsalor.device.cardreader;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131624100;

        private string() {}
    }
}
