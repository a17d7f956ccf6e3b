/*
 * Fills the cards of a card slider with an image and a title for each slide, and turns a tap on a
 * card into navigation chosen by the slide's action type, compared case-insensitively. Depending
 * on the type, a tap opens the details screen, a web view, an external browser, a genre or country
 * listing, the subscription or login screen, a store page or a share chooser; "star" and any
 * unknown type do nothing. Most branches only build an intent and fall through to one shared start
 * call with slide animations. The store and share branches start their own activity and return.
 * Activities are started from the application context, which is why each intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.LoginActivity;
import org.selsaza.movie.LoginSMSActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.WebViewActivity;
import org.selsaza.movie.models.home_content.Slide;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import com.github.islamkhsh.CardSliderAdapter;

public class SlideAdapter extends CardSliderAdapter {

    Context context;

    public SlideAdapter(ArrayList data, String userEmail, Context context) {
        // Hands the slides to CardSliderAdapter, which calls bindView with each one.
        super(data);
        this.context = context;
    }

    @Override
    public int getItemContentLayout(int position) {
        // Every card uses the same layout, whatever its position.
        return R.layout.image_slider_layout_item;
    }

    @Override
    public void bindView(int position, View itemView, Object item) {
        bindSlide(position, itemView, (Slide) item);
    }

    public void bindSlide(int position, View rootView, final Slide slide) {
        // A null slide leaves the card as it was inflated, with no image, no title and no tap
        // handler.
        if (slide != null) {

            ImageView imageView = rootView.findViewById(R.id.imageview);

            Glide.with(MyAppClass.getAppContext()).load(slide.getImageLink()).into(imageView);

            TextView textView = rootView.findViewById(R.id.textView);

            textView.setText(slide.getTitle());

            RelativeLayout parentLayout = rootView.findViewById(R.id.lyt_parent);
            parentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent;


                    // Movies and series are gated by two stored flags. If mandatory login is off,
                    // the details screen opens directly. If it is on, a logged-in user gets the
                    // details screen and anyone else is sent to SMS login, which returns before
                    // the shared start call. For example, with mandatory login on and LOGGED
                    // false, LoginSMSActivity starts and the details intent is never built.
                    if (slide.getActionType().equalsIgnoreCase("tvseries") || slide.getActionType().equalsIgnoreCase("movie")) {

                        PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());

                        if (!store.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                            intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                        } else {
                            if (!store.getBoolean("LOGGED")) {
                                MyAppClass.getAppContext().startActivity(new Intent(MyAppClass.getAppContext(), LoginSMSActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            } else {
                                intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                            }
                        }


                        // DetailsActivity receives the action type as vType together with the
                        // action id, which tells it what kind of item the id refers to.
                        intent.putExtra("vType", slide.getActionType());

                        intent.putExtra("id", slide.getActionId());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else if (slide.getActionType().equalsIgnoreCase("webview")) {

                        intent = new Intent(MyAppClass.getAppContext(), WebViewActivity.class);

                        intent.putExtra("url", slide.getActionUrl());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else if (slide.getActionType().equalsIgnoreCase("external_browser")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getActionUrl()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (slide.getActionType().equalsIgnoreCase("tv")) {

                        // Applies the same login gate as movies, except that a logged-out user is
                        // sent to LoginActivity rather than LoginSMSActivity.
                        PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());

                        if (!store.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                            intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                        } else {
                            if (!store.getBoolean("LOGGED")) {
                                MyAppClass.getAppContext().startActivity(new Intent(MyAppClass.getAppContext(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            } else {
                                intent = new Intent(MyAppClass.getAppContext(), DetailsActivity.class);
                            }
                        }

                        intent.putExtra("vType", slide.getActionType());

                        intent.putExtra("id", slide.getActionId());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else if (slide.getActionType().equalsIgnoreCase("genre")) {

                        // The genre and country branches differ only in the type extra and in
                        // their flags, since the country branch also sets CLEAR_TOP.
                        intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);

                        intent.putExtra("id", slide.getActionId());

                        intent.putExtra("title", slide.getTitle());

                        intent.putExtra("type", "genre");

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else if (slide.getActionType().equalsIgnoreCase("country")) {

                        intent = new Intent(MyAppClass.getAppContext(), ItemMovieActivity.class);

                        intent.putExtra("id", slide.getActionId());

                        intent.putExtra("title", slide.getTitle());

                        intent.putExtra("type", "country");

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    } else if (slide.getActionType().equalsIgnoreCase("sub")) {

                        // Subscriptions skip the mandatory-login check: a logged-in user opens the
                        // subscription screen and anyone else opens the login screen.
                        PreferenceStore store = new PreferenceStore(MyAppClass.getAppContext());
                        if (store.getBoolean("LOGGED")) {
                            intent = new Intent(MyAppClass.getAppContext(), SubscriptionActivity.class);
                        } else {
                            intent = new Intent(MyAppClass.getAppContext(), LoginActivity.class);
                        }

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    } else if (slide.getActionType().equalsIgnoreCase("play")) {

                        // For "play", the action URL holds an app package name. The market: URI is
                        // tried first; if no installed app handles it, startActivity throws
                        // ActivityNotFoundException and the same page opens as an https Play Store
                        // link instead.
                        final String appPackageName = slide.getActionUrl();
                        try {
                            Intent intentPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                            intentPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                            MyAppClass.getAppContext().startActivity(intentPlay, bundle);

                        } catch (ActivityNotFoundException anfe) {
                            Intent intentPlay = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            intentPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                            MyAppClass.getAppContext().startActivity(intentPlay, bundle);
                        }
                        // Returns because intent is never assigned in this branch, so the shared
                        // start call below must not run.
                        return;

                    } else if (slide.getActionType().equalsIgnoreCase("star")) {
                        // For "star" the tap is taken and nothing happens.
                        return;
                    } else if (slide.getActionType().equalsIgnoreCase("share")) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("text/plain");

                        String shareText = MyAppClass.getAppContext().getString(R.string.share_body);

                        // The text is two newlines, then the share_body string, then the
                        // LANDING_PAGE value stored in Hawk, with no separator between the last
                        // two.
                        shareText = "\n\n" + shareText + Hawk.get("LANDING_PAGE");

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");

                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // createChooser makes the system show an app picker on every share instead
                        // of using a remembered default; it is started from the card's own
                        // context.
                        rootView.getContext().startActivity(Intent.createChooser(shareIntent, "Share using"));

                        return;
                    } else {
                        // Any action type not matched above is ignored.
                        return;
                    }

                    // Every branch that reaches this point has built intent; the bundle applies
                    // the slide_in_left and slide_out_right animations to the new screen.
                    Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                    MyAppClass.getAppContext().startActivity(intent, bundle);
                }
            });

        }
    }
}
