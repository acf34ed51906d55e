/*
 * Draws a tutorial screen by decoding drawables on every draw pass, sizing each with
 * PicScale.scalePic to the PicPosization W and H constants, and painting it at the matching X and
 * Y constants. The prompt text and signal images come from resource ids that setTextPromopt and
 * setSignalIcon store, and the next onDraw reads them. The try tab uses try_on, only the left
 * arrow is drawn, and the body background is try05.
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

public class Try05View extends View implements IObroZoView {

	private Context context;
	/**
	 * Id of the prompt text drawable. It defaults to text_disconnected and is public, so it can
	 * also be assigned directly.
	 */
	public int textPromopt = R.drawable.text_disconnected;
	/**
	 * Id of the signal drawable, with the same default and update rules as textPromopt.
	 */
	public int signalIcon = R.drawable.signal_disconnected;
	
	public Try05View(Context context) {
		super(context);
		this.context = context;
	}
	
	public Try05View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Does nothing, because no right arrow is decoded or drawn on this screen.
	 */
	@Override
	public void setRightArror(int rightArrorButton) {
		
	}
	
	@Override
	public void setTextPromopt(int textPromopt) {
		// Stores the id for the next onDraw and does not request a redraw itself.
		this.textPromopt = textPromopt;
	}

	@Override
	public void setSignalIcon(int signalIcon) {
		this.signalIcon = signalIcon;
	}

	/**
	 * The empty setButton, setFace and setProcess have no effect, as onDraw paints no such images.
	 */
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
		
		// welcomeIcon
		Bitmap welcomeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcome_resting);
		Bitmap resizeWelcomeIcon = PicScale.scalePic(PicPosization.WelcomeW, PicPosization.WelcomeH, welcomeIcon);
		// explainIcon
		Bitmap explainIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.explain_resting);
		Bitmap resizeExplainIcon = PicScale.scalePic(PicPosization.ExplainW, PicPosization.ExplainH, explainIcon);
		// tryIcon
		Bitmap tryIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.try_on);
		Bitmap resizeTryIcon = PicScale.scalePic(PicPosization.TryW, PicPosization.TryH, tryIcon);
		// of text
		Bitmap textIcon = BitmapFactory.decodeResource(context.getResources(), textPromopt);
		// Decoded from the current textPromopt, so the last id stored before this pass is the one
		// shown.
		Bitmap resizeTextIcon = PicScale.scalePic(PicPosization.SignalTextW, PicPosization.SignalTextH, textIcon);
		// of Signal 
		Bitmap sourceSignalIcon = BitmapFactory.decodeResource(context.getResources(), signalIcon);
		Bitmap resizeSignalIcon = PicScale.scalePic(PicPosization.SignalIconW, PicPosization.SignalIconH, sourceSignalIcon);
		//  A Body BackGround
		Bitmap body = BitmapFactory.decodeResource(context.getResources(), R.drawable.try05);
		Bitmap resizeBody = PicScale.scalePic(PicPosization.BodyBackGroundW, PicPosization.BodyBackGroundH, body);
		// B head Background
		Bitmap head = BitmapFactory.decodeResource(context.getResources(), R.drawable.head);
		Bitmap resizeHead = PicScale.scalePic(PicPosization.HeadBackGroundW, PicPosization.HeadBackGroundH, head);
		// C leftArror
		Bitmap leftArror = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_arrow_resting);
		Bitmap resizeLeftArror = PicScale.scalePic(PicPosization.LeftArrowW, PicPosization.LeftArrowH, leftArror);
		
		// draw		
		canvas.drawBitmap(resizeHead, PicPosization.HeadBackGroundX, PicPosization.HeadBackGroundY, new Paint());
		// The head was drawn first as the lowest layer. Each later call paints over earlier ones
		// wherever they overlap.
		canvas.drawBitmap(resizeWelcomeIcon, PicPosization.WelcomeX, PicPosization.WelcomeY, new Paint());
		canvas.drawBitmap(resizeExplainIcon, PicPosization.ExplainX, PicPosization.ExplainY , new Paint());
		canvas.drawBitmap(resizeTryIcon, PicPosization.TryX, PicPosization.TryY, new Paint());
		// The body is painted after the three tab icons, so it covers them wherever their
		// rectangles overlap.
		canvas.drawBitmap(resizeBody, PicPosization.BodyBackGroundX, PicPosization.BodyBackGroundY , new Paint());
		canvas.drawBitmap(resizeLeftArror, PicPosization.LeftArrowX , PicPosization.LeftArrowY, new Paint());
		// The text and signal images are drawn last and so stay on top of everything else.
		canvas.drawBitmap(resizeTextIcon, PicPosization.SignalTextX , PicPosization.SignalTextY, new Paint());
		canvas.drawBitmap(resizeSignalIcon , PicPosization.SignalIconX, PicPosization.SignalIconY, new Paint());
	}
}
