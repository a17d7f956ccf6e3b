/*
 * Feeds a SliderViewAdapter carousel with notification Slide items, showing each slide's title;
 * tapping a slide opens a full-screen, bottom-anchored dialog with the title, description and an
 * action button. The button dispatches on the slide's action type, compared ignoring case, to open
 * details, login, subscription, a web view, an external browser, the store listing, a share
 * chooser or an item list, or to do nothing. Apart from the share chooser, which starts from the
 * tapped view's context, activities start from the application context given by MyAppClass, so
 * their intents carry FLAG_ACTIVITY_NEW_TASK. Login gating reads the
 * "CONFIG_COLUMN_MANDATORY_LOGIN" and "LOGGED" booleans from a PreferenceStore.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class NotificationSliderAdapter extends SliderViewAdapter<NotificationSliderAdapter.NotificationViewHolder> {
    /**
     * Raw list whose elements are cast to Slide on bind; its size is the slide count.
     */
    private List slides;
    private List models = new ArrayList<>();
    private Context context;

    public NotificationSliderAdapter(List slides, Context context){
        this.slides = slides;
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout_* attributes on the root of image_slider_notif
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_notif, null);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getCount() {
        return slides.size();
    }


    @Override
    public void onBindViewHolder(NotificationViewHolder viewHolder, final int position) {
        bindNotification(viewHolder,position);


    }



    /**
     * Builds a new dialog on every call; the five strings come straight from the tapped Slide, and
     * actionType must be non-null because it is compared before the dialog is shown.
     */
    public void showNotificationDialog(final String title, final String description, final String actionType, final String actionId, final String actionUrl){
        final Dialog dialog = new Dialog(context, R.style.PauseDialogdark);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        // The attributes object is changed and then passed back through setAttributes, which
        // places the full-size window at the bottom gravity.
        WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.BOTTOM;


        dialog.getWindow().setAttributes(layout);
        // The content view must be set before the findViewById calls below, or those lookups
        // return null.
        dialog.setContentView(R.layout.dialog_notification);

        RelativeLayout clicked = dialog.findViewById(R.id.clicked);

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView dialog_desc = dialog.findViewById(R.id.dialog_desc);

        ImageView dialog_close = dialog.findViewById(R.id.dialog_close);
        Button dialog_button = dialog.findViewById(R.id.goinapp);

        dialog_desc.setText(description);

        dialog_title.setText(title);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Tapping the view with id clicked dismisses the dialog the same way as the close icon.
        clicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // This check is case-sensitive, unlike the button's dispatch, so "Nothing" keeps the
        // button visible and then reaches the ignored branch on tap.
        if(actionType.equals("nothing")){
            dialog_button.setVisibility(View.GONE);
        }


        PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());

        dialog_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                Bundle bundle =null;

                // Starts here and returns, with the new-task flag the application context needs.
                if(actionType.equalsIgnoreCase("tvseries") || actionType.equalsIgnoreCase("movie")){

                    // With mandatory login on and LOGGED false, only LoginActivity starts and the
                    // details screen is not opened; with mandatory login off, details open
                    // whatever LOGGED holds.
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

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extra keeps the action type as received, so "Movie" is passed on as
                    // "Movie", not lower-cased.
                    intent.putExtra("vType", actionType);
                    intent.putExtra("id", actionId);
                    bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    MyAppClass.getAppContext().startActivity(intent, bundle);
                    return;
                }
                else if(actionType.equalsIgnoreCase("webview")){

                    // This branch and the later ones that do not return only prepare the intent;
                    // the shared tail at the end adds the flags and animation and starts it.
                    intent = new Intent(MyAppClass.getAppContext(), WebViewActivity.class);
                    intent.putExtra("url", actionUrl);


                }
                else if(actionType.equalsIgnoreCase("external_browser")){

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));


                }
                else if(actionType.equalsIgnoreCase("tv")){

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


                    // Unlike "tvseries" and "movie", this branch sets no flags itself and relies
                    // on the shared tail.
                    intent.putExtra("vType", actionType);
                    intent.putExtra("id", actionId);

                }
                else if(actionType.equalsIgnoreCase("genre")){

                    intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);
                    intent.putExtra("id", actionId);
                    intent.putExtra("title", title);
                    // No "type_load" extra is added here, unlike the cards in GenreAdapter.
                    intent.putExtra("type", "genre");

                }
                else if(actionType.equalsIgnoreCase("country")){

                    intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);
                    intent.putExtra("id", actionId);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "country");
                }
                else if(actionType.equalsIgnoreCase("sub")){

                    // Only LOGGED is checked here; the mandatory-login setting does not apply to
                    // subscriptions.
                    if(store.getBoolean("LOGGED")){
                        intent = new Intent(MyAppClass.getAppContext(), SubscriptionActivity.class);
                    }else{
                        intent = new Intent(MyAppClass.getAppContext(), LoginActivity.class);
                    }

                }

                else if(actionType.equalsIgnoreCase("music")){
                    // "music" and "star" return without starting anything and leave the dialog
                    // open.
                    return;
                }

                else if(actionType.equalsIgnoreCase("play")){

                    String ref = actionUrl;
                    try{
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ref));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        MyAppClass.getAppContext().startActivity(intent, bundle);
                        return;
                    }catch (android.content.ActivityNotFoundException e){
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ref));
                    }
                }

                else if(actionType.equalsIgnoreCase("star")){
                    return;
                }


                else if(actionType.equalsIgnoreCase("share")){

                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    // The text is two newlines, then the share_body string, then the value Hawk
                    // holds under "LANDING_PAGE".
                    String shareText = "\n\n"+ MyAppClass.getAppContext().getString(R.string.share_body)+ com.orhanobut.hawk.Hawk.get("LANDING_PAGE");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser starts from the tapped view's context rather than the
                    // application context.
                    v.getContext().startActivity(Intent.createChooser(myIntent, "Share using"));
                    return;

                }
                else{
                    // Unknown action types are ignored
                    return;
                }

                // Reached by webview, external_browser, tv, genre, country, sub and the play
                // fallback, each of which has set intent to a non-null value.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                MyAppClass.getAppContext().startActivity(intent, bundle);
            }
        });

        dialog.show();

    }

    public void bindNotification(NotificationViewHolder viewHolder, final int position){
        // A null entry leaves the recycled holder's previous title and click listener in place.
        final Slide slide =(Slide)slides.get(position);

        if(slide != null){
            viewHolder.titleText.setText(slide.getTitle());

            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fields are read at tap time from the slide captured for this position.
                    showNotificationDialog(slide.getTitle(), slide.getDescription(), slide.getActionType(), slide.getActionId(), slide.getActionUrl());
                }
            });
        }

    }




    class NotificationViewHolder extends SliderViewAdapter.ViewHolder  {
        TextView titleText;
        RelativeLayout parentLayout;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
            parentLayout = itemView.findViewById(R.id.lyt_parent);

        }
    }
}
