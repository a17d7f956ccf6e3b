/*
 * onCreate builds one ExoPlayer with a kept track selector and starts two independent requests,
 * one for the details and one for the comments. The details response fills the lists: a series
 * opens its first season's episodes, and anything else gets a server list and, if allowed, a
 * download list. A server or episode choice goes through startPlayback, which records the url,
 * type and file id and hands the stream to playVideo, while embed types leave for a web page
 * instead. saveHistory reads those fields and the player's position after a server tap and again
 * on onStop. onResume points the static playerView and mediaSource at this screen.
 */
package org.selsaza.movie;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.CastCrewAdapter;
import app.adapters.CommentAdapter;
import app.adapters.CommentAdapter2;
import app.adapters.EpisodeAdapter;
import app.adapters.CountryListAdapter;
import app.adapters.GenreListAdapter;
import app.adapters.HomeCardAdapter;
import app.adapters.NumberAdapter;
import app.adapters.ServerAdapter;
import app.continuewatching.WatchHistoryItem;
import app.continuewatching.WatchHistoryViewModel;

import org.selsaza.movie.models.CastCrew;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.models.GetCommentsModel;
import org.selsaza.movie.models.single_details.Cast;
import org.selsaza.movie.models.single_details.Episode;
import org.selsaza.movie.models.single_details.RelatedMovie;
import org.selsaza.movie.models.single_details.Season;
import org.selsaza.movie.models.single_details.SingleDetails;
import org.selsaza.movie.models.single_details.Video;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.DetailsApi;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.TrackSelectionDialog;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ThemeHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A title's details and its player: opened with "id" and "vType" ("movie" or "tvseries"). It loads
 * the details and comments from the server, lists a movie's servers and downloads or a series'
 * seasons and episodes, and plays the chosen stream. A paid title plays only for an active
 * subscription (as the start screen's check stored it) or when the user bought it.
 */
public class DetailsActivity extends AppCompatActivity implements ServerAdapter.ServerSelectListener,
        EpisodeAdapter.EpisodeActionListener {
    /** The player of the details screen in front, and the stream it plays (without subtitles). */
    public static PlayerView playerView;
    public static MediaSource mediaSource;

    View controlsOverlay;
    View lockClosedImage;
    View lockOpenImage;
    View playerLayout;
    ImageView audioButton;
    ImageView subtitleButton;
    TextView episodeInfo;
    PlayerView videoView;
    SimpleExoPlayer player;
    DefaultTrackSelector trackSelector;
    MediaSource streamSource;
    WatchHistoryViewModel historyViewModel;
    DetailsApi api;
    SingleDetails details;
    String id;
    String vType;
    String streamUrl;
    String sourceType;
    String fileId;
    /**
     * Untyped list of the current stream's subtitles. Each server or episode choice replaces it,
     * and the track dialog is given it.
     */
    List subtitles = new ArrayList();
    /** The id of the episode playing, 0 when none. */
    int position;

    /** Whether the server's last check found the user's subscription active. */
    public static boolean isSubscribed() {
        // Compares ignoring case, so "Active" also counts; a missing or different stored status
        // gives false.
        return "active".equalsIgnoreCase(new PreferenceStore(MyAppClass.getAppContext()).getString("SUBS_COLUMN_STATUS"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so every view inflated
        // below already uses it.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        id = getIntent().getStringExtra("id");
        vType = getIntent().getStringExtra("vType");
        playerLayout = findViewById(R.id.player_layout);
        videoView = findViewById(R.id.video_view);
        controlsOverlay = findViewById(R.id.controls_overlay);
        lockOpenImage = findViewById(R.id.img_lock_open);
        lockClosedImage = findViewById(R.id.img_lock_closed);
        audioButton = findViewById(R.id.img_audio);
        subtitleButton = findViewById(R.id.img_subtitle);
        episodeInfo = findViewById(R.id.episode_info);

        // Kept in a field because the track dialog later reads and changes its selections.
        trackSelector = new DefaultTrackSelector(this);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // The track dialog needs the tracks of the stream, known from here on.
                audioButton.setEnabled(true);
                subtitleButton.setEnabled(true);
            }
        });
        videoView.setPlayer(player);
        // The overlay follows the player's own controller: it shows when the controller appears
        // and fades when the controller hides.
        videoView.setControllerVisibilityListener(visibility -> {
            if (visibility == View.VISIBLE) showControls();
            else hideControls();
        });
        audioButton.setOnClickListener(v -> showTracks(1));
        subtitleButton.setOnClickListener(v -> showTracks(2));
        lockOpenImage.setOnClickListener(v -> lock());
        lockClosedImage.setOnClickListener(v -> unlock());
        // Scoped to this activity; saveHistory inserts continue-watching rows through it.
        historyViewModel = ViewModelProviders.of(this).get(WatchHistoryViewModel.class);

        // A home card hands its title and poster on, shown until the details arrive.
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("anime_title"));
        Glide.with(this).load(getIntent().getStringExtra("anime_Poster")).placeholder(R.drawable.poster_placeholder)
                .into((ImageView) findViewById(R.id.poster_iv));

        // Both loads below use api, so it must be created first.
        api = RetrofitClient.getRetrofitInstance().create(DetailsApi.class);
        // The two requests run at the same time and may answer in either order. Only the details
        // response sets the details field, which stays null until it arrives.
        loadDetails();
        loadComments();
    }

    /** Opened from a link by the start screen, which has closed: back leads to the main screen. */
    @Override
    public void onBackPressed() {
        // The main screen is started first and super then closes this one, so the user lands on
        // the main screen instead of leaving the app.
        if ("splash".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so when several details screens are stacked the statics point
        // at the one in front.
        playerView = videoView;
        mediaSource = streamSource;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // History is saved before playback pauses, so the stored position is the one the user left
        // at.
        saveHistory();
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is built once per activity in onCreate, and this is its only release.
        player.release();
    }

    private void loadDetails() {
        // Sent with the request; bought() later reads the user_bought flag from the same response.
        String userId = new PreferenceStore(this).getString("USER_COLUMN_USER_ID");
        api.getSingleDetails("YOUR_API_KEY", vType, id, userId).enqueue(new Callback<SingleDetails>() {
            @Override
            public void onResponse(Call<SingleDetails> call, Response<SingleDetails> response) {
                // The spinner hides on every outcome, whether the request succeeded or not.
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // A non-200 code and an empty body both end in the same error dialog.
                if (response.code() == 200 && response.body() != null) {
                    showDetails(response.body());
                } else {
                    new MessageDialog(DetailsActivity.this).show(getString(R.string.fetch_error));
                }
            }

            @Override
            public void onFailure(Call<SingleDetails> call, Throwable t) {
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                new MessageDialog(DetailsActivity.this).show(getString(R.string.fetch_error));
            }
        });
    }

    private void showDetails(SingleDetails details) {
        // Stored before anything else, since mayPlay, bought, showSeason, server and saveHistory
        // all read it. Until here it is null, which saveHistory checks before writing.
        this.details = details;
        ((TextView) findViewById(R.id.title_tv)).setText(details.getTitle());
        ((TextView) findViewById(R.id.info_tv)).setText(details.getRelease() + " | " + details.getRuntime() + " دقیقه | IMDb "
                + details.getimdbrating());
        ((TextView) findViewById(R.id.description_tv)).setText(details.getDescription());
        Glide.with(this).load(details.getPosterUrl()).placeholder(R.drawable.poster_placeholder)
                .into((ImageView) findViewById(R.id.poster_iv));
        list(R.id.rv_genre, new GenreListAdapter(details.getGenre(), this, "movie"));
        list(R.id.rv_country, new CountryListAdapter(details.getCountry(), this));
        List related = new ArrayList();
        // Series take the related series and anything else takes the related movies. Each becomes
        // a home card model whose video type is this screen's vType.
        for (RelatedMovie movie : "tvseries".equals(vType) ? details.getRelatedTvseries() : details.getRelatedMovie()) {
            related.add(related(movie));
        }
        list(R.id.rv_related, new HomeCardAdapter(this, related, "main"));
        // Each cast entry is copied into a CastCrew with only its id, name and image set.
        List cast = new ArrayList();
        for (Cast star : details.getCast()) {
            CastCrew crew = new CastCrew();
            crew.setId(star.getStarId());
            crew.setName(star.getStarName());
            crew.setImageUrl(star.getImageUrl());
            cast.add(crew);
        }
        list(R.id.rv_cast, new CastCrewAdapter(this, cast, "movie"));

        if ("tvseries".equals(vType)) {
            findViewById(R.id.series_section).setVisibility(View.VISIBLE);
            NumberAdapter seasons = new NumberAdapter(details.getSeason(), 0, 0);
            // The listener's second argument is ignored; only the season index picks what
            // showSeason lists.
            seasons.setListener((season, genreId) -> showSeason(season));
            list(R.id.rv_season, seasons);
            // The first season opens right away. A series with no seasons gets no episode list.
            if (!details.getSeason().isEmpty()) showSeason(0);
        } else {
            findViewById(R.id.movie_section).setVisibility(View.VISIBLE);
            // One list of server models backs both adapters; only the mode string passed to each
            // adapter differs.
            List servers = new ArrayList();
            for (Video video : details.getVideos()) {
                servers.add(server(video));
            }
            ServerAdapter serverAdapter = new ServerAdapter(this, servers, "server");
            serverAdapter.setSelectListener(this);
            list(R.id.rv_server, serverAdapter);
            // The download list appears only when the title's download flag is exactly "1".
            if ("1".equals(details.getEnableDownload())) {
                ServerAdapter downloadAdapter = new ServerAdapter(this, servers, "download");
                downloadAdapter.setSelectListener(this);
                list(R.id.rv_download, downloadAdapter);
            }
        }
    }

    /** A horizontal list. */
    private void list(int viewId, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(viewId);
        // Each call replaces the list's layout manager and adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Flattens one video into a server-row model. Title-wide fields (name, poster, paid flag,
     * description) are copied into every entry, so each row carries everything a click needs. The
     * subtitles go into a fresh ArrayList, so later changes to it do not reach the video.
     */
    private CommonModels server(Video video) {
        CommonModels model = new CommonModels();
        model.setId(video.getVideoFileId());
        model.setTitle(video.getLabel());
        model.setServerType(video.getFileType());
        model.setStremURL(video.getFileUrl());
        model.setdownload_url(video.getdownload_url());
        model.setListSub(new ArrayList<>(video.getSubtitle()));
        model.setTvName(details.getTitle());
        model.setImageUrl(details.getPosterUrl());
        model.setIsPaid(details.getIsPaid());
        model.setdescription(details.getDescription());
        return model;
    }

    /** A related title as the home cards show it. */
    private CommonModels related(RelatedMovie movie) {
        CommonModels model = new CommonModels();
        model.setId(movie.getVideosId());
        model.setTitle(movie.getTitle());
        model.setVideoType(vType);
        model.setReleaseDate(movie.getRelease());
        model.setimdb(movie.getimdbrating());
        model.setslug(movie.getSlug());
        model.setImageUrl(movie.getThumbnailUrl());
        model.setPosterUrl(movie.getPosterUrl());
        model.setruntime(movie.getRuntime());
        model.setisPersian(movie.getisPersian());
        model.setlast_ep_added(movie.getlast_ep_added());
        model.setdescription(movie.getDescription());
        return model;
    }

    /**
     * Rebuilds the episode list for the season at this index; an index outside the season list
     * throws. Each episode model also carries the series title, poster, paid flag and download
     * flag.
     */
    private void showSeason(int season) {
        Season chosen = details.getSeason().get(season);
        List episodes = new ArrayList();
        for (Episode episode : chosen.getEpisodes()) {
            EpiModel model = new EpiModel();
            model.setid(episode.getEpisodesId());
            model.setEpi(episode.getEpisodesName());
            model.setSeson(chosen.getSeasonsName());
            model.setserial(details.getTitle());
            model.setStreamURL(episode.getFileUrl());
            model.setServerType(episode.getFileType());
            model.setImageUrl(details.getPosterUrl());
            model.settumbnail(episode.getImageUrl());
            model.setghofl(details.getIsPaid());
            model.setEnableDownload(details.getEnableDownload());
            model.setadd_date(episode.getAddDate());
            model.setSubtitleList(new ArrayList<>(episode.getSubtitle()));
            model.setdescription(details.getDescription());
            episodes.add(model);
        }
        // The purchase state is passed to the adapter as the text "true" or "false".
        EpisodeAdapter adapter = new EpisodeAdapter(this, episodes, "series", "0", bought() ? "true" : "false");
        adapter.setListener(this);
        RecyclerView list = findViewById(R.id.rv_episode);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onEpisodeSelected(String type, EpiModel model, int position, EpisodeAdapter.EpisodeViewHolder currentHolder,
                                  List episodes) {
        // Embed episodes leave for the web page and change neither the player nor its fields.
        if (type.equals("embed")) {
            openEmbed(model.getStreamURL());
            return;
        }
        // Episode ids must be numeric text, because parseInt throws on anything else; for example
        // "42" gives 42.
        this.position = Integer.parseInt(model.getid());
        subtitles = model.getSubtitleList();
        // An episode plays through the same path as a server, with the episode id as its file id,
        // so its saved position key is "s_" followed by that id.
        startPlayback(model.getStreamURL(), model.getServerType(), this, model.getid());
    }

    private void loadComments() {
        // Comments load on their own. A failure or a non-200 code leaves the list without an
        // adapter and shows no message.
        api.getAllComments("YOUR_API_KEY", id).enqueue(new Callback<List<GetCommentsModel>>() {
            @Override
            public void onResponse(Call<List<GetCommentsModel>> call, Response<List<GetCommentsModel>> response) {
                if (response.code() == 200 && response.body() != null) {
                    RecyclerView comments = findViewById(R.id.rv_comment);
                    comments.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
                    comments.setAdapter(new CommentAdapter(DetailsActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<GetCommentsModel>> call, Throwable t) {
            }
        });
    }

    public void showCommentReplyDialog(String videosId, String commentsId) {
        // The dialog opens at once with an empty list. The replies adapter is attached when the
        // answer arrives; otherwise an error dialog shows.
        RecyclerView replies = new RecyclerView(this);
        replies.setLayoutManager(new LinearLayoutManager(this));
        new AlertDialog.Builder(this).setTitle(R.string.details_replies).setView(replies).show();
        api.getAllReplys("YOUR_API_KEY", videosId, commentsId).enqueue(new Callback<List<GetCommentsModel>>() {
            @Override
            public void onResponse(Call<List<GetCommentsModel>> call, Response<List<GetCommentsModel>> response) {
                if (response.code() == 200 && response.body() != null) {
                    replies.setAdapter(new CommentAdapter2(DetailsActivity.this, response.body()));
                } else {
                    new MessageDialog(DetailsActivity.this).show(getString(R.string.fetch_error));
                }
            }

            @Override
            public void onFailure(Call<List<GetCommentsModel>> call, Throwable t) {
                new MessageDialog(DetailsActivity.this).show(getString(R.string.fetch_error));
            }
        });
    }

    /** Whether the user may play this title: it is free, bought, or the subscription gives access. */
    private boolean mayPlay() {
        // The checks run in order: the app is free ("1"), the title is free ("0"), or the title is
        // bought. Any one of them allows play without looking at the subscription.
        if ("1".equals(new PreferenceStore(this).getString("IS_APP_FREE")) || "0".equals(details.getIsPaid()) || bought()) {
            return true;
        }
        // With no active stored status, a message shows, the subscription screen opens, and
        // nothing plays.
        if (!isSubscribed()) {
            new MessageDialog(MyAppClass.getAppContext()).show("برای پخش محتوا باید اشتراک خریداری کنید.");
            startActivity(new Intent(this, SubscriptionActivity.class));
            return false;
        }
        // Even with an active stored status, AccessHelper's check must also pass; if it fails, the
        // login prompt shows instead.
        if (!AccessHelper.hasActiveSubscription(this)) {
            AccessHelper.showLoginRequired(this);
            return false;
        }
        return true;
    }

    private boolean bought() {
        // Only "1" counts as bought; null or any other value does not.
        return "1".equals(details.getuser_bought());
    }

    @Override
    public void onServerClick(View v, CommonModels model, int position, ServerAdapter.ServerViewHolder holder) {
        // The gate runs before anything changes, so a refused tap leaves the current stream
        // playing.
        if (!mayPlay()) return;
        if (model.getServerType().equals("embed")) {
            openEmbed(model.getStremURL());
            return;
        }
        subtitles = model.getListSub();
        startPlayback(model.getStremURL(), model.getServerType(), this, model.getId());
        // Colors the tapped server's name with the primary color.
        holder.name.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Saved right away, so the continue-watching row points at the newly chosen stream and its
        // type.
        saveHistory();
    }

    /** An embedded stream plays in its web page. */
    private void openEmbed(String url) {
        startActivity(new Intent(this, WebPlayActivity.class).putExtra("url", url));
    }

    @Override
    public void onStreamUrlSelected(String streamUrl) {
        // Only replaces the url that saveHistory records; nothing new starts playing.
        setStreamUrl(streamUrl);
    }

    public void startPlayback(String url, String serverType, Context context, String id) {
        // These fields are set first because saveHistory reads the url, type and file id to write
        // the row and the position key.
        streamUrl = url;
        sourceType = serverType;
        fileId = id;
        // The track buttons stay off until the new stream reports its tracks through
        // onTracksChanged.
        disableButtons();
        // Held without subtitles both in the field that onResume publishes and in the static, so a
        // later subtitle merge starts from the plain stream.
        mediaSource = streamSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                .createMediaSource(MediaItem.fromUri(url));
        // A fresh stream has no subtitle, so playVideo starts it at position 0.
        playVideo(mediaSource, null, context, "video");
    }

    /** Plays the stream, with the subtitle file merged in when one is given (the position stays). */
    public void playVideo(MediaSource source, String subtitleUrl, Context context, String type) {
        MediaSource media = source;
        // The SubRip file is tagged "fa" and marked default-selected. It is merged as a side track
        // next to the video, with its duration left unset.
        if (subtitleUrl != null) {
            MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(subtitleUrl), MimeTypes.APPLICATION_SUBRIP, "fa",
                    C.SELECTION_FLAG_DEFAULT);
            media = new MergingMediaSource(source, new SingleSampleMediaSource.Factory(new DefaultDataSourceFactory(context))
                    .createMediaSource(subtitle, C.TIME_UNSET));
        }
        // A plain stream starts at 0. With subtitles, the current position is read before the old
        // source is replaced, so for example 65000 ms carries over to the merged source.
        player.setMediaSource(media, subtitleUrl == null ? 0 : player.getCurrentPosition());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setEpisodeInfo(String title, String season) {
        // An empty season shows just the title. For example, season "S1" and title "E2" give "S1 -
        // E2". A null season throws.
        episodeInfo.setText(season.isEmpty() ? title : season + " - " + title);
    }

    public int getPosition() {
        return position;
    }

    /** Shows the player with its controls over it, once something plays and while it is not locked. */
    public void showControls() {
        // With nothing loaded, or while the lock is shown, the call does nothing and the overlay
        // stays as it is.
        if (player.getCurrentMediaItem() == null || lockClosedImage.getVisibility() == View.VISIBLE) return;
        playerLayout.setVisibility(View.VISIBLE);
        controlsOverlay.setVisibility(View.VISIBLE);
        controlsOverlay.animate().alpha(1f).setDuration(300).setListener(new DetailsNoOpAnimListener(this));
    }

    void hideControls() {
        // Fades out over 300 ms; DetailsHideListener handles the end of the fade.
        controlsOverlay.animate().alpha(0f).setDuration(300).setListener(new DetailsHideListener(this));
    }

    /** Locks the player: no controls until the closed lock is tapped. */
    void lock() {
        // The controller is turned off first, so taps on the player cannot bring it or the overlay
        // back while locked.
        videoView.setUseController(false);
        hideControls();
        lockOpenImage.setVisibility(View.GONE);
        // Alpha is set to 0 before the view becomes visible, so the fade-in starts from invisible.
        lockClosedImage.setAlpha(0f);
        lockClosedImage.setVisibility(View.VISIBLE);
        lockClosedImage.animate().alpha(1f).setDuration(300).setListener(new DetailsNoOpAnimListener(this));
    }

    void unlock() {
        // The closed lock fades out while the controller is turned back on and shown at once;
        // DetailsRevealListener handles the end of the fade.
        lockClosedImage.animate().alpha(0f).setDuration(300).setListener(new DetailsRevealListener(this));
        videoView.setUseController(true);
        videoView.showController();
    }

    /** The track buttons wait for the tracks of the new stream. */
    public void disableButtons() {
        audioButton.setEnabled(false);
        subtitleButton.setEnabled(false);
    }

    private void showTracks(int trackType) {
        // The dialog gets the current subtitles and the shared track selector; its dismiss
        // callback does nothing.
        TrackSelectionDialog.newInstance(trackType, subtitles, trackSelector, dialog -> { })
                .show(getSupportFragmentManager(), null);
    }

    /** Keeps the title in the continue-watching list, and the position reached in the stream. */
    public void saveHistory() {
        // Nothing is saved before the details arrive or before any stream has been chosen.
        if (details == null || streamUrl == null) return;
        long at = player.getCurrentPosition();
        long duration = player.getDuration();
        // The position key is written only once something has played: "s_" for series and "m_"
        // otherwise, followed by the file id. For example, movie file "7" at 90000 ms stores m_7
        // as 90000.
        if (at > 0) {
            Hawk.put(("tvseries".equals(vType) ? "s_" : "m_") + fileId, at);
        }
        // The row is keyed by the title id, so a title keeps one row whichever server or episode
        // played. The duration check keeps an unknown or zero duration from becoming a divide,
        // giving progress 0.
        historyViewModel.insert(new WatchHistoryItem(id, details.getTitle(), details.getPosterUrl(),
                duration > 0 ? (float) at / duration : 0f, at, streamUrl, sourceType, vType));
    }

    public void showDownloadDialog(String key, String url, EpiModel model) {
        // Downloading is allowed when downloads are free ("1"), the title is bought, or the
        // subscription passes both checks. Otherwise a message shows and the subscription screen
        // opens.
        if (!"1".equals(new PreferenceStore(this).getString("IS_DOWNLOAD_FREE")) && !bought()
                && !(isSubscribed() && AccessHelper.hasActiveSubscription(this))) {
            new MessageDialog(MyAppClass.getAppContext()).show("برای دانلود محتوا باید اشتراک خریداری کنید.");
            startActivity(new Intent(this, SubscriptionActivity.class));
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(key)
                .setMessage("این فایل دانلود شود؟")
                .setPositiveButton("دانلود", (dialog, which) -> download(key, url, model))
                .setNegativeButton("انصراف", null)
                .show();
    }

    /** Hands the file to the system's download manager and lists it in the downloads. */
    private void download(String key, String url, EpiModel model) {
        // The file sits in the app's external Movies folder and is named from the key; for
        // example, key "Ep1" gives Ep1.mp4.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), key + ".mp4");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(key)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // The path is set on the model before it is listed, so the downloads entry points to where
        // the file will be written.
        model.setpath(file.getPath());
        // Reads, appends to and writes back Hawk "my_downloads_temp". The entry is added right
        // away, whether or not the download later finishes.
        List downloads = Hawk.get("my_downloads_temp", new ArrayList());
        downloads.add(model);
        Hawk.put("my_downloads_temp", downloads);
        new MessageDialog(this).show("دانلود شروع شد.");
    }
}
