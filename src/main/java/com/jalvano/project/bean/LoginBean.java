package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Login answer; username is the name the server gave the account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Read from the JSON key username; when the key is absent the getter returns null.
	 */
	@JsonProperty("username")
	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
