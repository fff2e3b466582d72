/*
 * Maps a notice list response through Jackson: the top-level "data" array becomes a list of
 * NoticeBean, each holding a title, a creation time and a body. Unknown JSON keys are skipped at
 * both levels, so extra server fields don't break parsing.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Notice list response; content is HTML.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<NoticeBean> data;

	public List<NoticeBean> getData() {
		return data;
	}

	public void setData(List<NoticeBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class NoticeBean implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("title")
		private String title;
		/**
		 * createtime stays the server's text; no date parsing happens here.
		 */
		@JsonProperty("createtime")
		private String createtime;
		@JsonProperty("content")
		private String content;
		public String getTitle() {
			return title;
		}
		public String getCreatetime() {
			return createtime;
		}
		public String getContent() {
			return content;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
}
