/*
 * A view that animates one piece bitmap sliding from a start point to an end point. The
 * constructor scales the singleton's computer and user images to the given height and width.
 * startMove stores the endpoints, the color and the per-frame step for each axis. Each onDraw
 * draws at the current position, moves it one step toward the target and calls invalidate, which
 * schedules the next frame. A color of 'w' draws computerBitmap and 'b' draws userBitmap; any
 * other color, including the unset '\0' before startMove, draws nothing.
 */
package com.cyritec.backgammon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public class MyDrawing extends View {

	Singletone s1=Singletone.getClientInstance();
	Bitmap computerBitmap=null;
	Bitmap userBitmap=null;
	/**
	 * The current drawn position, kept as float and reset to the start point by startMove.
	 */
	float changingY=0;
	float changingX=0;
	int amplitudeX=0;
	int amplitudeY=0;
	int xFrom=0;
	int yFrom=0;
	int xTo=0;
	int yTo=0;
	char color;
		
	public MyDrawing(Context context,int height, int width)
	{
		super(context);
		computerBitmap=handleChangeSize(s1.computerImage,  height,width);
		userBitmap=handleChangeSize(s1.userImage,  height,width);
	}	
	
	
	/**
	 * Each step is a tenth of the distance, using int division. For example, 0 to 95 gives steps
	 * of 9, and the final frame clamps to 95. A distance under 10 moves one pixel a step.
	 */
	public void startMove(char _color,int _xFrom,int _yFrom,int _xTo,int _yTo)
	{
		xFrom=_xFrom;
		yFrom=_yFrom;
		xTo=_xTo;
		yTo=_yTo;
		color=_color;
		changingY=yFrom;
		changingX=xFrom;
		amplitudeX=(xTo-xFrom)/10;
		amplitudeY=(yTo-yFrom)/10;
		// When start and end are equal on an axis, signum gives 0, and onDraw leaves that axis
		// alone because neither direction check passes.
		if (amplitudeX==0)
		{
			amplitudeX=Integer.signum(xTo-xFrom);
		}
		if (amplitudeY==0)
		{
			amplitudeY=Integer.signum(yTo-yFrom);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (color=='w' && computerBitmap!=null)
		{
			canvas.drawBitmap(computerBitmap, changingX,changingY,null);
			// Each axis moves one step unless that would reach or pass the target, in which case
			// it snaps to the target. For example, moving up from 100 to 20 has a step of -8: the
			// value goes 92, 84 and so on down to 28, then 28-8=20 is not above 20, so it is set
			// to 20.
			if (yTo>yFrom)
			{
				if(changingY+amplitudeY<yTo)
				{
					changingY+=amplitudeY;
				}
				else
				{
					changingY=yTo;
				}
			}
			if (yTo<yFrom)
			{
				if(changingY+amplitudeY>yTo)
				{
					changingY+=amplitudeY;
				}
				else
				{
					changingY=yTo;
				}
			}
			if (xTo>xFrom)
			{
				if(changingX+amplitudeX<xTo)
				{
					changingX+=amplitudeX;
				}
				else
				{
					changingX=xTo;
				}
			}
			if (xTo<xFrom)
			{
				if(changingX+amplitudeX>xTo)
				{
					changingX+=amplitudeX;
				}
				else
				{
					changingX=xTo;
				}
			}
		}
		if (color=='b' && userBitmap!=null)
		{
			canvas.drawBitmap(userBitmap, changingX,changingY,null);	
			if (yTo>yFrom)
			{
				if(changingY+amplitudeY<yTo)
				{
					changingY+=amplitudeY;
				}
				else
				{
					changingY=yTo;
				}
			}
			if (yTo<yFrom)
			{
				if(changingY+amplitudeY>yTo)
				{
					changingY+=amplitudeY;
				}
				else
				{
					changingY=yTo;
				}
			}
			if (xTo>xFrom)
			{
				if(changingX+amplitudeX<xTo)
				{
					changingX+=amplitudeX;
				}
				else
				{
					changingX=xTo;
				}
			}
			if (xTo<xFrom)
			{
				if(changingX+amplitudeX>xTo)
				{
					changingX+=amplitudeX;
				}
				else
				{
					changingX=xTo;
				}
			}
		}			
	     // Called unconditionally, so the view keeps redrawing every frame, even after the piece
	     // reaches its target.
	     invalidate();
	}

	
	
	/**
	 * Decodes the drawable once and scales it; the constructor builds both bitmaps this way.
	 */
	private Bitmap handleChangeSize(int resID,int height,int width)
	{
		//load the Bitmap
		Bitmap b=BitmapFactory.decodeResource(getResources(), resID);
		return getResizedBitmap(b, height, width);
	}
	
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) 
	{  
		int width = bm.getWidth();  
		int height = bm.getHeight();  
		// Each axis is scaled separately, so the aspect ratio is not kept. For example, a 200x100
		// source resized to 50x50 scales by 0.25 across and 0.5 down.
		float scaleWidth = ((float) newWidth) / width;  
		float scaleHeight = ((float) newHeight) / height;  
				// create a matrix for the manipulation  
		Matrix matrix = new Matrix();  
				// resize the bit map  
		matrix.postScale(scaleWidth, scaleHeight);  
				// recreate the new Bitmap  
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);  
	}  
    
}
