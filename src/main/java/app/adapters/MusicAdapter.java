/*
 * Shows CommonModels entries as music cards in one of two layouts chosen by the type string, and
 * opens DetailsActivity for a tapped card. If the stored CONFIG_COLUMN_MANDATORY_LOGIN flag is set
 * and LOGGED is not, a tap opens LoginSMSActivity instead, with no extras and no animation.
 * Binding fills the title, poster, IMDB quality and release date. A badge is shown only when the
 * isPersian value is the string "true". A long press puts the title into its selected state.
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

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.LoginSMSActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    List items;
    String type;
    Context context;

    /**
     * Reads the PreferenceStore booleans on every tap, so a login made since the row was bound is
     * honoured without rebinding. The vType, id and "extra"="music" extras are added only on the
     * DetailsActivity path, because the login path returns early. The animation needs the context
     * to be an Activity, or the cast throws.
     */
    private void openMusicDetails(CommonModels model, View v){
        Intent i;
        PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());
        if (store.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")){
            if (store.getBoolean("LOGGED")){
                i = new Intent(context, DetailsActivity.class);
            }else {
                i = new Intent(context, LoginSMSActivity.class);
                context.startActivity(i);
                return;
            }
        }else {
            i = new Intent(context, DetailsActivity.class);
        }
        i.putExtra("vType",model.getVideoType());
        i.putExtra("id",model.getId());
        i.putExtra("extra","music");
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation((Activity) context, R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle();
        context.startActivity(i, bndlanimation);
    }



    public MusicAdapter(Context context, List items, String type) {
        this.items = items;
        this.context= context;
        this.type= type;

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        bindMusic(holder, position);




    }
    private void bindMusic(final MusicViewHolder holder, final int position) {
        final CommonModels model = (CommonModels) items.get(position);

        holder.title.setText(model.getTitle());

        Glide.with(MyAppClass.getAppContext())
                .load((model.getImageUrl()))
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);

        // An empty quality hides the label, but the "IMDB: " text is set either way. A null
        // quality throws on equals.
        if (model.getQuality().equals("")){
            holder.qualityText.setVisibility(View.GONE);
        }else {
            holder.qualityText.setVisibility(View.VISIBLE);
        }
        holder.qualityText.setText("IMDB: " + model.getQuality());
        holder.releaseDateText.setText(model.getReleaseDate());
        // Only the exact string "true" shows the badge. The else branch hides it again on a
        // recycled holder. A null value throws.
        if (model.getisPersian().equals("true")){
            holder.persianBadge.setVisibility(View.VISIBLE);
        }else {
            holder.persianBadge.setVisibility(View.GONE);
        }

        holder.cardLayout.setOnClickListener( v -> {
            openMusicDetails(model,v);
        });
        // Marks the title selected, which a TextView uses to run a marquee when its layout enables
        // one. Returning true consumes the long press, so no click follows it.
        holder.cardLayout.setOnLongClickListener(v -> {
            holder.title.setSelected(true);
            return true;
        });

    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A case-sensitive "home" chooses card_music_view, and any other value chooses card_music.
        // A null type throws NullPointerException.
        if (type.equals("home")){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_music_view, viewGroup, false);
            return new MusicViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_music, viewGroup, false);
            return new MusicViewHolder(view);
        }
    }

    /**
     * Static holder that caches the card, poster, badge and text views once per inflated row.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView poster, persianBadge;
        TextView title, qualityText, releaseDateText;

        public MusicViewHolder( View v) {
            super(v);


            poster = v.findViewById(R.id.image);
            title = v.findViewById(R.id.name);
            cardLayout = v.findViewById(R.id.lyt_parent);
            qualityText = v.findViewById(R.id.quality_tv);
            releaseDateText = v.findViewById(R.id.release_date_tv);
            persianBadge = v.findViewById(R.id.is_persian);

        }
    }

}
