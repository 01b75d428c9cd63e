package com.fenlerel.msdict.viewer;

/**
 * One visited article: its URL and the headword shown for it.
 */
public class HistoryEntry
{
    final ArticleHistory history;
    final String uri;
    final String displayText;

    /**
     * The texts are kept as passed in, so null stays null.
     */
    HistoryEntry(ArticleHistory history, String uri, String displayText)
    {
	this.history = history;
	this.uri = uri;
	this.displayText = displayText;
    }

    public String getUri()
    {
	return uri;
    }

    public String getDisplayText()
    {
	return displayText;
    }
}
