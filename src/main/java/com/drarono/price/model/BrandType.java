/*
 * Holds one brand-type record as mutable fields with paired getters and setters that store and
 * return values unchanged, with no validation or derived values. Most strings start null, while
 * updateTime starts empty and ID starts at 0, so callers must allow for both null and empty text.
 * The CarSummary map and the two string lists are kept by reference: whatever a setter receives is
 * what the getter hands back, so changes made through either side show up in both.
 */
package com.drarono.price.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车品牌&品牌厂商
 *
 */
public class BrandType
{
	/**
	 * Primitive int, so an unset ID reads as 0 rather than null, and that cannot be told apart
	 * from a real value of 0.
	 */
	private int ID ;
	private String AllSpell ;
	private String Name ;
	private String CbName ;
	private String EngineExhaust ;
	private String CsDefect ;
	private String CsGuestFuelCost ;
	private String CsKouBeiCount ;
	private String CsLevel ;
	private String CsOfficialFuelCost ;
	private String CsPic ;
	private String CsPicCount ;
	private String CsPriceRange ;
	private String CsReferPrice ;
	private String CsTransmissionType ;
	private String CsVirtues ;
	private String ShowName ;
	
	/**
	 * Groups CarSummary lists under string keys; null until setHashMap is called, and neither the
	 * map nor its lists are copied, so callers share one instance.
	 */
	private HashMap<String,ArrayList<CarSummary>> hashMap;
	
	private ArrayList<String> yearlist;
	
	private ArrayList<String> colorList;
	
	/**
	 * The only field given a non-null default, so getUpdateTime returns an empty string, not null,
	 * before any set.
	 */
	private String updateTime="";
	
	
	public String getAllSpell()
	{
		return AllSpell;
	}
	public void setAllSpell(String allSpell)
	{
		AllSpell = allSpell;
	}
	public String getCbName()
	{
		return CbName;
	}
	public void setCbName(String cbName)
	{
		CbName = cbName;
	}
	public String getCsDefect()
	{
		return CsDefect;
	}
	public void setCsDefect(String csDefect)
	{
		CsDefect = csDefect;
	}
	public String getCsGuestFuelCost()
	{
		return CsGuestFuelCost;
	}
	public void setCsGuestFuelCost(String csGuestFuelCost)
	{
		CsGuestFuelCost = csGuestFuelCost;
	}
	public String getCsKouBeiCount()
	{
		return CsKouBeiCount;
	}
	public void setCsKouBeiCount(String csKouBeiCount)
	{
		CsKouBeiCount = csKouBeiCount;
	}
	public String getCsLevel()
	{
		return CsLevel;
	}
	public void setCsLevel(String csLevel)
	{
		CsLevel = csLevel;
	}
	public String getCsOfficialFuelCost()
	{
		return CsOfficialFuelCost;
	}
	public void setCsOfficialFuelCost(String csOfficialFuelCost)
	{
		CsOfficialFuelCost = csOfficialFuelCost;
	}
	public String getCsPic()
	{
		return CsPic;
	}
	public void setCsPic(String csPic)
	{
		CsPic = csPic;
	}
	public String getCsPicCount()
	{
		return CsPicCount;
	}
	public void setCsPicCount(String csPicCount)
	{
		CsPicCount = csPicCount;
	}
	public String getCsPriceRange()
	{
		return CsPriceRange;
	}
	public void setCsPriceRange(String csPriceRange)
	{
		CsPriceRange = csPriceRange;
	}
	public String getCsReferPrice()
	{
		return CsReferPrice;
	}
	public void setCsReferPrice(String csReferPrice)
	{
		CsReferPrice = csReferPrice;
	}
	public String getCsTransmissionType()
	{
		return CsTransmissionType;
	}
	public void setCsTransmissionType(String csTransmissionType)
	{
		CsTransmissionType = csTransmissionType;
	}
	public String getCsVirtues()
	{
		return CsVirtues;
	}
	public void setCsVirtues(String csVirtues)
	{
		CsVirtues = csVirtues;
	}
	public String getEngineExhaust()
	{
		return EngineExhaust;
	}
	public void setEngineExhaust(String engineExhaust)
	{
		EngineExhaust = engineExhaust;
	}
	
	public int getID()
	{
		return ID;
	}
	public void setID(int iD)
	{
		ID = iD;
	}
	public String getName()
	{
		return Name;
	}
	public void setName(String name)
	{
		Name = name;
	}
	public String getShowName()
	{
		return ShowName;
	}
	public void setShowName(String showName)
	{
		ShowName = showName;
	}
	public HashMap<String, ArrayList<CarSummary>> getHashMap() {
		return hashMap;
	}
	public void setHashMap(HashMap<String, ArrayList<CarSummary>> hashMap) {
		this.hashMap = hashMap;
	}
	
	/**
	 * Returns the stored list itself, or null if setYearlist was never called.
	 */
	public ArrayList<String> getYearlist() {
		return yearlist;
	}
	public void setYearlist(ArrayList<String> yearlist) {
		this.yearlist = yearlist;
	}
	
	/**
	 * Same sharing rule as the year list: the list passed to setColorList is the one returned
	 * here.
	 */
	public ArrayList<String> getColorList() {
		return colorList;
	}
	public void setColorList(ArrayList<String> colorList) {
		this.colorList = colorList;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
