/*
 * Replacement of the headset maker's SDK (com.obrozo.connection), which no registry serves:
 * the data types the app names.
 */
package com.obrozo.connection;

public class DataType {

	public static class MindDataType {

		/** The headset's mains filter; the value is what a 0x86 row carries. */
		public enum FilterType {
			FILTER_50HZ(50), FILTER_60HZ(60);

			private final int value;

			FilterType(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}
	}
}
