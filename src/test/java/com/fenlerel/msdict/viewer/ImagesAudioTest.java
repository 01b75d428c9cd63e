package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fenlerel.msdict.viewer.data.EngineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ImagesAudioTest
{
	@Before
	public void reset()
	{
		TestSupport.reset();
	}

	@Test
	public void articleImages() throws Exception
	{
		// The latch holds the picture load back until the countdown, so the missing image can be
		// seen first.
		EngineTest.Store store = EngineTest.Store.install();
		store.pictures = new CountDownLatch(1);
		MainActivity activity = ArticleTest.open(Robolectric.buildActivity(MainActivity.class).setup().get(), "msdict://en-de?k=2&q=house", "house");
		ArticleController articles = activity.articleFragment.controller;
		// The dictionary's picture first shows the missing image, then itself.
		CacheEntry picture = articles.imageCache.get("?k=2&q=house.png");
		assertSame(CacheEntry.getMissingImage(), picture.getBitmap());
		store.pictures.countDown();
		assertTrue(waitFor(() -> picture.isLoaded()));
		assertEquals(40, picture.getWidth());
		assertEquals(30, ((Bitmap) picture.getBitmap()).getHeight());
		assertFalse(articles.loading);
		// A file that can't be decoded as an image keeps the missing image.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		articles.getImage("?k=2&q=hello.wav");
		assertTrue(waitFor(() -> !articles.loading));
		assertSame(CacheEntry.getMissingImage(), articles.imageCache.get("?k=2&q=hello.wav").getBitmap());
		// The built-in icons come from the resources.
		assertEquals(24, articles.getImage("AUK").getWidth());
	}

	@Test
	public void pronunciationAudio() throws Exception
	{
		MainActivity activity = ArticleTest.open(Robolectric.buildActivity(MainActivity.class).setup().get(), "msdict://en-de?k=2&q=hello", "hello");
		int[] written = { 0 };
		// Counts every byte written to any audio track.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
		ArticleTest.click(activity, "(Speex)");
		assertTrue(waitFor(() -> written[0] > 0));
		// As many samples as the Ogg stream's last granule position counts.
		InputStream in = activity.getAssets().open("dictionaries/en-de/hello.spx");
		byte[] file = in.readAllBytes();
		// ISO-8859-1 maps each byte to one char, so the string index is the byte offset.
		int last = new String(file, "ISO-8859-1").lastIndexOf("OggS");
		// The granule position is the 8 little-endian bytes at offset 6 of the Ogg page header;
		// 16-bit samples take 2 bytes each.
		assertEquals(2 * ByteBuffer.wrap(file, last + 6, 8).order(ByteOrder.LITTLE_ENDIAN).getLong(), written[0]);

		ArticleTest.click(activity, "(WAV)");
		// The toast appears after the click's background work, not during the click.
		assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(activity.getString(StringRes.msg_unsupported_file_format), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cacheEvictionAndUpdate()
	{
		// Capacity 100, counted in the size argument of each entry.
		ArticleCache cache = new ArticleCache(100);
		cache.put("a", new CacheEntry(new Object(), 1, 1, 60, null));
		cache.put("b", new CacheEntry(new Object(), 1, 1, 30, null));
		// The oldest buffer goes first; its entry stays mapped without memory.
		cache.put("c", new CacheEntry(new Object(), 1, 1, 20, null));
		// 60 + 30 + 20 = 110, which is over 100, so "a" and its 60 go, leaving 50.
		assertFalse(cache.get("a").isLoaded());
		assertTrue(cache.containsKey("a"));
		assertTrue(cache.get("b").isLoaded());
		// 50 of 100 is not full.
		assertFalse(cache.isFull());
		// An update recounts the entry and makes it the newest, so "b" is evicted next.
		cache.update("a", new Object(), 2, 3, 40);
		assertTrue(cache.get("a").isLoaded());
		assertEquals(2, cache.get("a").getWidth());
		cache.put("d", new CacheEntry(new Object(), 1, 1, 40, null));
		assertFalse(cache.get("b").isLoaded());
		assertTrue(cache.get("c").isLoaded());
		// "a" 40 + "c" 20 + "d" 40 is exactly 100, which counts as full; adding "d" evicted "b".
		assertTrue(cache.isFull());
		// An entry larger than the cache empties it and is still added.
		cache.put("e", new CacheEntry(new Object(), 1, 1, 500, null));
		assertFalse(cache.get("d").isLoaded());
		assertTrue(cache.get("e").isLoaded());
		// An unknown key gives null, whereas an evicted key still maps to an entry.
		assertNull(cache.get("f"));
	}
}
