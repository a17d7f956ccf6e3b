/*
 * Handles a pick in the country dialog. It shows the chosen label in the tapped field, stores the
 * matching numeric country id in SearchFragment.countryId for later requests, then closes the
 * dialog.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.selsaza.movie.models.single_details.Country;

class CountryDialogListener implements DialogInterface.OnClickListener {
    final CountryClickListener clickListener;
    final View target;

    CountryDialogListener(CountryClickListener clickListener, View clickedView) {
        this.clickListener = clickListener;
        target = clickedView;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        ((TextView) target).setText(clickListener.names[index]);
        // Index 0 is the extra first label that SearchFragment puts before the countries, so it
        // has no Country behind it and maps to id 0. Any other index is shifted down by one; for
        // example index 3 reads countries.get(2).
        if (index != 0) {
            clickListener.fragment.countryId = Integer.parseInt(((Country) clickListener.countries.get(index - 1)).getCountryId());
        } else {
            clickListener.fragment.countryId = 0;
        }
        dialog.dismiss();
    }
}
