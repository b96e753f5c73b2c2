package com.elnolin.nezha.bean;

/**
 * Stand-in for the Nezha SDK's AppConfig bean (no fields are read here).
 */
public class AppConfig {
}
