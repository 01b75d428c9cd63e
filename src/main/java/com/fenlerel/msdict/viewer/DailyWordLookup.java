/*
 * Picks a random article for the daily word. The constructor chooses one dictionary with the given
 * Random; once the lookup completes on that dictionary's root URL, onComplete builds an index URL
 * from the same Random. isAllowed rejects headwords on the block list and bumps a shared counter
 * that dayOfYearSeed adds, so a retry is seeded differently.
 */
package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.net.Uri;

import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.data.LookupTask;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

class DailyWordLookup extends LookupTask
{
    String word;
    Random random;

    DailyWordLookup(DictionaryInfo[] dictionaries, Random random)
    {
	super(dictionaries[random.nextInt(dictionaries.length)].getUrl());
	this.random = random;
    }

    static int dayCounter = 0;

    @Override
    public void onComplete()
    {
	// word stays null unless the lookup ended on the root URL; the chosen index lies in 0 to
	// getEntryCount() - 1.
	if (getUrl().equals(getDictionary().getRootUrl()))
	    word = baseUrl + "?idx=" + random.nextInt(getDictionary().getEntryCount());
    }

    static boolean isAllowed(String uri, Context context)
    {
	UrlParser parser = UrlParser.parse(Uri.parse(uri).getQuery());
	String headword = DictionaryStore.getInstance(context).getWord(parser.getIndex());
	if (headword == null)
	    return false;
	headword = headword.toLowerCase(Locale.UK);
	// Cuts the headword at the first "(" unless that is its first character, before the block list
	// check.
	int startIndex = headword.indexOf("(");
	if (startIndex > 0)
	    headword = headword.substring(0, startIndex);
	BlockList blockList = BlockList.getInstance(context);
	if (blockList.contains(headword))
	{
	    incrementDayCounter();
	    return false;
	}
	return true;
    }

    // Seed that stays the same for a whole day, shifted by the number of blocked words
    static int dayOfYearSeed()
    {
	final Calendar calendar = Calendar.getInstance();
	return 366 * calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR) + dayCounter;
    }

    static void incrementDayCounter()
    {
	dayCounter++;
    }

    public String getWord()
    {
	return word;
    }
}
