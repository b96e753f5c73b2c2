package com.elnolin.missilelib;

public final class R {
    public static final class string {
        public static final int app_name = 2131624100;
        private string() { }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558408;
        public static final int ic_launcher_round = 2131558409;
        private mipmap() { }
    }

    private R() { }
}
