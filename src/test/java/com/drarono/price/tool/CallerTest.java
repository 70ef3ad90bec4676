/*
 * Runs a JDK HttpServer on an ephemeral loopback port that answers every path with 404 and a JSON
 * body. The test checks that Caller.doGet returns null rather than that body. A new server is
 * created before each test and stopped after it.
 */
package com.drarono.price.tool;

import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Caller answers null for a non-200 answer (its body and WSError are met through every screen and BaseControllerTest). */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {

	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "[{\"Name\":\"宝来\"}]".getBytes(StandardCharsets.UTF_8);
			// A non-empty body comes with the 404, so a null result can only come from the status
			// check and not from an empty response.
			exchange.sendResponseHeaders(404, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void anotherStatusThanOkGivesNull() throws Exception {
		assertNull(Caller.doGet(base + "/missing"));
	}
}
