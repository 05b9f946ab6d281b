/*
 * Runnable that, when run, makes the SipService broadcast a new Intent carrying only the stored
 * action.
 */
package com.weltevex.sipt.service;

import android.content.Intent;

class SendBroadcastTask implements Runnable {	
	final SipService service;
	final String action;
	
	SendBroadcastTask(SipService service, String action) {
		this.service = service;
		this.action = action;
	}
	
	public void run() {
		service.sendBroadcast(new Intent(action));
	}	
}
