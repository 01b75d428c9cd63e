package com.fenlerel.msdict.viewer;

import java.util.Properties;

/**
 * One dictionary of the store, read from its info file; its URL msdict://id is also its name.
 */
public class DictionaryInfo {
	private final String url;
	private final String title;
	private final String language;
	private final int version;
	private final int releaseVersion;
	private final boolean headerHidden;
	private int entryCount;

	public DictionaryInfo(String url, Properties info) {
		this.url = url;
		title = info.getProperty("title", "");
		language = info.getProperty("language", "");
		// A missing version reads as 0. A value that is not a number throws NumberFormatException.
		version = Integer.parseInt(info.getProperty("version", "0").trim());
		releaseVersion = Integer.parseInt(info.getProperty("release", "0").trim());
		// Any value but "true", in any case, is false.
		headerHidden = Boolean.parseBoolean(info.getProperty("header.hidden", "false").trim());
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The same as getUrl.
	 */
	public String getRootUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getLanguage() {
		return language;
	}

	public int getVersion() {
		return version;
	}

	public int getReleaseVersion() {
		return releaseVersion;
	}

	/** Known once the entries have been read (0 before). */
	public int getEntryCount() {
		return entryCount;
	}

	/**
	 * Set once the dictionary's entries have been read; BasePreviewTask draws random indices below
	 * it.
	 */
	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	public boolean isHeaderHidden() {
		return headerHidden;
	}
}
