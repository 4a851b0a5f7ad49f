/*
 * Retrofit interface for the user account endpoints. Each method POSTs its request object as the
 * body and parses the reply into the matching response type. Each returns a Call that the caller
 * must execute or enqueue before any request is sent. Every path starts with "/", so Retrofit
 * resolves it from the host root and drops any path part of the base URL.
 */
package com.ixsafen.admin.blazeandroid.api;

import com.ixsafen.admin.blazeandroid.api.Authentication.AuthenticationResponse;
import com.ixsafen.admin.blazeandroid.api.Authentication.UserAuthenticationBody;
import com.ixsafen.admin.blazeandroid.api.ChangePassword.ChangePasswordRequest;
import com.ixsafen.admin.blazeandroid.api.ChangePassword.ChangePasswordResponse;
import com.ixsafen.admin.blazeandroid.api.DeleteHubDetails.DeleteHubRequest;
import com.ixsafen.admin.blazeandroid.api.DeleteHubDetails.DeleteHubResponse;
import com.ixsafen.admin.blazeandroid.api.ForgotPassword.ForgotPasswordRequest;
import com.ixsafen.admin.blazeandroid.api.ForgotPassword.ForgotPasswordResponse;
import com.ixsafen.admin.blazeandroid.api.Login.LoginRequestBody;
import com.ixsafen.admin.blazeandroid.api.Login.LoginResponse;
import com.ixsafen.admin.blazeandroid.api.Login.LoginWithCustomerIdRequest;
import com.ixsafen.admin.blazeandroid.api.Logout.LogoutRequest;
import com.ixsafen.admin.blazeandroid.api.Logout.LogoutResponse;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterApiResponse;
import com.ixsafen.admin.blazeandroid.api.Rregister.RegisterRequestBody;
import com.ixsafen.admin.blazeandroid.api.SendOtp.SendOtpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BOneService {
    @POST("/user/register")
    Call<RegisterApiResponse> getRegister(@Body RegisterRequestBody registerApiRequest);

    /**
     * The reply type is also shared by loginWithCustomerId, so both login routes are handled by
     * the same response parsing.
     */
    @POST("/user/login")
    Call<LoginResponse> getLogin(@Body LoginRequestBody loginApiRequest);

    @POST("/user/forgotPassword")
    Call<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    /**
     * The body class is SendOtpRequest from this package, with user, session, device token, origin
     * and hub fields.
     */
    @POST("/user/sendOTPToMasterUser")
    Call<SendOtpResponse> sendOtp(@Body SendOtpRequest sendOtpRequest);

    /**
     * Uses a separate request body but the same LoginResponse as getLogin.
     */
    @POST("/user/loginWebUser")
    Call<LoginResponse> loginWithCustomerId(@Body LoginWithCustomerIdRequest loginWithCustomerIdRequest);

    /**
     * deleteHub, changePassword, authenticate and logout each pair their own request and response
     * classes from matching subpackages.
     */
    @POST("/user/deleteMasterUserHub")
    Call<DeleteHubResponse> deleteHub(@Body DeleteHubRequest deleteHubRequest);

    @POST("/user/changePassword")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("/user/authenticate")
    Call<AuthenticationResponse> userAuthentication(@Body UserAuthenticationBody userAuthenticationBody);

    @POST("/user/logout")
    Call<LogoutResponse> userLogout(@Body LogoutRequest logoutRequest);

    /**
     * This uses the same path, body and reply as getLogin.
     */
    @POST("/user/login")
    Call<LoginResponse> login(@Body LoginRequestBody loginApiRequest);

}
