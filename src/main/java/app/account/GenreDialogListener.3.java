package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.selsaza.movie.models.single_details.Genre;

/**
 * Applies the chosen genre: it writes the name into the clicked field and sets the genre id on the
 * fragment.
 */
class GenreDialogListener implements DialogInterface.OnClickListener {
    final GenreClickListener clickListener;
    final View view;

    GenreDialogListener(GenreClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextView) view).setText(clickListener.items[which]);
        // Index 0 is the "all genres" entry that bindViews puts ahead of the stored genres, so
        // which - 1 maps back into the genre list. For example, which = 3 reads genres.get(2).
        // Choosing index 0 resets genreId to 0, its starting value.
        if (which != 0) {
            clickListener.fragment.genreId = Integer.parseInt(((Genre) clickListener.genres.get(which - 1)).getGenreId());
        } else {
            clickListener.fragment.genreId = 0;
        }
        dialog.dismiss();
    }
}
