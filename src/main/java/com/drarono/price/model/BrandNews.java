package com.drarono.price.model;

/**
 * 品牌新闻
 * 
 */
public class BrandNews extends BaseModel
{

	/**
	 * allcount is the only numeric field and defaults to 0. An unset count therefore cannot be
	 * told apart from a real count of zero. Every String field defaults to null instead.
	 */
	private int allcount;
	/**
	 * time, createtime, publishtime and modifytime are separate strings. Setting one never updates
	 * the others.
	 */
	private String time;
	private String author;
	private String categoryId;
	private String categoryname;
	private String content;
	private String createtime;
	private String CreativeType;
	private String facetitle;
	/**
	 * filepath, imgFilePath, firstPicUrl, picture and PicCover are independent fields. Nothing
	 * here copies one into another.
	 */
	private String filepath;
	private String firstPicUrl;
	private String carid;
	private String updateTime;
	/**
	 * cityId and relatedcityid are separate fields. Writing one leaves the other as it was.
	 */
	private String cityId;

	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return cityId;
	}

	private String newsid;
	/**
	 * PageCount is text, not a number. Parse it before doing arithmetic or comparing it.
	 */
	private String PageCount;
	private String PicCover;
	private String picture;
	private String publishtime;
	private String relatedBigBrand;
	private String relatedBrand;
	/**
	 * relatedcityid and relatedcityname are not kept in step. A caller setting one should set the
	 * matching one too.
	 */
	private String relatedcityid;
	private String relatedcityname;
	private String relatedMainBrand;
	private String SeoKeyWord;
	private String sourceName;
	private String sourceUrl;
	private String summary;
	private String title;
	private String imgFilePath;
	
	

	/**
	 * @param imgFilePath the imgfilepath to set
	 */
	public void setImgFilePath(String imgFilePath) {
		this.imgFilePath = imgFilePath;
	}

	/**
	 * @return the imgfilepath
	 */
	public String getImgFilePath() {
		return imgFilePath;
	}

	/**
	 * @return the author
	 */
	public String getAuthor()
	{
		return author;
	}

	/**
	 * @param author
	 *            the author to set
	 */
	public void setAuthor(String author)
	{
		this.author = author;
	}

	/**
	 * @return the categoryId
	 */
	public String getCategoryId()
	{
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}

	/**
	 * @return the categoryname
	 */
	public String getCategoryname()
	{
		return categoryname;
	}

	/**
	 * @param categoryname
	 *            the categoryname to set
	 */
	public void setCategoryname(String categoryname)
	{
		this.categoryname = categoryname;
	}

	/**
	 * @return the content
	 */
	public String getContent()
	{
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content)
	{
		this.content = content;
	}

	/**
	 * @return the createtime
	 */
	public String getCreatetime()
	{
		return createtime;
	}

	/**
	 * @param createtime
	 *            the createtime to set
	 */
	public void setCreatetime(String createtime)
	{
		this.createtime = createtime;
	}

	/**
	 * @return the creativeType
	 */
	public String getCreativeType()
	{
		return CreativeType;
	}

	/**
	 * @param creativeType
	 *            the creativeType to set
	 */
	public void setCreativeType(String creativeType)
	{
		// The parameter differs from the field only in letter case, so the assignment needs no
		// "this". The same holds for PageCount, PicCover and SeoKeyWord.
		CreativeType = creativeType;
	}

	/**
	 * @return the facetitle
	 */
	public String getFacetitle()
	{
		return facetitle;
	}

	/**
	 * @param facetitle
	 *            the facetitle to set
	 */
	public void setFacetitle(String facetitle)
	{
		this.facetitle = facetitle;
	}

	/**
	 * @return the filepath
	 */
	public String getFilepath()
	{
		return filepath;
	}

	/**
	 * @param filepath
	 *            the filepath to set
	 */
	public void setFilepath(String filepath)
	{
		this.filepath = filepath;
	}

	/**
	 * @return the firstPicUrl
	 */
	public String getFirstPicUrl()
	{
		return firstPicUrl;
	}

	/**
	 * @param firstPicUrl
	 *            the firstPicUrl to set
	 */
	public void setFirstPicUrl(String firstPicUrl)
	{
		this.firstPicUrl = firstPicUrl;
	}

	/**
	 * @return the modifytime
	 */
	public String getModifytime()
	{
		// Returns null until setModifytime runs. It is independent of createtime, publishtime,
		// time and updateTime, and none of these is derived from another.
		return modifytime;
	}

	/**
	 * @param modifytime
	 *            the modifytime to set
	 */
	public void setModifytime(String modifytime)
	{
		this.modifytime = modifytime;
	}

	/**
	 * @return the newsid
	 */
	public String getNewsid()
	{
		return newsid;
	}

	/**
	 * @param newsid
	 *            the newsid to set
	 */
	public void setNewsid(String newsid)
	{
		this.newsid = newsid;
	}

	/**
	 * @return the pageCount
	 */
	public String getPageCount()
	{
		return PageCount;
	}

	/**
	 * @param pageCount
	 *            the pageCount to set
	 */
	public void setPageCount(String pageCount)
	{
		PageCount = pageCount;
	}

	/**
	 * @return the picCover
	 */
	public String getPicCover()
	{
		return PicCover;
	}

	/**
	 * @param picCover
	 *            the picCover to set
	 */
	public void setPicCover(String picCover)
	{
		PicCover = picCover;
	}

	/**
	 * @return the picture
	 */
	public String getPicture()
	{
		return picture;
	}

	/**
	 * @param picture
	 *            the picture to set
	 */
	public void setPicture(String picture)
	{
		this.picture = picture;
	}

	/**
	 * @return the publishtime
	 */
	public String getPublishtime()
	{
		return publishtime;
	}

	/**
	 * @param publishtime
	 *            the publishtime to set
	 */
	public void setPublishtime(String publishtime)
	{
		this.publishtime = publishtime;
	}

	/**
	 * @return the relatedBigBrand
	 */
	public String getRelatedBigBrand()
	{
		return relatedBigBrand;
	}

	/**
	 * @param relatedBigBrand
	 *            the relatedBigBrand to set
	 */
	public void setRelatedBigBrand(String relatedBigBrand)
	{
		this.relatedBigBrand = relatedBigBrand;
	}

	/**
	 * @return the relatedBrand
	 */
	public String getRelatedBrand()
	{
		return relatedBrand;
	}

	/**
	 * @param relatedBrand
	 *            the relatedBrand to set
	 */
	public void setRelatedBrand(String relatedBrand)
	{
		this.relatedBrand = relatedBrand;
	}

	/**
	 * @return the relatedcityid
	 */
	public String getRelatedcityid()
	{
		return relatedcityid;
	}

	/**
	 * @param relatedcityid
	 *            the relatedcityid to set
	 */
	public void setRelatedcityid(String relatedcityid)
	{
		this.relatedcityid = relatedcityid;
	}

	/**
	 * @return the relatedcityname
	 */
	public String getRelatedcityname()
	{
		return relatedcityname;
	}

	/**
	 * @param relatedcityname
	 *            the relatedcityname to set
	 */
	public void setRelatedcityname(String relatedcityname)
	{
		this.relatedcityname = relatedcityname;
	}

	/**
	 * @return the relatedMainBrand
	 */
	public String getRelatedMainBrand()
	{
		return relatedMainBrand;
	}

	/**
	 * @param relatedMainBrand
	 *            the relatedMainBrand to set
	 */
	public void setRelatedMainBrand(String relatedMainBrand)
	{
		this.relatedMainBrand = relatedMainBrand;
	}

	/**
	 * @return the seoKeyWord
	 */
	public String getSeoKeyWord()
	{
		return SeoKeyWord;
	}

	/**
	 * @param seoKeyWord
	 *            the seoKeyWord to set
	 */
	public void setSeoKeyWord(String seoKeyWord)
	{
		SeoKeyWord = seoKeyWord;
	}

	/**
	 * @return the sourceName
	 */
	public String getSourceName()
	{
		return sourceName;
	}

	/**
	 * @param sourceName
	 *            the sourceName to set
	 */
	public void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}

	/**
	 * @return the sourceUrl
	 */
	public String getSourceUrl()
	{
		return sourceUrl;
	}

	/**
	 * @param sourceUrl
	 *            the sourceUrl to set
	 */
	public void setSourceUrl(String sourceUrl)
	{
		this.sourceUrl = sourceUrl;
	}

	/**
	 * @return the summary
	 */
	public String getSummary()
	{
		return summary;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	/**
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * @param allcount
	 *            the allcount to set
	 */
	public void setAllcount(int allcount)
	{
		this.allcount = allcount;
	}

	/**
	 * @return the allcount
	 */
	public int getAllcount()
	{

		return allcount;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	@Override
	public void setUpdateTime(String updateTime)
	{
		// These overrides read and write this class's own updateTime field and never call
		// BaseModel's version. For a BrandNews, the base implementation is bypassed entirely.
		this.updateTime = updateTime;
	}

	/**
	 * @return the updateTime
	 */
	@Override
	public String getUpdateTime()
	{
		return updateTime;
	}

	/**
	 * @param carid
	 *            the carid to set
	 */
	public void setCarid(String carid)
	{
		this.carid = carid;
	}

	/**
	 * @return the carid
	 */
	public String getCarid()
	{
		return carid;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time)
	{
		this.time = time;
	}

	/**
	 * @return the time
	 */
	public String getTime()
	{
		return time;
	}

	/**
	 * Declared after the accessors that use it. Java resolves fields across the whole class, so
	 * this placement changes nothing.
	 */
	private String modifytime;
}
