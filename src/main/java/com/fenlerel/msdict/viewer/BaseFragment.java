package com.fenlerel.msdict.viewer;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * A list pane of MainActivity: told of the open article's URL, and able to open its first item
 * once its data is there.
 */
public abstract class BaseFragment extends SherlockFragment
{
	public abstract BaseAdapter getAdapter();

	/** Each pane adds its own items to the options menu while it is shown. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	public boolean isEmpty()
	{
		// With no adapter the pane counts as empty.
		return getAdapter() == null || getAdapter().isEmpty();
	}

	/** Only the pane shown to the user handles shared callbacks such as context menus. */
	public boolean isActive()
	{
		// The same as isVisible.
		return isVisible();
	}

	/** Marks the row that stands for uri; panes without such rows ignore it. */
	public void selectItem(String uri)
	{
	}

	/** Told of the URL of the article now open. */
	public void onTextChanged(String text)
	{
	}

	public boolean useScopeBar()
	{
		return false;
	}

	protected void openFirstItem()
	{
	}

	/** Called when no article is open yet, to show the first item. */
	protected void onDataLoaded()
	{
		openFirstItem();
	}
}
