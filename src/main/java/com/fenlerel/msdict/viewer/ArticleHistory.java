/*
 * Holds the process-wide list of recently opened articles, newest first and capped at 50 entries.
 * It is stored in the app's shared preferences as a "size" count plus "<i>URI" and
 * "<i>displayText" keys for each index. getInstance loads the list on first use; callers change it
 * and then call save, which commits the preferences.
 */
package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ArticleHistory
{
    protected static ArticleHistory instance = null;

    List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
    int selectedIndex = -1;

    public static ArticleHistory getInstance(Context context)
    {
	if (instance == null)
	{
	    instance = new ArticleHistory();
	    SharedPreferences prefs = MSDictApp.getPreferences(context);
	    int size = prefs.getInt("size", 0);
	    // Reads from the last index down and inserts each at the front, so order is kept: with
	    // size 3, entries 2, 1 and 0 are added in turn and end at positions 2, 1 and 0. A missing
	    // key stops loading.
	    while (size-- > 0)
	    {
		String uri = prefs.getString(Integer.toString(size) + "URI", null);
		if (uri == null)
		    break;
		String displayText = prefs.getString(Integer.toString(size) + "displayText", null);
		if (displayText == null)
		    break;
		instance.add(uri, displayText);
	    }
	}
	return instance;
    }

    public int size()
    {
	return entries.size();
    }

    int indexOf(String uri)
    {
	for (int i = 0; i < entries.size(); ++i)
	    if (entries.get(i).getUri().equals(uri))
		return i;
	return -1;
    }

    public void setSelectedIndex(int index)
    {
	selectedIndex = index;
    }

    public void add(String uri, String displayText)
    {
	int index = indexOf(uri);
	if (index >= 0)
	{
	    // Leaves an entry that was opened from the history list in place, so reopening it does not
	    // move it to the top.
	    if (index == selectedIndex)
		return;
	    entries.remove(index);
	}
	selectedIndex = -1;
	HistoryEntry entry = new HistoryEntry(this, uri, displayText);
	entries.add(0, entry);
	while (entries.size() > 50)
	    entries.remove(entries.size() - 1);
    }

    public HistoryEntry get(int index)
    {
	return entries.get(index);
    }

    public void clear()
    {
	entries.clear();
    }

    public void save(Context context)
    {
	SharedPreferences prefs = MSDictApp.getPreferences(context);
	SharedPreferences.Editor editor = prefs.edit();
	int size = entries.size();
	// Load reads only indexes below this count, so keys left from a longer earlier list are
	// ignored.
	editor.putInt("size", entries.size());
	while (size-- > 0)
	{
	    HistoryEntry entry = get(size);
	    editor.putString(Integer.toString(size) + "URI", entry.getUri());
	    editor.putString(Integer.toString(size) + "displayText", entry.getDisplayText());
	}
	editor.commit();
    }

    public void remove(int index)
    {
	entries.remove(index);
    }
}
