/*
 * Declares no members, so its type is the whole message.
 */
package com.elnolin.kds.lib.entity.event;

public class HeadChefUiChangeEvent {
}
