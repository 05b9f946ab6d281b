/*
 * Drives each ISipService call through a SipServiceProxy wrapped around the binder of a
 * Robolectric-created SipService. Each result is checked on the service's VoipEngine, on
 * AudioManager or in the log. Every test gets a fresh service from setUp, so line ids start at 1
 * again.
 */
package com.weltevex.sipt.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import com.weltevex.sipt.engine.VoipEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SipServiceCallsTest {
	SipService service;
	IBinder binder;
	ISipService sip;

	@Before
	public void setUp() {
		service = Robolectric.buildService(SipService.class).create().get();
		binder = service.onBind(new Intent());
		sip = new SipServiceProxy(binder);
	}

	@Test
	public void asInterfaceGivesTheServiceBinderInProcess() {
		// In process, asInterface returns the binder itself, not a proxy, and null gives null.
		assertSame(binder, SipServiceStub.asInterface(binder));
		assertNull(SipServiceStub.asInterface(null));
	}

	@Test
	public void accountAndRegistration() throws Exception {
		sip.configureAccount("key", "alice", "secret", 5060, "UDP", "stun.example.org", true, false);
		// No server has been set yet, so the engine does not register.
		assertFalse(sip.login("kernel", "PCMU", "en", "wifi", "cfg"));
		assertEquals(VoipEngine.STATE_NOT_REGISTERED, sip.getState());

		sip.setServer("sip.example.org");
		assertTrue(sip.login("kernel", "PCMU", "en", "wifi", "cfg"));
		// The port and both flags come back as their string forms.
		assertArrayEquals(new String[] { "key", "alice", "secret", "5060", "UDP", "stun.example.org", "true", "false" }, service.engine.getAccount());
		assertArrayEquals(new String[] { "kernel", "PCMU", "en", "wifi", "cfg" }, service.engine.getLoginStrings());
		assertTrue(sip.isRegistered());
		assertEquals(VoipEngine.STATE_REGISTERED, sip.getState());
		sip.openSession("bob", false);
		// Opening a session makes its line active, which the engine reports as being in a call.
		assertEquals(VoipEngine.STATE_IN_CALL, sip.getState());

		sip.disconnect();
		assertFalse(sip.isRegistered());
		assertEquals(VoipEngine.STATE_NOT_REGISTERED, sip.getState());
		// Disconnect ends the line as well as the registration.
		assertFalse(sip.isLineActive(1));
	}

	@Test
	public void linesAreOpenedSwitchedEndedAndForgotten() throws Exception {
		assertEquals(1, sip.openSession("bob", true));
		assertEquals(2, sip.openSession("carol", false));
		assertEquals("carol active=true hold=false mute=false record=false", sip.getLineInfo(2));
		assertFalse(sip.isLineActive(1));

		sip.activateLine(1);
		assertTrue(sip.isLineActive(1));
		assertFalse(sip.isLineActive(2));
		sip.setLineActive(2, true);
		assertTrue(sip.isLineActive(2));

		sip.selectLine(2);
		assertEquals(2, sip.startSession("dave", false));
		assertTrue(sip.getLineInfo(2).startsWith("dave "));
		assertEquals(3, sip.startSession("erin", true));

		// With openLine true the line is ended but kept, so its number prints as null; with false
		// the line is dropped, so its info becomes null.
		assertEquals(2, sip.stopSession("dave", true));
		assertEquals("null active=false hold=false mute=false record=false", sip.getLineInfo(2));
		assertEquals(3, sip.stopSession("erin", false));
		assertNull(sip.getLineInfo(3));
		// Gives -1 when no line has that callee.
		assertEquals(-1, sip.stopSession("nobody", true));

		sip.closeLine(1);
		assertFalse(sip.isLineActive(1));
		// closeLine leaves the line in place; only removeLine forgets it.
		sip.removeLine(1);
		assertNull(sip.getLineInfo(1));
	}

	@Test
	public void inCallControlsAreKeptPerLine() throws Exception {
		sip.openSession("bob", true);
		sip.openSession("carol", true);
		sip.setLineHold(1, true);
		sip.setLineMute(2, true);
		sip.setLineRecord(2, true);
		sip.setLineParam(1, "gain", 7);
		assertEquals("bob active=false hold=true mute=false record=false", sip.getLineInfo(1));
		assertEquals("carol active=true hold=false mute=true record=true", sip.getLineInfo(2));
		assertEquals(7, sip.getLineParam(1, "gain"));
	}

	@Test
	public void audioActsOnAudioManagerAndCodecReachesEngine() throws Exception {
		AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		sip.setSpeaker(true);
		sip.setMicMute(true);
		sip.setVolume(3, AudioManager.STREAM_VOICE_CALL);
		sip.setCodec(8);
		assertTrue(audio.isSpeakerphoneOn());
		assertTrue(audio.isMicrophoneMute());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		assertEquals(8, service.engine.getCodec());
	}

	@Test
	public void statusMessageReachesEngineForContact() throws Exception {
		sip.sendMessage(2, "bob");
		sip.sendMessage(5, "bob");
		// A later status for the same contact replaces the earlier one.
		assertEquals(Integer.valueOf(5), service.engine.getStatus("bob"));
	}

	@Test
	public void networkParamsReachEngineOnServiceThread() throws Exception {
		// 0x0a000002 is 167772162 and 0xffffff00 is -256 as a signed int, which the expected log
		// line shows.
		sip.setNetworkParams("wlan0", 0x0a000002, 0xffffff00);
		// Cleared after the call and before the looper runs, so the first log entry is the one
		// updateConnection writes.
		ShadowLog.clear();
		shadowOf(service.thread.getLooper()).idle();
		assertEquals("wlan0", service.engine.getInterfaceName());
		assertEquals("connection updated: wlan0 167772162/-256", ShadowLog.getLogs().get(0).msg);
	}
}
