/*
 * Login body with four package-private fields that the constructor fills in a single step.
 */
package com.ixsafen.admin.blazeandroid.api.Login;

public class LoginRequestBody {
    String email_id;
    String app_device_token_id;
    String password;
    String device_type;
    /**
     * The parameter order is email, password, token, type, which is not the order the fields are
     * declared in, so callers must follow this signature.
     */
    public LoginRequestBody(String email_id, String password,
                            String app_device_token_id, String device_type)
    {

        this.email_id = email_id;
        this.app_device_token_id = app_device_token_id;
        this.password = password;
        this.device_type = device_type;
    }
}
