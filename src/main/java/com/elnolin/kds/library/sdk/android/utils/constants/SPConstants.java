/*
 * Holds SharedPreferences key names. Each key in Default is the group's private prefix followed by
 * the key's own name.
 */
package com.elnolin.kds.library.sdk.android.utils.constants;

/**
 * Description：common SharedPreferences management
 */
public class SPConstants {

    public static class Default {

        /**
         * Read while the later key fields are initialized, so it must stay declared above them.
         */
        private static String KIND = "DEFAUL_T";

        public static String WAIT_MAKE_HAVE_DATA_NOTICE = KIND + "WAIT_MAKE_HAVE_DATA_NOTICE";

        public static String WAIT_SWIPE_HAVE_DATA_NOTICE = KIND + "WAIT_SWIPE_HAVE_DATA_NOTICE";

    }

    //App setting TAG to Spring
    public interface UserSetting {

    }

}
