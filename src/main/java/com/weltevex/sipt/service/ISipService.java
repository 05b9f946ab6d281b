/*
 * Declares the calls a bound client can make on the SIP service, each able to throw
 * RemoteException. SipService implements them in its binder, which passes most of them straight to
 * VoipEngine. It sends the three audio calls to AudioManager and hands setNetworkParams to its
 * service thread.
 */
package com.weltevex.sipt.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls that a client makes on the SIP service; SipServiceProxy carries them across processes
 * and SipServiceStub receives them.
 */
public interface ISipService extends IInterface {
	void configureAccount(String key, String username, String password, int port, String protocol, String stunAddress, boolean video, boolean stun) throws RemoteException;
	void disconnect() throws RemoteException;
	int getState() throws RemoteException;
	/**
	 * Returns the id of the new line; in the tests ids count up from 1 for each service.
	 */
	int openSession(String number, boolean editNumber) throws RemoteException;
	void selectLine(int id) throws RemoteException;
	void setLineActive(int id, boolean active) throws RemoteException;
	String getLineInfo(int id) throws RemoteException;
	void removeLine(int id) throws RemoteException;
	/**
	 * Returns whether the account is registered afterwards; with the engine in the tests that
	 * needs configureAccount and setServer first.
	 */
	boolean login(String kernelConfiguration, String codecsAsString, String locale, String adapter, String adapterConfiguration) throws RemoteException;
	void setLineParam(int id, String param, int value) throws RemoteException;
	void setLineHold(int id, boolean hold) throws RemoteException;
	void setLineMute(int id, boolean mute) throws RemoteException;
	void closeLine(int id) throws RemoteException;
	void activateLine(int id) throws RemoteException;
	void sendMessage(int id, String contact) throws RemoteException;
	/**
	 * Level comes first here, but SipService passes the stream first to
	 * AudioManager.setStreamVolume.
	 */
	void setVolume(int level, int stream) throws RemoteException;
	void setLineRecord(int id, boolean record) throws RemoteException;
	boolean isLineActive(int id) throws RemoteException;
	void setSpeaker(boolean enabled) throws RemoteException;
	boolean isRegistered() throws RemoteException;
	void setMicMute(boolean mute) throws RemoteException;
	void setCodec(int codec) throws RemoteException;
	void setServer(String server) throws RemoteException;
	/**
	 * Takes effect later, on the service thread, not by the time the call returns.
	 */
	void setNetworkParams(String interfaceName, int localAddress, int mask) throws RemoteException;
	int getLineParam(int id, String param) throws RemoteException;
	int startSession(String callee, boolean openLine) throws RemoteException;
	int stopSession(String callee, boolean openLine) throws RemoteException;
}
