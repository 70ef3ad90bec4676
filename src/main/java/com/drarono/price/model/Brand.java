package com.drarono.price.model;

/**
 * 车品牌
 * 
 */
public class Brand
{
	/**
	 * Only the name starts as an empty string. Every other field stays null until its setter runs,
	 * so callers reading them must allow for null.
	 */
	private String Name = "";
	private String initial;
	private String coverPhoto;
	/**
	 * pv and hotPv are kept as the text received, not as numbers. Sorting brands by them needs a
	 * numeric parse first, or "9" would sort after "10".
	 */
	private String pv;
	private String MasterId;
	private String hotflag;
	private String hotPv;
	/**
	 * Stored as given. No date format is checked or imposed here.
	 */
	private String updateTime;

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime()
	{
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		Name = name;
	}

	/**
	 * @return the initial
	 */
	public String getInitial()
	{
		return initial;
	}

	/**
	 * @param initial
	 *            the initial to set
	 */
	public void setInitial(String initial)
	{
		this.initial = initial;
	}

	/**
	 * @return the coverPhoto
	 */
	public String getCoverPhoto()
	{
		return coverPhoto;
	}

	/**
	 * @param coverPhoto
	 *            the coverPhoto to set
	 */
	public void setCoverPhoto(String coverPhoto)
	{
		this.coverPhoto = coverPhoto;
	}

	/**
	 * @return the pv
	 */
	public String getPv()
	{
		return pv;
	}

	/**
	 * @param pv
	 *            the pv to set
	 */
	public void setPv(String pv)
	{
		this.pv = pv;
	}

	/**
	 * @return the masterId
	 */
	public String getMasterId()
	{
		return MasterId;
	}

	/**
	 * @param masterId
	 *            the masterId to set
	 */
	public void setMasterId(String masterId)
	{
		MasterId = masterId;
	}

	/**
	 * @param hotflag
	 *            the hotflag to set
	 */
	public void setHotflag(String hotflag)
	{
		this.hotflag = hotflag;
	}

	/**
	 * @return the hotflag
	 */
	public String getHotflag()
	{
		return hotflag;
	}

	/**
	 * @param hotPv
	 *            the hotPv to set
	 */
	public void setHotPv(String hotPv)
	{
		this.hotPv = hotPv;
	}

	/**
	 * @return the hotPv
	 */
	public String getHotPv()
	{
		return hotPv;
	}
}
