package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.selsaza.movie.models.single_details.Country;

/**
 * Writes the chosen country name into the clicked field and sets countryId, using index 0 for all
 * countries.
 */
class CountryDialogListener implements DialogInterface.OnClickListener {

    final CountryClickListener parent;
    final View anchor;

    CountryDialogListener(CountryClickListener parent, View anchor) {
        this.parent = parent;
        this.anchor = anchor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextView) anchor).setText(parent.names[which]);
        if (which != 0) {
            // Offset by one because names has the extra first entry; the server id must parse as
            // an int.
            parent.fragment.countryId = Integer.parseInt(((Country) parent.countries.get(which - 1)).getCountryId());
        } else {
            parent.fragment.countryId = 0;
        }
        dialog.dismiss();
    }

}
