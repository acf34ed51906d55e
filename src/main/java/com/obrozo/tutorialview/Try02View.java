/*
 * Renders a tutorial screen by layering bitmaps. The head, tab icons, try02 body and left arrow
 * are fixed; the right arrow, signal prompt, signal icon, face, button and process bar come from
 * drawable ids kept in fields. The IObroZoView setters just overwrite those ids, and nothing
 * changes on screen until onDraw runs again. At that point every image is decoded and scaled
 * afresh to PicPosization sizes and drawn at PicPosization positions.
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

public class Try02View extends View implements IObroZoView {
	
	/**
	 * Source of the Resources used to decode every drawable in onDraw.
	 */
	private Context context;
	
	 private int rightArrorButton =R.drawable.right_arrow_resting;	
		 public int textPromopt=R.drawable.text_disconnected;
		 public int signalIcon=R.drawable.signal_disconnected;
		 /**
		  * This screen starts with the relaxed face; the other defaults match Try01View.
		  */
		 public int face=R.drawable.face_relax_noma;
		 public int button=R.drawable.button;
		 public int process=R.drawable.null_pic;
	
	/**
	 * Both constructors only store the context; no paint or bitmap is prepared ahead of onDraw.
	 */
	public Try02View(Context context) {
		super(context);
		this.context = context;
	}

	public Try02View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	@Override
	public void setRightArror(int rightArrorButton) {
		    this.rightArrorButton = rightArrorButton;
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
		   this.process = process;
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
		
		Bitmap sourceText01 = BitmapFactory.decodeResource(context.getResources(), textPromopt);
		// The decode uses the int field because the Bitmap local that reuses the name textPromopt
		// only exists from the following line onward.
		Bitmap textPromopt = PicScale.scalePic(PicPosization.SignalTextW, PicPosization.SignalTextH, sourceText01);
		
		Bitmap sourceSignalIcon = BitmapFactory.decodeResource(context.getResources(), signalIcon);
		Bitmap SignalIcon = PicScale.scalePic(PicPosization.SignalIconW, PicPosization.SignalIconH, sourceSignalIcon);
		
		// The try02 body is the fixed image specific to this screen, drawn at the BodyBackGround
		// coordinates.
		Bitmap source02body = BitmapFactory.decodeResource(context.getResources(), R.drawable.try02 );
		Bitmap body02 = PicScale.scalePic(PicPosization.BodyBackGroundW, PicPosization.BodyBackGroundH, source02body);
				
		Bitmap sourceHead = BitmapFactory.decodeResource(context.getResources(), R.drawable.head);
		Bitmap Head = PicScale.scalePic(PicPosization.HeadBackGroundW, PicPosization.HeadBackGroundH, sourceHead);
		
		Bitmap sourceleftArror = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_arrow_resting);
		Bitmap leftArror = PicScale.scalePic(PicPosization.LeftArrowW, PicPosization.LeftArrowH, sourceleftArror);
		
		Bitmap sourcerightArror = BitmapFactory.decodeResource(context.getResources(), rightArrorButton);
		Bitmap rightArror = PicScale.scalePic(PicPosization.RightArrowW, PicPosization.RightArrowH, sourcerightArror);
		
		// Uses the face field, so setFace decides which face drawable appears.
		Bitmap sourceFaceRelax = BitmapFactory.decodeResource(context.getResources(), face);
	    Bitmap faceRelax = PicScale.scalePic(PicPosization.FaceW, PicPosization.FaceH, sourceFaceRelax);
		

		Bitmap sourceButton = BitmapFactory.decodeResource(context.getResources(), button);
		Bitmap Button = PicScale.scalePic(PicPosization.ButtonW, PicPosization.ButtonH, sourceButton);
		
		// The default null_pic id goes through decode and scale like any other id.
		Bitmap sourceProcess = BitmapFactory.decodeResource(context.getResources(), process);
		Bitmap Process = PicScale.scalePic(PicPosization.ProcessBarW, PicPosization.ProcessBarH, sourceProcess);
	
		
		// Later draws overlay earlier ones, so the head is laid down first and the face, button
		// and process bar come last.
		canvas.drawBitmap(Head, PicPosization.HeadBackGroundX, PicPosization.HeadBackGroundY, new Paint());
		  canvas.drawBitmap(WelcomeIcon, PicPosization.WelcomeX, PicPosization.WelcomeY, new Paint());
		  canvas.drawBitmap(ExplainIcon, PicPosization.ExplainX, PicPosization.ExplainY,new Paint());
		  canvas.drawBitmap(TryIcon, PicPosization.TryX,PicPosization.TryY,new Paint());
		  canvas.drawBitmap(body02, PicPosization.BodyBackGroundX, PicPosization.BodyBackGroundY,new Paint());
		  canvas.drawBitmap(leftArror, PicPosization.LeftArrowX,PicPosization.LeftArrowY,new Paint());
          canvas.drawBitmap(rightArror, PicPosization.RightArrowX, PicPosization.RightArrowY,new Paint());
          // textPromopt here is the scaled local bitmap, not the int field of the same name.
          canvas.drawBitmap(textPromopt, PicPosization.SignalTextX, PicPosization.SignalTextY,new Paint());
          canvas.drawBitmap(SignalIcon,PicPosization.SignalIconX, PicPosization.SignalIconY, new Paint());
          canvas.drawBitmap(faceRelax, PicPosization.FaceX,PicPosization.FaceY,new Paint());		
          canvas.drawBitmap(Button, PicPosization.ButtonX, PicPosization.ButtonY, new Paint());
          canvas.drawBitmap(Process, PicPosization.ProcessBarX, PicPosization.ProcessBarY, new Paint());
		
	}

}
