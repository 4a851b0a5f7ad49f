package com.ixsafen.admin.blazeandroid.remotes.model;

import java.io.Serializable;

/**
 * The reqObject of an IR remote-data request or reply; no caller fills it.
 */
public class ReqObject implements Serializable {
}
