/*
 * Request body holding an email, an authentication code and a device token. With no annotations,
 * Gson uses the snake_case field names as the JSON keys.
 */
package com.ixsafen.admin.blazeandroid.api.Authentication;

public class UserAuthenticationBody {
    String email_id;
    String app_device_token_id;
    String authentication_code;

    /**
     * Parameters run email, code, token, unlike the field order. Swapping the last two still
     * compiles.
     */
    public UserAuthenticationBody(String email_id, String authentication_code, String app_device_token_id){
        this.email_id = email_id;
        this.app_device_token_id = app_device_token_id;
        this.authentication_code = authentication_code;
    }
}
