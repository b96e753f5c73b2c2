/*
 * Process-wide registry mapping a key class to one service instance, alongside a shared Platform
 * reference. registerService adds an entry, service looks one up by class, unregisterService
 * removes it, and destroy asks each registered service to unRegister.
 */
package com.elnolin.kds.library.core.framework.plugin;

import android.support.annotation.NonNull;

import com.elnolin.kds.library.core.framework.platform.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceManager {

    public static volatile Platform platform;
    private static ConcurrentHashMap<Class<?>, BaseSerivce> serviceMap = new ConcurrentHashMap<>();

    public static <T> T service(Class<T> cls) {
        return (T) serviceMap.get(cls);
    }

    public static void registerService(@NonNull Class cls, @NonNull BaseSerivce serivce) {
        // Locking on the key class makes the check-then-put atomic per key, so the first
        // registration for a class wins and later ones are ignored.
        synchronized (cls) {
            if (!serviceMap.containsKey(cls)) {
                serviceMap.put(cls, serivce);
            }
        }
    }

    public static void unregisterService(@NonNull Class cls) {
        synchronized (cls) {
            if (serviceMap.containsKey(cls)) {
                serviceMap.remove(cls);
            }
        }
    }

    public Platform getPlatform() {
        return platform;
    }

    protected void destroy() {
        // Looping over a snapshot lets unRegister remove map entries without affecting this loop.
        List<BaseSerivce> serivces = new ArrayList<>(serviceMap.values());
        for (BaseSerivce serivce : serivces) {
            serivce.unRegister();
        }
    }
}
