/*
 * A single shared instance logs to Android's debug log under the tag Network and maps
 * ExceptionCode values to short English messages for users.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.ExceptionCode;

/**
 * Logging and the user-facing texts of network failures.
 */
final class Platform {

    private static final Platform INSTANCE = new Platform();

    static Platform getInstance() {
        return INSTANCE;
    }

    void log(String message) {
        android.util.Log.d("Network", message);
    }

    /**
     * @param code an {@link ExceptionCode}
     * @param args for CODE_SERVER_ERROR, the HTTP status
     */
    String getExceptionMessage(int code, String... args) {
        switch (code) {
            case ExceptionCode.CODE_NETWORK_NOT_REACH:
                return "Network unreachable";
            case ExceptionCode.CODE_NETWORK_TIMEOUT:
                return "Network timeout";
            case ExceptionCode.CODE_NETWORK_SSL_FAIL:
                return "SSL certificate verification failed";
            case ExceptionCode.CODE_FORBIDDEN:
                return "Request refused by the server";
            default:
                // Any other code, CODE_SERVER_ERROR among them, reads Server error followed by the
                // first argument, or by the code itself when no argument is given. Example:
                // getExceptionMessage(CODE_SERVER_ERROR, "503") gives Server error 503.
                return "Server error " + (args.length > 0 ? args[0] : String.valueOf(code));
        }
    }
}
