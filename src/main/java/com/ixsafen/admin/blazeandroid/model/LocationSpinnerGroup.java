package com.ixsafen.admin.blazeandroid.model;

/**
 * Header row of a room picker ("Assign Existing Room").
 */
public class LocationSpinnerGroup extends Room {
}
