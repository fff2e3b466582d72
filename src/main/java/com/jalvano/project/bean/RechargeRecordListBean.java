/*
 * Receives a JSON page of recharge records: the data array becomes a list of RechargeRecordBean
 * and total an int, while unknown keys are skipped.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeRecordListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<RechargeRecordBean> data;

	/**
	 * Read from the JSON as sent, not computed from the size of data; stays 0 if the key is
	 * absent.
	 */
	@JsonProperty("total")
	private int total;

	public List<RechargeRecordBean> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<RechargeRecordBean> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
	
 }
