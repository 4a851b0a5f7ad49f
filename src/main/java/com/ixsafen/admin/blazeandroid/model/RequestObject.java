/*
 * Bundles a BOneJson payload with a bOneId and a table name as one value. The fields are
 * package-private, so classes in this package can read them without the getters, and all of them
 * start as null.
 */
package com.ixsafen.admin.blazeandroid.model;

public class RequestObject {

    BOneJson requestObj;
    String bOneId;
    String tableName;

    public BOneJson getRequestObj() {
        return requestObj;
    }

    public void setRequestObj(BOneJson requestObj) {
        this.requestObj = requestObj;
    }

    public String getbOneId() {
        return bOneId;
    }

    public void setbOneId(String bOneId) {
        this.bOneId = bOneId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
