/*
 * Holds one car's twelve string values, carid plus eleven OutSet_ fields, each with a plain getter
 * and setter. Every field starts null and setters store text as given, with no parsing, unit
 * handling or range checks, so any numeric use and null handling fall to the caller.
 */
package com.drarono.price.model;

/**
 * 车款参数实体类
 * 
 */
public class CarSize
{
	/**
	 * Only field outside the OutSet_ group; nothing here ties it to the other values or checks
	 * that it is set.
	 */
	private String carid;
	/**
	 * Stored as a String, so a value such as "4500" is never compared or converted here; callers
	 * needing a number must parse it and handle null or non-numeric text.
	 */
	private String OutSet_Length;
	private String OutSet_Width;
	private String OutSet_MinGapFromEarth;
	private String OutSet_Height;
	private String OutSet_WheelBase;
	private String OutSet_FrontTread;
	private String OutSet_BackTread;
	private String OutSet_FhangLength;
	private String OutSet_BhangLength;
	private String OutSet_AwayCorner;
	private String OutSet_NearCorner;

	public String getCarid()
	{
		return carid;
	}

	public void setCarid(String carid)
	{
		this.carid = carid;
	}

	public String getOutSet_Length()
	{
		return OutSet_Length;
	}

	public void setOutSet_Length(String outSet_Length)
	{
		OutSet_Length = outSet_Length;
	}

	public String getOutSet_Width()
	{
		return OutSet_Width;
	}

	public void setOutSet_Width(String outSet_Width)
	{
		OutSet_Width = outSet_Width;
	}

	public String getOutSet_MinGapFromEarth()
	{
		return OutSet_MinGapFromEarth;
	}

	public void setOutSet_MinGapFromEarth(String outSet_MinGapFromEarth)
	{
		OutSet_MinGapFromEarth = outSet_MinGapFromEarth;
	}

	public String getOutSet_Height()
	{
		return OutSet_Height;
	}

	public void setOutSet_Height(String outSet_Height)
	{
		OutSet_Height = outSet_Height;
	}

	public String getOutSet_WheelBase()
	{
		return OutSet_WheelBase;
	}

	public void setOutSet_WheelBase(String outSet_WheelBase)
	{
		OutSet_WheelBase = outSet_WheelBase;
	}

	public String getOutSet_FrontTread()
	{
		return OutSet_FrontTread;
	}

	public void setOutSet_FrontTread(String outSet_FrontTread)
	{
		OutSet_FrontTread = outSet_FrontTread;
	}

	public String getOutSet_BackTread()
	{
		return OutSet_BackTread;
	}

	public void setOutSet_BackTread(String outSet_BackTread)
	{
		OutSet_BackTread = outSet_BackTread;
	}

	public String getOutSet_FhangLength()
	{
		return OutSet_FhangLength;
	}

	public void setOutSet_FhangLength(String outSet_FhangLength)
	{
		OutSet_FhangLength = outSet_FhangLength;
	}

	public String getOutSet_BhangLength()
	{
		return OutSet_BhangLength;
	}

	public void setOutSet_BhangLength(String outSet_BhangLength)
	{
		OutSet_BhangLength = outSet_BhangLength;
	}

	public String getOutSet_AwayCorner()
	{
		return OutSet_AwayCorner;
	}

	public void setOutSet_AwayCorner(String outSet_AwayCorner)
	{
		OutSet_AwayCorner = outSet_AwayCorner;
	}

	public String getOutSet_NearCorner()
	{
		return OutSet_NearCorner;
	}

	/**
	 * Like every other setter it overwrites unconditionally, so passing null clears the stored
	 * value.
	 */
	public void setOutSet_NearCorner(String outSet_NearCorner)
	{
		OutSet_NearCorner = outSet_NearCorner;
	}
}
