/*
 * Joins id lists into one '|' separated string: ["a", "b"] gives "a|b", and an empty list gives an
 * empty string.
 */
package com.solvavex.frame.lib.util;

import android.text.TextUtils;

import java.util.List;

public final class CommonStringUtils {

    private CommonStringUtils() {
    }

    /**
     * Joins the plan (pantry) ids with '|', the form the config value is split by; empty for no ids.
     */
    public static String parsePantryIds(List<String> ids) {
        return ids == null ? "" : TextUtils.join("|", ids);
    }
}
