package com.fenlerel.msdict.viewer;

import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter whose default row is an icon and a text; the selected row is marked unless the list
 * is in selection mode.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter
{
	/**
	 * -1 marks no row.
	 */
	int selectedPosition = -1;
	boolean selectionMode = false;

	public void notifyChanged()
	{
		notifyDataSetChanged();
	}

	public void setSelectionMode(boolean selectionMode)
	{
		this.selectionMode = selectionMode;
		notifyChanged();
	}

	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
		notifyChanged();
	}

	@Override
	public Object getItem(int position)
	{
		// Both the item and its id are the position itself.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
			view = View.inflate(parent.getContext(), R.layout.icon_text_list_item, null);
		// Set on every call, so a recycled row drops an old mark.
		view.setActivated(!selectionMode && position == selectedPosition);
		return view;
	}
}
