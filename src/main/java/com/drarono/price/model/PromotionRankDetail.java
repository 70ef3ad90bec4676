/*
 * Holds the detail of one promotion: content, serial ID and name, news ID, and update, sale, start
 * and end times as text, together with a list of PromotionCar entries. All fields are set and read
 * through plain accessors.
 */
package com.drarono.price.model;

import java.util.ArrayList;

public class PromotionRankDetail {
	
    private String Content;
    public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}


	private String SerialID;
	private String SerialName;
	
	private ArrayList<PromotionCar> carList;
	
	public String getSerialID() {
		return SerialID;
	}
	public void setSerialID(String serialID) {
		SerialID = serialID;
	}
	public String getSerialName() {
		return SerialName;
	}
	public void setSerialName(String serialName) {
		SerialName = serialName;
	}
	private String UpdateTime;
	public String getNewsID() {
		return NewsID;
	}
	public void setNewsID(String newsID) {
		NewsID = newsID;
	}
	private String NewsID;
	
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
   
   /**
    * Stores the given list itself, and getCarlist returns that same object, so changes made
    * through either reference are shared; it stays null until set.
    */
   public void setCarlist(ArrayList<PromotionCar> carlist) {
   	carList=carlist;
   }
   public ArrayList<PromotionCar> getCarlist(){
   	return carList;
   }
   /**
    * SaleTime, StartTime and EndTime are plain text, with no format or ordering check between
    * them.
    */
   private String SaleTime;
   public void setSaleTime(String saletime) {
	   SaleTime=saletime;
   }
   public String getSaleTime() {
	   return SaleTime;
   }
   private String StartTime;
   public String getStartTime() {
	   return StartTime;
   }
   public void setStartTime(String startTime) {
	   StartTime=startTime;
   }
   private String EndTime;
   public String getEndTime() {
	   return EndTime;
   }
   public void setEndTime(String endTime) {
	   EndTime=endTime;
   }
}
