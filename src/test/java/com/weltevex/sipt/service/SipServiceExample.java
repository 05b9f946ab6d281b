/*
 * Walks through one session: configure, set the server, log in and open a line to bob. It then
 * broadcasts a deinit with a 500 ms delay and prints whether the service stopped and is still
 * registered.
 */
package com.weltevex.sipt.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The start: creates the service as Android does, binds it and makes a few calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SipServiceExample {
	@Test
	public void run() throws Exception {
		ServiceController<SipService> controller = Robolectric.buildService(SipService.class).create();
		SipService service = controller.get();
		ISipService sip = SipServiceStub.asInterface(service.onBind(new Intent()));
		sip.configureAccount("key", "alice", "secret", 5060, "UDP", "stun.example.org", false, true);
		sip.setServer("sip.example.org");
		System.out.println("login: " + sip.login("kernel", "PCMU,PCMA", "en", "wifi", "default"));
		System.out.println("registered: " + sip.isRegistered() + ", state: " + sip.getState());
		int line = sip.openSession("bob", true);
		System.out.println("line " + line + ": " + sip.getLineInfo(line) + ", state: " + sip.getState());
		service.sendBroadcast(new Intent(SipService.ACTION_SERVICE_DEINIT).putExtra("delay", 500));
		// The main looper delivers the broadcast to the receiver; the service looper then needs
		// 500 ms of fake time to reach the deinit.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(service.thread.getLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("service stopped: " + shadowOf(service).isStoppedBySelf() + ", registered: " + sip.isRegistered());
	}
}
