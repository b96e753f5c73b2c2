/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.elnolin.kds.library.sdk.instanceprovider.event;

public class InstanceRefreshEvent {
}
