package com.fenlerel.msdict.viewer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fenlerel.ads.AdsManager;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.views.ArticleView;

/**
 * A small search window: a word typed in the field or copied to the clipboard is looked up in
 * the chosen dictionary and its article shown here.
 */
public class SearchSmallApp 
	extends Activity
{
	SearchController				_controller;
	
	Button							_btnBack;
	
	final ClipboardWatcher			_watcher = new ClipboardWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_small_app);
		
		// Needs at least two dictionaries in the store, one for each radio button.
		DictionaryInfo[] dictionaries = DictionaryStore.getInstance(this).getDictionaries();
		
		((RadioButton)findViewById(R.id.dictionary1)).setText(dictionaries[0].getTitle());
		((RadioButton)findViewById(R.id.dictionary2)).setText(dictionaries[1].getTitle());
		
		EditText field = (EditText)findViewById(R.id.search_field);
		
		field.setOnEditorActionListener(new SearchActionListener(this));
		field.setOnFocusChangeListener(new SelectorFocusListener(this));
		
		_btnBack = (Button)findViewById(R.id.search_back);
		
		_btnBack.setOnClickListener(new SearchButtonListener(this));
		
		// The controller restores its state from this bundle and saves it again in
		// onSaveInstanceState.
		_controller = new SearchController(this, (ArticleView)findViewById(R.id.search_article), savedInstanceState);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Added in onResume and removed in onPause, so copies are only watched while this window
		// is in front. The two calls must stay paired.
		getClipboard().addPrimaryClipChangedListener(_watcher);
	}
	
	@Override
	protected void onPause()
	{
		getClipboard().removePrimaryClipChangedListener(_watcher);
		
		super.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		_controller.saveState(outState);
	}
	
	@Override
	protected void onDestroy()
	{
		// Once dropped from the store, a queued lookup skips its read and a running one makes no
		// further callbacks, so none reach this destroyed activity. A null task is allowed.
		DictionaryStore.getInstance(this).removeTask(_controller.currentSource);
		
		super.onDestroy();
	}
	
	/**
	 * Showing articles here is a paid feature: while the remove-ads purchase is not made (the free
	 * version) this app is disabled, and its searches open MainActivity instead.
	 */
	boolean isDisabled()
	{
		return AdsManager.canRemoveAds(this);
	}
	
	ClipboardManager getClipboard()
	{
		return (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
	}
}
