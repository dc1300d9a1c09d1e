/*
 * Plain news item with title, body, time and issuer as strings. It is Serializable so it can
 * travel in an Intent extra, and the fixed serialVersionUID keeps the serialized form's version
 * stable.
 */
package com.syrirex.mobilepublicservice.adapter;

import java.io.Serializable;

/**
 * 新闻条目（标题、正文、时间、发布单位），经 Intent 传给详情界面
 */
public class NewsData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String newsTitle;
	private String newsContain;
	private String newsTime;
	private String newsOperator;

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsContain() {
		return newsContain;
	}

	public void setNewsContain(String newsContain) {
		this.newsContain = newsContain;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public void setNewsTime(String newsTime) {
		this.newsTime = newsTime;
	}

	public String getNewsOperator() {
		return newsOperator;
	}

	public void setNewsOperator(String newsOperator) {
		this.newsOperator = newsOperator;
	}
}
