/*
 * Extends the common status request with a speakers payload under the "reqObject" key; Gson
 * serializes the inherited fields together with this one.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetStatusSonoSpeakerRequest extends SetStatusRequest {

	@SerializedName("reqObject")
	@Expose
	private SonosSpeakers reqObject;

	public SonosSpeakers getReqObject() {
		return reqObject;
	}

	public void setReqObject(SonosSpeakers reqObject) {
		this.reqObject = reqObject;
	}
	
	}
