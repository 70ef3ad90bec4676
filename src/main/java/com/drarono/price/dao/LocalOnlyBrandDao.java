/*
 * Stores OnlyBrand rows (Name, Initial, MasterID, Spelling) in the only_brand table and stamps
 * them with an update time. insertOrUpdate runs three steps in order: it clears the whole table,
 * inserts the list set through setList on the shared instance, and then sets updateTime on each
 * row whose MasterID appears in the list it was given. Each step runs in its own transaction.
 * query returns all rows.
 */
package com.drarono.price.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.price.model.OnlyBrand;
import com.drarono.price.tool.Logger;
import com.drarono.price.tool.ToolBox;

import java.util.ArrayList;

public class LocalOnlyBrandDao extends BaseDao{
    private static final String TABLE_NAME = "only_brand";
    private static final String TAG = "LocalOnlyBrandDao";
    
    private static final LocalOnlyBrandDao localOnlyBrandDao = new LocalOnlyBrandDao();
    private LocalOnlyBrandDao(){
        
    }
    
    public static LocalOnlyBrandDao getInstance(){
        return localOnlyBrandDao;
    }

    
    private ArrayList<OnlyBrand> list;
    public void setList(ArrayList<OnlyBrand> list) {
        this.list = list;
    }
    
    
    
    /**
     * update must come after insert because it only changes rows that already exist; when
     * localList holds the same brands given to setList, every new row gets its time.
     */
    public void insertOrUpdate(ArrayList<OnlyBrand> localList){
        delete(localList);
        insert();
        update(localList);
    }
    
    public void insert(){
        init();
        dbHandler.beginTransaction();
        // list must have been set through setList first; the result of each insert is logged.
        for(int i = 0; i < list.size(); i++){
            OnlyBrand onlyBrand = list.get(i);
            ContentValues cv = build(onlyBrand);
            long count = dbHandler.insert(TABLE_NAME, "", cv);
            Logger.v(TAG, "count = " + count);
        }
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }
    
    public void update(ArrayList<OnlyBrand> localList) {
        init();       
        dbHandler.beginTransaction();
        // Each item sets updateTime on every row with its MasterID; a MasterID with no row changes
        // nothing.
        for(int i = 0; i < localList.size(); i++) {
            OnlyBrand onlyBrand = localList.get(i);
            ContentValues cv = buildupdate(onlyBrand);
            String whereClause = " MasterID=?";
            String[] whereArgs = { String.valueOf(onlyBrand.getMasterID()) };
            dbHandler.update(TABLE_NAME, cv, whereClause, whereArgs);            
        }        
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }   
    

    /**
     * No where clause is passed, so the whole table is cleared.
     */
    public void delete(ArrayList<OnlyBrand> localList) {
        init();       
        dbHandler.beginTransaction();
        dbHandler.delete(TABLE_NAME, null, null);            
        dbHandler.commitTransaction();
        dbHandler.endTransaction();
    }
    

    public ArrayList<OnlyBrand> query() {
        init();
        Cursor cursor = dbHandler.query(TABLE_NAME, null, null, null, null, null, null);
        ArrayList<OnlyBrand> list = cursor2List(cursor);
        cursor.close();
        return list;
    }

    private ArrayList<OnlyBrand> cursor2List(Cursor cursor) {
        ArrayList<OnlyBrand> list = new ArrayList<OnlyBrand>();
        while (cursor.moveToNext()) {
            OnlyBrand onlyBrand = new OnlyBrand();
            onlyBrand.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
            onlyBrand.setName(cursor.getString(cursor.getColumnIndex("Name")));              
            onlyBrand.setInitial(cursor.getString(cursor.getColumnIndex("Initial")));        
            onlyBrand.setMasterID(cursor.getString(cursor.getColumnIndex("MasterID")));  
            onlyBrand.setSpelling(cursor.getString(cursor.getColumnIndex("Spelling")));                
            list.add(onlyBrand);
        }
        return list;
    }
    
    /**
     * updateTime is left out here, so a new row has none until update matches its MasterID.
     */
    private ContentValues build(OnlyBrand onlyBrand){
        ContentValues cv = new ContentValues();                                   
        cv.put("Name", onlyBrand.getName());
        cv.put("Initial", onlyBrand.getInitial());
        cv.put("MasterID", onlyBrand.getMasterID());
        cv.put("Spelling", onlyBrand.getSpelling());  
        return cv;
    }
    
    /**
     * Only updateTime is written, so update leaves the brand fields as they were inserted.
     */
    private ContentValues buildupdate(OnlyBrand onlyBrand){
        ContentValues cv = new ContentValues();
        cv.put("updateTime", ToolBox.getDate());  
        return cv;
    }
    
}
