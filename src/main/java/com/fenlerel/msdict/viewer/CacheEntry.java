package com.fenlerel.msdict.viewer;

import com.fenlerel.richtext.ImageData;

/**
 * A cached image: its bitmap (the buffer), width, height and the memory it holds. An entry whose
 * buffer is not loaded yet, or was released, shows the shared missing image.
 */
public class CacheEntry implements ImageData
{
    /**
     * Shared by every entry, and set through setMissingImage.
     */
    private static Object missingImage;
    private static int missingWidth;
    private static int missingHeight;

    private Object buffer;
    private int width;
    private int height;
    private int memorySize;
    private boolean valid;
    private final String source;

    public CacheEntry(Object buffer, int width, int height, int memorySize, String source)
    {
	this.buffer = buffer;
	this.width = width;
	this.height = height;
	this.memorySize = memorySize;
	this.source = source;
	// Only an entry built with a buffer starts out valid.
	this.valid = buffer != null;
    }

    /** A placeholder for the image at source, loaded later through ArticleCache.update. */
    public CacheEntry(String source)
    {
	this(null, 0, 0, 0, source);
    }

    public static Object getMissingImage()
    {
	return missingImage;
    }

    public static void setMissingImage(Object image, int width, int height)
    {
	missingImage = image;
	missingWidth = width;
	missingHeight = height;
    }

    public boolean isLoaded()
    {
	// setBuffer leaves valid alone, so a new buffer shows only after setValid(true).
	return valid && buffer != null;
    }

    public String getSource()
    {
	return source;
    }

    public Object getBitmap()
    {
	return isLoaded() ? buffer : missingImage;
    }

    @Override
    public int getWidth()
    {
	return isLoaded() ? width : missingWidth;
    }

    @Override
    public int getHeight()
    {
	return isLoaded() ? height : missingHeight;
    }

    public int getMemorySize()
    {
	// A released entry counts no memory.
	return buffer == null ? 0 : memorySize;
    }

    public void releaseBuffer()
    {
	buffer = null;
	valid = false;
    }

    public void setBuffer(Object buffer)
    {
	this.buffer = buffer;
    }

    /** The second value ArticleCache.update passes: the image's width. */
    public void setFirstByteOffset(int width)
    {
	this.width = width;
    }

    /** The third value ArticleCache.update passes: the image's height. */
    public void setSize(int height)
    {
	this.height = height;
    }

    /** The last value ArticleCache.update passes: the bytes the buffer holds. */
    public void setSizeOffset(int memorySize)
    {
	this.memorySize = memorySize;
    }

    public void setValid(boolean valid)
    {
	this.valid = valid;
    }
}
