/*
 * Hosts an article view: onCreateView builds it, hooks up touch and long-press handling and hands
 * the view and the saved state to a FragmentArticleController, which openUrl and
 * onSaveInstanceState pass on to. The two preference listeners are registered in onViewCreated and
 * removed in onDestroyView, so they follow the view's lifetime. A long press on a selected word
 * opens an action mode that offers lookup and copy; any end of that mode clears host and resets
 * the view.
 */
package com.fenlerel.msdict.viewer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlerel.msdict.viewer.views.ArticleView;

/**
 * Shows articles through a FragmentArticleController. A long press on a word starts the action
 * mode (the host) that looks the word up or copies it.
 */
public class ArticleFragment extends SherlockFragment implements ActionMode.Callback,
		View.OnLongClickListener {
	/**
	 * The running action mode, null when there is none.
	 */
	ActionMode host;

	ResetMenuTask resetMenuTask;

	ArticleView articleView;

	FragmentArticleController controller;

	final SharedPreferences.OnSharedPreferenceChangeListener textSizeListener = new TextSizePreferenceListener(
			this);

	final SharedPreferences.OnSharedPreferenceChangeListener optionsListener = new OptionsChangeListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.article, container, false);
		articleView = (ArticleView) view.findViewById(R.id.article_view);
		// The starting text size comes from the "TextSize" preference, "normal" when it is unset.
		articleView.setTextSize(MSDictApp.getPreferences(getActivity()).getString("TextSize", "normal"));
		articleView.getDocView().setOnTouchListener(new ViewTouchListener(this));
		articleView.getDocView().setOnLongClickListener(this);
		// The controller gets savedInstanceState, which is null on a first start.
		controller = new FragmentArticleController(this, articleView, savedInstanceState);
		return view;
	}

	/** The preferences are heard as long as the view lives, also while another activity covers it. */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SharedPreferences prefs = MSDictApp.getPreferences(getActivity());
		prefs.registerOnSharedPreferenceChangeListener(textSizeListener);
		prefs.registerOnSharedPreferenceChangeListener(optionsListener);
	}

	@Override
	public void onDestroyView() {
		// Unregistering needs the same listener objects that onViewCreated registered, which is
		// why they are kept in final fields.
		SharedPreferences prefs = MSDictApp.getPreferences(getActivity());
		prefs.unregisterOnSharedPreferenceChangeListener(textSizeListener);
		prefs.unregisterOnSharedPreferenceChangeListener(optionsListener);
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// controller is set only in onCreateView, so nothing is saved before a view has been made.
		if (controller != null) {
			controller.saveState(outState);
		}
	}

	void openUrl(String url) {
		controller.openUrl(url);
	}

	@Override
	public boolean onLongClick(View v) {
		// Without a selected word the long press returns false and is not consumed.
		if (articleView.getSelectedWord() == null) {
			return false;
		}
		host = getSherlockActivity().startActionMode(this);
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.article_context, menu);
		mode.setTitle(articleView.getSelectedWord());
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		String word = articleView.getSelectedWord();
		if (item.getItemId() == R.id.lookup) {
			// The controller finishes the mode before it looks the word up.
			articleView.lookupWord(word);
			return true;
		}
		if (item.getItemId() == R.id.copy) {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
					Context.CLIPBOARD_SERVICE);
			// The word is both the clip's label and its text.
			clipboard.setPrimaryClip(ClipData.newPlainText(word, word));
			mode.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Runs however the mode ends, by an item or by the user.
		host = null;
		articleView.resetView();
	}
}
