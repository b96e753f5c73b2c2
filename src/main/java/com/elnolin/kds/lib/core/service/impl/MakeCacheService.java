/*
 * Keeps an in-memory lookup from plan ID to the users in that plan, which is rebuilt as a whole on
 * each save.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.service.IMakeCacheService;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeCacheService implements IMakeCacheService {

    private Map<Long, List<KdsPlanUser>> cache = new HashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void saveData(List<KdsPlanUser> list) {
        // Clearing first makes each save replace the old contents; a null or empty list leaves the
        // cache empty. For example, users with plan IDs 7, 7 and 9 give 7 → [two users] and 9 →
        // [one user].
        cache.clear();
        if (EmptyUtils.isNotEmpty(list)) {
            for (KdsPlanUser user : list) {
                long id = user.getKdsPlanId();
                if (cache.containsKey(id)) {
                    cache.get(id).add(user);
                } else {
                    List<KdsPlanUser> planUsers = new ArrayList<>();
                    planUsers.add(user);
                    cache.put(id, planUsers);
                }
            }
        }
    }

    @Override
    public List<KdsPlanUser> getUsers(long planId) {
        // Returns null for a plan ID that has no users, and otherwise returns the list stored in
        // the cache.
        return cache.get(planId);
    }
}
