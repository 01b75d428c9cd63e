package com.fenlerel.msdict.viewer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerel.msdict.viewer.R;

/** A list of clickable items with icon, title, optional description and separator. */
public class ExtrasContainer extends LinearLayout {
	public ExtrasContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds an item; a null description is hidden, the separator shows when asked for. */
	public View addItem(String title, String description, Bitmap icon, boolean separator) {
		// Inflated without attaching, so layout params come from this container, then added once
		// below.
		View item = LayoutInflater.from(getContext()).inflate(R.layout.extras_item, this, false);
		((ImageView) item.findViewById(R.id.icon)).setImageBitmap(icon);
		((TextView) item.findViewById(R.id.title)).setText(title);
		TextView text = (TextView) item.findViewById(R.id.description);
		// Without a description, the view is removed from the layout rather than left blank.
		if (description == null) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(description);
		}
		item.findViewById(R.id.separator).setVisibility(separator ? View.VISIBLE : View.GONE);
		// Returned, so the caller can attach a click listener to the item.
		item.setClickable(true);
		addView(item);
		return item;
	}
}
