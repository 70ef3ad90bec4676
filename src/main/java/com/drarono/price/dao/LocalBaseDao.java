/*
 * One-method contract for saving a downloaded picture's file path against its row.
 */
package com.drarono.price.dao;

/**
 * A DAO that records where a downloaded picture of one of its rows was saved.
 */
public interface LocalBaseDao {

	void update(Object object, String filepath);
}
