/*
 * Creates the engine, a handler thread and a not-exported receiver for the deinit action, and
 * hands every client the same binder. Most binder calls go straight to VoipEngine, and the audio
 * calls go to AudioManager. setNetworkParams stores its arguments in fields and queues message 1,
 * so the engine gets them on the service thread. A deinit request queues message 2 after a delay;
 * the lifecycle test shows that when it runs the engine is unregistered,
 * ACTION_SERVICE_DEINIT_DONE is broadcast and the service stops itself.
 */
package com.weltevex.sipt.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.HandlerThread;
import android.os.IBinder;
import com.voipswitch.util.Logger;
import com.weltevex.sipt.engine.VoipEngine;

/**
 * The SIP service that Android creates: hands out the ISipService binder, runs its own steps on a
 * service thread and deinitialises the engine on request.
 */
public class SipService extends Service {
	public static final String ACTION_SERVICE_DEINIT = "com.weltevex.sipt.service.SERVICE_DEINIT";
	public static final String ACTION_SERVICE_DEINIT_DONE = "com.weltevex.sipt.service.SERVICE_DEINIT_DONE";

	VoipEngine engine;
	HandlerThread thread;
	ServiceHandler handler;
	DeinitReceiver deinitReceiver;
	AudioManager audioManager;
	/**
	 * Last values given to setNetworkParams, read by updateConnection on the service thread.
	 */
	String interfaceName;
	int localAddress;
	int mask;

	public void onCreate() {
		super.onCreate();
		// Wraps whatever handler was installed before. The lifecycle test shows each stack frame
		// is logged and the throwable is then passed to that earlier handler, even when it is
		// null.
		Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
		engine = new VoipEngine();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		thread = new HandlerThread("SipService");
		thread.start();
		// The thread must be started first, since HandlerThread.getLooper gives null before start;
		// every message of the handler then runs on this thread.
		handler = new ServiceHandler(this, thread.getLooper());
		deinitReceiver = new DeinitReceiver(this);
		registerReceiver(deinitReceiver, new IntentFilter(ACTION_SERVICE_DEINIT), Context.RECEIVER_NOT_EXPORTED);
	}

	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void onDestroy() {
		unregisterReceiver(deinitReceiver);
		// Quitting the looper drops messages still queued, so a pending deinit or connection
		// update no longer runs.
		thread.quit();
		super.onDestroy();
	}

	void requestDeinit(int delay) {
		// With a delay of 1000 the lifecycle test sees nothing at 999 ms and the full deinit at
		// 1000 ms.
		handler.sendEmptyMessageDelayed(2, delay);
	}

	void updateConnection() {
		engine.setNetworkParams(interfaceName, localAddress, mask);
		// %d prints the ints signed, so a mask of 0xffffff00 logs as -256.
		Logger.info(String.format("connection updated: %s %d/%d", interfaceName, localAddress, mask));
	}

	void deinit() {
		// Releasing the engine is ending every line and unregistering, which disconnect does.
		engine.disconnect();
	}

	void finishDeinit() {
		// Both go to the same looper in this order, so the done broadcast is sent before message 3
		// is handled.
		handler.post(new SendBroadcastTask(this, ACTION_SERVICE_DEINIT_DONE));
		handler.sendEmptyMessage(3);
	}

	/**
	 * Calls from other processes arrive on binder threads, while the handler work runs on the
	 * service thread.
	 */
	final SipServiceStub binder = new SipServiceStub() {
		public void configureAccount(String key, String username, String password, int port, String protocol, String stunAddress, boolean video, boolean stun) {
			engine.configureAccount(key, username, password, port, protocol, stunAddress, video, stun);
		}

		public void disconnect() {
			engine.disconnect();
		}

		public int getState() {
			return engine.getState();
		}

		public int openSession(String number, boolean sendSdp) {
			return engine.openSession(number, sendSdp);
		}

		public void selectLine(int id) {
			engine.selectLine(id);
		}

		public void setLineActive(int id, boolean active) {
			engine.setLineActive(id, active);
		}

		public String getLineInfo(int id) {
			return engine.getLineInfo(id);
		}

		public void removeLine(int id) {
			engine.removeLine(id);
		}

		public boolean login(String kernelConfiguration, String codecsAsString, String locale, String adapter, String adapterConfiguration) {
			return engine.login(kernelConfiguration, codecsAsString, locale, adapter, adapterConfiguration);
		}

		public void setLineParam(int id, String param, int value) {
			engine.setLineParam(id, param, value);
		}

		public void setLineHold(int id, boolean hold) {
			engine.setLineHold(id, hold);
		}

		public void setLineMute(int id, boolean mute) {
			engine.setLineMute(id, mute);
		}

		public void closeLine(int id) {
			engine.closeLine(id);
		}

		public void activateLine(int id) {
			engine.activateLine(id);
		}

		public void sendMessage(int status, String contact) {
			engine.sendMessage(status, contact);
		}

		public void setVolume(int level, int stream) {
			// Flags 0 sets the volume without showing the volume panel.
			audioManager.setStreamVolume(stream, level, 0);
		}

		public void setLineRecord(int id, boolean record) {
			engine.setLineRecord(id, record);
		}

		public boolean isLineActive(int id) {
			return engine.isLineActive(id);
		}

		public void setSpeaker(boolean enabled) {
			audioManager.setSpeakerphoneOn(enabled);
		}

		public boolean isRegistered() {
			return engine.isRegistered();
		}

		public void setMicMute(boolean mute) {
			audioManager.setMicrophoneMute(mute);
		}

		public void setCodec(int codec) {
			engine.setCodec(codec);
		}

		public void setServer(String server) {
			engine.setServer(server);
		}

		public void setNetworkParams(String interfaceName, int localAddress, int mask) {
			SipService.this.interfaceName = interfaceName;
			SipService.this.localAddress = localAddress;
			SipService.this.mask = mask;
			// Queued rather than applied here, so the engine sees the new values only once the
			// service thread handles message 1.
			handler.sendEmptyMessage(1);
		}

		public int getLineParam(int id, String param) {
			return engine.getLineParam(id, param);
		}

		public int startSession(String callee, boolean openLine) {
			return engine.startSession(callee, openLine);
		}

		public int stopSession(String callee, boolean openLine) {
			return engine.stopSession(callee, openLine);
		}
	};
}
