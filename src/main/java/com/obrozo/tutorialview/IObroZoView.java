/*
 * Declares the setters the tutorial views implement, each taking a drawable resource id.
 */
package com.obrozo.tutorialview;

import com.obrozo.tutorialplus.R;

public interface IObroZoView {

	
	/**
	 * Interface fields are implicitly public static final, so this and textPromopt are shared
	 * constants, not per-view state.
	 */
	public int signalIcon = R.drawable.signal_disconnected;
	
	public void setSignalIcon(int signalIcon);
	
	public int textPromopt = R.drawable.text_disconnected;
	
	public void setTextPromopt(int textPromopt);
	
	public  void setButton(int buttonPic);
	
	public void setFace(int facePic);
	
	public void setProcess(int processPic);
	
	public void setRightArror(int rightArrorButton);
}
