/*
 * Shows a dictionary's title and version in a dialog with a close button; create stores the
 * dictionary's index in the arguments, and onCreateDialog looks it up in the store when the dialog
 * is built.
 */
package com.fenlerel.msdict.viewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.fenlerel.msdict.viewer.data.DictionaryStore;

/**
 * The about dialog of one dictionary, by its index in the store: its title and version.
 */
public class ErrorDialogs extends DialogFragment
{
    static DialogFragment create(FragmentActivity activity, int index)
    {
	ErrorDialogs dialog = new ErrorDialogs();
	Bundle args = new Bundle();
	args.putInt("index", index);
	dialog.setArguments(args);
	return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
	// The index must still be within the store's dictionaries when the dialog is built.
	DictionaryInfo info = DictionaryStore.getInstance(getActivity()).getDictionaries()[getArguments().getInt("index")];
	AlertDialog.Builder builder = new AlertDialog.Builder(MSDictApp.getThemedContext(getActivity()));
	builder.setTitle(info.getTitle());
	// Shown as version.release, so version 3 with release 1 reads "3.1".
	builder.setMessage(getString(R.string.label_version) + " " + info.getVersion() + "." + info.getReleaseVersion());
	builder.setPositiveButton(R.string.btn_close, null);
	return builder.create();
    }
}
