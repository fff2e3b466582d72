/*
 * Maps an answer whose "data" array holds BankBean entries, on top of the shared result fields;
 * unknown keys are skipped.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Banks a bid can be paid from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidBankListBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<BankBean> data;

	public List<BankBean> getData() {
		return data;
	}

	public void setData(List<BankBean> data) {
		this.data = data;
	}
}
