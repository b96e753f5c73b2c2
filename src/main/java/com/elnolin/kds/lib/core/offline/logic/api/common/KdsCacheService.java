/*
 * Keeps an in-memory cache of objects keyed by string in a concurrent map, shared by every caller
 * that gets the same fragment-scoped instance; getObject reads an entry and del removes entries.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.logic.api.common.IKdsCacheService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

@PerFragment
public class KdsCacheService implements IKdsCacheService {
    private ConcurrentHashMap<String, Object> concurrentHashMap =new ConcurrentHashMap<String,Object>();

    @Inject
    public KdsCacheService() {
    }

    /**
     * Removes each given key in turn, skipping absent keys without error, and returns 1 however
     * many entries were removed.
     */
    @Override
    public long del(String... key) {
        for (String s : key) {
            concurrentHashMap.remove(s);
        }

        return 1;
    }

    @Override
    public void setObject(String key, Object obj, int seconds) {
        concurrentHashMap.remove(key,obj);
    }

    @Override
    public Object getObject(String key) {
        return concurrentHashMap.get(key);
    }
}
