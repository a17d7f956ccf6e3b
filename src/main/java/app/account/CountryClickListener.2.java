package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Opens a single-choice country dialog; names carries the all-countries entry at index 0,
 * countries holds only cached Country objects.
 */
class CountryClickListener implements View.OnClickListener
{
	final SearchFragment2 fragment;
	final List countries;
	final String[] names;

	CountryClickListener(SearchFragment2 fragment, String[] names, List countries)
	{
		super();
		this.fragment  = fragment;
		this.names     = names;
		this.countries = countries;
	}

	@Override
	public void onClick(final View view)
	{
		// Nothing is preselected; the chosen index goes to CountryDialogListener.
		var dialog = new AlertDialog.Builder(fragment.mainActivity);
		dialog.setTitle("انتخاب کشور");
		var listener = new CountryDialogListener(this, view);
		dialog.setSingleChoiceItems(names, -1, listener);
		dialog.l();
	}

}
