/*
 * Serializable bean describing one configured remote: its room, hub and extension identifiers with
 * their addresses, the chosen brand, category, subcategory and model, and its keys. Every field
 * starts null and setters accept any value, so callers must check for null before use. Key data is
 * kept twice, as a raw string and as a list of RemoteKey objects, and no method keeps the two in
 * step.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import com.ixsafen.admin.blazeandroid.model.Room;

import java.io.Serializable;
import java.util.ArrayList;

public class Remote implements Serializable {
    /**
     * Serializing a Remote writes this Room too, so it fails with NotSerializableException unless
     * the Room object is itself serializable.
     */
    private Room room;


    private String boneId;
    private String extId;
    private String extBoneId;
    private String ipAddress;

    private String bOneIP;

    /**
     * Boxed Boolean with three states: true, false, or null when never set.
     */
    private Boolean isBoneExt;
    private String type;
    private String brandName;
    private String brandId;

    /**
     * Category and subcategory names and ids sit in separate fields; setting one never updates its
     * partner, so callers set each one they need.
     */
    private String category;
    private String categoryID;
    private String subcatId;
    private String subcat;
    private String subcat_name;


    private String hubType;
    private String hubId;
    private String modelId;


    public String getHubType() {
        return hubType;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public String getSubcat_name() {
        return subcat_name;
    }

    public void setSubcat_name(String subcat_name) {
        this.subcat_name = subcat_name;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Returns the raw Boolean; assigning it to a primitive boolean while unset throws
     * NullPointerException, so Boolean.TRUE.equals is the null-tolerant test.
     */
    public Boolean getBoneExt() {
        return isBoneExt;
    }

    public void setBoneExt(Boolean boneExt) {
        isBoneExt = boneExt;
    }

    public String getExtBoneId() {
        return extBoneId;
    }

    public void setExtBoneId(String extBoneId) {
        this.extBoneId = extBoneId;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public String getBoneId() {
        return boneId;
    }

    public void setBoneId(String boneId) {
        this.boneId = boneId;
    }


    private String model;
    /**
     * Independent of keysList: setting this string never rebuilds the list, and setting the list
     * never changes this string.
     */
    private String remoteKeysIRData;
    private String modelName;
    private ArrayList<RemoteKey> keysList;


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemoteKeysIRData() {
        return remoteKeysIRData;
    }

    public void setRemoteKeysIRData(String remoteKeysIRData) {
        this.remoteKeysIRData = remoteKeysIRData;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Returns the stored list itself, so adding or removing keys through it changes this Remote
     * directly.
     */
    public ArrayList<RemoteKey> getKeysList() {
        return keysList;
    }

    /**
     * Keeps the caller's list rather than a copy; a null argument leaves getKeysList returning
     * null.
     */
    public void setKeysList(ArrayList<RemoteKey> keysList) {
        this.keysList = keysList;
    }

    public String getbOneIP() {
        return bOneIP;
    }

    public void setbOneIP(String bOneIP) {
        this.bOneIP = bOneIP;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getSubcatId() { return subcatId; }

    public void setSubcatId(String subcatId) { this.subcatId = subcatId; }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }
}
