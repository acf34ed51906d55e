/*
 * Resizes a bitmap to exact target dimensions by scaling each axis separately with a matrix, so
 * aspect ratio can change. Bilinear filtering is on. For example, 200x100 to 100x100 gives scales
 * of 0.5 and 1.0.
 */
package com.obrozo.tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PicScale {

	public static Bitmap scalePic(int distWidth, int distHeight, Bitmap bmp) 
	{
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		float scalew = (float) distWidth / (float) w;
		float scaleh = (float) distHeight / (float) h;

		Matrix matrix = new Matrix();
		matrix.postScale(scalew, scaleh);
		return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
	}
}
