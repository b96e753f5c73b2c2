/*
 * Concatenates a list of ids into one "|"-separated string; a null or empty list yields an empty
 * string.
 */
package com.elnolin.library.comm.utils;

import java.util.List;

/**
 * String helpers for id lists.
 */
public final class CommonStringUtils {

    private CommonStringUtils() {
    }

    /**
     * Joins the ids with "|", the separator the readers split on.
     */
    public static String parsePantryIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                // The separator goes only between ids, so ["a","b","c"] gives "a|b|c"; a null
                // element is appended as "null".
                if (sb.length() > 0) {
                    sb.append('|');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
