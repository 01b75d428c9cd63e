/*
 * Feeds the history list from the ArticleHistory singleton. The count is the history size, and
 * each row reuses the base adapter's view, filling its text view with the entry's display text
 * formatted in the app typeface.
 */
package com.fenlerel.msdict.viewer;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerel.msdict.viewer.text.TextFormatter;

class HistoryAdapter extends BaseAdapter
{
    final HistoryFragment fragment;

    HistoryAdapter(HistoryFragment fragment)
    {
	super();
	this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
	return ArticleHistory.getInstance(fragment.getActivity()).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	View ret = super.getView(position, convertView, parent);
	TextView tv = (TextView) ret.findViewById(R.id.text);

	Typeface typeface = MSDictApp.getTypeface(fragment.getActivity());
	tv.setText(TextFormatter.format(ArticleHistory.getInstance(fragment.getActivity()).get(position).getDisplayText(), typeface));
	return ret;
    }
}
