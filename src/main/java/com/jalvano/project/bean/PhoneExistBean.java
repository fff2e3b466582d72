/*
 * Decodes a single int flag from the exist key of a JSON response.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneExistBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Read as an int, so a missing key gives 0; callers test the number, not a boolean.
	 */
	@JsonProperty("exist")
	private int exist;

	public int getExist() {
		return exist;
	}

	public void setExist(int exist) {
		this.exist = exist;
	}

	 
}
