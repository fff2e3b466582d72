/*
 * Decodes a JSON object whose data key holds entries, each mapped to the nested ProvinceBean with
 * a code and a name kept as strings.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<ProvinceBean> data;

	/**
	 * Null when data is absent, so callers iterating it must check first.
	 */
	public List<ProvinceBean> getData() {
		return data;
	}

	public void setData(List<ProvinceBean> data) {
		this.data = data;
	}
	
	/**
	 * Static nested, so Jackson creates each entry alone; codes stay strings, so any leading zeros
	 * survive.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ProvinceBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 省编码
		 */
		@JsonProperty("provincecode")
		private String provincecode;
		/**
		 * 省名称
		 */
		@JsonProperty("provincename")
		private String provincename;
		public String getProvincecode() {
			return provincecode;
		}
		public String getProvincename() {
			return provincename;
		}
		public void setProvincecode(String provincecode) {
			this.provincecode = provincecode;
		}
		public void setProvincename(String provincename) {
			this.provincename = provincename;
		}
		
	}
	
}
