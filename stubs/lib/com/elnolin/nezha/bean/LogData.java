package com.elnolin.nezha.bean;

/**
 * Stand-in for the Nezha SDK's LogData bean (no fields are read here).
 */
public class LogData {
}
