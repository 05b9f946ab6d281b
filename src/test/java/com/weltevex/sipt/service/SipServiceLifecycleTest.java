/*
 * Checks the deinit broadcast path and the crash handler that onCreate installs. setUp puts in a
 * recording default handler before the service is created, so the service's handler wraps it.
 * tearDown restores the earlier handler, since the default handler is shared by the whole JVM.
 */
package com.weltevex.sipt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SipServiceLifecycleTest {
	Thread.UncaughtExceptionHandler before;
	final List<Throwable> handedOn = new ArrayList<Throwable>();
	SipService service;

	@Before
	public void setUp() {
		before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		service = Robolectric.buildService(SipService.class).create().get();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	void broadcast(Intent intent) {
		service.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so it is run until idle before anything is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean doneSent() {
		// Searches every broadcast sent so far for the done action.
		for (Intent intent : shadowOf(service.getApplication()).getBroadcastIntents()) {
			if (SipService.ACTION_SERVICE_DEINIT_DONE.equals(intent.getAction())) return true;
		}
		return false;
	}

	@Test
	public void deinitBroadcastStopsServiceAfterDelay() throws Exception {
		service.binder.configureAccount("k", "alice", "pw", 5060, "UDP", null, false, false);
		service.binder.setServer("sip.example.org");
		service.binder.login("", "", "en", "", "");
		broadcast(new Intent(SipService.ACTION_SERVICE_DEINIT).putExtra("delay", 1000));
		// One millisecond short of the delay, nothing has run and the account is still registered.
		shadowOf(service.thread.getLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(doneSent());
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertTrue(service.binder.isRegistered());

		// The last millisecond reaches the delay, and the whole deinit runs in that step.
		shadowOf(service.thread.getLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(doneSent());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertFalse(service.binder.isRegistered());
	}

	@Test
	public void deinitWithoutDelayExtraRunsAtOnce() {
		// With no delay extra, the request runs as soon as the service looper is idled.
		broadcast(new Intent(SipService.ACTION_SERVICE_DEINIT));
		shadowOf(service.thread.getLooper()).idle();
		assertTrue(doneSent());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void otherActionDoesNothing() {
		// Called directly, since the registered filter would not deliver this action at all.
		service.deinitReceiver.onReceive(service, new Intent("com.weltevex.sipt.service.OTHER"));
		// Ten seconds of fake time still bring no deinit.
		shadowOf(service.thread.getLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(doneSent());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void crashIsLoggedFrameByFrameAndHandedOn() {
		// The handler that onCreate installed, wrapping the recorder from setUp.
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		RuntimeException crash = new RuntimeException("boom");
		crash.setStackTrace(new StackTraceElement[] {
				new StackTraceElement("a.B", "run", "B.java", 12),
				new StackTraceElement("c.D", "call", "D.java", 34) });
		ShadowLog.clear();
		// Each frame is logged as class:method (file:line), and then the same throwable is passed
		// on.
		installed.uncaughtException(Thread.currentThread(), crash);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		assertEquals(2, logs.size());
		assertEquals("a.B:run (B.java:12)", logs.get(0).msg);
		assertEquals("c.D:call (D.java:34)", logs.get(1).msg);
		assertEquals(1, handedOn.size());
		assertSame(crash, handedOn.get(0));

		// A null throwable is still handed on.
		installed.uncaughtException(Thread.currentThread(), null);
		assertEquals(2, handedOn.size());
		assertNull(handedOn.get(1));
	}
}
