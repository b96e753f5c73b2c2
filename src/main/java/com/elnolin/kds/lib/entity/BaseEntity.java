package com.elnolin.kds.lib.entity;

import java.io.Serializable;

/**
 * Base of the app's plain data objects (print entities, handle results, upload messages).
 */
public class BaseEntity implements Serializable {
}
