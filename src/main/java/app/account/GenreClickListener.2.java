package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Opens a single-choice genre dialog; names carries the all-genres entry at index 0, genres holds
 * only the cached Genre objects.
 */
class GenreClickListener implements View.OnClickListener
{
	final SearchFragment2 fragment;
	final List genres;
	final String[] names;

	GenreClickListener(SearchFragment2 fragment, String[] names, List genres)
	{
		super();
		this.fragment = fragment;
		this.names    = names;
		this.genres   = genres;
	}

	@Override
	public void onClick(final View view)
	{
		// Nothing is preselected; the chosen index goes to GenreDialogListener.
		var dialog = new AlertDialog.Builder(fragment.mainActivity);
		dialog.setTitle("انتخاب ژانر");
		var listener = new GenreDialogListener(this, view);
		dialog.setSingleChoiceItems(names, -1, listener);
		dialog.l();
	}
}
