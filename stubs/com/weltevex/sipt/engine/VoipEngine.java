package com.weltevex.sipt.engine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.voipswitch.util.Logger;

/**
 * Stand-in for the native VoIP engine (SIP signalling, media, audio device), which can't be had
 * here. It keeps what it is given and answers from that, with no network and no audio.
 */
public class VoipEngine {
	public static final int STATE_NOT_REGISTERED = 0;
	public static final int STATE_REGISTERED = 1;
	public static final int STATE_IN_CALL = 2;

	static class Line {
		String number;
		boolean active, hold, mute, record;
		final Map<String, Integer> params = new HashMap<String, Integer>();
	}

	String[] account;
	String server;
	int codec;
	String interfaceName;
	int localAddress, mask;
	String[] loginStrings;
	boolean registered;
	final Map<Integer, Line> lines = new LinkedHashMap<Integer, Line>();
	int nextLineId = 1;
	int selectedLine;
	final Map<String, Integer> statuses = new HashMap<String, Integer>();

	public synchronized void configureAccount(String key, String username, String password, int port, String protocol, String stunAddress, boolean video, boolean stun) {
		account = new String[] { key, username, password, String.valueOf(port), protocol, stunAddress, String.valueOf(video), String.valueOf(stun) };
	}

	public synchronized String[] getAccount() {
		return account;
	}

	public synchronized void setServer(String server) {
		this.server = server;
	}

	public synchronized void setCodec(int codec) {
		this.codec = codec;
	}

	public synchronized int getCodec() {
		return codec;
	}

	public synchronized void setNetworkParams(String interfaceName, int localAddress, int mask) {
		this.interfaceName = interfaceName;
		this.localAddress = localAddress;
		this.mask = mask;
	}

	public synchronized String getInterfaceName() {
		return interfaceName;
	}

	public synchronized boolean login(String kernelConfiguration, String codecsAsString, String locale, String adapter, String adapterConfiguration) {
		loginStrings = new String[] { kernelConfiguration, codecsAsString, locale, adapter, adapterConfiguration };
		registered = account != null && server != null;
		return registered;
	}

	public synchronized String[] getLoginStrings() {
		return loginStrings;
	}

	public synchronized boolean isRegistered() {
		return registered;
	}

	public synchronized int getState() {
		if (!registered) return STATE_NOT_REGISTERED;
		for (Line line : lines.values()) {
			if (line.active) return STATE_IN_CALL;
		}
		return STATE_REGISTERED;
	}

	/** Unregisters the account and ends every line. */
	public synchronized void disconnect() {
		registered = false;
		for (Line line : lines.values()) {
			end(line);
		}
	}

	public synchronized int openSession(String number, boolean sendSdp) {
		int id = nextLineId++;
		lines.put(id, new Line());
		return call(id, number);
	}

	public synchronized void selectLine(int id) {
		selectedLine = id;
	}

	public synchronized int startSession(String callee, boolean openLine) {
		if (openLine) return openSession(callee, true);
		return lines.containsKey(selectedLine) ? call(selectedLine, callee) : -1;
	}

	public synchronized int stopSession(String callee, boolean openLine) {
		for (Iterator<Map.Entry<Integer, Line>> it = lines.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Line> entry = it.next();
			if (callee != null && callee.equals(entry.getValue().number)) {
				end(entry.getValue());
				if (!openLine) it.remove();
				return entry.getKey();
			}
		}
		return -1;
	}

	public synchronized void activateLine(int id) {
		for (Map.Entry<Integer, Line> entry : lines.entrySet()) {
			entry.getValue().active = entry.getKey() == id;
		}
	}

	public synchronized void setLineActive(int id, boolean active) {
		Line line = lines.get(id);
		if (line != null) line.active = active;
	}

	public synchronized boolean isLineActive(int id) {
		Line line = lines.get(id);
		return line != null && line.active;
	}

	public synchronized void closeLine(int id) {
		Line line = lines.get(id);
		if (line != null) end(line);
	}

	public synchronized void removeLine(int id) {
		lines.remove(id);
	}

	public synchronized String getLineInfo(int id) {
		Line line = lines.get(id);
		if (line == null) return null;
		return String.format("%s active=%b hold=%b mute=%b record=%b", line.number, line.active, line.hold, line.mute, line.record);
	}

	public synchronized void setLineHold(int id, boolean hold) {
		Line line = lines.get(id);
		if (line != null) line.hold = hold;
	}

	public synchronized void setLineMute(int id, boolean mute) {
		Line line = lines.get(id);
		if (line != null) line.mute = mute;
	}

	public synchronized void setLineRecord(int id, boolean record) {
		Line line = lines.get(id);
		if (line != null) line.record = record;
	}

	public synchronized void setLineParam(int id, String param, int value) {
		Line line = lines.get(id);
		if (line != null) line.params.put(param, value);
	}

	/** Gives back a parameter that was set on the line, -1 when there is none. */
	public synchronized int getLineParam(int id, String param) {
		Line line = lines.get(id);
		Integer value = line == null ? null : line.params.get(param);
		return value == null ? -1 : value;
	}

	public synchronized void sendMessage(int status, String contact) {
		statuses.put(contact, status);
		Logger.info(String.format("status %d sent to %s", status, contact));
	}

	public synchronized Integer getStatus(String contact) {
		return statuses.get(contact);
	}

	int call(int id, String number) {
		lines.get(id).number = number;
		activateLine(id);
		return id;
	}

	void end(Line line) {
		line.number = null;
		line.active = false;
		line.hold = false;
	}
}
