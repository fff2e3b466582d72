/*
 * Maps the home banner answer. The shared result fields come from BaseBean, and the "data" array
 * becomes a list of BannerBean, each holding an image address and a link address as strings.
 * Unknown keys are skipped at both levels.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Home banners: an image and the page it links to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerListBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<BannerBean> data;

	public List<BannerBean> getData() {
		return data;
	}

	public void setData(List<BannerBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class BannerBean implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("imageurl")
		private String imageurl;
		@JsonProperty("linkurl")
		private String linkurl;
		public String getImageurl() {
			return imageurl;
		}
		public String getLinkurl() {
			return linkurl;
		}
		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
	}
}
