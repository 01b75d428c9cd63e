/*
 * Hosts the word list, history and extras fragments as action-bar tabs that share one category
 * pane, with the article fragment beside them. A fresh start adds the fragments and keeps any
 * intent URL, and the first onStart either opens it or lets the word list pick its first word. A
 * restored instance finds the fragments by tag and is marked as already opened. Editor actions,
 * search intents and language requests all build a search URL and pass it to the article fragment.
 * Opened articles are echoed back into the word list and the history.
 */
package com.fenlerel.msdict.viewer;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.viewer.data.DictionaryStore;

/**
 * The app's start: the word list, history and extras as tabs above the article pane, and a search
 * field. Also opens the URL of a DICTIONARY_SEARCH intent.
 */
public class MainActivity extends SherlockFragmentActivity implements SearchHost, FragmentHost,
		ArticleOpenListener, ActionBar.TabListener, TextView.OnEditorActionListener
{
	static final String ACTION_DICTIONARY_SEARCH = "com.fenlerel.msdict.intent.action.DICTIONARY_SEARCH";
	
	/**
	 * Created in onCreate on a fresh start, or found by tag after a restore; each tab's tag holds
	 * the same object.
	 */
	SearchFragment					searchFragment;
	HistoryFragment					historyFragment;
	ExtrasFragment					extrasFragment;
	ArticleFragment					articleFragment;
	
	/**
	 * The last text that produced a search URL; it is saved across restarts and rerun when a
	 * language is requested.
	 */
	String							lastSearchText;
	String							pendingUrl;
	/**
	 * Set once the start URL or first word has been opened, so later onStart calls skip that step.
	 */
	boolean							opened;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_activity);
		
		FragmentManager fm = getSupportFragmentManager();
		
		// Only a fresh start adds fragments, because the fragment manager has already restored
		// them and adding them again would duplicate them.
		if (savedInstanceState == null)
		{
			searchFragment = SearchFragment.newInstance(null, 0);
			historyFragment = new HistoryFragment();
			extrasFragment = new ExtrasFragment();
			articleFragment = new ArticleFragment();
			
			// With popup results the word list floats over the panes.
			int searchPane = getResources().getBoolean(BoolResources.popup_search_results) ? R.id.search_popup : R.id.category_pane;
			
			// History and extras start hidden so that only the word list shows in the category
			// pane; tab selection shows and hides them later.
			fm.beginTransaction()
				.add(searchPane, searchFragment, "search")
				.add(R.id.category_pane, historyFragment, "history")
				.add(R.id.category_pane, extrasFragment, "extras")
				.add(R.id.article_pane, articleFragment, "article")
				.hide(historyFragment)
				.hide(extrasFragment)
				.commit();
			
			// Not opened here; the first onStart opens it.
			pendingUrl = urlOf(getIntent());
		}
		else
		{
			searchFragment = (SearchFragment) fm.findFragmentByTag("search");
			historyFragment = (HistoryFragment) fm.findFragmentByTag("history");
			extrasFragment = (ExtrasFragment) fm.findFragmentByTag("extras");
			articleFragment = (ArticleFragment) fm.findFragmentByTag("article");
			lastSearchText = savedInstanceState.getString("lastSearchText");
			// A restored activity already shows its article, so onStart must not open the start
			// URL or the first word over it.
			opened = true;
		}
		
		ActionBar bar = getSupportActionBar();
		
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.addTab(bar.newTab().setText(R.string.tab_word_list).setTag(searchFragment).setTabListener(this));
		bar.addTab(bar.newTab().setText(R.string.tab_history).setTag(historyFragment).setTabListener(this));
		bar.addTab(bar.newTab().setText(R.string.tab_extras).setTag(extrasFragment).setTabListener(this));
		
		// Only a restore reselects the saved tab; a fresh start stays on the first tab added, the
		// word list.
		if (savedInstanceState != null)
			bar.setSelectedNavigationItem(savedInstanceState.getInt("tab", 0));
		
		((TextView) findViewById(IdResources.search_field)).setOnEditorActionListener(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		searchFragment.setScopeBarShown(true);
		
		// A new start opens the URL it was given, or else the first word of the list.
		if (!opened)
		{
			opened = true;
			
			if (pendingUrl != null)
				articleFragment.openUrl(pendingUrl);
			else
				searchFragment.onDataLoaded();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		String url = urlOf(intent);
		
		if (url != null)
			articleFragment.openUrl(url);
	}
	
	/** The URL a DICTIONARY_SEARCH intent carries, or the one a SEARCH intent's text asks for. */
	String urlOf(Intent intent)
	{
		// A DICTIONARY_SEARCH intent without data falls through, and since it is not ACTION_SEARCH
		// it yields null.
		if (ACTION_DICTIONARY_SEARCH.equals(intent.getAction()) && intent.getData() != null)
			return intent.getDataString();
		
		if (Intent.ACTION_SEARCH.equals(intent.getAction()))
			return searchUrl(intent.getStringExtra(SearchManager.QUERY));
		
		return null;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		outState.putString("lastSearchText", lastSearchText);
		outState.putInt("tab", getSupportActionBar().getSelectedNavigationIndex());
	}
	
	/** The URL of a search for text in the word list's dictionary, or null for empty text. */
	String searchUrl(String text)
	{
		if (text == null || text.trim().length() == 0)
			return null;
		
		BaseAdapter adapter = searchFragment.getAdapter();
		// Uses the word list's dictionary, or the first listed dictionary when the list has no
		// adapter or its name is null.
		String dictionary = adapter == null ? null : ((DictionaryAdapter) adapter).getDictionaryName();
		
		if (dictionary == null)
			dictionary = DictionaryStore.getInstance(this).getDictionaries()[0].getUrl();
		
		UrlBuilder url = new UrlBuilder();
		
		// Kind 2 is answered by the store's worker with a bundled file named by the query if there
		// is one, else with an exact-then-prefix headword match.
		url.setKind((byte) 2);
		url.setQuery(text.trim());
		
		return dictionary + "?" + url.toString();
	}
	
	void search(String text)
	{
		String url = searchUrl(text);
		
		if (url == null)
			return;
		
		// Stored only once a URL is built, so blank input keeps the previous search.
		lastSearchText = text;
		
		articleFragment.openUrl(url);
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// Any editor action runs the search, not just the search key, and returning true consumes
		// it.
		search(view.getText().toString());
		
		return true;
	}
	
	@Override
	public void showFragment(Fragment fragment, String uri)
	{
		articleFragment.openUrl(uri);
	}
	
	@Override
	public void openArticle(String currentUrl, String currentHistoryUrl, boolean isVolatile)
	{
		// Keeps the word list in step with the opened article; the history list is only touched
		// once its fragment is attached.
		searchFragment.onTextChanged(currentHistoryUrl);
		
		if (historyFragment.isAdded())
			historyFragment.selectItem(currentHistoryUrl);
	}
	
	@Override
	public void onSearchRequested(String language)
	{
		// Takes the first dictionary whose language matches, ignoring case; with no match the
		// request is dropped.
		DictionaryInfo info = DictionaryStore.getInstance(this).findDictionary(language, null);
		
		if (info == null)
			return;
		
		// Switches the list to that dictionary, then reruns the last search so that the article
		// follows the new language.
		searchFragment.setQuery(info.getUrl());
		
		if (lastSearchText != null)
			search(lastSearchText);
	}
	
	@Override
	public void onPopupTouched()
	{
		// Hiding the search fragment closes the popup results; reselecting the word list tab shows
		// it again.
		getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		getSupportFragmentManager().beginTransaction().show((Fragment) tab.getTag()).commit();
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		getSupportFragmentManager().beginTransaction().hide((Fragment) tab.getTag()).commit();
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		onTabSelected(tab, ft);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.main_activity, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.settings)
		{
			// Request code 1; onActivityResult checks only the result code.
			startActivityForResult(new Intent(this, SettingsActivity.class), 1);
			
			return true;
		}
		
		if (item.getItemId() == R.id.flashcards)
		{
			startActivity(new Intent(this, FlashcardActivity.class));
			
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/** Result 2 from the settings: the history was cleared. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Refreshed only while the history fragment has a view.
		if (resultCode == 2 && historyFragment.getView() != null)
			historyFragment.refresh();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back steps through the article's own history first, and leaves the activity only when
		// there is none.
		if (articleFragment.controller != null && articleFragment.controller.hasHistory())
			articleFragment.controller.goBack();
		else
			super.onBackPressed();
	}
}
