/*
 * Event that carries the ids from an urge message. addIds merges incoming sets and skips empty
 * ones, and getIds hands back a new list copied from the set.
 */
package com.elnolin.kds.lib.core.offline.cashline.event;

import com.solvavex.frame.lib.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpdateHurryFlagEvent {

    private HashSet<String> ids = new HashSet<>();

    public void addIds(Set<String> set) {
        if (EmptyUtils.isNotEmpty(set)) {
            ids.addAll(set);
        }
    }

    /**
     * The list follows HashSet iteration order, which is unspecified, and changing the list does
     * not alter the event's own set.
     */
    public List<String> getIds() {
        List<String> list = new ArrayList<>();
        Object[] id = ids.toArray();
        for (Object idl : id) {
            list.add((String) idl);
        }
        return list;
    }

}
