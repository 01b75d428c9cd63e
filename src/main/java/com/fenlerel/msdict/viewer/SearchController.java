/*
 * Article controller for the small search window. It shows the progress indicator while a URL
 * loads, then hides it and updates the back button once a document is shown. search turns the text
 * into a kind 2 query URL against the selected dictionary; when the app is disabled, that URL is
 * handed to MainActivity instead of being loaded here.
 */
package com.fenlerel.msdict.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.fenlerel.richtext.Document;
import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.views.ArticleView;

class SearchController 
	extends ArticleController
{
	final SearchSmallApp				app;
	
	public SearchController(SearchSmallApp app, ArticleView view, Bundle instance)
	{
		super(view, instance);

		this.app = app;
	}
	
	@Override
	void showDocument(Document document)
	{
		super.showDocument(document);

		app.findViewById(IdResources.progress).setVisibility(View.GONE);
		
		app._btnBack.setEnabled(hasHistory());
	}
	
	@Override
	protected void loadUrl(String path, boolean setMark)
	{
		super.loadUrl(path, setMark);

		// The super constructor loads a restored article before app is set.
		if (app != null)
			app.findViewById(IdResources.progress).setVisibility(View.VISIBLE);
	}
	
	void search(String text)
	{
		articleView.requestFocus();
		
		RadioGroup group = (RadioGroup)app.findViewById(IdResources.dictionary_selector);
		
		DictionaryStore store = DictionaryStore.getInstance(app.getApplicationContext());
		
		int n = -1;
		
		// The selector's two buttons stand for the first and second entries of the store's
		// dictionary list.
		if (group.getCheckedRadioButtonId() == IdResources.dictionary1)
			n = 0;
		
		if (group.getCheckedRadioButtonId() == IdResources.dictionary2)
			n = 1;
		
		UrlBuilder url = new UrlBuilder();
		
		url.setQuery(text);
		url.setKind((byte) 2);
		
		// The URL is the dictionary URL, "?", then the encoded query.
		String base = store.getDictionaries()[n].getUrl() + "?" + url.toString(); 
		
		if (app.isDisabled())
		{
			Intent intent = new Intent(MainActivity.ACTION_DICTIONARY_SEARCH, Uri.parse(base), app, MainActivity.class);
			
			// CLEAR_TOP reuses a running MainActivity by clearing the activities above it, and
			// this window then finishes.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			app.startActivity(intent);
			app.finish();
		}
		else
		{
			openUrl(base);
		}
	}
}
