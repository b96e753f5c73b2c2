package com.ralsalor.validator.validator;

/**
 * Check adapter named in @Check: the parameter is one of the values v.
 */
public final class Enum {
}
