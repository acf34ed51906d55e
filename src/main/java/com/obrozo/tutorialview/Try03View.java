/*
 * Paints a tutorial screen from layered bitmaps. The head, tab icons, try03 body and both arrows
 * are fixed; the signal prompt, signal icon, face and button come from ids held in fields and
 * overwritten through the IObroZoView setters. There are no right-arrow or process fields, so
 * onDraw always uses the resting right arrow and draws no process bar. Each draw decodes and
 * scales every image again, so a new id from a setter appears on the next redraw.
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

public class Try03View extends View implements IObroZoView {
	
	/**
	 * Needed in onDraw for getResources().
	 */
	private Context context;
	
		 public int textPromopt=R.drawable.text_disconnected;
		 public int signalIcon=R.drawable.signal_disconnected;
		 /**
		  * Starts with the blink face, and setFace replaces it.
		  */
		 public int face=R.drawable.face_blink_noma;
		 public int button=R.drawable.button;
	
	/**
	 * Both constructors only record the context.
	 */
	public Try03View(Context context) {
		super(context);
		this.context = context;
	}

	public Try03View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	@Override
	public void setRightArror(int rightArrorButton) {
	}    
	@Override
	public void setTextPromopt(int textPromopt) {
		    this.textPromopt = textPromopt;
}
	@Override
	public void setSignalIcon(int signalIcon) {
		    this.signalIcon = signalIcon;
}
	@Override
	public void setButton(int button) {
		    this.button = button;
	
	}
	@Override
	public void setFace(int face) {
		    this.face = face;
}
	@Override
	public void setProcess(int process) {
}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// load Bitmap
		Bitmap sourceWelcomeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcome_resting);
		Bitmap WelcomeIcon = PicScale.scalePic(PicPosization.WelcomeW, PicPosization.WelcomeH, sourceWelcomeIcon);
		
		Bitmap sourceExplainIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.explain_resting);
		Bitmap ExplainIcon = PicScale.scalePic(PicPosization.ExplainW, PicPosization.ExplainH, sourceExplainIcon);
		
		Bitmap sourceTryIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.try_on);
		Bitmap TryIcon = PicScale.scalePic(PicPosization.TryW, PicPosization.TryH, sourceTryIcon);
		
		// The decode above reads the int field; the Bitmap declared here reuses the name and hides
		// that field for the rest of the method.
		Bitmap sourceText01 = BitmapFactory.decodeResource(context.getResources(), textPromopt);
		Bitmap textPromopt = PicScale.scalePic(PicPosization.SignalTextW, PicPosization.SignalTextH, sourceText01);
		
		Bitmap sourceSignalIcon = BitmapFactory.decodeResource(context.getResources(), signalIcon);
		Bitmap SignalIcon = PicScale.scalePic(PicPosization.SignalIconW, PicPosization.SignalIconH, sourceSignalIcon);
		
		Bitmap source03body = BitmapFactory.decodeResource(context.getResources(), R.drawable.try03 );
		Bitmap body03 = PicScale.scalePic(PicPosization.BodyBackGroundW, PicPosization.BodyBackGroundH, source03body);
				
		Bitmap sourceHead = BitmapFactory.decodeResource(context.getResources(), R.drawable.head);
		Bitmap Head = PicScale.scalePic(PicPosization.HeadBackGroundW, PicPosization.HeadBackGroundH, sourceHead);
		
		Bitmap sourceleftArror = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_arrow_resting);
		Bitmap leftArror = PicScale.scalePic(PicPosization.LeftArrowW, PicPosization.LeftArrowH, sourceleftArror);
		
		// The right arrow is a fixed resource here rather than a field, so this screen always
		// shows the resting arrow.
		Bitmap sourceRightArror = BitmapFactory.decodeResource(context.getResources(), R.drawable.right_arrow_resting);
		Bitmap RightArror = PicScale.scalePic(PicPosization.RightArrowW, PicPosization.RightArrowH, sourceRightArror);
		
		// Reads the face field, so the id from setFace decides the drawn face.
		Bitmap sourceFaceBlink = BitmapFactory.decodeResource(context.getResources(), face);
	    Bitmap faceBlink = PicScale.scalePic(PicPosization.FaceW, PicPosization.FaceH, sourceFaceBlink);
	    
		

		// The button is scaled to the Button size and placed at the Button position, as in
		// Try01View and Try02View.
		Bitmap sourceButton = BitmapFactory.decodeResource(context.getResources(), button);
		Bitmap Button = PicScale.scalePic(PicPosization.ButtonW, PicPosization.ButtonH, sourceButton);
		
		
		// Stacking follows call order: the head goes down first and each later bitmap covers
		// earlier ones where they overlap.
		canvas.drawBitmap(Head, PicPosization.HeadBackGroundX, PicPosization.HeadBackGroundY, new Paint());
		  canvas.drawBitmap(WelcomeIcon, PicPosization.WelcomeX, PicPosization.WelcomeY, new Paint());
		  canvas.drawBitmap(ExplainIcon, PicPosization.ExplainX, PicPosization.ExplainY,new Paint());
		  canvas.drawBitmap(TryIcon, PicPosization.TryX,PicPosization.TryY,new Paint());
		  canvas.drawBitmap(body03, PicPosization.BodyBackGroundX, PicPosization.BodyBackGroundY,new Paint());
		  canvas.drawBitmap(leftArror, PicPosization.LeftArrowX,PicPosization.LeftArrowY,new Paint());
          canvas.drawBitmap(RightArror, PicPosization.RightArrowX, PicPosization.RightArrowY,new Paint());
          canvas.drawBitmap(textPromopt, PicPosization.SignalTextX, PicPosization.SignalTextY,new Paint());
          canvas.drawBitmap(SignalIcon,PicPosization.SignalIconX, PicPosization.SignalIconY, new Paint());
          canvas.drawBitmap(faceBlink, PicPosization.FaceX,PicPosization.FaceY,new Paint());		
          // The button is the last bitmap drawn, so it is painted over anything beneath it.
          canvas.drawBitmap(Button, PicPosization.ButtonX, PicPosization.ButtonY, new Paint());
	}

}
