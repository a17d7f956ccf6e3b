/*
 * Shows genre sections, each a titled row with a horizontal nested list built from
 * GenreModel.getList(). When type is "music", rows use card_genre_music and a MusicAdapter.
 * Otherwise they use card_genre_home and a HomeCardAdapter, plus a top bar, a colored title prefix
 * and a scroll listener. The more buttons open ItemMovieActivity through openItem or openGenre,
 * which choose the intent extras from the item's description and id. A position of "bottom" swaps
 * the top bar for a second more button.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.GenreModel;

public class GenreListAdapter2 extends RecyclerView.Adapter<GenreListAdapter2.GenreViewHolder> {
    /**
     * A value of "music" selects the layout and nested adapter. Any other value is also forwarded
     * to ItemMovieActivity as "type_load" for genre items.
     */
    private final String type;
    Context context;
    List items;
    /**
     * Only the value "bottom" changes behaviour, and only for non-music rows.
     */
    String position;

    public GenreListAdapter2(Context context, List items, String position, String type) {
        this.items = items;
        this.position = position;
        this.context = context;
        this.type = type;
        
    }

    /**
     * Always opens a genre list with the item's id and name and type "genre", and never adds
     * "type_load".
     */
    private void openGenre(GenreModel item, View view) {
        Intent intent = new Intent(context, ItemMovieActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("title", item.getName());
        intent.putExtra("type", "genre");

        // Start activity with custom animation
        Bundle bnd = ActivityOptions.makeCustomAnimation(context,
                R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
        context.startActivity(intent, bnd);

    }


    /**
     * Chooses extras by description. "movies" gives type "movie" with a fixed title and no id.
     * "series" gives type "series" with id "1". Anything else gives type "genre" with the item's
     * id, name and "type_load". A null description throws NullPointerException.
     */
    private void openItem(GenreModel item, View view) {
        Intent intent = new Intent(context, ItemMovieActivity.class);
        if (item.getdescription().equals("movies")) {
            intent.putExtra("title", "جدید ترین سینمایی ها");
            intent.putExtra("type", "movie");
        } else if (item.getdescription().equals("series")) {
            intent.putExtra("title", "سریال های بروز شده");
            intent.putExtra("type", "series");
            intent.putExtra("id", "1");
        } else {
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getName());
        intent.putExtra("type", "genre");
        intent.putExtra("type_load", type);

        }


        // Start activity with custom animation
        Bundle bnd = ActivityOptions.makeCustomAnimation(context,
                R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
        context.startActivity(intent, bnd);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GenreViewHolder holder, int position) {
        bindGenre(holder, position);
    }

    public void bindGenre(GenreViewHolder holder, int position) {

        GenreModel item = (GenreModel) items.get(position);
        //Genre recyclerView
        RecyclerView.Adapter adapter;

        // Music rows get no scroll listener and no top-bar, background or span handling; only the
        // title and more button are set.
        if (type.equals("music")) {
            adapter = new MusicAdapter(context, item.getList(), "home");
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(adapter);

            Spannable s = new SpannableString(item.getName());
            holder.name.setText(s, TextView.BufferType.SPANNABLE);

        } else {
            // Id "2" gets the "filmnama" card mode; every other id uses "main".
            if (item.getId().equals("2")) {
                adapter = new HomeCardAdapter(context, item.getList(), "filmnama");
            } else {
                adapter = new HomeCardAdapter(context, item.getList(), "main");
            }
            // A recycled holder's earlier listeners are removed before this bind's adapter and
            // listener are added.
            holder.recyclerView.clearOnScrollListeners();
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(adapter);
            // The listener captures this bind's holder and runs only when the scroll state
            // changes.
            holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Check whether the list can no longer scroll down
                    if (!recyclerView.canScrollVertically(1)) {
                        // Fade out and hide the poster image
                        holder.posterImage.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                holder.posterImage.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });

            // These are defaults; the id "2" branch below swaps them, and the "bottom" position
            // hides the top bar again.
            holder.backgroundImage.setVisibility(View.GONE);
            holder.topBar.setVisibility(View.VISIBLE);

            // Only the first matching branch applies. For example, a "movies" item colors
            // characters 0 to 5 even if its id is "2". The spans cover 5, 9, 10 or 6 leading
            // characters. setSpan throws IndexOutOfBoundsException if the name is shorter than
            // that end.
            Spannable s = new SpannableString(item.getName());
            if (item.getdescription().equals("movies")) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.newyellow));
                s.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getdescription().equals("series")) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.newyellow));
                s.setSpan(fcs, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getId().equals("2")) {
                holder.topBar.setVisibility(View.GONE);
                holder.backgroundImage.setVisibility(View.VISIBLE);
            } else if (item.getId().equals("3")) {
                if (item.getdescription().equals("nomore")) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.newyellow));
                    s.setSpan(fcs, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (item.getId().equals("5")) {
                if (item.getdescription().equals("nomore")) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.newyellow));
                    s.setSpan(fcs, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.name.setText(s, TextView.BufferType.SPANNABLE);

            // The second more button always goes through openGenre, whatever the description,
            // unlike the top more button.
            holder.secondMoreButton.setOnClickListener(v -> {
                openGenre(item, v);
            });

            // hide the top bar and show the second more button when placed at the bottom
            if (this.position.equals("bottom"))  {
                holder.topBar.setVisibility(View.GONE);
                holder.secondMoreButton.setVisibility(View.VISIBLE);

            }
        }

        // Lets the nested list keep up to 50 off-screen item views before it recycles them.
        holder.recyclerView.setItemViewCacheSize(50);

        // Visibility is set in both cases, so a recycled holder never keeps an earlier row's
        // state. A null description throws here.
        if (item.getdescription().equals("nomore")) {
            // don't show see more button
            holder.moreButton.setVisibility(View.GONE);
        } else holder.moreButton.setVisibility(View.VISIBLE);

        // go to item list
        holder.moreButton.setOnClickListener(v -> {
            // The top more button goes through openItem, which routes "movies" and "series" items
            // to their own lists instead of a genre list.
            openItem(item, v);
        });

    }

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // The layout follows the adapter-wide type, so every holder of one adapter uses the same
        // layout. GenreViewHolder looks up the same ids in either layout.
        if (type.equals("music")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_genre_music, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_genre_home, parent, false);
        }
        return new GenreViewHolder(v);
    }


    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        RecyclerView recyclerView;
        ImageView backgroundImage;
        TextView  moreButton;
        LinearLayout backgroundLayout;
        TextView secondMoreButton;
        ImageView posterImage;
        RelativeLayout topBar;

        public GenreViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            recyclerView = view.findViewById(R.id.recyclerView);
            backgroundImage = view.findViewById(R.id.recyclerViewbg);
            moreButton = view.findViewById(R.id.btn_more);
            backgroundLayout = view.findViewById(R.id.backgenre);
            secondMoreButton = view.findViewById(R.id.btn_more2);
            posterImage = view.findViewById(R.id.image);
            topBar = view.findViewById(R.id.top_bar);
        }
    }
}
