package com.elnolin.nezha.bean;

/**
 * Stand-in for the Nezha SDK's SLSAuth bean (no fields are read here).
 */
public class SLSAuth {
}
