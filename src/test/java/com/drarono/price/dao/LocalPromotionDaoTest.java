package com.drarono.price.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarono.price.model.Promotion;
import com.drarono.price.tool.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Promotions through DBOpenHelper's promotion and dealerpromotion tables. */
@RunWith(RobolectricTestRunner.class)
public class LocalPromotionDaoTest {

	private final LocalPromotionDao dao = LocalPromotionDao.getInstance();

	@Test
	public void pageKeepsNewRowsAndRewritesKnownOnes() {
		dao.setList(list(promotion("1", "旧")));
		dao.insertOrUpdate(new ArrayList<Promotion>(), "201", "12", 1);
		dao.setList(new ArrayList<Promotion>());
		dao.insertOrUpdate(list(promotion("1", "新")), "201", "12", 1);

		ArrayList<Promotion> page = dao.query("201", "12", 1);
		assertEquals(1, page.size());
		assertEquals("新", page.get(0).getTitle());
		assertEquals(ToolBox.getDate(), page.get(0).getUpdateTime());
		assertTrue(dao.query("201", "12", 2).isEmpty());
	}

	@Test
	public void dealerPromotionsAreStoredUnderTheirOwnCityAndDealer() {
		dao.inset(list(promotion("2", "送贴膜")));
		assertEquals("2013-05-01 10:00", dao.queryPromotion("201", "101").get(0).getPublishTime());

		dao.deletePromotions("201", "101");
		assertTrue(dao.queryPromotion("201", "101").isEmpty());
	}

	private static Promotion promotion(String id, String title) {
		Promotion p = new Promotion();
		p.setID(id);
		p.setTitle(title);
		p.setCityID("201");
		p.setDealerID("101");
		p.setPublishTime("2013-05-01 10:00");
		return p;
	}

	private static ArrayList<Promotion> list(Promotion p) {
		ArrayList<Promotion> list = new ArrayList<Promotion>();
		list.add(p);
		return list;
	}
}
