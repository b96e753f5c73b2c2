/*
 * Empty marker type that carries no data; its class alone signals a login.
 */
package com.elnolin.kds.library.sdk.account;

public class LoginEvent {
}
