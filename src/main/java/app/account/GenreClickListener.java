/*
 * Opens a single-choice dialog of genre labels when the genre field is tapped. It passes the
 * tapped view and this listener's label array and genre list to GenreDialogListener, which writes
 * the choice back to the fragment.
 */
package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

class GenreClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    final String[] names;
    final List genres;

    GenreClickListener(SearchFragment searchFragment, String[] genresNames, List genresToSet) {
        fragment = searchFragment;
        names = genresNames;
        genres = genresToSet;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setTitle("انتخاب ژانر");

        // A checked index of -1 means no row starts selected.
        builder.setSingleChoiceItems(names, -1, new GenreDialogListener(this, view));
        builder.show();
    }
}
