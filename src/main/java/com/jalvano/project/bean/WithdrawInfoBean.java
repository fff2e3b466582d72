/*
 * Carries a bank id, logo and name plus the usable balance, all four as strings read from exact
 * JSON keys, with unknown keys ignored.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WithdrawInfoBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * bankname： 银行名字 banklogo：银行logo bankid：银行id
	 */
	@JsonProperty("bankid")
	private String bankid;

	/**
	 * Held as a plain string; the class does not load or check it.
	 */
	@JsonProperty("banklogo")
	private String banklogo;

	@JsonProperty("bankname")
	private String bankname;

	/**
	 * Uses the same key as usableamt in UserInfoBean, so both beans read the balance the same way;
	 * a missing key leaves null.
	 */
	@JsonProperty("usableamt")
	private String usableamt;

	public String getBankid() {
		return bankid;
	}

	public String getBanklogo() {
		return banklogo;
	}

	public String getBankname() {
		return bankname;
	}

	public String getUsableamt() {
		return usableamt;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public void setBanklogo(String banklogo) {
		this.banklogo = banklogo;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setUsableamt(String usableamt) {
		this.usableamt = usableamt;
	}
}
