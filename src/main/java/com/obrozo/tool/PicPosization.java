/*
 * Lays out screen regions as integer fractions of a screen size held in shared static fields.
 * Callers set w and h, then call setValue, which overwrites every other field with a width,
 * height, x and y for one named element. Everything is public, static and mutable, so all readers
 * share one layout. Reading a region before setValue, or before w and h are set, gives 0 for all
 * four values.
 */
package com.obrozo.tool;

public class PicPosization 
{
	/**
	 * Input width. It stays 0 until a caller assigns it before setValue.
	 */
	static public int w = 0;
	/**
	 * Input height, with the same rule as w.
	 */
	static public int h = 0;
	
	
	static public int HeadBackGroundW = 0;
	static public int HeadBackGroundH = 0;
	static public int HeadBackGroundX = 0;
	static public int HeadBackGroundY = 0;
	static public int BodyBackGroundW = 0;
	static public int BodyBackGroundH = 0;
	static public int BodyBackGroundX = 0;
	static public int BodyBackGroundY = 0;
	static public int WelcomeW = 0;
	static public int WelcomeH = 0;
	static public int WelcomeX = 0;
	static public int WelcomeY = 0;
	static public int ExplainW = 0;
	static public int ExplainH = 0;
	static public int ExplainX = 0;
	static public int ExplainY = 0;
	static public int TryW = 0;
	static public int TryH = 0;
	static public int TryX = 0;
	static public int TryY = 0;
	static public int SignalTextW = 0;
	static public int SignalTextH = 0;
	static public int SignalTextX = 0;
	static public int SignalTextY = 0;
	static public int SignalIconW = 0;
	static public int SignalIconH = 0;
	static public int SignalIconX = 0;
	static public int SignalIconY = 0;
	static public int LeftArrowW = 0;
	static public int LeftArrowH = 0;
	static public int LeftArrowX = 0;
	static public int LeftArrowY = 0;
	static public int RightArrowW = 0;
	static public int RightArrowH = 0;
	static public int RightArrowX = 0;
	static public int RightArrowY = 0;
	static public int FaceW = 0;
	static public int FaceH = 0;
	static public int FaceX = 0;
	static public int FaceY = 0;
	static public int ProcessBarW = 0;
	static public int ProcessBarH = 0;
	static public int ProcessBarX = 0;
	static public int ProcessBarY = 0;
	static public int ButtonW = 0;
	static public int ButtonH = 0;
	static public int ButtonX = 0;
	static public int ButtonY = 0;
	static public int SelectW = 0;
	static public int SelectH = 0;
	static public int SelectX = 0;
	static public int SelectY = 0;
	static public int LocationW = 0;
	static public int LocationH = 0;
	static public int LocationX = 0;
	static public int LocationY = 0;
	
	/**
	 * Each region multiplies before dividing where it can, so the integer fraction keeps its
	 * precision. For example, 7*h/8 rather than h/8*7.
	 */
	static public void setValue()
	{
		PicPosization.HeadBackGroundW = PicPosization.w;
		// The head band is the top eighth. With h=1920, the head height is 240.
		PicPosization.HeadBackGroundH = PicPosization.h/8;
		PicPosization.HeadBackGroundX = 0;
		PicPosization.HeadBackGroundY = 0;
		PicPosization.BodyBackGroundW = PicPosization.w;
		// With h=1920, the body starts at 240 with height 1680, so together they fill h. With
		// h=1921, the parts are 240 and 1680, and the last row of pixels is left uncovered.
		PicPosization.BodyBackGroundH = (PicPosization.h*7)/8;
		PicPosization.BodyBackGroundX = 0;
		PicPosization.BodyBackGroundY = PicPosization.h/8;

		// Welcome, Explain and Try sit side by side in the head band. Each is w/6 wide, at x=0,
		// w/6 and w/3. With w=1080 that gives 180 wide at 0, 180 and 360.
		PicPosization.WelcomeW = PicPosization.w/6;
		PicPosization.WelcomeH = PicPosization.h/8;
		PicPosization.WelcomeX = 0;
		PicPosization.WelcomeY = 0;
		PicPosization.ExplainW = PicPosization.w/6;
		PicPosization.ExplainH = PicPosization.h/8;
		PicPosization.ExplainX = PicPosization.w/6;
		PicPosization.ExplainY = 0;
		PicPosization.TryW = PicPosization.w/6;
		PicPosization.TryH = PicPosization.h/8;
		PicPosization.TryX = PicPosization.w/3;
		PicPosization.TryY = 0;
		// Signal text and icon are a twenty-fourth of h tall, offset h/24 down. Text starts at
		// 2w/3 and the icon at 13w/15. With w=1080 that is 720 and 936.
		PicPosization.SignalTextW = PicPosization.w/6;
		PicPosization.SignalTextH = PicPosization.h/24;
		PicPosization.SignalTextX = (PicPosization.w*2)/3;
		PicPosization.SignalTextY = PicPosization.h/24;
		PicPosization.SignalIconW = PicPosization.w/24;
		PicPosization.SignalIconH = PicPosization.h/24;
		PicPosization.SignalIconX = (PicPosization.w*13)/15;
		PicPosization.SignalIconY = PicPosization.h/24;

		
		PicPosization.LeftArrowW = PicPosization.w/50;
		PicPosization.LeftArrowH = PicPosization.h/7;
		// The left arrow has a margin of w/50.
		PicPosization.LeftArrowX = PicPosization.w/50;
		PicPosization.LeftArrowY = (PicPosization.h*9)/25;
		PicPosization.RightArrowW = PicPosization.w/50;
		PicPosization.RightArrowH = PicPosization.h/7;
		// Right arrow x is 48w/50, so its right edge at 49w/50 leaves the same w/50 margin as the
		// left arrow. Both sit at 9h/25 and are h/7 tall.
		PicPosization.RightArrowX = (PicPosization.w*48)/50;
		PicPosization.RightArrowY = (PicPosization.h*9)/25;
		PicPosization.FaceW = PicPosization.w/4;
		// Height is also taken from w, so the face region is a w/4 square. It shares x=3w/5 and
		// width w/4 with the button, so they line up in one column.
		PicPosization.FaceH = PicPosization.w/4;
		PicPosization.FaceX = (PicPosization.w*3)/5;
		PicPosization.FaceY = PicPosization.h/3;
		PicPosization.ProcessBarW = (PicPosization.w*2)/5;
		PicPosization.ProcessBarH = PicPosization.h/12;
		PicPosization.ProcessBarX = (PicPosization.w*13)/25;
		// Progress bar and button share y=4h/5. With w=1080, the bar spans x 518 to 950, and the
		// button spans x 648 to 918.
		PicPosization.ProcessBarY = (PicPosization.h*4)/5;
		PicPosization.ButtonW = PicPosization.w/4;
		PicPosization.ButtonH = PicPosization.h/11;
		PicPosization.ButtonX = (PicPosization.w*3)/5;
		PicPosization.ButtonY = (PicPosization.h*4)/5;
		
		PicPosization.SelectW = PicPosization.w/7;
		PicPosization.SelectH = PicPosization.h/15;
		PicPosization.SelectX = (PicPosization.w*3)/4;
		PicPosization.SelectY = PicPosization.h/2;
		
		PicPosization.LocationW = PicPosization.w/6;
		PicPosization.LocationH = PicPosization.h/20;
		PicPosization.LocationX = PicPosization.w/8;
		PicPosization.LocationY = PicPosization.h/2;
	}
}
