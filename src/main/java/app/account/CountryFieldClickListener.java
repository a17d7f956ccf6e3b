package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Opens a single-choice country dialog for the clicked field. names[0] is the extra first choice,
 * and the rest line up with countries.
 */
class CountryFieldClickListener implements View.OnClickListener {
    final SearchFragment3 fragment;
    final String[] names;
    final List countries;

    CountryFieldClickListener(SearchFragment3 fragment, String[] names, java.util.List countries) {
        this.fragment = fragment;
        this.names = names;
        this.countries = countries;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.mainActivity);
        builder.setTitle("انتخاب کشور");
        // -1 leaves no item preselected, so every open starts without a checked entry.
        builder.setSingleChoiceItems(this.names, -1, new CountryDialogListener(this, view));
        builder.show();
    }
}
