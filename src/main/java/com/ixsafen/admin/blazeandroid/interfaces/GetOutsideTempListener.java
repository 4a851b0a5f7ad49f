package com.ixsafen.admin.blazeandroid.interfaces;

/**
 * Receives the current outside temperature.
 */
public interface GetOutsideTempListener {
    void getOutsideCurrentTemp(String temp);
}
