/*
 * Runs the multi-select action mode of the history list. Starting the mode switches the adapter
 * into selection mode and keeps the mode on the fragment; ending it switches selection mode off.
 */
package com.fenlerel.msdict.viewer;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

class HistoryMultiChoiceListener implements AbsListView.MultiChoiceModeListener
{
    final HistoryFragment fragment;

    HistoryMultiChoiceListener(HistoryFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
	boolean ret = false;
	if (item.getItemId() == R.id.deleteHistoryItem)
	{
	    fragment.deleteSelected();
	    // Finishing the mode after deleting leads to onDestroyActionMode, which turns selection
	    // mode off again.
	    mode.finish();
	    ret = true;
	}
	return ret;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
	MenuInflater inflater = mode.getMenuInflater();
	inflater.inflate(R.menu.history_context, menu);
	fragment.actionMode = mode;
	fragment.adapter.setSelectionMode(true);
	return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
	fragment.adapter.setSelectionMode(false);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
    {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
	// Hides the open command, if the inflated menu has it, so only delete is offered.
	MenuItem item = menu.findItem(R.id.openHistoryItem);
	if (item != null)
	    item.setVisible(false);
	return true;
    }
}
