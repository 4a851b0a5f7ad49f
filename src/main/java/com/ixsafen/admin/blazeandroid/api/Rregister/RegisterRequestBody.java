/*
 * Holds the seven values sent for a new account registration, all set once through the
 * constructor; there are no getters or setters, so the fields are read directly.
 */
package com.ixsafen.admin.blazeandroid.api.Rregister;

public class RegisterRequestBody {

    public RegisterRequestBody(String email_id, String app_device_token_id, String password, String number, String device_type, String first_name, String last_name) {
        this.email_id = email_id;
        this.app_device_token_id = app_device_token_id;
        this.password = password;
        this.number = number;
        this.device_type = device_type;
        this.first_name = first_name;
        this.last_name = last_name;
    }

    String email_id;
    String app_device_token_id;
    String password;
    String number;
    String device_type;
    String first_name;
    String last_name;

}
