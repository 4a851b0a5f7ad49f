/*
 * Mutable, Serializable record of one guest user, so it can travel between screens in an Intent
 * extra or Bundle. Every field is a String, ids and flags included, and each has a plain getter
 * and setter with no checks, so a value keeps whatever form the database or caller gave it.
 */
package com.ixsafen.admin.blazeandroid.model;

import java.io.Serializable;

/**
 * A guest user of the hub, as the local GuestUser table keeps it.
 */
public class GuestUser implements Serializable {
    private String user_id;
    private String hub_id;
    private String parent_id;
    private String email_id;
    private String firstName;
    private String lastName;
    private String relation;
    /**
     * A single String, so any list of devices is held in this one value, in the form whoever sets
     * it uses.
     */
    private String devices;
    /**
     * The creation and deletion markers are text too; nothing here parses them as dates or flags.
     */
    private String account_created;
    private String account_deleted;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public String getAccount_created() {
        return account_created;
    }

    public void setAccount_created(String account_created) {
        this.account_created = account_created;
    }

    public String getAccount_deleted() {
        return account_deleted;
    }

    public void setAccount_deleted(String account_deleted) {
        this.account_deleted = account_deleted;
    }
}
