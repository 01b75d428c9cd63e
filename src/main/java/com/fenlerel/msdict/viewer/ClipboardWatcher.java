/*
 * Turns each clipboard change into a search: the text of the first clip item goes to the app's
 * controller, and then the search field is emptied.
 */
package com.fenlerel.msdict.viewer;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

class ClipboardWatcher 
	implements ClipboardManager.OnPrimaryClipChangedListener
{
	final SearchSmallApp			app;
	
	ClipboardWatcher(SearchSmallApp app) { this.app = app; }
	
	@Override
	public void onPrimaryClipChanged() 
	{
    	ClipboardManager clipboard = (ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE);
    	
   		// Both checks guard getItemAt(0), so a missing clip or a clip with no items is ignored.
   		if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0)
   		{
   			CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
   			
			// getText is null for items that carry only a URI or an intent, so such clips never
			// start a search.
			if (text != null)
			{
				app._controller.search(text.toString());
				
				EditText field = (EditText)app.findViewById(IdResources.search_field);
				
				field.setText(null);
			}
   		}
	}
}
