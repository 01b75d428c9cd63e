package com.fenlerel.msdict.viewer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget: each update starts the article preview of its widgets.
 */
public class PreviewWidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		Intent intent = new Intent(context, ArticlePreviewService.class);
		// All widget ids of this update go to the service in one intent.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		context.startService(intent);
	}
}
