/*
 * Draws the second explain screen. It loads the head, the three tab images, the explainscreen002
 * body, both arrows, the prompt text and the signal icon. Each image is sized through
 * PicScale.scalePic to its PicPosization width and height and painted at its PicPosization
 * coordinates. Only setTextPromopt and setSignalIcon change what is shown; the other IObroZoView
 * setters are empty, and changes show up at the next onDraw.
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

public class Explain02View extends View implements IObroZoView {

	/**
	 * Id of the prompt image in the signal-text slot. It hides the interface constant textPromopt,
	 * which cannot be assigned.
	 */
	public int textPromopt = R.drawable.text_disconnected;
	public int signalIcon = R.drawable.signal_disconnected;
	
	
	/**
	 * Holds the Context given to the constructor; onDraw uses it to get Resources.
	 */
	private Context context;

	
	
	public Explain02View(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The two-argument constructor is the form Android uses when inflating this view from a
	 * layout.
	 */
	public Explain02View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Empty, so the right-arrow image stays right_arrow_resting whatever id is passed.
	 */
	@Override
	public void setRightArror(int rightArrorButton) {
	}

	@Override
	public void setTextPromopt(int textPromopt) {
		this.textPromopt = textPromopt;
	}

	@Override
	public void setSignalIcon(int signalIcon) {
		// Only assigns the field; nothing is redrawn until onDraw is next called.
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
		// No bitmap is cached between draws, so every call decodes and scales all nine images
		// again.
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
				R.drawable.explainscreen002);
		// explainscreen002 is what sets this screen apart from the other explain views.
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
		// All scaled images are now in hand. The draw calls below run from head to signal icon, so
		// the prompt text and signal icon land on top of the body wherever they overlap it.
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
