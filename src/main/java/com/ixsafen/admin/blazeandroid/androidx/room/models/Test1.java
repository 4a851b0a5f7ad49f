/*
 * Room entity for table room_test: each row is keyed by a non-null hub_id string and carries an
 * optional adminPwd text column.
 */
package com.ixsafen.admin.blazeandroid.androidx.room.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "room_test")
public class Test1 {

    @PrimaryKey()
    @ColumnInfo(name = "hub_id")
    @NonNull
    private String hub_id;

    @ColumnInfo(name = "adminPwd")
    private String adminPwd;

    @NonNull
    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(@NonNull String hub_id) {
        this.hub_id = hub_id;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }
}
