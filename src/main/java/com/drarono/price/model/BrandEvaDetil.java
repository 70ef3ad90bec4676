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
	private String template;
	private String templateHD;
	private String templateWP;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuthor() {
		return author;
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

	public String getFacetitle() {
		return facetitle;
	}

	public void setFacetitle(String facetitle) {
		this.facetitle = facetitle;
	}

	public String getFilepath() {
		return filepath;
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

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTemplateHD() {
		return templateHD;
	}

	public void setTemplateHD(String templateHD) {
		this.templateHD = templateHD;
	}

	public String getTemplateWP() {
		return templateWP;
	}

	public void setTemplateWP(String templateWP) {
		this.templateWP = templateWP;
	}
}
