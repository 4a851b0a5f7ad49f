/*
 * Runs one UPnP SOAP action against a speaker on a background thread and hands the outcome to
 * SonosResponseCallbacks on the UI thread. doInBackground saves the arguments, and addProperties
 * picks the service from the action name and fills the URL, namespace, method and SOAPAction
 * fields. ksoap2 then posts the envelope. For the four query actions, parseResponse publishes
 * fields read from the reply, and onProgressUpdate turns each one into the matching callback.
 * onPostExecute then reports the action name with true or false. An AsyncTask executes only once,
 * so every command needs a fresh instance.
 */
package com.ixsafen.admin.blazeandroid.sonos;

import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**

 * perform the sonos apis
 */
public class SonosControllerAsynctask extends AsyncTask<String,Object,Boolean>{

    /**
     * Connection fields that addProperties fills for the current action; they stay null for an
     * action it does not recognise.
     */
    private String URL;
    private String NAMESPACE;
    private String METHOD_NAME;
    private String SOAP_ACTION;
    private String ipAddress=null;
    private SonosResponseCallbacks sonosResponseCallbacks=null;
    /**
     * The execute arguments, with index 0 the action name and index 1 the value for setters, read
     * by addProperties, parseResponse and onPostExecute.
     */
    private String[] params;

