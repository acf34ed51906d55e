/*
 * Builds one tutorial screen from bitmaps. Each onDraw decodes a fixed set of drawables plus the
 * ones whose ids are held in fields, scales each with PicScale to a PicPosization size, and paints
 * it at the matching PicPosization position. The setters only store a drawable id or a location
 * string, so a change appears the next time the framework calls onDraw, for example after
 * invalidate(). Along with the shared header and arrows, it draws a territory image and, once a
 * location is set, white text over that image.
 */
package com.obrozo.tutorialview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrozo.tool.PicPosization;
import com.obrozo.tool.PicScale;
import com.obrozo.tutorialplus.R;

public class Try00View extends View implements IObroZoView {
	
	private Context context;
	 /**
	  * Drawable id of the right arrow. setRightArror swaps it, and onDraw decodes whatever id is
	  * current.
	  */
	 private int rightArrorButton =R.drawable.right_arrow_resting;	
	 /**
	  * Location label from setLocation; while it is null, onDraw draws the territory image with no
	  * text.
	  */
	 private String text =null;
		 public int textPromopt=R.drawable.text_disconnected;
		 public int signalIcon=R.drawable.signal_disconnected;
		 public int face=R.drawable.face_focus_noma;
		 public int button=R.drawable.select;
		 public int process=R.drawable.null_pic;
		 private Paint picPaint;
		 /**
		  * White 50-pixel text paint, used only for the location label.
		  */
		 private Paint textPaint;
	/**
	 * Constructor for code. Both constructors build the two paints because onDraw uses them
	 * unconditionally.
	 */
	public Try00View(Context context) {
		super(context);
		this.context = context;
		picPaint =new Paint();
		textPaint =new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(50);
	}

	/**
	 * Constructor used by layout inflation; it repeats the paint setup so an XML-created view
	 * draws the same as one built in code.
	 */
	public Try00View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		picPaint =new Paint();
		textPaint =new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(50);
	}
	
	public void setRightArror(int rightArrorButton) {
		    this.rightArrorButton = rightArrorButton;
	}    
	public void setTextPromopt(int textPromopt) {
		    this.textPromopt = textPromopt;
}
	public void setSignalIcon(int signalIcon) {
		    this.signalIcon = signalIcon;
}
	public void setButton(int button) {
		    this.button = button;
	
	}
	public void setFace(int face) {
		    this.face = face;
}
	public void setProcess(int process) {
		   this.process = process;
}
	/**
	 * Stores the label drawn over the territory image; passing null removes it on the next draw.
	 */
	public void setLocation(String location){
		   this.text = location;
}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// load Bitmap
		Bitmap sourceWelcomeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcome_resting);
		// Every image is decoded from resources and scaled again on each draw. decodeResource
		// returns null instead of a bitmap when an id cannot be decoded as an image.
		Bitmap WelcomeIcon = PicScale.scalePic(PicPosization.WelcomeW, PicPosization.WelcomeH, sourceWelcomeIcon);
		
		Bitmap sourceExplainIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.explain_resting);
		Bitmap ExplainIcon = PicScale.scalePic(PicPosization.ExplainW, PicPosization.ExplainH, sourceExplainIcon);
		
		Bitmap sourceTryIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.try_on);
		Bitmap TryIcon = PicScale.scalePic(PicPosization.TryW, PicPosization.TryH, sourceTryIcon);
		
		// The id read here is still the int field, because the local Bitmap named textPromopt is
		// only declared on the next line and shadows the field from there on.
		Bitmap sourceText01 = BitmapFactory.decodeResource(context.getResources(), textPromopt);
		Bitmap textPromopt = PicScale.scalePic(PicPosization.SignalTextW, PicPosization.SignalTextH, sourceText01);
		
		Bitmap sourceSignalIcon = BitmapFactory.decodeResource(context.getResources(), signalIcon);
		Bitmap SignalIcon = PicScale.scalePic(PicPosization.SignalIconW, PicPosization.SignalIconH, sourceSignalIcon);
		
		Bitmap source00body = BitmapFactory.decodeResource(context.getResources(), R.drawable.try00 );
		Bitmap body00 = PicScale.scalePic(PicPosization.BodyBackGroundW, PicPosization.BodyBackGroundH, source00body);
				
		Bitmap sourceHead = BitmapFactory.decodeResource(context.getResources(), R.drawable.head);
		Bitmap Head = PicScale.scalePic(PicPosization.HeadBackGroundW, PicPosization.HeadBackGroundH, sourceHead);
		
		Bitmap sourceleftArror = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_arrow_resting);
		Bitmap leftArror = PicScale.scalePic(PicPosization.LeftArrowW, PicPosization.LeftArrowH, sourceleftArror);
		
		Bitmap sourcerightArror = BitmapFactory.decodeResource(context.getResources(), rightArrorButton);
		Bitmap rightArror = PicScale.scalePic(PicPosization.RightArrowW, PicPosization.RightArrowH, sourcerightArror);		
		
		// The button is scaled to the Select size and placed at the Select position, not at the
		// Button values the other Try views use.
		Bitmap sourceButton = BitmapFactory.decodeResource(context.getResources(), button);
		Bitmap Button = PicScale.scalePic(PicPosization.SelectW, PicPosization.SelectH, sourceButton);
		
		Bitmap sourceTerritory = BitmapFactory.decodeResource(context.getResources(), R.drawable.territory);
	    Bitmap territory = PicScale.scalePic(PicPosization.LocationW, PicPosization.LocationH, sourceTerritory);						
				
		
	//draw	
	canvas.drawBitmap(Head, PicPosization.HeadBackGroundX, PicPosization.HeadBackGroundY, picPaint);
	  // Draw order is stacking order: each bitmap paints over earlier ones where they overlap, so
	  // the head lies at the bottom and the territory image sits under the label.
	  canvas.drawBitmap(WelcomeIcon, PicPosization.WelcomeX, PicPosization.WelcomeY, picPaint);
	  canvas.drawBitmap(ExplainIcon, PicPosization.ExplainX, PicPosization.ExplainY,picPaint);
	  canvas.drawBitmap(TryIcon, PicPosization.TryX,PicPosization.TryY,picPaint);
	  canvas.drawBitmap(body00, PicPosization.BodyBackGroundX, PicPosization.BodyBackGroundY,picPaint);
	  canvas.drawBitmap(leftArror, PicPosization.LeftArrowX,PicPosization.LeftArrowY,picPaint);
      canvas.drawBitmap(rightArror, PicPosization.RightArrowX, PicPosization.RightArrowY,picPaint);
      canvas.drawBitmap(textPromopt, PicPosization.SignalTextX, PicPosization.SignalTextY,picPaint);
      canvas.drawBitmap(SignalIcon,PicPosization.SignalIconX, PicPosization.SignalIconY, picPaint);
      canvas.drawBitmap(Button, PicPosization.SelectX, PicPosization.SelectY, picPaint);
      canvas.drawBitmap(territory, PicPosization.LocationX, PicPosization.LocationY,picPaint);	
      if(text !=null){
    	  // drawText takes the baseline, not the top. With LocationX 100, LocationY 400 and
    	  // LocationH 30, the text starts at x 120 with its baseline at y 460, which is twice the
    	  // territory height below the territory's top.
    	  canvas.drawText(text, PicPosization.LocationX+20, PicPosization.LocationY+PicPosization.LocationH*2,textPaint);
      }
	  

}}
