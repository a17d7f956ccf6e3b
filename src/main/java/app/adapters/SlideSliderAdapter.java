/*
 * Feeds a SliderViewAdapter carousel with Slide items, showing each slide's title and, when a link
 * is given, its image loaded with Glide. Tapping the image calls openSlide, which dispatches on
 * the slide's action type, compared ignoring case, to open details, login, subscription, a web
 * view, an external browser, the store listing, a share chooser or an item list. Branches that
 * reach the shared tail set FLAG_ACTIVITY_NEW_TASK themselves, since the tail starts from the
 * application context. "music" has no branch here and lands in the ignored case, while "star" goes
 * to onStarAction.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.LoginActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.WebViewActivity;
import org.selsaza.movie.models.home_content.Slide;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

public class SlideSliderAdapter extends SliderViewAdapter<SlideSliderAdapter.SlideViewHolder> {
    /**
     * Raw list whose elements are cast to Slide on bind; its size is the slide count.
     */
    private List slides;
    private List models = new ArrayList<>();

    public SlideSliderAdapter(List slides){
        this.slides = slides;

    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout_* attributes on the root of
        // image_slider_layout_sec are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_sec, null);
        return new SlideViewHolder(view);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, final int position) {
        bindSlide(viewHolder,position);


    }



    public void bindSlide(final SlideViewHolder viewHolder, final int position){
        final Slide slide =(Slide)slides.get(position);
        viewHolder.title.setText(slide.getTitle());

        // The title is set on every bind but the image only when the link is non-empty, so a
        // recycled holder keeps the previous slide's picture when the link is empty.
        if(!slide.getImageLink().isEmpty()){
            com.bumptech.glide.Glide.with(MyAppClass.getAppContext()).load(slide.getImageLink()).into(viewHolder.image);
        }


        // Setting a listener on each bind replaces the one from the holder's earlier slide.
        viewHolder.image.setOnClickListener(v -> {
            openSlide(slide, v);


        });



    }


    private void openSlide(Slide slide, View view){
        Intent intent = null;
        Bundle bundle =null;

        // Matches ignore case, but the action type passed on in extras keeps the case it arrived
        // in.
        if(slide.getActionType().equalsIgnoreCase("tvseries") || slide.getActionType().equalsIgnoreCase("movie")){

            PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());
            // With mandatory login on and LOGGED false, only LoginActivity starts; with it off,
            // details open whatever LOGGED holds.
            if(store.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")){

                if(store.getBoolean("LOGGED")){
                    intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                }else{
                    // The application context is not an Activity, so starting from it relies on
                    // the new-task flag.
                    MyAppClass.getAppContext().startActivity(new Intent(MyAppClass.getAppContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    return;
                }

            }else{
                intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
            }


            intent.putExtra("vType", slide.getActionType());
            intent.putExtra("id", slide.getActionId());
            // addFlags on a fresh intent leaves only FLAG_ACTIVITY_NEW_TASK, so, unlike
            // external_browser, country and sub, this branch does not clear activities above an
            // existing target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if(slide.getActionType().equalsIgnoreCase("webview")){

            intent = new Intent(MyAppClass.getAppContext(), WebViewActivity.class);
            intent.putExtra("url", slide.getActionUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        else if(slide.getActionType().equalsIgnoreCase("external_browser")){

            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getActionUrl()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
        else if(slide.getActionType().equalsIgnoreCase("tv")){

            // Same gate as for "tvseries" and "movie"; "tv" is passed through as the vType extra.
            PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());
            if(store.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")){

                if(store.getBoolean("LOGGED")){
                    intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                }else{
                    MyAppClass.getAppContext().startActivity(new Intent(MyAppClass.getAppContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    return;
                }

            }else{
                intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
            }


            intent.putExtra("vType", slide.getActionType());
            intent.putExtra("id", slide.getActionId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if(slide.getActionType().equalsIgnoreCase("genre")){

            intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);
            intent.putExtra("id", slide.getActionId());
            intent.putExtra("title", slide.getTitle());
            intent.putExtra("type", "genre");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if(slide.getActionType().equalsIgnoreCase("country")){

            intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);
            intent.putExtra("id", slide.getActionId());
            intent.putExtra("title", slide.getTitle());
            intent.putExtra("type", "country");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if(slide.getActionType().equalsIgnoreCase("sub")){

            // Only LOGGED is checked, not the mandatory-login setting; this branch starts its own
            // intent and returns instead of using the shared tail.
            PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());
            if(store.getBoolean("LOGGED")){
                intent = new Intent(MyAppClass.getAppContext(), SubscriptionActivity.class);
            }else{
                intent = new Intent(MyAppClass.getAppContext(), LoginActivity.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundl = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            MyAppClass.getAppContext().startActivity(intent, bundl);
            return;
        }

        else if(slide.getActionType().equalsIgnoreCase("play")){

            String ref = slide.getActionUrl();
            try{
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ref));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.getAppContext().startActivity(intent, bundle);
                return;
            }catch (android.content.ActivityNotFoundException e){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ref));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }

        else if(slide.getActionType().equalsIgnoreCase("star")){
            onStarAction(view);
            return;
        }


        else if(slide.getActionType().equalsIgnoreCase("share")){

            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            String shareText = "\n\n"+ MyAppClass.getAppContext().getString(R.string.share_body)+ com.orhanobut.hawk.Hawk.get("LANDING_PAGE");
            myIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
            myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The chooser starts from the tapped view's context rather than the application
            // context.
            view.getContext().startActivity(Intent.createChooser(myIntent, "Share using"));
            return;

        }
        else{
            // Unknown action types are ignored
            return;
        }

        // The tail adds no flags, so every branch reaching it must already carry
        // FLAG_ACTIVITY_NEW_TASK; without it, starting from the application context can throw.
        bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

        MyAppClass.getAppContext().startActivity(intent, bundle);

    }

    // Star slides have no action
    private void onStarAction(View v){

    }





    class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView image;
        TextView title;

        View root;

        public SlideViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            title = itemView.findViewById(R.id.textView);
            root = itemView;


        }
    }
}
