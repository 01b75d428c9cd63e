/*
 * Keeps a set of words read once from the blocklist.txt asset, one trimmed non-empty line each;
 * contains compares a trimmed word with case kept, so callers pass it in lower case.
 */
package com.fenlerel.msdict.viewer;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Words never offered as the daily word, read once from assets/blocklist.txt (lower case, one a
 * line).
 */
class BlockList
{
    static BlockList instance;

    final Set words = new HashSet();

    static BlockList getInstance(Context context)
    {
	// The instance is stored before the read, so a failed read keeps the lines read so far and is
	// not tried again.
	if (instance == null)
	{
	    instance = new BlockList();
	    try
	    {
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("blocklist.txt"), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null)
		    if (line.trim().length() > 0)
			instance.words.add(line.trim());
		reader.close();
	    }
	    catch (IOException e)
	    {
		e.printStackTrace();
	    }
	}
	return instance;
    }

    boolean contains(String word)
    {
	return words.contains(word.trim());
    }
}
