/*
 * A plain key/value holder. valueComparator orders rows by String.compareTo on the values, which
 * is case-sensitive, so "Zeta" sorts before "alpha".
 */
package com.ixsafen.admin.blazeandroid.remotes;

import java.util.Comparator;

/**
 * One key/value row of a remote list, sorted by value.
 */
public class RemoteObject {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final Comparator<RemoteObject> valueComparator = new Comparator<RemoteObject>() {
        @Override
        public int compare(RemoteObject o1, RemoteObject o2) {
            // A null value in either row throws NullPointerException.
            return o1.getValue().compareTo(o2.getValue());
        }
    };
}
