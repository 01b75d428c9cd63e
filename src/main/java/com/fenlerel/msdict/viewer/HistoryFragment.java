/*
 * Shows the article history list and lets the user open, delete or clear entries. Every change
 * goes through ArticleHistory and ends with save, which commits shared preferences. The preference
 * listener, registered between onStart and onStop, then calls refresh, so the list and empty view
 * update without direct calls. Deletion uses a multi-choice action mode on Honeycomb and later,
 * and a long-press context menu before it.
 */
package com.fenlerel.msdict.viewer;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.fenlerel.msdict.viewer.text.TextFormatter;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HistoryFragment extends BaseFragment
{
    ActionMode actionMode;

    HistoryAdapter adapter = new HistoryAdapter(this);

    @Override
    public boolean isEmpty()
    {
	return ArticleHistory.getInstance(getActivity()).size() == 0;
    }

    /**
     * Refreshes on any preference change, including the commit made by ArticleHistory.save.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new HistoryPrefsListener(this);

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
	super.onCreateContextMenu(menu, v, menuInfo);
	// info.position indexes the history directly, because the adapter shows the entries in the
	// same order.
	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	Typeface typeface = MSDictApp.getTypeface(getActivity());
	menu.setHeaderTitle(TextFormatter.format(ArticleHistory.getInstance(getActivity()).get(info.position).getDisplayText(), typeface));
	menu.add(Menu.NONE, R.id.openHistoryItem, Menu.NONE, R.string.menu_open_article);
	menu.add(Menu.NONE, R.id.deleteHistoryItem, Menu.NONE, R.string.menu_remove_from_history);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
	// The menu choice is handled only when isActive() is true; otherwise it is passed to the
	// superclass.
	if (isActive())
	{
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    if (item.getItemId() == R.id.deleteHistoryItem)
	    {
		ArticleHistory history = ArticleHistory.getInstance(getActivity());
		history.remove(info.position);
		history.save(getActivity());
		return true;
	    }
	    if (item.getItemId() == R.id.openHistoryItem)
	    {
		openEntry(info.position);
		return true;
	    }
	}
	return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
	super.onCreateOptionsMenu(menu, inflater);
	inflater.inflate(R.menu.history, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
	ArticleHistory articleHistory = ArticleHistory.getInstance(getActivity());
	// Clear is disabled when the history is empty.
	menu.findItem(R.id.clear_history).setEnabled(articleHistory.size() > 0);
	super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
	View ret = inflater.inflate(R.layout.history, container, false);
	ListView historyList = (ListView) ret.findViewById(android.R.id.list);
	historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	historyList.setAdapter(adapter);
	// Multi-choice mode needs Honeycomb; older versions fall back to a context menu for each item.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	{
	    historyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
	    historyList.setMultiChoiceModeListener(new HistoryMultiChoiceListener(this));
	}
	else
	    registerForContextMenu(historyList);
	return ret;
    }

    void deleteSelected()
    {
	ListView historyList = (ListView) getView().findViewById(android.R.id.list);
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	// Collects the checked positions in ascending order, which the index shift below relies on.
	for (int i = 0; i < historyList.getAdapter().getCount(); ++i)
	    if (historyList.isItemChecked(i))
		selectedPositions.add(i);
	ArticleHistory history = ArticleHistory.getInstance(getActivity());
	int deleted = 0;
	// each removal shifts the following positions down by one
	for (int i = 0; i < selectedPositions.size(); ++i)
	    history.remove(selectedPositions.get(i) - (deleted++));
	history.save(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
	if (item.getItemId() == R.id.clear_history)
	{
	    ArticleHistory history = ArticleHistory.getInstance(getActivity());
	    history.clear();
	    history.save(getActivity());
	    return true;
	}
	else
	    return super.onOptionsItemSelected(item);
    }

    void refresh()
    {
	adapter.notifyChanged();
	// Needs the fragment's view, so it is called only once the view exists, as in onStart.
	getView().findViewById(android.R.id.empty).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart()
    {
	super.onStart();
	// Registered before the first refresh so that changes from here on are picked up; onStop
	// unregisters it.
	MSDictApp.getPreferences(getActivity()).registerOnSharedPreferenceChangeListener(prefsListener);
	refresh();
    }

    @Override
    public void onStop()
    {
	MSDictApp.getPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(prefsListener);
	super.onStop();
    }

    protected void openEntry(int position)
    {
	FragmentHost host = (FragmentHost) getActivity();
	ArticleHistory history = ArticleHistory.getInstance(getActivity());
	// Marking the position as selected makes a later ArticleHistory.add of the same URI leave the
	// entry where it is.
	history.setSelectedIndex(position);
	host.showFragment(this, history.get(position).getUri());
    }

    @Override
    public void selectItem(String uri)
    {
	ArticleHistory history = ArticleHistory.getInstance(getActivity());
	// Highlights the first entry with a matching URI; with no match the selection is unchanged.
	for (int i = 0; i < history.size(); i++)
	{
	    if (history.get(i).getUri().equals(uri))
	    {
		getAdapter().setSelectedPosition(i);
		break;
	    }
	}
    }

    @Override
    protected void openFirstItem()
    {
	// Does nothing when the history is empty.
	if (ArticleHistory.getInstance(getActivity()).size() > 0)
	    openEntry(0);
    }

    @Override
    public BaseAdapter getAdapter()
    {
	return adapter;
    }
}
