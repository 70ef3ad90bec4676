/*
 * A thin pass-through to the shared LocalApplyNumberDao: every call forwards its arguments
 * unchanged, so callers can read and flag stored lottery numbers without touching the database,
 * and this class keeps no state beyond the DAO reference.
 */
package com.drarono.price.controller;

import com.drarono.price.dao.LocalApplyNumberDao;
import com.drarono.price.model.ApplyNumber;

import java.util.ArrayList;

/**
 * 申请摇号Controller: the stored lottery numbers, through LocalApplyNumberDao.
 */
public class ApplyNumberController {

	private LocalApplyNumberDao dao;

	public ApplyNumberController() {
		// Every instance gets the same DAO singleton, so controllers created on different screens
		// read and change the same rows.
		dao = LocalApplyNumberDao.getInstance();
	}

	/** Sets apply_del of the code ("1" = its deletion still has to reach the server). */
	public void update(String flag, String code) {
		dao.update(flag, code);
	}

	/** Sets apply_flag of the code ("0" = submitted, "1" = to be resent). */
	public void updateFlag(String flag, String code) {
		dao.updateflag(flag, code);
	}

	public void delete2Del(String code) {
		dao.delete2Del(code);
	}

	/** The active numbers of every city; never null. */
	public ArrayList<ApplyNumber> getApplyNumbers() {
		return dao.query();
	}
}
