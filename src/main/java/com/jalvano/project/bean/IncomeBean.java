/*
 * Holds two interest values decoded from JSON as strings. Unlike most beans here it declares no
 * Serializable and no serialVersionUID of its own; unknown keys are skipped, and a missing key
 * leaves its field null.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeBean extends BaseBean {

	/**
	 * 银行利息
	 */
	@JsonProperty("bankinterest")
	private String bankinterest;
	/**
	 * 赚取收益
	 */
	@JsonProperty("interest")
	private String interest;

	public String getBankinterest() {
		return bankinterest;
	}

	public String getInterest() {
		return interest;
	}

	public void setBankinterest(String bankinterest) {
		this.bankinterest = bankinterest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}
}
