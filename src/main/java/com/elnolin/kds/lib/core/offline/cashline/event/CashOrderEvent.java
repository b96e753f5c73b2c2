/*
 * Event that gathers order-related ids from a parsed cash message. addIds ignores a null or empty
 * set, and the HashSet drops duplicate ids.
 */
package com.elnolin.kds.lib.core.offline.cashline.event;

import com.solvavex.frame.lib.util.EmptyUtils;

import java.util.HashSet;
import java.util.Set;

public class CashOrderEvent {

    private HashSet<String> ids = new HashSet<>();

    public void addIds(Set<String> set) {
        if (EmptyUtils.isNotEmpty(set)) {
            ids.addAll(set);
        }
    }
}
