/*
 * Replacement of the headset maker's algorithm library (com.obrozo.AlgoSdk), which no registry
 * serves: the kinds of stream NskAlgoSdk.NskAlgoDataStream takes.
 */
package com.obrozo.AlgoSdk;

public enum NskAlgoDataType {
	/** Raw EEG samples. */
	NSK_ALGO_DATA_TYPE_EEG(1),
	/** Poor-signal values: 0 good contact … 200 no contact. */
	NSK_ALGO_DATA_TYPE_PQ(2);

	public final int value;

	NskAlgoDataType(int value) {
		this.value = value;
	}
}
