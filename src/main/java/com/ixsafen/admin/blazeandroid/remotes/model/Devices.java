/*
 * Holds two private string lists, sharp and takizumi, without any accessors.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import java.util.List;

public class Devices {
    private List<String> sharp;

    private List<String> takizumi;
}
