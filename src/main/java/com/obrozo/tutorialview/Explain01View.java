/*
 * Draws the first explain screen of the tutorial as a stack of drawable images. onDraw loads nine
 * images, sizes each with PicScale.scalePic using the PicPosization width and height for its slot,
 * and paints it at that slot's coordinates. The body image is explainscreen001. The prompt-text
 * image and the signal icon come from fields that the IObroZoView setters change; onDraw reads
 * those fields every time it runs.
 */
package com.obrozo.tutorialview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrozo.tool.PicPosization;
import com.obrozo.tool.PicScale;
import com.obrozo.tutorialplus.R;

public class Explain01View extends View implements IObroZoView {

	/**
	 * Drawable id painted in the signal-text slot, starting at text_disconnected. This instance
	 * field hides the interface constant of the same name, so setTextPromopt changes this copy.
	 */
	public int textPromopt = R.drawable.text_disconnected;
	public int signalIcon = R.drawable.signal_disconnected;
	
	
	/**
	 * Kept so onDraw can reach the Resources it decodes every image from.
	 */
	private Context context;

	public Explain01View(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The constructor the layout inflater calls when this view is declared in XML.
	 */
	public Explain01View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Does nothing here; onDraw always draws the right arrow from right_arrow_resting.
	 */
	@Override
	public void setRightArror(int rightArrorButton) {
	}

	@Override
	public void setTextPromopt(int textPromopt) {
		// Only stores the id; the new image appears the next time onDraw runs.
		this.textPromopt = textPromopt;
	}

	@Override
	public void setSignalIcon(int signalIcon) {
		this.signalIcon = signalIcon;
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

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// welcome
		Bitmap welcomeIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.welcome_resting);
		// Each image is decoded again on every onDraw call, then sized to its PicPosization width
		// and height.
		Bitmap resizeWelcomeIcon = PicScale.scalePic(PicPosization.WelcomeW,
				PicPosization.WelcomeH, welcomeIcon);

		// explain
		Bitmap explainIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.explain_on);
		Bitmap resizeExplainIcon = PicScale.scalePic(PicPosization.ExplainW,
				PicPosization.ExplainH, explainIcon);

		// try
		Bitmap tryIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.try_resting);
		Bitmap resizeTryIcon = PicScale.scalePic(PicPosization.TryW,
				PicPosization.TryH, tryIcon);

		// textView
		Bitmap textIcon = BitmapFactory.decodeResource(context.getResources(),
				textPromopt);
		Bitmap resizeTextIcon = PicScale.scalePic(PicPosization.SignalTextW,
				PicPosization.SignalTextH, textIcon);

		// signalIcon
		Bitmap sourceSignalIcon = BitmapFactory.decodeResource(context.getResources(),
				signalIcon);
		Bitmap resizeSignalIcon = PicScale.scalePic(PicPosization.SignalIconW,
				PicPosization.SignalIconH, sourceSignalIcon);
		
		// backGround
		Bitmap body = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.explainscreen001);
		// The body image is the only resource that differs between the four explain views.
		Bitmap resizeBody = PicScale.scalePic(PicPosization.BodyBackGroundW,
				PicPosization.BodyBackGroundH, body);
		Bitmap head = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.head);
		Bitmap resizeHead = PicScale.scalePic(PicPosization.HeadBackGroundW,
				PicPosization.HeadBackGroundH, head);
		// leftArror
		Bitmap leftArror = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.left_arrow_resting);
		Bitmap resizeLeftArror = PicScale.scalePic(PicPosization.LeftArrowW,
				PicPosization.LeftArrowH, leftArror);
		
		// rightArror
		Bitmap rightArror = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.right_arrow_resting);
		// Once every image is ready, they are painted in this order: head, welcome, explain, try,
		// body, the two arrows, prompt text and signal icon. Where areas overlap, a later draw
		// covers an earlier one.
		Bitmap resizeRightArror = PicScale.scalePic(PicPosization.RightArrowW,
				PicPosization.RightArrowH, rightArror);
		
		// backGround
		canvas.drawBitmap(resizeHead, PicPosization.HeadBackGroundX, PicPosization.HeadBackGroundY,
				new Paint());
		// welcome
		canvas.drawBitmap(resizeWelcomeIcon, PicPosization.WelcomeX, PicPosization.WelcomeY,
				new Paint());
		// explain
		canvas.drawBitmap(resizeExplainIcon, PicPosization.ExplainX, PicPosization.ExplainY,
				new Paint());

		// try
		canvas.drawBitmap(resizeTryIcon, PicPosization.TryX, PicPosization.TryY, new Paint());

		// background
		canvas.drawBitmap(resizeBody, PicPosization.BodyBackGroundX, PicPosization.BodyBackGroundY,
				new Paint());
		// leftArror
		canvas.drawBitmap(resizeLeftArror, PicPosization.LeftArrowX, PicPosization.LeftArrowY,
				new Paint());
		//rightArror
		canvas.drawBitmap(resizeRightArror, PicPosization.RightArrowX, PicPosization.RightArrowY,
				new Paint());
		
		// TextView
		canvas.drawBitmap(resizeTextIcon, PicPosization.SignalTextX, PicPosization.SignalTextY,
				new Paint());

		// signalIcon
		canvas.drawBitmap(resizeSignalIcon, PicPosization.SignalIconX, PicPosization.SignalIconY,
				new Paint());
		
	

	}

}
