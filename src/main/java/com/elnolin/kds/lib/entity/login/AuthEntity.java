/*
 * Parses an authorisation result map into fields. The constructor first copies resultStatus,
 * result and memo from the map. It then splits result into '&'-separated key=value pairs and keeps
 * the values of auth_code, result_code and alipay_open_id. Every field stays null when the map is
 * null, and the three parsed fields also stay null when result is empty. There are no setters, so
 * the object does not change after construction.
 */
package com.elnolin.kds.lib.entity.login;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation: resultStatus ("9000" is success) and, from the result text
 * "key=value&key=value...", the auth_code and result_code. With removeBrackets, surrounding quotes
 * or braces are taken off each value.
 */
public class AuthEntity {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthEntity(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: "result_code=200&auth_code=\"abc\"" gives resultCode "200" and, with
        // removeBrackets, authCode "abc". A pair without '=' is skipped, keys not listed are
        // ignored, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            // Splitting at the first '=' keeps any later '=' inside the value, so "k=a=b" gives
            // the value "a=b".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Strips one pair only when both ends match, so "\"x" stays as it is, "{{x}}" becomes
        // "{x}" and "\"\"" becomes empty. Values shorter than 2 characters come back unchanged.
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("{") && value.endsWith("}"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
