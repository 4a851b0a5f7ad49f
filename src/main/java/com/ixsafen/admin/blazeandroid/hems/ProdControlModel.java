/*
 * Holds one production-control rule as a set of string fields: its name, percentage, timing,
 * control and command types, active flag and device identifiers. Setters store values unchanged.
 * Each getter passes the stored value through BOneCore.isStringNotEmpty and returns an empty
 * string when that check rejects it. The check therefore happens on read, not on write.
 */
package com.ixsafen.admin.blazeandroid.hems;

import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class ProdControlModel {

    /**
     * Every value, including the percentage, the timers and the active flag, is kept as text, so
     * callers that need a number or boolean must parse it themselves.
     */
    private String ruleName;
    private String prodPercentage;
    private String timeCondition;
    private String localTime;
    private String timer;
    private String controlType;
    private String commandType;
    private String timerUpto;
    private String isActive;
    private String boneId;
    private String hubId;
    private String serialNo;
    private String uniqueKey;


    public String getRuleName() {
        // Example: after setRuleName(x), this returns x when BOneCore.isStringNotEmpty(x) is true
        // and "" otherwise. Every other getter follows the same rule.
        return BOneCore.isStringNotEmpty(ruleName) ? ruleName : "";
    }

    public void setRuleName(String ruleName) {
        // No validation or trimming happens here. The value is stored as given and only replaced
        // by "" on read when the check rejects it.
        this.ruleName = ruleName;
    }

    public String getProdPercentage() {
        return BOneCore.isStringNotEmpty(prodPercentage) ? prodPercentage : "";
    }

    public void setProdPercentage(String prodPercentage) {
        this.prodPercentage = prodPercentage;
    }

    public String getTimeCondition() {
        return BOneCore.isStringNotEmpty(timeCondition) ? timeCondition : "";
    }

    public void setTimeCondition(String timeCondition) {
        this.timeCondition = timeCondition;
    }

    public String getLocalTime() {
        return BOneCore.isStringNotEmpty(localTime) ? localTime : "";
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getTimer() {
        return BOneCore.isStringNotEmpty(timer) ? timer : "";
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getControlType() {
        return BOneCore.isStringNotEmpty(controlType) ? controlType : "";
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getCommandType() {
        return BOneCore.isStringNotEmpty(commandType) ? commandType : "";
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public String getTimerUpto() {
        return BOneCore.isStringNotEmpty(timerUpto) ? timerUpto : "";
    }

    public void setTimerUpto(String timerUpto) {
        this.timerUpto = timerUpto;
    }

    public String getIsActive() {
        return BOneCore.isStringNotEmpty(isActive) ? isActive : "";
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getBoneId() {
        return BOneCore.isStringNotEmpty(boneId) ? boneId : "";
    }

    public void setBoneId(String boneId) {
        this.boneId = boneId;
    }

    public String getHubId() {
        return BOneCore.isStringNotEmpty(hubId) ? hubId : "";
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getSerialNo() {
        return BOneCore.isStringNotEmpty(serialNo) ? serialNo : "";
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getUniqueKey() {
        return BOneCore.isStringNotEmpty(uniqueKey) ? uniqueKey : "";
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
