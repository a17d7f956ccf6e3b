package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.selsaza.movie.models.single_details.Genre;

/**
 * Writes the chosen genre name into the clicked field and sets genreId, using index 0 for all
 * genres.
 */
class GenreDialogListener implements DialogInterface.OnClickListener {

    final GenreClickListener parent;
    final View anchor;

    GenreDialogListener(GenreClickListener parent, View anchor) {
        this.parent = parent;
        this.anchor = anchor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextView) anchor).setText(parent.names[which]);
        if (which != 0) {
            // Offset by one because names has the extra first entry; the server id must parse as
            // an int.
            parent.fragment.genreId = Integer.parseInt(((Genre) parent.genres.get(which - 1)).getGenreId());
        } else {
            parent.fragment.genreId = 0;
        }
        dialog.dismiss();
    }

}
