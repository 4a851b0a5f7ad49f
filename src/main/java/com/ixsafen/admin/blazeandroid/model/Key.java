/*
 * Mutable holder of one lock's keys, passwords and metadata: text values as Strings, ids and flags
 * as ints, dates and timestamps as longs. Each field is read and written directly, with no
 * conversion or checks. startDate and endDate have getters but no setters in this class, so code
 * using only its methods sees them as 0, and admin can be set but not read here. toString is not
 * overridden, so printing an instance shows only the default class and hash text.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * The keys and settings of a Bluetooth door lock, as the lock SDK and the BoneLocks table hold them.
 */
public class Key {
    /**
     * The token text is kept as given; nothing here refreshes or checks it.
     */
    private String accessToken;
    private boolean admin;
    /**
     * Passwords and the key string are plain Strings, null until set.
     */
    private String adminKeyboardPwd;
    private String adminPs;
    private String aesKeystr;
    private String deletePwd;
    private long startDate;
    private long endDate;
    private String firmwareRevision;
    private String hardwareRevision;
    private String modelNumber;
    /**
     * Numeric ids default to 0, so a 0 cannot be told apart from a value that was never set.
     */
    private int keyId;
    private String keyStatus;
    private String lockAlias;
    /**
     * An int position value, copied as it is, with no range check here.
     */
    private int lockFlagPos;
    private int lockId;
    /**
     * The lock's MAC text, stored exactly as the setter receives it.
     */
    private String lockMac;
    private String lockName;
    private String lockVersion;
    private String pwdInfo;
    /**
     * An int passed through unchanged; this class does not interpret it.
     */
    private int specialValue;
    /**
     * A long timestamp that defaults to 0; its unit is set by whoever fills it.
     */
    private long timestamp;
    /**
     * An int offset that defaults to 0, stored as given with no unit conversion.
     */
    private int timezoneRawOffset;
    private String unlockKey;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getAdminKeyboardPwd() {
        return adminKeyboardPwd;
    }

    public void setAdminKeyboardPwd(String adminKeyboardPwd) {
        this.adminKeyboardPwd = adminKeyboardPwd;
    }

    public String getAdminPs() {
        return adminPs;
    }

    public void setAdminPs(String adminPs) {
        this.adminPs = adminPs;
    }

    public String getAesKeystr() {
        return aesKeystr;
    }

    public void setAesKeystr(String aesKeystr) {
        this.aesKeystr = aesKeystr;
    }

    public String getDeletePwd() {
        return deletePwd;
    }

    public void setDeletePwd(String deletePwd) {
        this.deletePwd = deletePwd;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public int getLockFlagPos() {
        return lockFlagPos;
    }

    public void setLockFlagPos(int lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public int getLockId() {
        return lockId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public String getPwdInfo() {
        return pwdInfo;
    }

    public void setPwdInfo(String pwdInfo) {
        this.pwdInfo = pwdInfo;
    }

    public int getSpecialValue() {
        return specialValue;
    }

    public void setSpecialValue(int specialValue) {
        this.specialValue = specialValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public void setTimezoneRawOffset(int timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
    }

    public String getUnlockKey() {
        return unlockKey;
    }

    public void setUnlockKey(String unlockKey) {
        this.unlockKey = unlockKey;
    }
}
