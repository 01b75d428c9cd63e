package com.fenlerel.msdict.viewer.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenlerel.msdict.engine.core.url.ParsedUrl;
import com.fenlerel.msdict.viewer.BaseAdapter;
import com.fenlerel.msdict.viewer.DictionaryAdapter;
import com.fenlerel.msdict.viewer.DictionaryInfo;
import com.fenlerel.msdict.viewer.R;
import com.fenlerel.msdict.viewer.data.DictionaryStore;

/** Word list of one dictionary under a scope bar with one language button per dictionary. */
public class SearchResultsView extends LinearLayout {
	private final DictionaryAdapter adapter = new DictionaryAdapter();

	/**
	 * Never null. It has one entry per scope bar button, in the same order.
	 */
	private DictionaryInfo[] dictionaries = new DictionaryInfo[0];

	private RadioGroup scopeBar;

	private ListView list;

	private SearchLanguageListener languageListener;

	// set while the code itself checks a button
	private boolean checking;

	public SearchResultsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		scopeBar = (RadioGroup) findViewById(R.id.scope_bar);
		scopeBar.setOnCheckedChangeListener(new ScopeListener());
		list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(adapter);
	}

	public void setActivity(Activity activity) {
		adapter.setActivity(activity);
	}

	/** Builds the scope bar from the dictionaries and shows the first one. */
	public void setContext(Context context) {
		DictionaryInfo[] all = DictionaryStore.getInstance(context).getDictionaries();
		// A null list is taken as empty: no buttons are made and nothing is shown.
		dictionaries = all == null ? new DictionaryInfo[0] : all;
		scopeBar.removeAllViews();
		for (int i = 0; i < dictionaries.length; i++) {
			RadioButton button = new RadioButton(getContext());
			button.setText(dictionaries[i].getLanguage());
			// ids are generated, so a restored state would not match
			button.setSaveEnabled(false);
			scopeBar.addView(button);
		}
		// show(0) needs button 0, so it runs only when there is at least one dictionary.
		if (dictionaries.length > 0) {
			show(0);
		}
	}

	/** Shows the dictionary named by a URL, when it is one of ours. */
	public void setQuery(String url) {
		// Compares dictionary names. A URL for a dictionary not listed leaves the view as it is.
		String name = ParsedUrl.parse(url).getDictionaryName();
		for (int i = 0; i < dictionaries.length; i++) {
			if (dictionaries[i].getUrl().equals(name)) {
				show(i);
				return;
			}
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setOnSearchLanguageChangeListener(SearchLanguageListener listener) {
		languageListener = listener;
	}

	public void setScopeBarVisible(boolean visible) {
		scopeBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	// checks button i without telling the listener and shows its dictionary
	private void show(int i) {
		// Without the flag, check() would call ScopeListener and report a language the user never
		// picked.
		checking = true;
		scopeBar.check(scopeBar.getChildAt(i).getId());
		checking = false;
		String url = dictionaries[i].getUrl();
		// The adapter gets only a dictionary different from the one it holds.
		if (!url.equals(adapter.getDictionaryName())) {
			adapter.setDictionary(url);
		}
	}

	/** Shows the checked dictionary and tells the listener its language. */
	private class ScopeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// When no child has the id, as when the check is cleared, i is -1.
			int i = group.indexOfChild(group.findViewById(checkedId));
			if (checking || i < 0 || i >= dictionaries.length) {
				return;
			}
			show(i);
			if (languageListener != null) {
				languageListener.onLanguageChanged(dictionaries[i].getLanguage());
			}
		}
	}
}
