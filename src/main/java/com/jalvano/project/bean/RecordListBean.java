/*
 * Receives a page of RecordBean rows from JSON under data, plus the total count under total; other
 * keys are ignored.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<RecordBean> data;

	/**
	 * Taken from the response itself, independent of how many rows data holds.
	 */
	@JsonProperty("total")
	private int total;

	public List<RecordBean> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}
	public void setData(List<RecordBean> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
