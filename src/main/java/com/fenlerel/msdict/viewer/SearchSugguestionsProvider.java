package com.fenlerel.msdict.viewer;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;

import com.fenlerel.richtext.Document;

/**
 * Answers the system's search suggestions: the words of every dictionary that start with the
 * typed prefix. The lookups run on the main thread; query waits for them on the search object.
 */
public class SearchSugguestionsProvider extends ContentProvider
{
	static final String[] COLUMNS = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
		SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA };
	
	static final long TIMEOUT = 5000;
	
	static String toSuggestion(Document document)
	{
		return document.getText();
	}
	
	@Override
	public boolean onCreate() { return true; }
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The prefix comes from the selection arguments, else from the last path segment of the
		// URI.
		String prefix = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : uri.getLastPathSegment();
		
		// A path ending in the suggest-query segment itself means no text was typed, so the result
		// is empty.
		if (prefix == null || prefix.trim().length() == 0 || SearchManager.SUGGEST_URI_PATH_QUERY.equals(prefix))
			return new MatrixCursor(COLUMNS);
		
		SuggestionSearch search = new SuggestionSearch(this, prefix.trim());
		
		// Posted inside the lock, so a notify on search cannot come before the wait starts; wait
		// releases the lock.
		synchronized (search)
		{
			new Handler(Looper.getMainLooper()).post(search);
			
			try
			{
				// Waits at most 5 seconds, then returns what the cursor holds. Must not run on the
				// main thread, where the posted search could only run after the wait has timed
				// out.
				search.wait(TIMEOUT);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		// The duplicate checks leave the cursor at its end; readers start before the first row.
		Cursor cursor = search.getCursor();
		
		cursor.moveToPosition(-1);
		
		return cursor;
	}
	
	@Override
	public String getType(Uri uri) { return SearchManager.SUGGEST_MIME_TYPE; }
	
	@Override
	public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(); }
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }
}
