/*
 * Shows CommonModels entries as country cards and opens ItemMovieActivity for a tapped card. The
 * type string chooses between two layouts. Binding sets the title, loads the image with a
 * placeholder, and paints the card with the next gradient from a six-entry rotation kept in
 * adapter state. That rotation follows bind order rather than position. Until the RecyclerView
 * reports its first scroll-state change, every bind also requests focus on its card. The scroll
 * listener added in onAttachedToRecyclerView turns that off.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.utils.MyAppClass;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List items;
    private String type;
    private Context context;
    /**
     * Shared by all binds and advanced once per bind, so it counts binds, not positions.
     */
    private int gradientIndex = 0;

    private int selectedIndex = RecyclerView.NO_POSITION;
    /**
     * Set false by the first scroll-state change and never set back to true in this class.
     */
    private boolean focusOnBind = true;
    private int columnCount = 2;

    public CountryAdapter(Context context, List items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    /**
     * Hands out gradients in turn and wraps after the sixth. With gradientIndex at 6, the check
     * resets it to 0, returns gradient_1 and leaves the index at 1. A recycled row gets whatever
     * gradient is next, so a card's colour can change as it scrolls back into view.
     */
    private int nextGradientRes() {
        int[] gradients = {
                R.drawable.gradient_1,
                R.drawable.gradient_2,
                R.drawable.gradient_3,
                R.drawable.gradient_4,
                R.drawable.gradient_5,
                R.drawable.gradient_6
        };
        if (gradientIndex >= gradients.length) {
            gradientIndex = 0;
        }
        int resId = gradients[gradientIndex];
        gradientIndex++;
        return resId;
    }

    /**
     * Sends the item's id and title plus the fixed type "country". The cast to Activity for the
     * slide animation requires the adapter's context to be an Activity, or it throws
     * ClassCastException.
     */
    private void openItemDetails(CommonModels model, View v){
        Intent i = new Intent(context, ItemMovieActivity.class);
        i.putExtra("id",model.getId());
        i.putExtra("title",model.getTitle());
        i.putExtra("type","country");
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle();
        context.startActivity(i, bndlanimation);
    }



    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any state change, including the first drag or fling, disables focus-on-bind for the rest
        // of the adapter's life.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                focusOnBind = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        bindCountry(holder, position);



    }

    private void bindCountry(final CountryViewHolder holder, final int position) {
        final CommonModels model = (CommonModels) items.get(position);

        // A null entry returns early and leaves the holder showing whatever its previous bind set,
        // including its click listener.
        if (model == null) return;

        // Until the list is first scrolled, every bound card requests focus, so the last card
        // bound ends up focused.
        if (focusOnBind) holder.cardView.requestFocus();
        holder.countryName.setText(model.getTitle());

        Glide.with(MyAppClass.getAppContext())
                .load((model.getImageUrl()))
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.icon);
        holder.cardView.setBackgroundResource(nextGradientRes());


        holder.cardView.setOnClickListener( v -> {
            openItemDetails(model,v);
        });

    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any letter case of "home" picks layout_country_item, and every other value picks
        // layout_country_item_2. A null type throws NullPointerException.
        if (type.equalsIgnoreCase("home")){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_country_item, viewGroup, false);
            return new CountryViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_country_item_2, viewGroup, false);
            return new CountryViewHolder(view);
        }

    }


    /**
     * Caches the title, icon and card views once per inflated row. The card view both receives the
     * gradient background and handles clicks.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;
        ImageView icon;
        RelativeLayout cardView;


        public CountryViewHolder( View v) {
            super(v);



            countryName = v.findViewById(R.id.genre_name_tv);
            icon = v.findViewById(R.id.icon);
            cardView = v.findViewById(R.id.card_view);

        }
    }
}
