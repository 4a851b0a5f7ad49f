/*
 * Plain holder of a country name and its calling code; both are Strings kept exactly as set, so
 * nothing here parses or formats the code.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * A country and its calling code, from commons/getCountries.
 */
public class Country {
    private String countryName;
    private String countryCallingCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }
}
