/*
 * Holds, per thread, the user ids that message processing marks for notification.
 */
package com.ralsalor.kds.logic.service;

import java.util.Set;

public class KdsLogicThreadLocalService {
    public final static ThreadLocal<Set<String>> notifyUsers = new ThreadLocal<>();
}
