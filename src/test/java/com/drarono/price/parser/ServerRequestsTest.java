package com.drarono.price.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.drarono.price.MainActivity;
import com.drarono.price.manager.UserManager;
import com.drarono.price.model.AskPrice;
import com.drarono.price.model.BbsUser;
import com.drarono.price.model.Serial;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/** The stand-in server reads the app's requests as the app's parsers send and read them. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	@Test
	public void serialsOfOneBrandArriveDesEncrypted() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Serial s : new SerialParser("http://api.app.carprice.example/webapi/list.ashx?queryid=34&masterid=9").Paser2Object(null)) {
			if (!"SerialList".equals(s.getPicture())) {
				ids.add(s.getSerialID());
			}
		}
		assertEquals(Arrays.asList("12", "13"), ids);
	}

	@Test
	public void registeredUserLogsInWithItsPasswordOnly() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup(); // a login is kept in MainActivity's preferences
		BbsUser registered = new UserRegisterParser("http://api.price.example/webapi/user.ashx").Paser2Object("new@example.com", "新人", "pw1");
		assertNotEquals("0", registered.getUid());
		UserManager manager = new UserManager();
		manager.setLoginparser();
		manager.setInfoparser();
		assertEquals("0", manager.login("新人", "wrong").getStatus());
		BbsUser user = manager.login("新人", "pw1");
		assertEquals("3", user.getStatus());
		assertEquals("新人", manager.getUserInfo(user.getUid()).getUsername());
	}

	@Test
	public void askPriceToSeveralDealersIsKept() throws Exception {
		AskPrice note = new AskPrice();
		note.setCarid("121");
		note.setUname("张三");
		note.setUsertel("13800000000");
		note.setDealerids(new ArrayList<String>(Arrays.asList("101", "102")));
		AskPrice back = new AskPriceParser("http://api.app.carprice.example/webapi/dealerorder.ashx").send(note, 1);
		assertEquals("2", back.getStatus());
		JSONObject kept = server.table("askprice").getJSONObject(0);
		assertEquals("张三", kept.getString("uname"));
		assertEquals("101,102", kept.getString("dealerids"));
	}
}
