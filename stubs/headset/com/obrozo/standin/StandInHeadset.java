/*
 * Stand-in headset: a device, not rebuilt. For the tests and the start only, in Robolectric.
 * It pairs itself with the default Bluetooth adapter and takes the RFCOMM socket that the app's
 * TgStreamReader will get (Robolectric hands one shared socket to every
 * createRfcommSocketToServiceRecord call). It sends readings as the headset's framed packets,
 * keeps the mains filter the app sets, and answers the app's filter queries with a 0x86 row.
 */
package com.obrozo.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.obrozo.connection.DataType.MindDataType.FilterType;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInHeadset {

	public static final int POOR_SIGNAL = 0x02;
	public static final int ATTENTION = 0x04;
	public static final int MEDITATION = 0x05;
	public static final int RAW = 0x80;
	public static final int FILTER = 0x86;

	private static final int SYNC = 0xAA;
	/** Raw rows are 4 bytes: 42 fit in a payload of at most 169 bytes. */
	private static final int RAW_ROWS_PER_PACKET = 42;

	private final BluetoothSocket socket;
	private final OutputStream toApp;
	private final InputStream fromApp;
	/* The app's pipe fails once the thread that last wrote to it has died: one writer lives as long as the headset. */
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private volatile int filter = FilterType.FILTER_60HZ.getValue();
	private volatile boolean linkClosed;

	/** Enables the default adapter, bonds one headset to it and takes the socket the app will get. */
	public static StandInHeadset pair() throws IOException {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:13:EF:00:00:01");
		shadowOf(device).setName("Headset");
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		return new StandInHeadset(device.createRfcommSocketToServiceRecord(
				UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
	}

	private StandInHeadset(BluetoothSocket socket) {
		this.socket = socket;
		this.toApp = shadowOf(socket).getInputStreamFeeder();
		this.fromApp = shadowOf(socket).getOutputStreamSink();
		Thread listener = new Thread(this::listen, "StandInHeadset");
		listener.setDaemon(true);
		listener.start();
	}

	/** Sends one reading: a poor-signal, attention, meditation or filter row. */
	public void send(int code, int value) {
		write(code < 0x80 ? new byte[] { (byte) code, (byte) value }
				: new byte[] { (byte) code, 1, (byte) value });
	}

	/** Sends raw EEG samples, 42 to a packet. */
	public void sendRaw(short[] samples) {
		for (int start = 0; start < samples.length; start += RAW_ROWS_PER_PACKET) {
			ByteArrayOutputStream payload = new ByteArrayOutputStream();
			for (int i = start; i < Math.min(samples.length, start + RAW_ROWS_PER_PACKET); i++) {
				payload.write(RAW);
				payload.write(2);
				payload.write(samples[i] >> 8);
				payload.write(samples[i]);
			}
			write(payload.toByteArray());
		}
	}

	/** Ends the stream, as a headset switched off does. */
	public void hangUp() {
		writer.execute(() -> {
			try {
				toApp.close();
			} catch (IOException e) {
				// already closed
			}
		});
	}

	public boolean isConnected() {
		return socket.isConnected() && !linkClosed;
	}

	/** The filter value the app last set. */
	public int filter() {
		return filter;
	}

	private void write(byte[] payload) {
		byte[] packet = new byte[payload.length + 4];
		packet[0] = (byte) SYNC;
		packet[1] = (byte) SYNC;
		packet[2] = (byte) payload.length;
		int sum = 0;
		for (int i = 0; i < payload.length; i++) {
			packet[3 + i] = payload[i];
			sum += payload[i] & 0xFF;
		}
		packet[packet.length - 1] = (byte) ~sum;
		writer.execute(() -> {
			try {
				toApp.write(packet);
				toApp.flush();
			} catch (IOException e) {
				linkClosed = true;
			}
		});
	}

	/** Reads the app's commands: [0x86][1][type] sets the filter, [0x86][0] asks for it. */
	private void listen() {
		try {
			while (true) {
				if (next() != SYNC || next() != SYNC) {
					continue;
				}
				byte[] payload = new byte[next()];
				for (int i = 0; i < payload.length; i++) {
					payload[i] = (byte) next();
				}
				next();
				if (payload.length >= 2 && (payload[0] & 0xFF) == FILTER) {
					if (payload[1] == 1 && payload.length >= 3) {
						filter = payload[2] & 0xFF;
					} else {
						send(FILTER, filter);
					}
				}
			}
		} catch (IOException e) {
			linkClosed = true;
		}
	}

	private int next() throws IOException {
		int b = fromApp.read();
		if (b < 0) {
			throw new IOException("link closed");
		}
		return b;
	}
}
