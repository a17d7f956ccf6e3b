/*
 * Opens a single-choice dialog of country labels when the country field is tapped. It passes the
 * tapped view and this listener's label array and country list to CountryDialogListener, which
 * writes the choice back to the fragment.
 */
package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

class CountryClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    final String[] names;
    final List countries;

    CountryClickListener(SearchFragment searchFragment, String[] countriesNames, List countriesToSet) {
        fragment = searchFragment;
        names = countriesNames;
        countries = countriesToSet;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setTitle("انتخاب کشور");

        // A checked index of -1 means no row starts selected.
        builder.setSingleChoiceItems(names, -1, new CountryDialogListener(this, view));
        builder.show();

    }
}
