/*
 * Replacement of the headset maker's SDK (com.obrozo.connection), which no registry serves:
 * the callbacks through which TgStreamReader hands its states and data to the app.
 */
package com.obrozo.connection;

public interface TgStreamHandler {

	/** A new connection state: 1 connecting, 2 connected, 3 working, 5 stopped, 9 disconnected, 100 not paired, 101 not found. */
	void onStatesChanged(int connectionStates);

	void onRecordFail(int flag);

	/** A packet whose checksum did not match; it is dropped. */
	void onChecksumFail(byte[] payload, int length, int checksum);

	/** One row of a packet: its code unchanged, and its value. */
	void onDataReceived(int datatype, int data, Object obj);
}
