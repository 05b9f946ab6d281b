/*
 * Receiver that, for the SERVICE_DEINIT action only, calls the SipService's requestDeinit with the
 * intent's "delay" int extra, or 0 when that extra is absent.
 */
package com.weltevex.sipt.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeinitReceiver extends BroadcastReceiver  {
	final SipService service;
	
	DeinitReceiver(SipService service) {
		this.service = service;
	}
	
	public void onReceive(Context context, Intent intent) {
		if ("com.weltevex.sipt.service.SERVICE_DEINIT".equals(intent.getAction())) {
			int delay = intent.getIntExtra("delay", 0);
			service.requestDeinit(delay);
		}
	}	
}
