/*
 * Client-side binder proxy for ISipService: each method writes the interface token and its
 * arguments into a Parcel, sends it through the wrapped IBinder under a fixed transaction code
 * from 1 to 27, then reads the reply. readException rethrows any exception the service side
 * reported, before any result is read. Codes and write order must match exactly what
 * SipServiceStub.onTransact reads, because parcels carry no field names. Booleans travel as ints 1
 * or 0, and both parcels are recycled in finally whether or not the call fails.
 */
package com.weltevex.sipt.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SipServiceProxy implements ISipService {
	/**
	 * Binder of the service; every call goes through it, and asBinder hands it back unchanged.
	 */
	private IBinder remote;
	
	/**
	 * SipServiceStub.asInterface builds this when the binder does not yield a local ISipService.
	 */
	SipServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	
	public IBinder asBinder() {
		return remote;
	}
	
	/**
	 * Transaction 1 writes key, username, password, port, protocol, stunAddress, then video and
	 * stun as 1/0 ints; the stub reads them back in the same order, so reordering either side
	 * shifts every later field.
	 */
	public void configureAccount(String key, String username,
			String password, int port, String protocol, String stunAddress,
			boolean video, boolean stun) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token lets the stub's enforceInterface confirm the parcel was built for this
			// interface before any argument is read.
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeString(key);
			_data.writeString(username);
			_data.writeString(password);
			_data.writeInt(port);
			_data.writeString(protocol);
			_data.writeString(stunAddress);
			_data.writeInt(video ? 1 : 0);
			_data.writeInt(stun ? 1 : 0);
			// Flags 0 makes a blocking two-way call: the caller waits until the service has
			// written the reply.
			remote.transact(1, _data, _reply, 0);
			// Throws locally whatever the stub reported; on success it only consumes the
			// no-exception header the stub wrote.
			_reply.readException();
		} finally {
			// Both parcels go back to the pool here and must not be touched afterwards, which is
			// why results are read inside the try.
			_reply.recycle();
			_data.recycle();
		}
	}
	
	/**
	 * Transaction 2 carries only the token; nothing is read from the reply beyond the exception
	 * header.
	 */
	public void disconnect() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		}
		finally {
			_reply.recycle();
			_data.recycle();
		}		
	}
	
	/**
	 * Transaction 3 reads the int state after readException, matching the stub, which writes the
	 * header before the value.
	 */
	public int getState() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();				
		}
		finally {
			_reply.recycle();
			_data.recycle();
		}
		
		// Reached only when the try completed; if transact or readException throws, the exception
		// propagates instead.
		return _result;
	}
	
	/**
	 * Transaction 4 sends number and editNumber as 1/0; the stub passes the flag on as
	 * openSession's second argument and returns its int result.
	 */
	public int openSession(String number, boolean editNumber) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeString(number);
			_data.writeInt(editNumber ? 1 : 0);
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();				
		}
		finally {
			_reply.recycle();
			_data.recycle();
		}
		
		return _result;
	}
	
	/**
	 * Transaction 5 sends only the line id.
	 */
	public void selectLine(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}				
	}
	
	/**
	 * Transaction 6 writes id then active, so setLineActive(2, true) writes the ints 2 and 1.
	 */
	public void setLineActive(int id, boolean active) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeInt(active ? 1 : 0);
			remote.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 7 returns the string the stub wrote; Parcel carries a null string as null, so
	 * null may come back.
	 */
	public String getLineInfo(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();		
		String result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeInt(id);
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
			result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;	
	}
	
	/**
	 * Transaction 8 sends the id of the line to remove.
	 */
	public void removeLine(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			remote.transact(8, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 9 writes the five strings in parameter order; the reply int becomes a boolean,
	 * any nonzero value counting as true.
	 */
	public boolean login(String kernelConfiguration, String codecsAsString, String locale, String adapter, String adapterConfiguration) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();	
		boolean result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeString(kernelConfiguration);
			_data.writeString(codecsAsString);
			_data.writeString(locale);
			_data.writeString(adapter);
			_data.writeString(adapterConfiguration);
			remote.transact(9, _data, _reply, 0);
			_reply.readException();
			result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;	
	}
	
	/**
	 * Transaction 10 writes id, param, then value, mirrored by the stub's reads before it calls
	 * setLineParam.
	 */
	public void setLineParam(int id, String param, int value) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeString(param);
			_data.writeInt(value);
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 11 writes id then hold as 1/0.
	 */
	public void setLineHold(int id, boolean hold) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeInt(hold ? 1 : 0);
			remote.transact(11, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 12 writes id then mute as 1/0; unlike setMicMute it names a line.
	 */
	public void setLineMute(int id, boolean mute) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeInt(mute ? 1 : 0);
			remote.transact(12, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 13 sends just the id of the line to close.
	 */
	public void closeLine(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			remote.transact(13, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 14 sends just the line id.
	 */
	public void activateLine(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			remote.transact(14, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 15 writes the int id before the contact string, and the stub reads them in that
	 * order.
	 */
	public void sendMessage(int id, String contact) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeString(contact);
			remote.transact(15, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	/**
	 * Transaction 16 writes level then stream, both plain ints; swapping them would still compile
	 * but set the wrong values, since the stub reads level first.
	 */
	public void setVolume(int level, int stream) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(level);
			_data.writeInt(stream);
			remote.transact(16, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	/**
	 * Transaction 17 writes id then record as 1/0.
	 */
	public void setLineRecord(int id, boolean record) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			_data.writeInt(record ? 1 : 0);
			remote.transact(17, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	/**
	 * Transaction 18 returns true for any nonzero reply int; the stub writes 1 or 0.
	 */
	public boolean isLineActive(int id) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(id);
			remote.transact(18, _data, _reply, 0);
			_reply.readException();
			result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
	/**
	 * Transaction 19 sends only the flag as 1/0, with no line id.
	 */
	public void setSpeaker(boolean enabled) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(enabled ? 1 : 0);
			remote.transact(19, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}		
	}
	
	/**
	 * Transaction 20 takes no arguments and decodes the registration flag from an int.
	 */
	public boolean isRegistered() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");				
			remote.transact(20, _data, _reply, 0);
			_reply.readException();
			result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;	
	}
	
	/**
	 * Transaction 21 sends a single 1/0 int, with no line id.
	 */
	public void setMicMute(boolean mute) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");	
			_data.writeInt(mute ? 1 : 0);
			remote.transact(21, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}				
	}
	
	/**
	 * Transaction 22 sends the codec as a raw int, unchanged.
	 */
	public void setCodec(int codec) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");			
			_data.writeInt(codec);
			remote.transact(22, _data, _reply, 0);
			_reply.readException();		
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	/**
	 * Transaction 23 sends the server string as given, null included.
	 */
	public void setServer(String server) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");			
			_data.writeString(server);
			remote.transact(23, _data, _reply, 0);
			_reply.readException();		
		} finally {
			_reply.recycle();
			_data.recycle();
		}	
	}
	
	/**
	 * Transaction 24 writes the interface name, then localAddress and mask as ints, in that order.
	 */
	public void setNetworkParams(String interfaceName, int localAddress, int mask)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");			
			_data.writeString(interfaceName);
			_data.writeInt(localAddress);
			_data.writeInt(mask);
			remote.transact(24, _data, _reply, 0);
			_reply.readException();		
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * Transaction 25 writes id and param and reads back the int value after the exception header.
	 */
	public int getLineParam(int id, String param) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeInt(id);
			_data.writeString(param);
			remote.transact(25, _data, _reply, 0);
			_reply.readException();
			result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
	/**
	 * Transaction 26 writes callee then openLine as 1/0 and returns the stub's int result.
	 */
	public int startSession(String callee, boolean openLine) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeString(callee);
			_data.writeInt(openLine ? 1 : 0);
			remote.transact(26, _data, _reply, 0);
			_reply.readException();
			result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}
	
	/**
	 * Transaction 27 uses the same argument layout as startSession but its own code, so the stub
	 * routes it to stopSession.
	 */
	public int stopSession(String callee, boolean openLine) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result;
		try {
			_data.writeInterfaceToken("com.weltevex.sipt.service.ISipService");
			_data.writeString(callee);
			_data.writeInt(openLine ? 1 : 0);
			remote.transact(27, _data, _reply, 0);
			_reply.readException();
			result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return result;
	}	
}
