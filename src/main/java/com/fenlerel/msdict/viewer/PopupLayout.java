/*
 * Full-screen translucent container that shows the search fragment's single view as a popup,
 * shifted right by a padding and capped in size. onMeasure takes all the space it is offered and
 * measures the child at exactly min(width − padding, maxWidth) wide and at most maxHeight tall.
 * onLayout then places the child at the padding offset, keeping its right and bottom edges within
 * the bounds it is given. focusSearch keeps keyboard focus inside except when moving up.
 */
package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

class PopupLayout
	extends ViewGroup
{
	final SearchFragment			owner;
	
	/**
	 * These are defaults only: the constructor overwrites padding, and maxWidth and maxHeight are
	 * given in dp until it scales them.
	 */
	int 											padding = 64;
	int												maxWidth = 320;
	int												maxHeight = 480;
	
	public PopupLayout(SearchFragment owner, Context context, int padding)
	{
		super(context);
		
		this.owner = owner;
		this.padding = padding;
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Converts dp to pixels with rounding: at density 1.5, 320 becomes 480 and 480 becomes
		// 720.
		maxWidth = (int)(maxWidth * metrics.density + 0.5);
	    maxHeight = (int)(maxHeight * metrics.density + 0.5);
	    
	    // Black at alpha 0x90 dims whatever lies beneath the popup.
	    setBackgroundColor(Color.argb(0x90, 0x00, 0x00, 0x00));
	}
	
	View getChild() 
	{
		if (getChildCount() == 0)
			return null;
		
		// Exactly one child is supported; adding a second makes this throw.
		if (getChildCount() > 1)
			throw new RuntimeException("OPS");
		
		return getChildAt(0);
	}
	
	@Override
	public View focusSearch(View focused, int direction)
	{
		FocusFinder finder = FocusFinder.getInstance();
		
		View next = finder.findNextFocus(this, focused, direction);
		
		// Otherwise the FocusFinder's answer is used as it is, and a null result for any other
		// direction keeps focus where it is.
		if (next == null && direction == View.FOCUS_UP) // focus may leave the popup only upwards
			return super.focusSearch(focused, direction);
		
		return next;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		View fragmentView = getChild();
		
		if (fragmentView != null)
		{
			int x = l;
			int y = t;
			
			x += padding;
			
			int r2 = x + fragmentView.getMeasuredWidth();
			int b2 = y + fragmentView.getMeasuredHeight();
			
			// Clamps the child so that its right and bottom edges never pass r and b.
			if (r2 >= r)
				r2 = r;
			else
				r2 = x + fragmentView.getMeasuredWidth();
			
			if (b2 >= b)
				b2 = b;
			else
				b2 = y + fragmentView.getMeasuredHeight();
			
			fragmentView.layout(x, y, r2, b2);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
	    int w = MeasureSpec.getSize(widthMeasureSpec);
	    int h = MeasureSpec.getSize(heightMeasureSpec);
	    
	    setMeasuredDimension(w, h);
	   
		View fragmentView = getChild();
		
		if (fragmentView != null)
		{
			// For example, with 1080 px offered, padding 64 and density 2 (maximum 640), the width
			// 1016 is capped to 640.
			int width = w - padding; 
			int height = h;
			   
			if (width > maxWidth)
				width = maxWidth;
			
			if (height > maxHeight)
				height = maxHeight;
			
		    fragmentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		}
	}
}
