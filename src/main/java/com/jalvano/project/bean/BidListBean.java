/*
 * Wraps a JSON list result: Jackson fills data with BidBean entries and total with the number the
 * server sends, which is never checked against the size of data.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BidListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("data")
	private List<BidBean> data;
	@JsonProperty("total")
	private int total;

	public List<BidBean> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<BidBean> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
