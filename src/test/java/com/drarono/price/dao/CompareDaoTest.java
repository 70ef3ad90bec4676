package com.drarono.price.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarono.price.model.CarParam;
import com.drarono.price.model.CarParamValue;
import com.drarono.price.tool.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The comparison caches: headers in parser order, one value string per car, both stamped with the month. */
@RunWith(RobolectricTestRunner.class)
public class CompareDaoTest {

	@Test
	public void carValuesAreNeverNull() {
		LocalCompCarParamDao dao = LocalCompCarParamDao.getInstance();
		assertNull(dao.queryDB("9").getKey());

		dao.setObject("4.5 ;自动 ;");
		dao.insertOrUpdate("9");
		CarParamValue value = dao.queryDB("9");
		assertEquals("4.5 ;自动 ;", value.getKey());
		assertEquals(ToolBox.getMonth(), value.getUpdateTime());
	}

	@Test
	public void headersKeepTheirOrderWhenADownloadFails() {
		LocalCarParamAllHeaderDao dao = LocalCarParamAllHeaderDao.getInstance();
		ArrayList<CarParam> list = new ArrayList<CarParam>();
		list.add(header("Car_Length"));
		list.add(header("Car_Engine"));
		dao.setList(list);
		dao.insertOrUpdate();
		dao.setList(null);
		dao.insertOrUpdate();

		ArrayList<CarParam> rows = dao.query();
		assertEquals(2, rows.size());
		assertEquals("Car_Length", rows.get(0).getKey());
		assertEquals("Car_Engine", rows.get(1).getKey());
		assertEquals(ToolBox.getMonth(), rows.get(0).getUpdateMonth());
	}

	private static CarParam header(String key) {
		CarParam param = new CarParam();
		param.setKey(key);
		return param;
	}
}
