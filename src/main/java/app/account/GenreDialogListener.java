/*
 * Handles a pick in the genre dialog. It shows the chosen label in the tapped field, stores the
 * matching numeric genre id in SearchFragment.genreId, then closes the dialog.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.selsaza.movie.models.single_details.Genre;

class GenreDialogListener implements DialogInterface.OnClickListener {
    final GenreClickListener clickListener;
    final View target;

    GenreDialogListener(GenreClickListener clickListener, View clickedView) {
        this.clickListener = clickListener;
        target = clickedView;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        ((TextView) target).setText(clickListener.names[index]);
        // Index 0 is the extra first label placed before the genres, so it maps to id 0. Other
        // indexes are shifted by one; for example index 2 reads genres.get(1).
        if (index != 0) {
            clickListener.fragment.genreId = Integer.parseInt(((Genre) clickListener.genres.get(index - 1)).getGenreId());
        } else {
            clickListener.fragment.genreId = 0;
        }
        dialog.dismiss();
    }
}
