/*
 * Maps a city list answer: the result fields come from BaseBean, and "data" becomes CityBean
 * entries, each with a code and a name kept as strings. Declaring Serializable again changes
 * nothing, since BaseBean already implements it.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * City list of one province; null data when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<CityBean> data;

	public List<CityBean> getData() {
		return data;
	}

	public void setData(List<CityBean> data) {
		this.data = data;
	}

	/**
	 * Unknown keys inside each city entry are skipped as well.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CityBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 市编码
		 */
		@JsonProperty("citycode")
		private String citycode;
		/**
		 * 市名称
		 */
		@JsonProperty("cityname")
		private String cityname;
		public String getCitycode() {
			return citycode;
		}
		public String getCityname() {
			return cityname;
		}
		public void setCitycode(String citycode) {
			this.citycode = citycode;
		}
		public void setCityname(String cityname) {
			this.cityname = cityname;
		}
	}
}
