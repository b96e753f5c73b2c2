package com.ralsalor.validator.validator;

/**
 * Check adapter named in @Check: the text parameter is not blank.
 */
public final class NotBlank {
}
