/*
 * Declares the app's backend HTTP calls as a Retrofit interface, so a Retrofit instance generates
 * the implementation and each method only builds a Call. Nothing goes over the network until the
 * caller runs execute or enqueue on that Call, and each Call runs once, so repeating a request
 * needs clone. Most methods POST a request object as the body to a path resolved against the
 * instance's base URL, while three take a full address through @Url. Methods typed with
 * ResponseBody hand back the raw body for the caller to parse, and the rest are decoded into
 * response types by the instance's converter.
 */
package com.ixsafen.admin.blazeandroid.retrofit;

import com.ixsafen.admin.blazeandroid.api.AddNewHub.AddNewHubRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.api.GetHubStatus.GetHubStatusRequest;
import com.ixsafen.admin.blazeandroid.api.GetHubStatus.GetHubStatusResponse;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsRequest;
import com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse.GetHubsResponse;
import com.ixsafen.admin.blazeandroid.api.GetRoms.GetRoomListRequest;
import com.ixsafen.admin.blazeandroid.api.GetRoms.GetRoomListResponse;
import com.ixsafen.admin.blazeandroid.api.SetDeviceStatus.SetDeviceStatusRequest.SetDeviceStatusRequest;
import com.ixsafen.admin.blazeandroid.api.SetDeviceStatus.SetDeviceStatusResponse.SetDeviceStatusResponse;
import com.ixsafen.admin.blazeandroid.api.WattWatchersExistRequest;
import com.ixsafen.admin.blazeandroid.api.getallusers.GetAllUsers;
import com.ixsafen.admin.blazeandroid.api.hub.ApiResponseForHub;
import com.ixsafen.admin.blazeandroid.api.hub.SetHubResponse.SetHubApiResponse;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.AddRoomRequest;
import com.ixsafen.admin.blazeandroid.model.AddRoomResponse;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.DeleteRoomRequest;
import com.ixsafen.admin.blazeandroid.model.DeviceCountRequest;
import com.ixsafen.admin.blazeandroid.model.GetAllUserDetailsRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;
import com.ixsafen.admin.blazeandroid.model.SetHubDefinitionRequest;
import com.ixsafen.admin.blazeandroid.model.SetHubStatusRequest;
import com.ixsafen.admin.blazeandroid.model.SetRemoteGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusEcoThermostatRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusNestCameraRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusNestSmokeSensorRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusPhilipsRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusRequest1;
import com.ixsafen.admin.blazeandroid.model.SetStatusResponse;
import com.ixsafen.admin.blazeandroid.model.SetStatusSonoSpeakerRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusThermostatRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusWemoMotionSensorRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusWemoSocketSwitchRequest;
import com.ixsafen.admin.blazeandroid.model.beseye.BeseyeCamExistRequest;
import com.ixsafen.admin.blazeandroid.model.beseye.BeseyeCamExistResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Several methods share one path and differ only in body or response type: twelve methods post to
 * event/SetStatus with eleven different body classes, so picking a method chooses the JSON shape
 * sent, not the server operation.
 */
public interface BOneServiceApi {

    /**
     * The Content-Type header fixes the body's media type to JSON, overriding whatever the
     * converter reports, while methods without it send the converter's own media type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("device/addDevice")
    Call<AddDeviceResponse> addDevice(@Body AddDeviceRequest deviceRequest);

    /**
     * Posts the same object to the same path as addHubNew, but this one returns the raw body and
     * addHubNew returns a decoded ApiResponseForHub, so the choice only changes how the reply is
     * read.
     */
    @POST("hub/addHub")
    Call<ResponseBody> addHub(@Body BOneHubMaster hubMaster);

    /**
     * Same path, body and return type as addHubDefinitionNew below, so the two send identical
     * requests.
     */
    @POST("hub/addHubDefDetails")
    Call<ApiResponseForHub> addHubDefinition(@Body SetHubDefinitionRequest hubDefinitionRequest);