    public SonosControllerAsynctask(SonosResponseCallbacks sonosResponseCallbacks, String ipAddress) {
        this.sonosResponseCallbacks=sonosResponseCallbacks;
        this.ipAddress=ipAddress;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // status becomes false when an exception is thrown or the device answers with a SOAP fault.
        boolean status=true;
        // Has to be stored before addProperties runs, because that method reads params[1] for
        // SetVolume, SetMute and SetPlayMode.
        this.params=params;

        try {
            SoapObject request = addProperties(params[0]);
            SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = false;
            envelope.implicitTypes = true;
            // addProperties returns null for GetTopology and unknown actions, and the envelope is
            // then sent without a body object.
            if(request!=null)
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // debug makes the transport keep the raw reply in responseDump, which the next line
            // logs.
            androidHttpTransport.debug = true;
            // Blocks on the network; an IO or XML error is thrown here and ends in the catch below
            // with status false.
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Loggers.error("Result: "+androidHttpTransport.responseDump);
            // A fault publishes nothing and is counted as a failure.
            if(envelope.bodyIn instanceof SoapFault) {
                String str=((SoapFault) envelope.bodyIn).faultstring;
                status=false;
            }else {
                SoapObject result=(SoapObject)envelope.bodyIn;
                parseResponse(params[0], result);
            }


        } catch (Exception exception) {
            exception.printStackTrace();
            Loggers.error("debug Error"+exception.getMessage()+"===status is==false");

            status=false;
        }
        return status;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Runs on the UI thread. values[0] is the action name and the rest are the parsed values
        // in the order parseResponse published them; with no callbacks set the update is dropped.
        super.onProgressUpdate(values);
        if(sonosResponseCallbacks==null)
            return;

        switch (String.valueOf(values[0])){
            case SonosApi.GET_VOLUME:
                sonosResponseCallbacks.getVolume((Integer)values[1]);
                break;
            case SonosApi.GET_MUTE:
                sonosResponseCallbacks.getMute((Integer)values[1]);
                break;
            case SonosApi.GET_TRANSPORT_SETTINGS:
                sonosResponseCallbacks.getTransportSettings(String.valueOf(values[1]),String.valueOf(values[2]));
                break;
            case SonosApi.GET_POSITION_INFO:
                // values[1] is null when the track metadata failed to parse, and the callback
                // receives that null.
                sonosResponseCallbacks.getMetadata((HashMap<String,String> )values[1]);
                break;
            case SonosApi.GET_TRANSPORT_INFO:
                sonosResponseCallbacks.getTransportInfo(String.valueOf(values[1]),String.valueOf(values[2]));
                break;
        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if(sonosResponseCallbacks!=null ){
            // Called for every action, setters included, after all of its progress updates;
            // params[0] tells the receiver which command the result belongs to.
            sonosResponseCallbacks.setStatus(params[0],result);
        }
    }

    /**
     * Only the four query actions publish anything, and every other action ends here silently.
     * Example: a GetVolume reply with CurrentVolume 25 publishes ("GetVolume", 25), which reaches
     * getVolume(25). A missing field or a non-numeric value throws, and doInBackground turns that
     * into status false.
     */
    private void parseResponse(String actoin, SoapObject result) {
        Loggers.error("debug======Responce"+result+"actoin"+actoin);
        switch (actoin){
            case SonosApi.GET_VOLUME:
                int volume=Integer.parseInt(result.getProperty("CurrentVolume").toString());
                publishProgress(params[0],volume);
                break;
            case SonosApi.GET_MUTE:
                int mute=Integer.parseInt(result.getProperty("CurrentMute").toString());
                publishProgress(params[0],mute);
                break;
            case SonosApi.GET_TRANSPORT_SETTINGS:
                String playMode=result.getProperty("PlayMode").toString();
                Loggers.error("debug====PlayMode"+playMode);
                String quality = result.getProperty("RecQualityMode").toString();
                publishProgress(params[0],playMode, quality);
                break;
            case SonosApi.GET_POSITION_INFO:
                // TrackMetaData is itself an XML document inside a string, so it is parsed again
                // below into a flat map next to RelTime and TrackDuration.
                String metadata=result.getProperty("TrackMetaData").toString();
                HashMap<String,String> map = new HashMap<>();
                String relTime = result.getProperty("RelTime").toString();
                String duration = result.getProperty("TrackDuration").toString();
                map.put("RelTime",relTime);
                map.put("TrackDuration",duration);
                try{
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = factory.newPullParser();
                    InputStream streamUTF8 = new ByteArrayInputStream(metadata.getBytes("UTF-8"));
                    parser.setInput(streamUTF8, null);
                    int eventType=parser.getEventType();
                    boolean controlTag = false;
                    String controlName = null;
                    // Each element name becomes a key with its text as value. For
                    // <title>Song</title>, the start tag puts title with null, the text event
                    // replaces that with Song, and the end tag stops capture. Only text right
                    // after a start tag is kept, and a repeated name keeps its last value.
                    while (eventType != XmlPullParser.END_DOCUMENT){
                        String name=parser.getName();
                        String text=parser.getText();
                        switch (eventType){
                            case XmlPullParser.START_TAG:
                                if(!name.equals("null")) {
                                    controlTag = true;
                                    controlName = name;
                                    map.put(name,null);
                                }
                                break;
                            case XmlPullParser.TEXT:
                                if(controlTag)
                                    map.put(controlName,parser.getText());
                                break;
                            case XmlPullParser.END_TAG:
                                controlTag=false;
                                controlName = null;
                                break;
                        }
                        eventType=parser.next();
                    }
                    publishProgress(params[0],map);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    // A malformed metadata document still publishes, with null in place of the
                    // map; encoding and IO errors publish nothing.
                    publishProgress(params[0],null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case SonosApi.GET_TRANSPORT_INFO:
                String currentTransportState=result.getProperty("CurrentTransportState").toString();
                String transportStatus=result.getProperty("CurrentTransportStatus").toString();
                publishProgress(params[0],currentTransportState,transportStatus);
                break;
        }
    }

    /**
     * Chooses the UPnP service by action name. Transport actions go to AVTransport, and volume and
     * mute actions go to RenderingControl, both on port 1400 of the speaker under
     * /MediaRenderer/<service>/Control. Example: Play gives SOAPAction
     * urn:schemas-upnp-org:service:AVTransport:1#Play and a Play element with InstanceID 0 and
     * Speed 1.
     */
    private SoapObject addProperties(String action) {

        if(action.equals(SonosApi.PLAY)||action.equals(SonosApi.PAUSE)||action.equals(SonosApi.NEXT)||
                action.equals(SonosApi.PREVIOUS)||action.equals(SonosApi.GET_POSITION_INFO)||
                action.equals(SonosApi.GET_TRANSPORT_INFO)||
                action.equals(SonosApi.GET_TRANSPORT_SETTINGS)||action.equals(SonosApi.SET_PLAYMODE)){
            SOAP_ACTION="urn:schemas-upnp-org:service:AVTransport:1#"+action;
            METHOD_NAME=action;
            NAMESPACE="urn:schemas-upnp-org:service:AVTransport:1";
            URL="http://"+ipAddress+":1400/MediaRenderer/AVTransport/Control";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Every AVTransport request names instance 0, and Speed 1 is added for all of these
            // actions except GetPositionInfo.
            request.addProperty("InstanceID",Integer.valueOf(0));
            if(!action.equals(SonosApi.GET_POSITION_INFO))
                request.addProperty("Speed",Integer.valueOf(1));
            if(action.equals(SonosApi.SET_PLAYMODE)){
                request.addProperty("NewPlayMode",params[1]);
            }
            return request;
        }else if(action.equals(SonosApi.GET_VOLUME)||action.equals(SonosApi.SET_VOLUME)||action.equals(SonosApi.MUTE)
                ||action.equals(SonosApi.GET_MUTE)){
            SOAP_ACTION="urn:schemas-upnp-org:service:RenderingControl:1#"+action;
            METHOD_NAME=action;
            NAMESPACE="urn:schemas-upnp-org:service:RenderingControl:1";
            URL="http://"+ipAddress+":1400/MediaRenderer/RenderingControl/Control";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("InstanceID",Integer.valueOf(0));
            request.addProperty("Channel","Master");
            if(action.equals(SonosApi.SET_VOLUME))
                request.addProperty("DesiredVolume",params[1]);
            if(action.equals(SonosApi.MUTE))
                request.addProperty("DesiredMute",params[1]);
            return request;

        }else if(action.equals(SonosApi.GET_TOPOLOGY)){
            SOAP_ACTION="";
            URL="http://"+ipAddress+":1400/status/topology";
            SOAP_ACTION="urn:schemas-upnp-org:service:AVTransport:1#"+action;
            METHOD_NAME=action;
            NAMESPACE="urn:schemas-upnp-org:service:AVTransport:1";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("InstanceID",Integer.valueOf(0));
            if(!action.equals(SonosApi.GET_TOPOLOGY))
                request.addProperty("ZonePlayers",Integer.valueOf(0));
            return null;
        }else {
            // Any other action name gets no request and leaves the connection fields null.
            return null;
        }
    }
}
