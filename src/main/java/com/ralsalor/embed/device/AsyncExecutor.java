/*
 * Hands runnables to a shared executor so device work leaves the calling thread; by default, one
 * background thread runs them in submission order.
 */
package com.ralsalor.embed.device;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs device operations (printing, opening the drawer) off the caller's thread.
 */
public final class AsyncExecutor {

    private static Executor executor = Executors.newSingleThreadExecutor();

    private AsyncExecutor() {
    }

    /**
     * A null executor is ignored; tasks already given to the previous executor stay there.
     */
    public static void setExecutor(Executor e) {
        if (e != null) {
            executor = e;
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
