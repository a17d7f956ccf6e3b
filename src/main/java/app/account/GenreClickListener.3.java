package app.account;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Opens a single-choice dialog of genre names. Index 0 of items is the "all" entry, and genres
 * holds the stored Genre objects in the same order, offset by one.
 */
class GenreClickListener implements View.OnClickListener {
    final SearchFragment3 fragment;
    final String[] items;
    final List genres;

    GenreClickListener(SearchFragment3 fragment, String[] items, List genres) {
        this.fragment = fragment;
        this.items = items;
        this.genres = genres;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);
        builder.setTitle("انتخاب ژانر");
        // -1 means no item is preselected, so every time the dialog opens nothing is checked.
        builder.setSingleChoiceItems(items, -1, new GenreDialogListener(this, v));
        builder.show();
    }
}
