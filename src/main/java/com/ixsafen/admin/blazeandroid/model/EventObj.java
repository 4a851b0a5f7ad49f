/*
 * Maps the Status and category_name keys of a JSON object onto two string fields through Gson,
 * each with one getter and one setter.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventObj {
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        // The field name starts upper-case, so the lower-case parameter does not shadow it and no
        // this qualifier is needed.
        Status = status;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
