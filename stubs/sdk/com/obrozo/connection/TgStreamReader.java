/*
 * Replacement of the headset maker's SDK (com.obrozo.connection), which no registry serves.
 * It connects to the bonded headset over an RFCOMM serial-port socket, parses the headset's
 * packets into rows for a TgStreamHandler, and sends the headset its mains filter commands.
 *
 * Packet: [0xAA][0xAA][payload length, at most 169][payload][checksum], the checksum being the
 * low 8 bits of the payload bytes' sum, inverted. Payload rows: [code][value] for codes below
 * 0x80, [code][length][bytes] for codes 0x80 and up.
 */
package com.obrozo.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Environment;

import com.obrozo.connection.DataType.MindDataType.FilterType;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

public class TgStreamReader {

	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;
	private static final int STATE_WORKING = 3;
	private static final int STATE_STOPPED = 5;
	private static final int STATE_DISCONNECTED = 9;
	private static final int STATE_NOT_PAIRED = 100;
	private static final int STATE_NOT_FOUND = 101;

	private static final int SYNC = 0xAA;
	private static final int MAX_PAYLOAD = 169;
	private static final int CODE_RAW = 0x80;
	private static final int CODE_FILTER = 0x86;

	private static PrintStream log = System.out;

	private final BluetoothAdapter adapter;
	private final TgStreamHandler handler;

	private volatile BluetoothSocket socket;
	private volatile OutputStream out;
	private volatile Thread worker;
	private volatile boolean stopped;

	public TgStreamReader(BluetoothAdapter adapter, TgStreamHandler handler) {
		this.adapter = adapter;
		this.handler = handler;
	}

	/** Sends the reader's log lines to a log file in the public Documents folder instead of the console. */
	public static void redirectConsoleLogToDocumentFolder() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		try {
			dir.mkdirs();
			log = new PrintStream(new FileOutputStream(new File(dir, "TgStreamReader.log"), true), true);
		} catch (IOException e) {
			log.println("TgStreamReader: log stays on the console: " + e);
		}
	}

	public boolean isBTConnected() {
		BluetoothSocket s = socket;
		return s != null && s.isConnected();
	}

	public synchronized void connectAndStart() {
		Thread running = worker;
		if (running != null && running.isAlive()) {
			return;
		}
		Set<BluetoothDevice> bonded = adapter.getBondedDevices();
		if (bonded == null || bonded.isEmpty()) {
			report(STATE_NOT_PAIRED);
			return;
		}
		final BluetoothDevice device = bonded.iterator().next();
		stopped = false;
		worker = new Thread(new Runnable() {
			public void run() {
				report(STATE_CONNECTING);
				connectAndRead(device);
			}
		}, "TgStreamReader");
		worker.start();
	}

	/** Ends the reading. */
	public void stop() {
		stopped = true;
		Thread running = worker;
		if (running != null) {
			running.interrupt();
		}
		report(STATE_STOPPED);
	}

	/** Closes the socket and its streams. */
	public void close() {
		BluetoothSocket s = socket;
		if (s == null) {
			return;
		}
		try {
			s.getInputStream().close();
			s.getOutputStream().close();
			s.close();
		} catch (IOException e) {
			log.println("TgStreamReader: close: " + e);
		}
	}

	public void MWM15_setFilterType(FilterType type) {
		send(new byte[] { (byte) CODE_FILTER, 1, (byte) type.getValue() });
	}

	/** Asks the headset for its filter; it answers with a 0x86 row. */
	public void MWM15_getFilterType() {
		send(new byte[] { (byte) CODE_FILTER, 0 });
	}

	private void send(byte[] payload) {
		OutputStream o = out;
		if (o == null) {
			log.println("TgStreamReader: not connected, command dropped");
			return;
		}
		try {
			synchronized (o) {
				o.write(frame(payload));
				o.flush();
			}
		} catch (IOException e) {
			log.println("TgStreamReader: command failed: " + e);
		}
	}

	private static byte[] frame(byte[] payload) {
		byte[] packet = new byte[payload.length + 4];
		packet[0] = (byte) SYNC;
		packet[1] = (byte) SYNC;
		packet[2] = (byte) payload.length;
		System.arraycopy(payload, 0, packet, 3, payload.length);
		packet[packet.length - 1] = (byte) checksum(payload, payload.length);
		return packet;
	}

	private static int checksum(byte[] payload, int length) {
		int sum = 0;
		for (int i = 0; i < length; i++) {
			sum += payload[i] & 0xFF;
		}
		return ~sum & 0xFF;
	}

	private void connectAndRead(BluetoothDevice device) {
		BluetoothSocket s;
		InputStream in;
		try {
			s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
			socket = s;
			s.connect();
			in = s.getInputStream();
			out = s.getOutputStream();
		} catch (IOException e) {
			log.println("TgStreamReader: connect failed: " + e);
			socket = null;
			report(STATE_NOT_FOUND);
			return;
		}
		report(STATE_CONNECTED);
		try {
			readPackets(in);
		} catch (IOException e) {
			if (stopped) {
				return;
			}
			log.println("TgStreamReader: stream ended: " + e);
			out = null;
			try {
				s.close();
			} catch (IOException ignored) {
				// already gone
			}
			report(STATE_DISCONNECTED);
		}
	}

	private void readPackets(InputStream in) throws IOException {
		boolean working = false;
		byte[] payload = new byte[MAX_PAYLOAD];
		while (!stopped) {
			if (read(in) != SYNC || read(in) != SYNC) {
				continue;
			}
			int length = read(in);
			while (length == SYNC) {
				length = read(in);
			}
			if (length > MAX_PAYLOAD) {
				continue;
			}
			for (int i = 0; i < length; i++) {
				payload[i] = (byte) read(in);
			}
			int checksum = read(in);
			if (checksum != checksum(payload, length)) {
				log.println("TgStreamReader: checksum failed");
				handler.onChecksumFail(payload.clone(), length, checksum);
				continue;
			}
			if (!working) {
				working = true;
				report(STATE_WORKING);
			}
			parseRows(payload, length);
		}
	}

	private void parseRows(byte[] payload, int length) {
		int i = 0;
		while (i + 1 < length) {
			int code = payload[i++] & 0xFF;
			if (code < 0x80) {
				handler.onDataReceived(code, payload[i++] & 0xFF, null);
				continue;
			}
			int size = payload[i++] & 0xFF;
			if (i + size > length) {
				return;
			}
			int value = 0;
			for (int k = 0; k < size && k < 4; k++) {
				value = (value << 8) | (payload[i + k] & 0xFF);
			}
			if (code == CODE_RAW) {
				value = (short) value;
			}
			i += size;
			handler.onDataReceived(code, value, null);
		}
	}

	private static int read(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException("end of stream");
		}
		return b;
	}

	private void report(int state) {
		log.println("TgStreamReader: state " + state);
		handler.onStatesChanged(state);
	}
}
