/*
 * Sends play, volume and play-mode commands and status queries to one speaker at a fixed IP
 * address. Each public method builds a new SonosControllerAsynctask with the stored callbacks and
 * address, then executes it with an action constant first and, for setters, the value second.
 * Nothing is returned. Results arrive later through SonosResponseCallbacks, and a task already
 * started keeps the callbacks it was given even after removeListener.
 */
package com.ixsafen.admin.blazeandroid.sonos;

public  class SonosApi {

    /**
     * Action names go to the task as its first argument. Those naming a UPnP action are also used
     * unchanged as the SOAP method name, so their spelling must match the device's service.
     */
    public static final String NO_Action="noAction";
    public static final String PLAY="Play";
    public static final String PAUSE="Pause";
    public static final String PREVIOUS="Previous";
    public static final String NEXT="Next";
    public static final String SET_VOLUME="SetVolume";
    public static final String SET_PLAYMODE="SetPlayMode";
    public static final String GET_VOLUME="GetVolume";
    public static final String GET_MUTE = "GetMute";
    public static final String MUTE="SetMute";
    public static final String REPEATE ="repeat";
    public static final String SAY ="say";
    public static final String SHUFFLE ="shuffle";
    public static final String GET_TRANSPORT_SETTINGS="GetTransportSettings";//PlayMode
    public static final String GET_POSITION_INFO="GetPositionInfo";
    public static final String GET_TOPOLOGY = "GetTopology";
    public static final String GET_TRANSPORT_INFO = "GetTransportInfo";
    public static final String NO_RESPONCE="NORESPONCE";

    private final String ipAddress;
    /**
     * May become null through removeListener, and each new task takes whatever value this holds
     * when it is created.
     */
    SonosResponseCallbacks sonosResponseCallbacks;

    public void setMute(String s) {
        // s is sent unchanged as DesiredMute to the RenderingControl service on the Master
        // channel.
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(MUTE,s);

    }
    /**
     * A player sets shuffle and repeat together as one play mode, so s goes to setPlayMode as
     * the whole mode, e.g. "SHUFFLE_NOREPEAT".
     */
    public void setShuffle(String s) {
        setPlayMode(s);

    }
    public void setSay() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute("Hallway/sayHello");

    }
    /**
     * As for setShuffle, s is the whole play mode, e.g. "REPEAT_ALL".
     */
    public void setReapet(String s) {
        setPlayMode(s);

    }

    public void setPlayMode(String status) {
        // status goes out as NewPlayMode on the AVTransport service, together with InstanceID 0
        // and Speed 1.
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(SET_PLAYMODE,status);
    }

    public void play() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(PLAY);
    }

    public void pause() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(PAUSE);
    }

    public void next() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(NEXT);
    }

    public void previous() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(PREVIOUS);
    }


    public SonosApi(SonosResponseCallbacks sonosResponseCallbacks,String ipAddress) {

        this.ipAddress=ipAddress;
        this.sonosResponseCallbacks=sonosResponseCallbacks;

    }


    public void getVolume() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_VOLUME);

    }

    public void getMute() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_MUTE);

    }

    public void setVolume(String volume) {
        // SetVolume publishes no value, and only setStatus reports whether it succeeded.
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(SET_VOLUME,volume);
    }

    public void getTransportSettings() {
        // The reply is delivered as getTransportSettings(playMode, quality), built from its
        // PlayMode and RecQualityMode fields.
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_TRANSPORT_SETTINGS);

    }

    public void getPositionInfo() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_POSITION_INFO);
    }

    public void getTopology() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_TOPOLOGY);
    }
    public void getTransportInfo() {
        new SonosControllerAsynctask(sonosResponseCallbacks, ipAddress).execute(GET_TRANSPORT_INFO);
    }
    /**
     * remove the listener to stop post the data
     */
    public void removeListener() {
        sonosResponseCallbacks=null;
    }
}
