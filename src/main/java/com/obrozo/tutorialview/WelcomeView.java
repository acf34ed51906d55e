/*
 * Shows one full image: each onDraw decodes welcomescreen000, sizes it with PicScale.scalePic to
 * PicPosization.w by h, and paints it at the top-left. All six IObroZoView setters have empty
 * bodies, so nothing a caller passes changes what is drawn.
 */
package com.obrozo.tutorialview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.obrozo.tool.PicPosization;
import com.obrozo.tool.PicScale;
import com.obrozo.tutorialplus.R;

public class WelcomeView extends View implements IObroZoView {

	private Context context;
	
	/**
	 * This is the only constructor and it takes just a Context. Inflating the view from layout XML
	 * needs a Context and AttributeSet constructor, which this class does not have.
	 */
	public WelcomeView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcomescreen000);
		Bitmap resizeBitmap = PicScale.scalePic(PicPosization.w, PicPosization.h, bmp);
				
		// At 0,0 the image starts at the view's top-left corner, and nothing else is painted over
		// it.
		canvas.drawBitmap(resizeBitmap, 0, 0, new Paint());
	}

	@Override
	public void setRightArror(int rightArrorButton) {
		
	}
	
	@Override
	public void setTextPromopt(int textPromopt) {
		
	}
	
	@Override
	public void setSignalIcon(int signalIcon) {
		
	}
	
	@Override
	public void setButton(int buttonPic) {
		
	}
	
	@Override
	public void setFace(int facePic) {
		
	}
	
	@Override
	public void setProcess(int processPic) {
		
	}
}
