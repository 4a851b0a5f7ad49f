/*
 * Mutable holder of a contact's name, phone and email, all Strings that stay null until set. No
 * format checks are made here, so any validation must happen before the setters are called.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * Emergency contact being added or edited.
 */
public class EContact {
    private String emergency_name;
    private String emergency_phone;
    private String emergency_email;

    public String getEmergency_name() {
        return emergency_name;
    }

    public void setEmergency_name(String emergency_name) {
        this.emergency_name = emergency_name;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public String getEmergency_email() {
        return emergency_email;
    }

    public void setEmergency_email(String emergency_email) {
        this.emergency_email = emergency_email;
    }
}
