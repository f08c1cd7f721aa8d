/*
 * Checks ServerDao.UserLogin against an AppServer started once for the class and set as proxy, so
 * the DAO's requests reach it. await turns the listener callback into a blocking call with a
 * timeout.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import static org.junit.Assert.assertEquals;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class ServerDaoTest {

	static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppServer.start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Calls a ServerDao method and waits for the reply its listener gets. */
	static Map await(Request request) throws Exception {
		// A one-slot queue hands the listener's result to the test thread, whichever thread the
		// callback runs on.
		final BlockingQueue<Map> replies = new ArrayBlockingQueue<Map>(1);
		request.send(new ServerDao(RuntimeEnvironment.getApplication(), false), new ServerDao.RequestListener() {
			public void requestListener(Map result) {
				replies.add(result);
			}
		});
		// Waits at most 20 seconds; a null poll means the listener was never called, and the test
		// reports that as a failure instead of hanging.
		Map reply = replies.poll(20, TimeUnit.SECONDS);
		if (reply == null) {
			throw new AssertionError("no reply");
		}
		return reply;
	}

	/**
	 * Lets each test pass its DAO call as a lambda.
	 */
	interface Request {
		void send(ServerDao dao, ServerDao.RequestListener listener);
	}

	@Test
	public void userLoginAnswersFromTheStore() throws Exception {
		Map ok = await((dao, l) -> dao.UserLogin("13800000002", "654321", l));
		assertEquals("0000", ok.get("ERRORCODE"));
		Map info = (Map) ok.get("SUCCESSFULINFO");
		assertEquals("13800000001", info.get("main_id"));
		assertEquals("13800000002", info.get("SUB_USERID"));
		assertEquals("2", info.get("flagno"));
		assertEquals("阳光幼儿园", info.get("unit_name"));

		// The sub account's password used with the main account's id is refused with 0001 and no
		// SUCCESSFULINFO.
		Map wrong = await((dao, l) -> dao.UserLogin("13800000001", "654321", l));
		assertEquals("0001", wrong.get("ERRORCODE"));
		assertEquals(null, wrong.get("SUCCESSFULINFO"));
	}
}
