/*
 * Keeps article cache entries by key under a memory budget, 2 MB by default, adding each entry's
 * getMemorySize() to a running total. put and update first call evict, which walks the keys from
 * the oldest towards the most recently used. It calls releaseBuffer on entries until the incoming
 * amount fits, but leaves them in the table and in keys. keys records use order with the most
 * recent key last, and both put and update move their key to the end. Changes are made while
 * holding the lock on the entries table.
 */
package com.fenlerel.msdict.viewer;

import java.util.Hashtable;
import java.util.Vector;

public class ArticleCache
{
    private int maxSize = 2 * 1024 * 1024; // default is 2MB
    private int currentSize = 0;

    private Vector<String> keys = new Vector<String>();
    private Hashtable<String, CacheEntry> entries = new Hashtable<String, CacheEntry>();

    public ArticleCache()
    {
    }

    public ArticleCache(int maxSize)
    {
	this.maxSize = maxSize;
    }

    public CacheEntry get(String key)
    {
	return entries.get(key);
    }

    void evict(int amount)
    {
	int i = 0;
	while (i < keys.size())
	{
	    // Example: with maxSize 100, currentSize 90 and amount 30, buffers are released oldest
	    // first until currentSize is 70 or less.
	    if ((currentSize + amount) <= maxSize)
		return;
	    String key = keys.elementAt(i);
	    CacheEntry e = entries.get(key);
	    if (e != null && e.getMemorySize() > 0)
	    {
		currentSize -= e.getMemorySize();
		e.releaseBuffer();

	    }
	    i++;
	}
    }

    public void put(String key, CacheEntry entry)
    {
	synchronized (entries)
	{
	    if (entry != null)
	    {
		evict(entry.getMemorySize());
		currentSize += entry.getMemorySize();
	    }
	    for (int i = 0; i < keys.size(); i++)
	    {
		if (keys.elementAt(i).compareTo(key) == 0)
		    keys.removeElementAt(i);
	    }
	    keys.addElement(key); // if key is already there, this will just move
				  // it to top
	    entries.put(key, entry);
	}
    }

    public void update(String key, Object buffer, int firstByteOffset, int size, int sizeOffset)
    {
	synchronized (entries)
	{
	    CacheEntry e = entries.get(key);
	    if (e != null)
	    {
		evict(sizeOffset);
		currentSize -= e.getMemorySize();
		e.setBuffer(buffer);
		e.setFirstByteOffset(firstByteOffset);
		e.setSize(size);
		e.setSizeOffset(sizeOffset);
		e.setValid(true);
		currentSize += e.getMemorySize();

		for (int i = 0; i < keys.size(); i++)
		{
		    if (keys.elementAt(i).compareTo(key) == 0)
			keys.removeElementAt(i);
		}
		keys.addElement(key); // move to top
	    }
	}
    }

    public boolean isFull()
    {
	return currentSize >= maxSize;
    }

    public boolean containsKey(Object key)
    {
	synchronized (entries)
	{
	    return entries.containsKey(key);
	}
    }
}
