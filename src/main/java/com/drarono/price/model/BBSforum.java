/*
 * Plain record for one forum topic. Its string fields hold the topic itself (ids, poster, title,
 * times, counts), its display flags, the poster's avatar urls in three sizes, and local
 * bookkeeping (list type, page, favourite and click marks, saved picture path). It extends
 * BaseModel, so each stored topic also carries the date it was saved. The bookkeeping fields from
 * type through filepath have setters only.
 */
package com.drarono.price.model;

/**
 * 论坛帖子 (提车): one topic of a forum page, as BBSforumParser reads it and table bbs_forum keeps it.
 */
public class BBSforum extends BaseModel {

	private String tid;
	private String fid;
	private String poster;
	private String posterid;
	private String title;
	/**
	 * Times are kept as the strings that were parsed; nothing here converts them.
	 */
	private String postdatetime;
	private String lastpost;
	private String lastposter;
	private String lastposterid;
	/**
	 * Counts stay strings, so callers must parse them before comparing: as text, "12" sorts before
	 * "9".
	 */
	private String views;
	private String replies;
	private String displayorder;
	private String highlight;
	private String digest;
	private String attachment;
	/**
	 * Unlike its neighbours this name starts with capitals, and its accessors keep that spelling
	 * (getFGid, setFGid).
	 */
	private String FGid;
	private String posttypeid;
	private String isdigest;
	/**
	 * Three avatar urls, one for each size suffix; each is stored and read separately.
	 */
	private String userAvatar30;
	private String userAvatar60;
	private String userAvatar120;
	/**
	 * The topic's picture url; filepath holds the local path a download of it was saved to.
	 */
	private String imageurl;
	private String type;
	private String pageindex;
	private String favorite;
	private String favTime;
	private String isclick;
	private String isclicktime;
	/**
	 * A local file path, the same kind of value that LocalBaseDao.update takes for a row's
	 * downloaded picture.
	 */
	private String filepath;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getPosterid() {
		return posterid;
	}

	public void setPosterid(String posterid) {
		this.posterid = posterid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPostdatetime() {
		return postdatetime;
	}

	public void setPostdatetime(String postdatetime) {
		this.postdatetime = postdatetime;
	}

	public String getLastpost() {
		return lastpost;
	}

	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}

	public String getLastposter() {
		return lastposter;
	}

	public void setLastposter(String lastposter) {
		this.lastposter = lastposter;
	}

	public String getLastposterid() {
		return lastposterid;
	}

	public void setLastposterid(String lastposterid) {
		this.lastposterid = lastposterid;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getReplies() {
		return replies;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public String getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(String displayorder) {
		this.displayorder = displayorder;
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getFGid() {
		return FGid;
	}

	public void setFGid(String FGid) {
		this.FGid = FGid;
	}

	public String getPosttypeid() {
		return posttypeid;
	}

	public void setPosttypeid(String posttypeid) {
		this.posttypeid = posttypeid;
	}

	public String getIsdigest() {
		return isdigest;
	}

	public void setIsdigest(String isdigest) {
		this.isdigest = isdigest;
	}

	public String getUserAvatar30() {
		return userAvatar30;
	}

	public void setUserAvatar30(String userAvatar30) {
		this.userAvatar30 = userAvatar30;
	}

	public String getUserAvatar60() {
		return userAvatar60;
	}

	public void setUserAvatar60(String userAvatar60) {
		this.userAvatar60 = userAvatar60;
	}

	public String getUserAvatar120() {
		return userAvatar120;
	}

	public void setUserAvatar120(String userAvatar120) {
		this.userAvatar120 = userAvatar120;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public void setFavTime(String favTime) {
		this.favTime = favTime;
	}

	public void setIsclick(String isclick) {
		this.isclick = isclick;
	}

	public void setIsclicktime(String isclicktime) {
		this.isclicktime = isclicktime;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
