package com.ralsalor.validator.validator;

/**
 * Check adapter named in @Check: the number parameter is at least v[0].
 */
public final class Min {
}
