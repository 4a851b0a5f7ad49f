/*
 * Mutable picker row with a title, a type, an int res and a checked flag. The two-argument
 * constructor sets only title and type, leaving res at 0 and status false until their setters run.
 * The no-argument one also leaves the Strings null.
 */
package com.ixsafen.admin.blazeandroid.model;

/**
 * One row of a category, brand or light picker: title, type, icon and checked state.
 */
public class Category {
    private String title;
    private String type;
    private int res;
    private boolean status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Category() {
    }

    public Category(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
