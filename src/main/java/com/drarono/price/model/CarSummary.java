/*
 * Holds a short summary of one car as mutable fields with getters and setters that store and
 * return values unchanged. Most string fields default to an empty string, but CarID, year,
 * favTime, SerialID and favour start null, and ID and suffix start at 0, so readers must allow for
 * both empty and null text. The no-argument constructor keeps every default, and the one taking a
 * path fills only imagePath.
 */
package com.drarono.price.model;

/**
 * 车款的简要介绍
 * 
 */
public class CarSummary
{
	/**
	 * Unlike CarName and the other initialised strings, CarID has no default, so getCarID returns
	 * null until setCarID runs.
	 */
	private String CarID;
	private String CarName = "";
	private String EnergySubsidy = "";
	private String rang = "";
	private String ReferPrice = "";
	private String ShowName = "";
	/**
	 * Primitive int, so an unset ID reads 0; it is kept apart from the string CarID and nothing
	 * here keeps the two in step.
	 */
	private int ID;
	private String CsPic = "";
	private String CsReferPrice = "";
	private String engineExhaust = "";
	private String updateTime = "";
	private String year;
	private String favTime;
	private String SerialID;
	/**
	 * Starts empty while SerialID above starts null, so a summary with neither set returns
	 * different kinds of blank from the two getters.
	 */
	private String SeriesName = "";

	private String imagePath = "";
	private String favour;
	/**
	 * Primitive, so an unset suffix reads as 0.
	 */
	private int suffix;

	/**
	 * @return the favour
	 */
	public String getFavour()
	{
		return favour;
	}

	/**
	 * @param favour
	 *            the favour to set
	 */
	public void setFavour(String favour)
	{
		this.favour = favour;
	}

	/**
	 * @return the suffix
	 */
	public int getSuffix()
	{
		return suffix;
	}

	/**
	 * @param suffix
	 *            the suffix to set
	 */
	public void setSuffix(int suffix)
	{
		this.suffix = suffix;
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath()
	{
		return imagePath;
	}

	/**
	 * @param imagePath
	 *            the imagePath to set
	 */
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	public CarSummary()
	{
	}

	/**
	 * Sets imagePath to the given path, which may be null; every other field keeps its declared
	 * default, so for example CarName stays empty and ID stays 0.
	 */
	public CarSummary(String path)
	{
		imagePath = path;
		CarName = "";
	}

	public String getCarID()
	{
		return CarID;
	}

	public void setCarID(String carID)
	{
		CarID = carID;
	}

	public String getCarName()
	{
		return CarName;
	}

	public void setCarName(String carName)
	{
		CarName = carName;
	}

	public String getEnergySubsidy()
	{
		return EnergySubsidy;
	}

	public void setEnergySubsidy(String energySubsidy)
	{
		EnergySubsidy = energySubsidy;
	}

	public String getRang()
	{
		return rang;
	}

	public void setRang(String rang)
	{
		this.rang = rang;
	}

	public String getReferPrice()
	{
		return ReferPrice;
	}

	public void setReferPrice(String referPrice)
	{
		ReferPrice = referPrice;
	}

	public String getShowName()
	{
		return ShowName;
	}

	public void setShowName(String showName)
	{
		ShowName = showName;
	}

	public int getID()
	{
		return ID;
	}

	public void setID(int iD)
	{
		ID = iD;
	}

	public String getCsPic()
	{
		return CsPic;
	}

	public void setCsPic(String csPic)
	{
		CsPic = csPic;
	}

	public String getCsReferPrice()
	{
		return CsReferPrice;
	}

	public void setCsReferPrice(String csReferPrice)
	{
		CsReferPrice = csReferPrice;
	}

	public String getEngineExhaust()
	{
		return engineExhaust;
	}

	public void setEngineExhaust(String engineExhaust)
	{
		this.engineExhaust = engineExhaust;
	}

	public String getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	/**
	 * @param year
	 *            the year to set
	 */
	public void setYear(String year)
	{
		this.year = year;
	}

	/**
	 * @return the year
	 */
	public String getYear()
	{
		return year;
	}

	/**
	 * @param favTime
	 *            the favTime to set
	 */
	public void setFavTime(String favTime)
	{
		this.favTime = favTime;
	}

	/**
	 * @return the favTime
	 */
	public String getFavTime()
	{
		return favTime;
	}

	/**
	 * @param serialID
	 *            the serialID to set
	 */
	public void setSerialID(String serialID)
	{
		SerialID = serialID;
	}

	/**
	 * @return the serialID
	 */
	public String getSerialID()
	{
		return SerialID;
	}

	/**
	 * @param seriesName
	 *            the seriesName to set
	 */
	public void setSeriesName(String seriesName)
	{
		SeriesName = seriesName;
	}

	/**
	 * @return the seriesName
	 */
	public String getSeriesName()
	{
		return SeriesName;
	}
}
