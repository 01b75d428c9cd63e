package com.fenlerel.msdict.viewer;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.fenlerel.msdict.viewer.data.DictionaryStore;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds the article preview of each widget named in the start intent
 * (AppWidgetManager.EXTRA_APPWIDGET_IDS), one widget at a time on a worker thread.
 */
public class ArticlePreviewService extends Service {
	static final String TAG = "ArticlePreviewService";
	static final int RETRIES = 5;

	/**
	 * Lookups and widget updates run on the main thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	final Random random = new Random();
	ExecutorService worker;
	// The widget being previewed, its dictionaries and random retries; worker thread only
	int screen;
	DictionaryInfo[] sources;
	int retries;

	@Override
	public void onCreate() {
		super.onCreate();
		// One thread, so widgets are handled one at a time. screen, sources and retries are
		// touched only there.
		worker = Executors.newSingleThreadExecutor();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final int[] ids = intent == null ? null
				: intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		final DictionaryInfo[] dictionaries = DictionaryStore.getInstance(this).getDictionaries();
		worker.execute(new Runnable() {
			public void run() {
				// A null intent, no ids or no dictionaries does nothing but stop.
				if (ids != null && dictionaries != null && dictionaries.length > 0) {
					for (int id : ids) {
						screen = id;
						sources = dictionaries;
						new PreviewTask(ArticlePreviewService.this, id, dictionaries).execute();
					}
				}
				// This stops the service only if no newer start has arrived since.
				stopSelf(startId);
			}
		});
		// If killed, the service is not restarted.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		worker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// The featured word is not in the dictionary: a random word instead.
	void handleMismatch(String word) {
		Log.d(TAG, "featured word not found: " + word);
		// Each featured mismatch starts a fresh count of random tries.
		retries = 0;
		new PreviewWithFallbackTask(this, screen, sources, random).execute();
	}

	// A random word that does not fit (e.g. a blocked word): another, a few times at most.
	void handleRandomMismatch(String word) {
		Log.d(TAG, "random word not found: " + word);
		// At most five random words per widget: the first from handleMismatch, then four more
		// here.
		if (++retries < RETRIES) {
			new PreviewWithFallbackTask(this, screen, sources, random).execute();
		}
	}

	// Shows the preview on the current widget, on the main thread.
	void deliver(final PreviewResult result) {
		// screen is read now, because the worker may move to the next widget before the post runs.
		final int id = screen;
		handler.post(new Runnable() {
			public void run() {
				AppWidgetManager.getInstance(ArticlePreviewService.this)
						.updateAppWidget(id, result.views);
			}
		});
	}
}
