/*
 * Callback pair: saveToDB receives a status string, and reset takes no arguments.
 */
package com.ixsafen.admin.blazeandroid.belkin;

public interface BelkinListener {

     void saveToDB(String status);
     void reset();
}
