/*
 * Draws the third explain screen, with explainscreen003 as its body. onDraw decodes each drawable,
 * sizes it with PicScale.scalePic to the PicPosization width and height, and draws it at the
 * PicPosization coordinates. The prompt-text and signal-icon ids are the only state that outside
 * callers can change, through the IObroZoView setters. Every other image, including the explain_on
 * tab and the resting welcome and try tabs, is fixed.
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

public class Explain03View extends View implements IObroZoView {

	/**
	 * Prompt image id for the signal-text slot, defaulting to text_disconnected and shadowing the
	 * interface's constant.
	 */
	public int textPromopt = R.drawable.text_disconnected;
	/**
	 * Signal icon id, defaulting to signal_disconnected; replaced through setSignalIcon.
	 */
	public int signalIcon = R.drawable.signal_disconnected;
	
	
	/**
	 * onDraw needs this Context to load each drawable from its Resources.
	 */
	private Context context;

	
	
	public Explain03View(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Used when the view is inflated from XML.
	 */
	public Explain03View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The argument is ignored and the right arrow never changes on this screen.
	 */
	@Override
	public void setRightArror(int rightArrorButton) {
	}

	@Override
	public void setTextPromopt(int textPromopt) {
		// Takes effect only when the view next draws.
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
		// Decoding and scaling happen on every draw, with the slot size taken from PicPosization.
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
				R.drawable.explainscreen003);
		// The body comes from explainscreen003; the other images match the other explain views.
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
		// After this line the images are painted head first and signal icon last. Each later
		// bitmap covers any earlier one under it.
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
