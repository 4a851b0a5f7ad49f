package com.ixsafen.admin.blazeandroid.sonos;

import java.util.HashMap;

/**
 * changes the metadata(song info like, current song title,uri, coverart) based on the response
 */
public interface SonosResponseCallbacks {


    /**
     *
     * Setting the Room name
     * @param roomName Name of the assigned room name
     */
    void getRoomName(String roomName);

    /**
     * s is the action passed to execute. status is false only when the call threw.
     */
    void setStatus(String s,Boolean status);

    /**
     * control the volume bar in the songs view
     * @param volume current volume level
     */
    void getVolume(int volume);
       /**
     * @param mute current mute on or off
     */
    void getMute(int mute);

    /**
     * meta data of the song which is playing currently
     * @param metadata track metadata parsed from the response
     */
    void getMetadata(HashMap<String,String> metadata);

    void getTopology(String topology);
    void getMode(HashMap<String,String> rel_time);

    /**
     * Values are taken as is from PlayMode and RecQualityMode.
     */
    void getTransportSettings(String playMode, String quality);

    /**
     * Values are taken as is from CurrentTransportState and CurrentTransportStatus.
     */
    void getTransportInfo(String currentTransportState, String transportStatus);
}