    @POST("hub/addHubDefDetails")
    Call<ApiResponseForHub> addHubDefinitionNew(@Body SetHubDefinitionRequest hubDefinitionRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/addHub")
    Call<ApiResponseForHub> addHubNew(@Body BOneHubMaster hubMaster);

    @Headers({"Content-Type: application/json"})
    @POST("device/addDevice")
    Call<AddDeviceResponse> addNewDevice(@Body AddDeviceRequest deviceRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/addNewHublatest")
    Call<ApiResponseForHub> addNewHub(@Body AddNewHubRequest addNewHubRequest);

    @Headers({"Content-Type: application/json"})
    @POST("room/addRoom")
    Call<AddRoomResponse> addRoom(@Body AddRoomRequest roomRequest);

    @Headers({"Content-Type: application/json"})
    @POST("device/deleteDevice")
    Call<ResponseBody> deleteDevice(@Body SetStatusGsonRequest deviceRequest);

    @DELETE
    Call<ResponseBody> deletePhilipsDevice(@Url String url);

    @POST("room/deleteRoom")
    Call<ResponseBody> deleteRoom(@Body DeleteRoomRequest deviceRequest);

    /**
     * The leading slash makes Retrofit resolve the path from the host root and drop any path
     * segments in the base URL, unlike the other relative paths here. With a base ending in /api/,
     * the request goes to /device/isWattWatcherExist rather than /api/device/isWattWatcherExist.
     */
    @POST("/device/isWattWatcherExist")
    Call<ResponseBody> deviceWattWatchersExist(@Body WattWatchersExistRequest wattWatchersExistRequest);

    @POST("device/getDevices")
    Call<ResponseBody> getAllDevices(@Body SetStatusRequest hubRequest);

    @POST("hub/getAllUserDetails")
    Call<ResponseBody> getAllUserDetails(@Body GetAllUserDetailsRequest getAllUserDetailsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/getAllUserDetailsNew")
    Call<GetAllUsers> getAllUserDetailsNew(@Body GetAllUserDetailsRequest getAllUserDetailsRequest);

    @GET
    Call<ResponseBody> getCountryDetails(@Url String url);

    /**
     * This and getDevices both post to hub/getDevicesCount with different request classes, and
     * only getDevices has its reply decoded.
     */
    @POST("hub/getDevicesCount")
    Call<ResponseBody> getDeviceCount(@Body DeviceCountRequest deviceCountRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/getDevicesCount")
    Call<GetDevicesResponse> getDevices(@Body GetDevicesRequest getDevicesRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/getHubStatus")
    Call<GetHubStatusResponse> getHubStatus(@Body GetHubStatusRequest getHubStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/getHubs")
    Call<GetHubsResponse> getHubs(@Body GetHubsRequest getHubsRequest);

    @POST("event/getLatestStatus")
    Call<ResponseBody> getLatestStatus(@Body SetStatusRequest setStatusRequest);

    @GET
    Call<ResponseBody> getPhilipsBridgeIP(@Url String url);

    @POST("device/getRemoteKeys")
    Call<ResponseBody> getRemoteKeysStatus(@Body SetRemoteGsonRequest remoteGsonRequest);

    @Headers({"Content-Type: application/json"})
    @POST("room/getRoomList")
    Call<GetRoomListResponse> getRoomsList(@Body GetRoomListRequest getRoomListRequest);

    /**
     * Overload of the method above. Java picks the method by the argument's static type,
     * GetRoomListRequest or RoomsListRequest, and both post to room/getRoomList but decode into
     * their own response classes.
     */
    @Headers({"Content-Type: application/json"})
    @POST("room/getRoomList")
    Call<RoomsListResponse> getRoomsList(@Body RoomsListRequest roomsListRequest);

    @GET("status/topology")
    Call<ResponseBody> getSonosTopology();

    @Headers({"Content-Type: application/json"})
    @POST("device/isDeviceExists")
    Call<BeseyeCamExistResponse> isBeseyeCameraExists(@Body BeseyeCamExistRequest beseyeCamExistRequest);

    @POST("event/sendEvent")
    Call<ResponseBody> sendEventGson(@Body SetStatusGsonRequest sendSetStatusGsonRequest);

    @POST("event/SetStatus")
    Call<ResponseBody> setDeviceGsonStatus(@Body SetStatusGsonRequest setStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<SetStatusResponse> setDeviceGsonStatus1(@Body SetStatusGsonRequest setStatusRequest);

    @POST("event/SetStatus")
    Call<ResponseBody> setDevicePhilipstatus(@Body SetStatusPhilipsRequest setStatusPhilipsRequest);

    /**
     * setDeviceStatus is overloaded by body type. This version decodes the reply, while the one
     * below returns it raw and sends no explicit JSON header.
     */
    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<SetDeviceStatusResponse> setDeviceStatus(@Body SetDeviceStatusRequest setDeviceStatusRequest);

    @POST("event/SetStatus")
    Call<ResponseBody> setDeviceStatus(@Body SetStatusRequest1 setStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<ResponseBody> setEcoThemoStatus(@Body SetStatusEcoThermostatRequest setStatusEcoThermostatRequest);

    /**
     * This and setHubStatusNew both post to event/SetHubStatus. This one reuses the
     * SetStatusRequest1 body that a setDeviceStatus overload sends to event/SetStatus.
     */
    @POST("event/SetHubStatus")
    Call<ResponseBody> setHubStatus(@Body SetStatusRequest1 setStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetHubStatus")
    Call<SetHubApiResponse> setHubStatusNew(@Body SetHubStatusRequest setHubStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<ResponseBody> setNestCameraStatus(@Body SetStatusNestCameraRequest setStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<ResponseBody> setNestSmokeCoStatus(@Body SetStatusNestSmokeSensorRequest setStatusRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<ResponseBody> setNestThemoStatus(@Body SetStatusThermostatRequest setStatusRequest);

    @POST("device/setRemoteKey")
    Call<ResponseBody> setRemoteKeyStatus(@Body SetRemoteGsonRequest remoteGsonRequest);

    @Headers({"Content-Type: application/json"})
    @POST("event/SetStatus")
    Call<ResponseBody> setSonosSpeakerStatus(@Body SetStatusSonoSpeakerRequest setStatusSonoSpeakerRequest);

    @POST("event/SetStatus")
    Call<ResponseBody> setWemoMotionSensorStatus(@Body SetStatusWemoMotionSensorRequest setStatusRequest);

    @POST("event/SetStatus")
    Call<ResponseBody> setWemoSocketSwitchStatus(@Body SetStatusWemoSocketSwitchRequest setStatusRequest);

    /**
     * Posts a SetStatusGsonRequest, the same body class used for deleting devices, sending events,
     * setting status and updating remote keys, so only the path tells the server which operation
     * is meant.
     */
    @Headers({"Content-Type: application/json"})
    @POST("hub/UpdateHub")
    Call<SetStatusResponse> updateHub(@Body SetStatusGsonRequest setStatusGsonRequest);

    @Headers({"Content-Type: application/json"})
    @POST("hub/UpdateHubFullDetails")
    Call<ApiResponseForHub> updateHubFullDetails(@Body AddNewHubRequest addNewHubRequest);

    @POST("device/updateRemoteKey")
    Call<ResponseBody> updateRemoteKeyStatus(@Body SetStatusGsonRequest remoteGsonRequest);

    /**
     * Takes DeleteRoomRequest, the same body class as deleteRoom, and differs from it only in
     * path.
     */
    @POST("room/updateRoom")
    Call<ResponseBody> updateRoom(@Body DeleteRoomRequest deviceRequest);
}
