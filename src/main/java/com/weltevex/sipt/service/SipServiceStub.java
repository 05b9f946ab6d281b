/*
 * Service-side half of the ISipService binder protocol: subclasses implement the interface
 * methods, and onTransact decodes each incoming parcel by transaction code, calls the matching
 * method and writes the reply. asInterface gives callers the local object when the binder lives in
 * the same process, and otherwise a SipServiceProxy that encodes the same codes and argument
 * order. Each handled case checks the interface token first, writes the no-exception header before
 * any result and returns true; other codes go to Binder's default handling.
 */
package com.weltevex.sipt.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SipServiceStub extends Binder implements ISipService {
	/**
	 * attachInterface registers this object under the descriptor, so queryLocalInterface in
	 * asInterface finds it in-process and calls skip parceling.
	 */
	public SipServiceStub() {
		attachInterface(this, "com.weltevex.sipt.service.ISipService");
	}

	/**
	 * A null binder gives null.
	 */
	public static ISipService asInterface(IBinder binder) {
		if (binder == null) return null;
		IInterface ii = binder.queryLocalInterface("com.weltevex.sipt.service.ISipService");
		// A local match is returned as is, so calls on it are plain method calls.
		if (ii != null && ii instanceof ISipService) return (ISipService) ii;
		// Any binder that did not yield a local ISipService is wrapped in a proxy that talks to it
		// through transact.
		return new SipServiceProxy(binder);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			// INTERFACE_TRANSACTION is the framework's descriptor query; replying with the
			// descriptor lets callers check which interface this binder serves.
			case IBinder.INTERFACE_TRANSACTION:
			 	reply.writeString("com.weltevex.sipt.service.ISipService");
				return true;
			case 1:
				// enforceInterface throws SecurityException when the caller's token differs from
				// this descriptor, so a parcel meant for another interface is never decoded.
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String key = data.readString();
				String username = data.readString();
				String password = data.readString();
				int port = data.readInt();
				String protocol = data.readString();
				String stunAddress = data.readString();
				// Booleans arrive as ints; any nonzero value counts as true.
				boolean video = 0 != data.readInt();
				boolean stun = 0 != data.readInt();
				// If the implementation throws, onTransact exits before writeNoException is
				// written.
				configureAccount( key,  username,  password,  port,  protocol,  stunAddress,  video,  stun);
				reply.writeNoException();
				return true;
			case 2:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				disconnect();
				reply.writeNoException();
				return true;
			case 3:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int _result = getState();
				// The no-exception header must come before the result, because the proxy calls
				// readException before readInt.
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			case 4:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String number = data.readString();
				// The flag read here becomes openSession's second argument.
				boolean sendSdp = 0 != data.readInt();
				int _result2 = openSession(number, sendSdp);
				reply.writeNoException();
				reply.writeInt(_result2);
				return true;
			case 5:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToSelect = data.readInt();
				selectLine(lineToSelect);
				reply.writeNoException();
				return true;
			case 6:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToSetActive = data.readInt();
				boolean active = 0 != data.readInt();
				setLineActive(lineToSetActive, active);
				reply.writeNoException();
				return true;
			case 7:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToGetInfo = data.readInt();
				String _result3 = getLineInfo(lineToGetInfo);
				reply.writeNoException();
				reply.writeString(_result3);
				return true;
			case 8:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToRemove = data.readInt();
				removeLine(lineToRemove);
				reply.writeNoException();
				return true;
			case 9:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String kernelConfiguration = data.readString();
				String codecsAsString = data.readString();
				String locale = data.readString();
				String adapter = data.readString();
				String adapterConfiguration = data.readString();
				// The five strings are read in the order the proxy wrote them.
				boolean _result4 = login(kernelConfiguration,  codecsAsString,  locale,  adapter,  adapterConfiguration);
				reply.writeNoException();
				// The boolean result goes back as 1 or 0.
				reply.writeInt(_result4 ? 1 : 0);
				return true;
			case 10:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int line = data.readInt();
				String paramsToSet = data.readString();
				int valueToSet = data.readInt();
				setLineParam(line, paramsToSet, valueToSet);
				reply.writeNoException();
				return true;
			case 11:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToHold = data.readInt();
				boolean hold = 0 != data.readInt();
				setLineHold(lineToHold, hold);
				reply.writeNoException();
				return true;
			case 12:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToMute = data.readInt();
				boolean mute = 0 != data.readInt();
				setLineMute(lineToMute, mute);
				reply.writeNoException();
				return true;
			case 13:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToClose = data.readInt();
				closeLine(lineToClose);
				reply.writeNoException();
				return true;
			case 14:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToActivate = data.readInt();
				activateLine(lineToActivate);
				reply.writeNoException();
				return true;
			case 15:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				// The first int is passed as sendMessage's first argument, followed by the contact
				// string.
				int status = data.readInt();
				String contact = data.readString();
				sendMessage(status, contact);
				reply.writeNoException();
				return true;
			case 16:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int level = data.readInt();
				int stream = data.readInt();
				setVolume(level, stream);
				reply.writeNoException();
				return true;
			case 17:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToRecord = data.readInt();
				boolean _record = 0 != data.readInt();
				setLineRecord(lineToRecord, _record);
				reply.writeNoException();
				return true;
			case 18:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int lineToCheck = data.readInt();
				boolean _result5 = isLineActive(lineToCheck);
				reply.writeNoException();
				reply.writeInt(_result5 ? 1 : 0);
				return true;
			case 19:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				boolean speakerEnabled = 0 != data.readInt();
				setSpeaker(speakerEnabled);
				reply.writeNoException();
				return true;
			case 20:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				boolean _result6 = isRegistered();
				reply.writeNoException();
				reply.writeInt(_result6 ? 1 : 0);
				return true;
			case 21:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				boolean micMuted = 0 != data.readInt();
				setMicMute(micMuted);
				reply.writeNoException();
				return true;
			case 22:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int codec = data.readInt();
				setCodec(codec);
				reply.writeNoException();
				return true;
			case 23:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String server = data.readString();
				setServer(server);
				reply.writeNoException();
				return true;
			case 24:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String interfaceName = data.readString();
				int localAddress = data.readInt();
				int mask = data.readInt();
				setNetworkParams(interfaceName, localAddress, mask);
				reply.writeNoException();
				return true;	
			case 25:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				int getParamLineNo = data.readInt();	
				String param = data.readString();
				int value = getLineParam(getParamLineNo, param);
				reply.writeNoException();
				// The value is written after the header, in the slot the proxy's readInt expects.
				reply.writeInt(value);
				return true;
			case 26:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String callee = data.readString();
				boolean openLine = 0 != data.readInt();
				int _result7 = startSession(callee, openLine);	
				reply.writeNoException();
				reply.writeInt(_result7);
				return true;
			case 27:
				data.enforceInterface("com.weltevex.sipt.service.ISipService");
				String callee1 = data.readString();
				boolean openLine1 = 0 != data.readInt();
				// Same layout as case 26, dispatched to stopSession.
				int _result8 = stopSession(callee1, openLine1);	
				reply.writeNoException();
				reply.writeInt(_result8);
				return true;
		}
		// Unrecognised codes go to Binder.onTransact, which handles the framework's own codes and
		// returns false for any it does not know.
		return super.onTransact(code, data, reply, flags);	
	}
}
