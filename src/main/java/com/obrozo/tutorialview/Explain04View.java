/*
 * Draws the fourth explain screen. Its body is explainscreen004, and the head, three tab images
 * and two arrows are drawn around it. Every image is decoded on each onDraw call, scaled through
 * PicScale.scalePic to a PicPosization size, and drawn at a PicPosization position. The
 * prompt-text and signal-icon fields are set through the IObroZoView setters and read by onDraw.
 * setRightArror also stores a value here, but onDraw draws the right arrow from
 * right_arrow_resting.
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

public class Explain04View extends View implements IObroZoView {

	/**
	 * Prompt image id for the signal-text slot. It starts at text_disconnected and hides the
	 * interface constant of the same name.
	 */
	public int textPromopt = R.drawable.text_disconnected;
	public int signalIcon = R.drawable.signal_disconnected;
	
	/**
	 * Holds the last id given to setRightArror, starting at right_arrow_resting. onDraw does not
	 * read it.
	 */
	private int rightArrorButton = R.drawable.right_arrow_resting;
	/**
	 * Saved so onDraw can load drawables through its Resources.
	 */
	private Context context;

	public Explain04View(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The constructor that layout inflation uses.
	 */
	public Explain04View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void setRightArror(int rightArrorButton) {
		// Stores the id in rightArrorButton only.
		this.rightArrorButton = rightArrorButton;
	}

	@Override
	public void setTextPromopt(int textPromopt) {
		this.textPromopt = textPromopt;
	}

	@Override
	public void setSignalIcon(int signalIcon) {
		// Stores the signal icon id; it is seen at the next onDraw.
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
		// Images are decoded and scaled again on each draw, using the slot's PicPosization width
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
				R.drawable.explainscreen004);
		// explainscreen004 is the only image that differs from the other explain screens.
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
		// With every bitmap scaled, the draw calls paint head, tabs, body, arrows, prompt text and
		// signal icon in that order. Later images sit on top where they overlap.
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
