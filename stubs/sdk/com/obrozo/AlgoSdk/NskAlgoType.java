/*
 * Replacement of the headset maker's algorithm library (com.obrozo.AlgoSdk), which no registry
 * serves: the algorithm types, as bits of NskAlgoSdk.NskAlgoInit's type.
 */
package com.obrozo.AlgoSdk;

public enum NskAlgoType {
	NSK_ALGO_TYPE_BLINK(0x01);

	public final int value;

	NskAlgoType(int value) {
		this.value = value;
	}
}
