/*
 * Holds no data; only the class itself tells receivers anything.
 */
package com.elnolin.kds.lib.entity.event;

public class HeadChefDataRefreshEvent {
}
