/*
 * Empty type: an instance carries no values, only its class identity.
 */
package com.elnolin.kds.lib.entity.event;

public class HeadChefOrderRangeChangeEvent {
}
