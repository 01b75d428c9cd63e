/*
 * Builds the extras screen as a list of items, each with a click listener that calls back into
 * this fragment: daily word, user guide, more products, remove ads, per-dictionary about items and
 * the about dialog. The user guide, product and ad removal items appear only when their asset,
 * links or product exist. While resumed, the fragment listens to AdsManager so the remove-ads item
 * is enabled only while ads can still be removed.
 */
package com.fenlerel.msdict.viewer;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlerel.ads.AdsListener;
import com.fenlerel.ads.AdsManager;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.views.ExtrasContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ExtrasFragment extends SherlockFragment implements AdsListener
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
	View ret = inflater.inflate(R.layout.extras, container, false);
	ExtrasContainer extrasContainer = (ExtrasContainer) ret.findViewById(R.id.extras_container);
	String dailyWordTitle = DictionaryStore.getInstance(getActivity()).getDailyWordTitle();
	// Falls back to the generic menu title when the dictionary store gives no daily word title.
	if (dailyWordTitle == null)
	    dailyWordTitle = getString(R.string.menu_daily);
	View dailyWord = extrasContainer.addItem(
		dailyWordTitle, 
		getString(R.string.description_daily), 
		BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_daily),
		false
		);
	dailyWord.setOnClickListener(new DailyClickListener(this));
	// The user guide item is shown only when the guide is bundled in the assets
	AssetManager assetManager = getActivity().getAssets();
	InputStream ims = null;
	try
	{
	    // open throws IOException when the file is missing, which lands in the empty catch and
	    // leaves the item out; the stream is opened only to test for the file and is closed at
	    // once.
	    ims = assetManager.open("userguide/userguide.html");
	    if (ims != null)
	    {
		ims.close();
		View userGuide = extrasContainer.addItem(
			getString(R.string.menu_user_guide), 
			null, 
			BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_userguide), 
			true
			);
		userGuide.setOnClickListener(new UserGuideClickListener(this));
	    }
	}
	catch (IOException e)
	{
	}

	// Needs at least one product URL, since openMoreProducts walks this array.
	if (ProductLinks.urls != null && ProductLinks.urls.length > 0)
	{
	    View moreProducts = extrasContainer.addItem(
		    getString(R.string.menu_more_products), 
		    getString(R.string.description_more_products),
		    BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_shop), 
		    true
		    );
	    moreProducts.setOnClickListener(new MoreProductsClickListener(this));
	}

	// removeAdsView stays null when this item is not added, and onPause and onResume check that
	// before touching the ads listener.
	if (DictionaryStore.getInstance(getActivity()).getRemoveAdsProduct() != null && AdsManager.canRemoveAds(getActivity()))
	{
	    removeAdsView = extrasContainer.addItem(
		    getString(R.string.menu_remove_ads), 
		    null, 
		    BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_remove_ads), 
		    true
		    );
	    removeAdsView.setOnClickListener(new RemoveAdsClickListener(this));
	}
	addArticleItems(extrasContainer);

	View about = extrasContainer.addItem(
		getString(R.string.menu_about_msdict), 
		null, 
		BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_about), 
		true
		);
	about.setOnClickListener(new AboutClickListener(this));
	return ret;
    }

    /**
     * Adds "about this title" items. When every dictionary has the same version and release
     * version, one item named after the app opens index 0; otherwise each dictionary gets its own
     * item with its own index. Example: versions (3,1) and (3,1) give one item, while (3,1) and
     * (4,1) give two.
     */
    void addArticleItems(ExtrasContainer extrasContainer)
    {
	int i;
	DictionaryStore store = DictionaryStore.getInstance(getActivity());
	DictionaryInfo[] dictionaries = store.getDictionaries();
	if (dictionaries == null || dictionaries.length == 0)
	    return;
	boolean sameVersion = true;
	int version = dictionaries[0].getVersion();
	int releaseVersion = dictionaries[0].getReleaseVersion();
	for (i = 1; i < dictionaries.length; i++)
	    if (version != dictionaries[i].getVersion() || releaseVersion != dictionaries[i].getReleaseVersion())
	    {
		sameVersion = false;
		break;
	    }
	if (sameVersion)
	{
	    View about = extrasContainer.addItem(
		    getString(R.string.menu_about_this_title, getString(R.string.app_full_name)), 
		    null, 
		    BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_about), 
		    true
		    );
	    about.setOnClickListener(new ArticleClickListener(this, 0));
	}
	else
	{
	    for (i = 0; i < dictionaries.length; i++)
	    {
		View about = extrasContainer.addItem(
			getString(R.string.menu_about_this_title, dictionaries[i].getTitle()), 
			null, 
			BitmapFactory.decodeResource(getResources(), R.drawable.ic_extras_about), 
			true
			);
		about.setOnClickListener(new ArticleClickListener(this, i));
		if (sameVersion)
		    break;
	    }
	}
    }

    @Override
    public boolean onPurchaseIntent(PendingIntent intent)
    {
	return false;
    }

    @Override
    public void onAdsStateChanged()
    {
	// Skipped while the fragment is detached from its activity.
	if (getActivity() != null)
	    removeAdsView.setEnabled(AdsManager.canRemoveAds(getActivity()));
    }

    View removeAdsView;

    void showAboutDialog()
    {
	Context context = MSDictApp.getThemedContext(getActivity());

	// When the package lookup fails, the label is shown with an empty version.
	String version = "";
	PackageManager pm = context.getPackageManager();
	try
	{
	    String packageName = context.getPackageName();
	    version = pm.getPackageInfo(packageName, 0).versionName;
	}
	catch (PackageManager.NameNotFoundException e)
	{
	    e.printStackTrace();
	}
	View content = View.inflate(context, R.layout.about, null);

	TextView versionTextView = (TextView) content.findViewById(R.id.version);
	versionTextView.setText(getString(R.string.label_version) + " " + version);

	// Without product links, the products hint and the site line are hidden.
	if (ProductLinks.urls == null)
	{
	    TextView tv = (TextView) content.findViewById(R.id.for_more_products);
	    tv.setVisibility(View.GONE);
	    tv = (TextView) content.findViewById(R.id.fenlerel_site);
	    tv.setVisibility(View.GONE);
	}
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setPositiveButton(R.string.btn_close, null);
	builder.setView(content);
	builder.show();
    }

    void openMoreProducts()
    {
	// Tries each URL in order and stops after the first whose activity starts; a failure, such as
	// no app handling the link, is printed and the next URL is tried.
	for (String url : ProductLinks.urls)
	{
	    try
	    {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
		break;
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    }

    void showDailyWord()
    {
	DictionaryStore store = DictionaryStore.getInstance(getActivity());
	// The Random is seeded from the day, so the same dictionary and index come up all day until a
	// blocked word bumps the counter.
	DailyWordTask dailyWordTask = new DailyWordTask(this, store.getDictionaries(), new Random(DailyWordLookup.dayOfYearSeed()));
	DictionaryStore.getInstance(getActivity()).addTask(dailyWordTask);
    }

    void openUserGuide()
    {
	Intent intent = new Intent(getActivity(), UserGuideActivity.class);
	startActivity(intent);
    }

    void showErrorDialog(int dictIndex)
    {
	ErrorDialogs.create(getActivity(), dictIndex).show(getFragmentManager(), null);
    }

    @Override
    public void onPause()
    {
	// Pairs with the registration in onResume, so no ads callbacks arrive while the fragment is
	// paused.
	if (removeAdsView != null)
	    AdsManager.removeListener(this);
	super.onPause();
    }

    @Override
    public void onResume()
    {
	super.onResume();
	if (removeAdsView != null)
	{
	    AdsManager.addListener(this);
	    // Refreshes the enabled state on resume in case it changed while the fragment was paused.
	    removeAdsView.setEnabled(AdsManager.canRemoveAds(getActivity()));
	}
    }
}
