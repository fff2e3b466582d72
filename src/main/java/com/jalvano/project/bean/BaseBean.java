/*
 * Base of the answer beans: Jackson fills the two shared result fields and skips any other key,
 * and the subclasses shown add their own payload on top.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Fields every server answer carries: resultcode ("000" on success) and resultmsg.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("resultcode")
	private String resultcode;
	@JsonProperty("resultmsg")
	private String resultmsg;

	public String getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}
}
