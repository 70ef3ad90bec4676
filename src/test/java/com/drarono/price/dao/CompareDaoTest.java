/*
 * Checks that LocalCarParamAllHeaderDao keeps the header list it stored when a later
 * insertOrUpdate runs with a null list, as after a failed download. Rows must come back in
 * insertion order and carry ToolBox.getMonth().
 */
package com.drarono.price.dao;

import static org.junit.Assert.assertEquals;

import com.drarono.price.model.CarParam;
import com.drarono.price.tool.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The comparison headers' cache: kept in parser order and stamped with the month, also when a download fails. */
@RunWith(RobolectricTestRunner.class)
public class CompareDaoTest {

	@Test
	public void headersKeepTheirOrderWhenADownloadFails() {
		LocalCarParamAllHeaderDao dao = LocalCarParamAllHeaderDao.getInstance();
		ArrayList<CarParam> list = new ArrayList<CarParam>();
		list.add(header("Car_Length"));
		list.add(header("Car_Engine"));
		dao.setList(list);
		dao.insertOrUpdate();
		// The null list models a failed download, and the second insertOrUpdate must leave both
		// stored rows in place.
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
