/*
 * Stores car models per series in the brandType table through one shared instance. insertOrUpdate
 * first deletes, within the given series, each model whose Car_ID appears in localList, then
 * inserts the list given to setList with the series id and the current ToolBox.getDate() value as
 * updateTime. querySeries returns the models of one series sorted by Engine_ExhaustForFloat, and
 * queryDB joins brandType with the Serial table to list models by their favourite flag, newest
 * favTime first. Each method calls init() before touching dbHandler.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.CarType;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalBrandTypeDao extends BaseDao {
	
	private static final String TAG = "LocalBrandTypeDao";
	private static final LocalBrandTypeDao localBrandTypeDao = new LocalBrandTypeDao();
	private static final String TABLE_NAME = "brandType";
	/**
	 * Models for the next insert; they must be set through setList before insert, or list.size()
	 * fails on null.
	 */
	private ArrayList<CarType> list;
	
	/**
	 * 单例模式，声明构造函数
	 */
	private LocalBrandTypeDao(){}
	
	/**
	 * 提供了一个供外部访问本class的静态方法，可以直接访问
	 */
	public static LocalBrandTypeDao getInstance(){
		return localBrandTypeDao;
	}
	
	public void setList(ArrayList<CarType> list){
		this.list = list;
	}
	
	/**
	 * insert or update
	 * @param localList
	 * @param serialid
	 */
	public void insertOrUpdate(ArrayList<CarType> localList, String serialid){
		// Deleting the listed Car_IDs before inserting keeps a rewritten model from appearing
		// twice; models of the series absent from localList stay in place.
		delete(localList, serialid);
		insert(serialid);
	}
	
	/**
	 * 插入数据库
	 */
	public void insert(String serialid){
		init();
		dbHandler.beginTransaction();
		for(int i=0;i<list.size();i++){
			CarType carType = list.get(i);
			ContentValues cv = build(carType, serialid);
			dbHandler.insert(TABLE_NAME, "", cv);
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 根据车系id查询品牌车型
	 * @return ArrayList<CarType> 返回查询得到的品牌车型
	 */
	public ArrayList<CarType> querySeries(String serialid){
		init();
		String selection = " serial=? and Car_Name != \"\"";
		// Sorted ascending by Engine_ExhaustForFloat, the default direction when none is given.
		String orderBy = " Engine_ExhaustForFloat";
		Cursor cursor = dbHandler.query(TABLE_NAME, null, selection, new String[]{String.valueOf(serialid)}, null, null, orderBy);
		ArrayList<CarType> list = Cursor2List(cursor, 0);
		cursor.close();
		return list;
	}
	
	/**
	 * 根据是否收藏标志做跨越两张表的联合查询
	 * @return ArrayList<CarType> 返回查询得到的品牌车型
	 */
	public ArrayList<CarType> queryDB(String favourite){
		init();
		StringBuilder sb = new StringBuilder();
		sb.append("select a.*,b.* from ").append(TABLE_NAME).append(" a");
		sb.append(",").append("Serial").append(" b");
		sb.append(" where ");
		sb.append("a.").append("favourite").append("=?");
		// A model row pairs with the Serial row whose serialID equals its suffix, giving one
		// result row per match; the built text reads select a.*,b.* from brandType a,Serial b
		// where a.favourite=? and a.suffix=b.serialID order by favTime desc.
		sb.append(" and a.").append("suffix").append("=b.").append("serialID");
		sb.append(" order by ").append("favTime").append(" desc ");
		String sql = sb.toString();
		Cursor cursor = dbHandler.rawQuery(sql, new String[]{String.valueOf(favourite)});
		// Columns of both tables come back in one cursor, and Cursor2List looks them up by name,
		// so only the brandType fields it maps are copied into each CarType.
		ArrayList<CarType> list = Cursor2List(cursor, 1);
		cursor.close();
		return list;
	}
	
	/**
	 * 删除该品牌下车型
	 */
	public void delete(ArrayList<CarType> localList, String serialid){
		init();
		dbHandler.beginTransaction();
		// One delete per listed model, each matching both Car_ID and serial; an empty localList
		// deletes nothing.
		for(int i=0;i<localList.size();i++){
			CarType carType = localList.get(i);
			String whereClause = " Car_ID=? and serial=?";
			dbHandler.delete(TABLE_NAME, whereClause, new String[]{String.valueOf(carType.getCar_ID()), String.valueOf(serialid)});
		}
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}

	/**
	 * 清空所有车型的更新时间
	 */
	public void deleteDate() {
		init();
		dbHandler.beginTransaction();
		ContentValues cv = new ContentValues();
		// Writes an empty string, not NULL, into updateTime, and the null where clause applies it
		// to every row.
		cv.put("updateTime", "");
		dbHandler.update(TABLE_NAME, cv, null, null);
		dbHandler.commitTransaction();
		dbHandler.endTransaction();
	}
	
	/**
	 * 品牌车型键值对，用于insert
	 */
	private ContentValues build(CarType carType, String serialid){
		ContentValues cv = new ContentValues();
		cv.put("serial", serialid);
		cv.put("Car_ID", carType.getCar_ID());
		cv.put("Car_Name", carType.getCar_Name());
		cv.put("Car_YearType", carType.getCar_YearType());
		cv.put("AveragePrice", carType.getAveragePrice());
		cv.put("CarReferPrice", carType.getCarReferPrice());
		cv.put("Engine_MaxPower", carType.getEngine_MaxPower());
		cv.put("UnderPan_ForwardGearNum", carType.getUnderPan_ForwardGearNum());
		cv.put("Engine_ExhaustForFloat", carType.getEngine_ExhaustForFloat());
		cv.put("UnderPan_TransmissionType", carType.getUnderPan_TransmissionType());
		cv.put("MinPrice", carType.getMinPrice());
		cv.put("MaxPrice", carType.getMaxPrice());
		cv.put("Car_SaleState", carType.getCar_SaleState());
		cv.put("SaleStatus", carType.getSaleStatus());
		// Each inserted row is stamped with the ToolBox.getDate() value taken when that row is
		// built.
		cv.put("updateTime", ToolBox.getDate());
		return cv;
	}
	
	
	/**
	 * 将游标中的品牌车型组成list
	 * @param cursor 游标
	 */
	private ArrayList<CarType> Cursor2List(Cursor cursor, int flag){
		ArrayList<CarType> list = new ArrayList<CarType>();
		// An empty cursor yields an empty list, never null; the caller closes the cursor
		// afterwards.
		while(cursor.moveToNext()){
			CarType carType = new CarType();
			carType.setSerialID(cursor.getString(cursor.getColumnIndex("serial")));
			carType.setCar_ID(cursor.getString(cursor.getColumnIndex("Car_ID")));
			carType.setCar_Name(cursor.getString(cursor.getColumnIndex("Car_Name")));
			carType.setCar_YearType(cursor.getString(cursor.getColumnIndex("Car_YearType")));
			carType.setAveragePrice(cursor.getString(cursor.getColumnIndex("AveragePrice")));
			carType.setCarReferPrice(cursor.getString(cursor.getColumnIndex("CarReferPrice")));
			carType.setEngine_ExhaustForFloat(cursor.getString(cursor.getColumnIndex("Engine_ExhaustForFloat")));
			carType.setUnderPan_TransmissionType(cursor.getString(cursor.getColumnIndex("UnderPan_TransmissionType")));
			carType.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			carType.setUnderPan_ForwardGearNum(cursor.getString(cursor.getColumnIndex("UnderPan_ForwardGearNum")));
			carType.setEngine_MaxPower(cursor.getString(cursor.getColumnIndex("Engine_MaxPower")));
			carType.setMinPrice(cursor.getString(cursor.getColumnIndex("MinPrice")));
			carType.setMaxPrice(cursor.getString(cursor.getColumnIndex("MaxPrice")));
			carType.setCar_SaleState(cursor.getString(cursor.getColumnIndex("Car_SaleState")));
			carType.setSaleStatus(cursor.getString(cursor.getColumnIndex("SaleStatus")));
			list.add(carType);
		}
		return list;
	}
}
