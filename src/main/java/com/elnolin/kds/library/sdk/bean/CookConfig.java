package com.elnolin.kds.library.sdk.bean;

/**
 * The cook's display settings (named as a parameter type only).
 */
public class CookConfig {
}
