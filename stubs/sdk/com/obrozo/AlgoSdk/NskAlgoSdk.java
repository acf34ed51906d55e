/*
 * Replacement of the headset maker's algorithm library (com.obrozo.AlgoSdk), which no registry
 * serves. It detects eye blinks in blocks of raw EEG samples: a block whose peak-to-peak swing
 * reaches BLINK_THRESHOLD, while started and while the headset has contact, is one blink.
 */
package com.obrozo.AlgoSdk;

public class NskAlgoSdk {

	public interface OnEyeBlinkDetectionListener {
		void onEyeBlinkDetect(int strength);
	}

	private static final int OK = 0;
	private static final int ERROR_TYPE_NOT_SUPPORTED = -1;
	private static final int ERROR_NOT_INITIALISED = -2;
	private static final int ERROR_BAD_DATA = -3;

	/**
	 * A blink moves the raw signal far more than brain activity does: a block whose swing
	 * (max - min, in raw units) reaches 400 counts as one blink, and its strength is the swing in
	 * steps of 4 raw units, at most 255.
	 */
	private static final int BLINK_THRESHOLD = 400;
	private static final int STRENGTH_STEP = 4;
	private static final int MAX_STRENGTH = 255;

	/** The poor-signal value that means no contact. */
	private static final int NO_CONTACT = 200;

	private static boolean initialised;
	private static boolean started;
	private static int poorSignal = NO_CONTACT;
	private static OnEyeBlinkDetectionListener blinkListener;

	public void setOnEyeBlinkDetectionListener(OnEyeBlinkDetectionListener listener) {
		synchronized (NskAlgoSdk.class) {
			blinkListener = listener;
		}
	}

	/**
	 * In this stub, any type without the blink bit fails with -1. The library it replaces offers
	 * further algorithm types besides blink detection.
	 */
	public static synchronized int NskAlgoInit(int type, String dataPath) {
		if ((type & NskAlgoType.NSK_ALGO_TYPE_BLINK.value) == 0) {
			return ERROR_TYPE_NOT_SUPPORTED;
		}
		initialised = true;
		started = false;
		poorSignal = NO_CONTACT;
		return OK;
	}

	public static synchronized int NskAlgoStart(boolean bBaseline) {
		if (!initialised) {
			return ERROR_NOT_INITIALISED;
		}
		started = true;
		return OK;
	}

	public static synchronized int NskAlgoStop() {
		if (!initialised) {
			return ERROR_NOT_INITIALISED;
		}
		started = false;
		return OK;
	}

	public static synchronized int NskAlgoUninit() {
		initialised = false;
		started = false;
		poorSignal = NO_CONTACT;
		blinkListener = null;
		return OK;
	}

	public static int NskAlgoDataStream(int dataType, short[] data, int length) {
		OnEyeBlinkDetectionListener listener;
		int strength;
		synchronized (NskAlgoSdk.class) {
			if (!initialised) {
				return ERROR_NOT_INITIALISED;
			}
			if (data == null || length <= 0 || length > data.length) {
				return ERROR_BAD_DATA;
			}
			if (dataType == NskAlgoDataType.NSK_ALGO_DATA_TYPE_PQ.value) {
				poorSignal = data[length - 1];
				return OK;
			}
			if (dataType != NskAlgoDataType.NSK_ALGO_DATA_TYPE_EEG.value) {
				return ERROR_BAD_DATA;
			}
			if (!started || poorSignal >= NO_CONTACT || blinkListener == null) {
				return OK;
			}
			int min = data[0];
			int max = data[0];
			for (int i = 1; i < length; i++) {
				min = Math.min(min, data[i]);
				max = Math.max(max, data[i]);
			}
			if (max - min < BLINK_THRESHOLD) {
				return OK;
			}
			listener = blinkListener;
			strength = Math.min(MAX_STRENGTH, (max - min) / STRENGTH_STEP);
		}
		// outside the lock, so that a listener may call back into the library
		listener.onEyeBlinkDetect(strength);
		return OK;
	}
}
