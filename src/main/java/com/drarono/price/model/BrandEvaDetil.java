/*
 * Holds one evaluation article as parsed; only publishtime and content can be read back through
 * getters, and the other fields are set-only here.
 */
package com.drarono.price.model;

/**
 * 评测文章详情 (BrandEvaDetilParser).
 */
public class BrandEvaDetil {

	private String title;
	private String source;
	private String author;
	private String publishtime;
	private String facetitle;
	private String filepath;
	private String content;
	/**
	 * template, templateHD and templateWP are separate fields, each set on its own.
	 */
	private String template;
	private String templateHD;
	private String templateWP;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public void setFacetitle(String facetitle) {
		this.facetitle = facetitle;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setTemplateHD(String templateHD) {
		this.templateHD = templateHD;
	}

	public void setTemplateWP(String templateWP) {
		this.templateWP = templateWP;
	}
}
