/*
 * Carries one security setting for a hub: a category, a time value, a status, who set it and a
 * timestamp. securityTime is a primitive int, so it reads 0 when never set, while the String
 * fields read null. The fields are package-private, so code in the same package can set them
 * directly without the setters.
 */
package com.ixsafen.admin.blazeandroid.model;

public class SecurityModel {

    String securityCategory;
    int securityTime;
    String hubId;
    String timeStamp;
    String securityStatus;
    String securitySetBy;

    public String getSecurityCategory() {
        return securityCategory;
    }

    public void setSecurityCategory(String securityCategory) {
        this.securityCategory = securityCategory;
    }

    public int getSecurityTime() {
        return securityTime;
    }

    public void setSecurityTime(int securityTime) {
        this.securityTime = securityTime;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    public String getSecuritySetBy() {
        return securitySetBy;
    }

    public void setSecuritySetBy(String securitySetBy) {
        this.securitySetBy = securitySetBy;
    }
}
