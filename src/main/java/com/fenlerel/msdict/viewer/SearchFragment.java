/*
 * Fragment that shows a dictionary word list (a SearchResultsView over a DictionaryAdapter) and
 * keeps it in step with the current text. onTextChanged parses the text as a URL and passes the
 * path's index to setSearchPosition only when it names this adapter's dictionary with a kind 2
 * path; any other text clears the search. When data loads, the first result opens at once or, if
 * the list is still empty, a ResultsObserver retries on each change until one opens; onStop
 * detaches it. Outside the category pane and pager, the view may be wrapped in a PopupLayout.
 */
package com.fenlerel.msdict.viewer;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlerel.msdict.engine.core.url.ParsedUrl;
import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.viewer.views.SearchResultsView;

import java.util.List;

public class SearchFragment 
	extends BaseFragment
{
	int 							position;
	List					items = null;
	/**
	 * Non-null only while a ResultsObserver is registered on the adapter; ResultsObserver and
	 * onStop clear it.
	 */
	DataSetObserver 	observer;
	/**
	 * Kept so that onCreateView can apply it to a view created later.
	 */
	boolean						scopeBarVisible;
	/**
	 * The last text given to onTextChanged, which LanguageChangeListener replays after a language
	 * switch.
	 */
	String						currentText;
	
	public SearchFragment()
	{
		position = 0;
		items = null;
		scopeBarVisible = false;
	}
	
	/**
	 * Create a new instance with the search text and the left padding as arguments.
	 */
	public static SearchFragment newInstance(String query, int paddingLeft) 
	{
		SearchFragment f = new SearchFragment();
		
		Bundle args = new Bundle();
		
		// onCreateView reads these keys back; paddingLeft defaults to 64 there when absent.
		args.putString("searchText", query);
		args.putInt("paddingLeft", paddingLeft);
		
		f.setArguments(args);
		
		return f;
	}
	
	public void setQuery(String query)
	{
		// Before the view exists the query is dropped; only newInstance's argument reaches a view
		// created later.
		if (getView() != null)
		{
			SearchResultsView view = (SearchResultsView)getView().findViewById(IdResources.search_results);

			if (view != null)
				view.setQuery(query);
		}
	}
	
	public void setScopeBarShown(boolean visible)
	{
		scopeBarVisible = visible;
		
		if (getView() != null)
			((SearchResultsView)getView().findViewById(IdResources.search_results)).setScopeBarVisible(visible);
	}
	
	boolean openFirstResult()
	{
		BaseAdapter adapter = getAdapter();
		
		// Opens item 0 through the host. It returns false when there is no view or no row, which
		// makes onDataLoaded and ResultsObserver keep waiting.
		if (adapter != null && adapter.getCount() > 0)
		{
			String url = (String)adapter.getItem(0);
			
			FragmentHost host = (FragmentHost)getActivity();
			
			host.showFragment(this, url);
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onTextChanged(String text)
	{
		this.currentText = text;
		
		DictionaryAdapter adapter = (DictionaryAdapter)getAdapter();
		
		// Each early exit below sets position -1 and so drops any search, which keeps a position
		// from surviving text that doesn't match this dictionary.
		if (text == null)
		{
			adapter.setSearchPosition(-1);
			
			return;
		}
		
		ParsedUrl parsedUrl = ParsedUrl.parse(text);
		
		if (parsedUrl.getDictionaryName() == null)
		{
			adapter.setSearchPosition(-1);
			
			return;
		}
		
		if (!parsedUrl.getDictionaryName().equals(adapter.getDictionaryName()))
		{
			adapter.setSearchPosition(-1);
			
			return;
		}
		
		if (parsedUrl.getPath() == null)
		{
			adapter.setSearchPosition(-1);
			
			return;
		}
		
		UrlParser parser = UrlParser.parse(parsedUrl.getPath());
		
		if (parser.getKind() != 2)
		{
			adapter.setSearchPosition(-1);
			
			return;
		}
		
		// The parsed index becomes the cut-off, and DictionaryAdapter then lists rows only up to
		// it.
		adapter.setSearchPosition(parser.getIndex());
	}
	
	@Override
	public boolean useScopeBar() { return false; }
	@Override
	public BaseAdapter getAdapter() 
	{
		// Null before onCreateView or after the view is gone.
		if (getView() == null)
			return null;
		
		SearchResultsView view = (SearchResultsView)getView().findViewById(IdResources.search_results);
		
		return view.getAdapter(); 
	}
	
	
	@Override
	protected void onDataLoaded()
	{
		if (!openFirstResult())
		{
			// The guard keeps at most one observer registered across repeated loads.
			if (observer == null)
			{
				observer = new ResultsObserver(this); 
				
				getAdapter().registerDataSetObserver(observer);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view;
		
		SearchResultsView resultsView = (SearchResultsView)inflater.inflate(LayoutRes.search_results_fragment, container, false);
		
		view = resultsView;
		
		resultsView.setActivity(getActivity());
		resultsView.setContext(getActivity());
		
	    if (getArguments() != null) 
	    {
	        String searchText = getArguments().getString("searchText");
	        
	        if (searchText != null)
	        	resultsView.setQuery(searchText);
	    }
	    
	    resultsView.setOnItemClickListener(new ResultItemClickListener(this));
	    resultsView.setOnSearchLanguageChangeListener(new LanguageChangeListener(this));
	    
	    resultsView.setScopeBarVisible(scopeBarVisible);
	    
		// Fragments in the category pane or pager keep the plain view; others get a background
		// and, when popup_search_results is set, a PopupLayout wrapper whose touches go to the
		// host.
		if (   getId() != IdResources.category_pane
		    && getId() != IdResources.category_pager)
		{
			if (!getResources().getBoolean(BoolResources.popup_search_results))
				resultsView.setBackgroundResource(DrawableResources.widget_background);
			else
			{
				resultsView.setBackgroundResource(android.R.drawable.editbox_dropdown_light_frame);
				
			    // 64 is also PopupLayout's own default padding.
			    int padding = getArguments().getInt("paddingLeft", 64);
			    
			    PopupLayout layout = new PopupLayout(this, getActivity(), padding);
			    
				layout.addView(view);
				layout.setOnTouchListener(new PopupTouchListener(this));
				
				view = layout;
			}
					
		}
		
		return view;
	}
	
	@Override
	public void onStop()
	{
		// Unregistering here keeps a stopped fragment from opening results on later changes.
		if (observer != null)
		{
			getAdapter().unregisterDataSetObserver(observer);
			observer = null;
		}
		
		super.onStop();
	}
}
