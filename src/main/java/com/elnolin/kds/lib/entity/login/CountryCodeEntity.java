/*
 * Serializable pair of a phone country code and the pattern text for checking numbers of that
 * country. Both are plain strings, stored without validation, and null until set.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * A phone country code with the pattern a number of that country must match.
 */
public class CountryCodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryCode;
    /**
     * Stored as given; nothing in this class compiles or applies the pattern.
     */
    private String checkPattern;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCheckPattern() {
        return checkPattern;
    }

    public void setCheckPattern(String checkPattern) {
        this.checkPattern = checkPattern;
    }
}
