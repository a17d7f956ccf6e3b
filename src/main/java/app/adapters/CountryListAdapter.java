/*
 * Binds Country entries to single-line title rows and turns each title into a link to
 * ItemMovieActivity, passing the country's id and name with the type "country". Navigation goes
 * through the application context, so the click needs no live activity reference.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.single_details.Country;
import org.selsaza.movie.utils.MyAppClass;

/**
 * Lists countries. Tapping one opens ItemMovieActivity filtered by that country.
 */
public class CountryListAdapter extends RecyclerView.Adapter {

    private List items;
    private Activity activity;

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public CountryViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.text_view_item_genre_title);
        }

    }

    public CountryListAdapter(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CountryViewHolder) holder, position);
    }

    public void bindItem(CountryViewHolder viewHolder, int position) {
        // Entries must be Country objects, or this cast throws during binding.
        Country country = (Country) items.get(position);

        viewHolder.titleText.setText(country.getName());
        viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);

                // Re-reads the entry by the position captured at bind time instead of using
                // country; both give the same Country as long as the list is unchanged between
                // bind and tap.
                intent.putExtra("id", ((Country)items.get(position)).getCountryId());
                intent.putExtra("title", ((Country)items.get(position)).getName());
                intent.putExtra("type", "country");

                // Starting an activity from the application context, which is not an Activity,
                // requires NEW_TASK; without it startActivity throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The slide animation bundle is built on each tap, also from the application
                // context.
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left,
                                R.anim.slide_out_right).toBundle();

                MyAppClass.getAppContext().startActivity(intent, bndlanimation);
            }
        });

    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genre, null);
        return new CountryViewHolder(view);
    }
}
