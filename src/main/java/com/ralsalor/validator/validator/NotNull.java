package com.ralsalor.validator.validator;

/**
 * Check adapter named in @Check: the parameter is not null.
 */
public final class NotNull {
}
