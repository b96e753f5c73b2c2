/*
 * Maps the two lock states to the int codes stored with a split; getLock gives back the stored
 * code.
 */
package com.ralsalor.kds.enums;

/**
 * Lock flag of a combined (set meal) split: a locked split waits for its set meal.
 */
public enum CombineLock {
    UNLOCK(0),
    LOCK(1);

    private final int lock;

    CombineLock(int lock) {
        this.lock = lock;
    }

    public int getLock() {
        return lock;
    }
}
