/*
 * Handler on the given Looper that turns message codes into SipService calls: 1 updates the
 * connection, 2 runs deinit then finishDeinit, and 3 logs and stops the service.
 */
package com.weltevex.sipt.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.voipswitch.util.Logger;

final class ServiceHandler extends Handler {
	final SipService service;
	
	public ServiceHandler(SipService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				service.updateConnection();
				break;
			case 2:
				// deinit runs to completion before finishDeinit, both on this handler's looper
				// thread.
				service.deinit();
				service.finishDeinit();
				break;
			case 3:
				Logger.info("SipService stopping...");
				service.stopSelf();
			default:
				break;
		}		
	}
}
