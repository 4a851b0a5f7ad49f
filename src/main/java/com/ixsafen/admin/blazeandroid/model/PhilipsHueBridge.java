/*
 * Holds one bridge's settings as plain mutable fields and lets Android pass them between
 * components as a Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * stay in step, since a Parcel carries no field names and one shifted read gives every later field
 * the wrong value. Strings travel as strings, ints as ints and each boolean as a single byte. The
 * username field is kept only in memory and never enters the Parcel.
 */
package com.ixsafen.admin.blazeandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhilipsHueBridge implements Parcelable{

    /**
     * None of the setters check their input, so any string field may be null and any int may hold
     * any value.
     */
    private String b1UinqId ;
    private String name;
    private String swupdate;
    private String whitelist;
    private String apiversion;
    private String swversion;
    private String proxyaddress;
    private int proxyport;
    private boolean linkbutton;
    private String ipaddress;
    private String mac;
    private String netmask;
    private String gateway;
    private String UTC;
    private String localtime;
    private String timezone;
    private boolean dhcp;
    private int zigbeechannel;
    private String replacesbridgeId;
    private boolean factorynew;
    private boolean portalServices;
    /**
     * Being transient, Java serialization skips it, and writeToParcel does not write it either. An
     * instance rebuilt from a Parcel therefore has a null username until setUsername is called
     * again.
     */
    private transient String username;
    private String locationName;
    private String bridgeId;

    /**
     * Leaves every field at its Java default: strings null, proxyport and zigbeechannel 0, and the
     * four booleans false.
     */
    public PhilipsHueBridge() {

    }

    public String getB1UinqId() {
        return b1UinqId;
    }

    public void setB1UinqId(String b1UinqId) {
        this.b1UinqId = b1UinqId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSwupdate() {
        return swupdate;
    }

    public void setSwupdate(String swupdate) {
        this.swupdate = swupdate;
    }

    public String getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(String whitelist) {
        this.whitelist = whitelist;
    }

    public String getApiversion() {
        return apiversion;
    }

    public void setApiversion(String apiversion) {
        this.apiversion = apiversion;
    }

    public String getSwversion() {
        return swversion;
    }

    public void setSwversion(String swversion) {
        this.swversion = swversion;
    }

    public String getProxyaddress() {
        return proxyaddress;
    }

    public void setProxyaddress(String proxyaddress) {
        this.proxyaddress = proxyaddress;
    }

    public int getProxyport() {
        return proxyport;
    }

    public void setProxyport(int proxyport) {
        this.proxyport = proxyport;
    }

    public boolean isLinkbutton() {
        return linkbutton;
    }

    public void setLinkbutton(boolean linkbutton) {
        this.linkbutton = linkbutton;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getUTC() {
        return UTC;
    }

    public void setUTC(String UTC) {
        this.UTC = UTC;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public int  getZigbeechannel() {
        return zigbeechannel;
    }

    public void setZigbeechannel( int zigbeechannel) {
        this.zigbeechannel = zigbeechannel;
    }

    public String getReplacesbridgeId() {
        return replacesbridgeId;
    }

    public void setReplacesbridgeId(String replacesbridgeId) {
        this.replacesbridgeId = replacesbridgeId;
    }

    public boolean isFactorynew() {
        return factorynew;
    }

    public void setFactorynew(boolean factorynew) {
        this.factorynew = factorynew;
    }


    /**
     * Rebuilds a bridge by reading fields in exactly the order writeToParcel wrote them. Since it
     * is protected, code outside the package and subclasses reaches it through CREATOR. username
     * is not read, so it stays null.
     */
    protected PhilipsHueBridge(Parcel in) {
        b1UinqId = in.readString();
        name = in.readString();
        swupdate = in.readString();
        whitelist = in.readString();
        apiversion = in.readString();
        swversion = in.readString();
        proxyaddress = in.readString();
        proxyport = in.readInt();
        // A boolean comes back from one byte: a stored 1 gives 1 != 0, which is true, and a stored
        // 0 gives false.
        linkbutton = in.readByte() != 0;
        ipaddress = in.readString();
        mac = in.readString();
        netmask = in.readString();
        gateway = in.readString();
        UTC = in.readString();
        localtime = in.readString();
        timezone = in.readString();
        dhcp = in.readByte() != 0;
        zigbeechannel = in.readInt();
        replacesbridgeId = in.readString();
        factorynew = in.readByte() != 0;
        // portalServices, locationName and bridgeId end both the read and the write list. A field
        // added to one list must go at the same place in the other.
        portalServices = in.readByte() != 0;
        locationName = in.readString();
        bridgeId = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances from a
     * Parcel. createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<PhilipsHueBridge> CREATOR = new Creator<PhilipsHueBridge>() {
        @Override
        public PhilipsHueBridge createFromParcel(Parcel in) {
            return new PhilipsHueBridge(in);
        }

        @Override
        public PhilipsHueBridge[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PhilipsHueBridge[size];
        }
    };

    @Override
    public int describeContents() {
        // A return of 0 tells Android that the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b1UinqId);
        dest.writeString(name);
        dest.writeString(swupdate);
        dest.writeString(whitelist);
        dest.writeString(apiversion);
        dest.writeString(swversion);
        dest.writeString(proxyaddress);
        dest.writeInt(proxyport);
        // Each flag is stored as byte 1 for true and 0 for false. The constructor turns it back
        // into a boolean with != 0.
        dest.writeByte((byte) (linkbutton ? 1 : 0));
        dest.writeString(ipaddress);
        dest.writeString(mac);
        dest.writeString(netmask);
        dest.writeString(gateway);
        dest.writeString(UTC);
        dest.writeString(localtime);
        dest.writeString(timezone);
        dest.writeByte((byte) (dhcp ? 1 : 0));
        dest.writeInt(zigbeechannel);
        dest.writeString(replacesbridgeId);
        dest.writeByte((byte) (factorynew ? 1 : 0));
        dest.writeByte((byte) (portalServices ? 1 : 0));
        dest.writeString(locationName);
        dest.writeString(bridgeId);
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logging. username and locationName are not included, so two
        // bridges that differ only in those print the same.
        return "PhilipsHueBridge{" +
                "b1UinqId='" + b1UinqId + '\'' +
                ", name='" + name + '\'' +
                ", swupdate='" + swupdate + '\'' +
                ", whitelist='" + whitelist + '\'' +
                ", apiversion='" + apiversion + '\'' +
                ", swversion='" + swversion + '\'' +
                ", proxyaddress='" + proxyaddress + '\'' +
                ", proxyport=" + proxyport +
                ", linkbutton=" + linkbutton +
                ", ipaddress='" + ipaddress + '\'' +
                ", mac='" + mac + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", UTC='" + UTC + '\'' +
                ", localtime='" + localtime + '\'' +
                ", timezone='" + timezone + '\'' +
                ", dhcp=" + dhcp +
                ", zigbeechannel='" + zigbeechannel + '\'' +
                ", replacesbridgeId='" + replacesbridgeId + '\'' +
                ", factorynew=" + factorynew +
                ", portalServices=" + portalServices +
                ", bridgeId=" + bridgeId +
                '}';
    }

    public boolean isPortalServices() {
        return portalServices;
    }

    public void setPortalServices(boolean portalServices) {
        this.portalServices = portalServices;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getBridgeId() {
        return bridgeId;
    }

    public void setBridgeId(String bridgeId) {
        this.bridgeId = bridgeId;
    }


    /**
     * Any copy made through the Parcel returns null here, because writeToParcel skips username.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
