package com.drarono.price.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Caller's three outcomes: the body, null for a non-200 answer, WSError when the request fails. */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {

	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "[{\"Name\":\"宝来\"}]".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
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
	public void returnsTheUtf8BodyOrNullForAnotherStatus() throws Exception {
		assertEquals("[{\"Name\":\"宝来\"}]", Caller.doGet(base + "/ok?queryid=17"));
		assertNull(Caller.doGet(base + "/missing"));
	}

	@Test
	public void refusedConnectionThrowsWSError() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		try {
			Caller.doGetNoTime("http://127.0.0.1:" + port + "/ok");
			fail("no WSError");
		} catch (WSError expected) {
		}
	}
}
