/*
 * Opens a single-choice dialog of country names when a field is clicked, then writes the pick into
 * that field and the matching id into the fragment's countryId. names is offset by one from
 * countries, with names[0] being the no-country entry.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.selsaza.movie.models.single_details.Country;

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
        // -1 preselects no entry; each click builds a new dialog listener bound to the clicked
        // view, which is cast to TextView when an entry is picked.
        builder.setSingleChoiceItems(this.names, -1, new CountryDialogListener(this, view));
        builder.show();
    }

    static class CountryDialogListener implements DialogInterface.OnClickListener {
        final CountryFieldClickListener parent;
        final View view;

        CountryDialogListener(CountryFieldClickListener parent, View view) {
            this.parent = parent;
            this.view = view;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialog, int which) {
            ((TextView) this.view).setText(this.parent.names[which]);
            // The first entry is the "any country" choice, so the list is shifted by one
            if (which != 0) {
                // For example, picking names[3] reads countries.get(2); a country id that is not
                // numeric makes parseInt throw NumberFormatException.
                Country item = (Country) this.parent.countries.get(which - 1);
                this.parent.fragment.countryId = Integer.parseInt(item.getCountryId());
            } else {
                this.parent.fragment.countryId = 0;
            }
            dialog.dismiss();
        }
    }
}
