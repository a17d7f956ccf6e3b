/*
 * Builds a dialog fragment that lets the user choose tracks for one player renderer and adjust the
 * subtitle style in the same window. newInstance reads the mapped track info from a
 * DefaultTrackSelector, stores the renderer index in a static field and calls configure, which
 * builds at most one TrackSelectionFragment page. onCreateView inflates the layout, seeds the size
 * and color preview from PreferenceStore and lists the given subtitle models in a horizontal list.
 * OK applies and saves the style, then runs the positive listener, which rebuilds the selector
 * parameters from the page's disabled flag and first override. Tapping a subtitle asks
 * DetailsActivity to play it and then dismisses the dialog.
 */
package org.selsaza.movie.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.SubtitleModel;

public final class TrackSelectionDialog extends DialogFragment{
  /**
   * Holds the dialog most recently built by newInstance. The confirm lambda reads page state
   * through this static field when OK is pressed, so it sees whichever instance was created last.
   */
  static TrackSelectionDialog instance;
  ViewPager viewPager;
  /**
   * This is static, so every instance shares one renderer index; configure, onCreateView and the
   * confirm callback all read it.
   */
  static int rendererIndex;
  /**
   * Subtitle size in sp. onCreateView overwrites it from TXT_SIZE, the plus and minus buttons step
   * it by 1, and onOkClicked saves it truncated to an int.
   */
  double textSize = 20;
  DetailsActivity detailsActivity;
  TextView selectSubtitleText;
  /**
   * Position in the text color list that was chosen last. It is seeded from txt_COLOR_CODE and
   * written back by onOkClicked so the label can be restored next time.
   */
  int textColorIndex;
  /**
   * Position in the background color list, seeded from BG_COLOR_CODE and saved by onOkClicked in
   * the same way as textColorIndex.
   */
  int backgroundColorIndex;
  /**
   * Raw list of SubtitleModel that is shared by reference with SubtitleAdapter. onCreateView calls
   * size() on it, so newInstance must be given a non-null list.
   */
  List subtitleModels;
  MappedTrackInfo mappedTrackInfo;

  /**
   * Exposes the fragments SparseArray as pager pages in storage order, so page position n is the
   * nth stored entry. Its title comes from trackTypes at the same position, and the two line up
   * because configure always adds to both together.
   */
  private final class TrackPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The raw list holds boxed renderer types, so the cast unboxes the value before the title
      // lookup.
      return getTrackTypeTitle(getResources(), (Integer) trackTypes.get(position));
    }

    @Override
    public Fragment getItem(int position) {
      return (Fragment) fragments.valueAt(position);
    }

    /**
     * @param fm The fragment manager for interacting with fragments associated with this adapter.
     */
    public TrackPagerAdapter(androidx.fragment.app.FragmentManager fm) {
      super(fm);
    }


  }

  /**
   * A retained instance keeps the fields set by configure across an activity recreation. Those
   * fields are never written to a Bundle, so this is the only way they survive.
   */
  public TrackSelectionDialog(){
      setRetainInstance(true);
  }

  public static TrackSelectionDialog newInstance(int rendererIndex, List subtitles,
                                           DefaultTrackSelector selector,
                                           DialogInterface.OnDismissListener onDismissListener){
    // checkNotNull throws when the selector has no current mapped track info, so the dialog can
    // only be built once the selector has mapped tracks.
    MappedTrackInfo mappedTrackInfo = com.google.android.exoplayer2.util.Assertions.checkNotNull(selector.getCurrentMappedTrackInfo());
    instance = new TrackSelectionDialog();
    // This must be assigned before configure runs, because configure reads the static field
    // instead of taking the index from its argument list.
    TrackSelectionDialog.rendererIndex = rendererIndex;
    DefaultTrackSelector.Parameters parameters = selector.getParameters();
    // The lambda captures this parameters snapshot, so OK builds on the parameters the selector
    // held when the dialog was created, not on the ones it holds at click time.
    instance.configure(
            subtitles, org.selsaza.movie.R.string.track_selection_title, mappedTrackInfo, parameters,
            /* onClickListener= */ (dialog, which) -> {
              // Clearing the overrides first means the renderer falls back to default selection
              // when the page holds no override. setRendererDisabled then copies the page's
              // disable option.
              DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
              builder
                      .clearSelectionOverrides(rendererIndex)
                      .setRendererDisabled(rendererIndex, instance.isRendererDisabled(rendererIndex));
              List trackSelections = instance.getSelectedTracks(rendererIndex);
              // Only the first override is applied, which matches the page being set up with
              // allowMultipleOverrides false. For example, if the user picked one track in group
              // 0, the list holds one SelectionOverride and it is set against this renderer's
              // track groups.
              if (!trackSelections.isEmpty()) {
                builder.setSelectionOverride(
                        rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), (DefaultTrackSelector.SelectionOverride) trackSelections.get(0));
              }
              selector.setParameters(builder);
            },
            onDismissListener);
    return instance;
  }

  /**
   * Pages keyed by renderer index; trackTypes is a list that runs parallel to it and holds each
   * page's renderer type for its title.
   */
  private final SparseArray fragments = new SparseArray<>();
  private final ArrayList trackTypes = new ArrayList<>();
  private int titleResId;
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnDismissListener dismissListener;

  /**
   *
   * @param subtitles              The subtitles listed in the dialog.
   * @param titleId                The resource id of the dialog title.
   * @param mappedTrackInfo        The mapped track info containing the tracks to display.
   * @param initialParameters      The parameters containing the initial state of the dialog.
   * @param onClickListener        Called when the confirm button is clicked.
   * @param onDismissListener      Called when the dialog is dismissed.
   */
  private void configure(List subtitles, int titleId, MappedTrackInfo mappedTrackInfo,
                           DefaultTrackSelector.Parameters initialParameters,
                           DialogInterface.OnClickListener onClickListener,
                           DialogInterface.OnDismissListener onDismissListener){
    this.titleResId = titleId;
    this.subtitleModels = subtitles;
    this.positiveListener = onClickListener;
    this.dismissListener = onDismissListener;
    this.mappedTrackInfo = mappedTrackInfo;

    // This equals the index passed to newInstance, because newInstance assigns the static field
    // just before it calls configure.
    int rendererIndex = TrackSelectionDialog.this.rendererIndex;
    // On an early return, fragments and trackTypes stay empty. The pager then has no pages,
    // isRendererDisabled returns false and getSelectedTracks returns an empty list.
    if (!hasTracks(mappedTrackInfo, rendererIndex)) {
      return;
    }
    int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
    // setup runs before the page is attached, so when the fragment creates its view it already
    // holds the initial disabled flag and override.
    TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
    trackSelectionFragment.setup(
            mappedTrackInfo,
            rendererIndex,
            initialParameters.getRendererDisabled(rendererIndex),
            initialParameters.getSelectionOverride(rendererIndex, trackGroups),
            /* allowAdaptiveSelections= */ true,
            /* allowMultipleOverrides= */ false);
    // Pages are keyed by renderer index, while titles use the value from getRendererType(rendererIndex).
    // hasTracks has already limited that value to 1..3, so getTrackTypeTitle cannot throw for a page
    // added here.
    fragments.put(rendererIndex, trackSelectionFragment);
    trackTypes.add(rendererType);
  }

  /**
   * Only audio, video and text renderers get a page. Every other type is reported as unsupported.
   */
  private static boolean isSupportedTrackType(int trackType) {
    switch (trackType) {
      case C.TRACK_TYPE_AUDIO:
      case C.TRACK_TYPE_VIDEO:
      case C.TRACK_TYPE_TEXT:
        return true;
      default:
        return false;
    }
  }

  /**
   * Returns whether the renderer at {@code rendererIndex} is marked as disabled on its page.
   *
   * @param rendererIndex The renderer index.
   * @return Whether the renderer is marked as disabled.
   */
  public boolean isRendererDisabled(int rendererIndex) {
    TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) fragments.get(rendererIndex);
    // isDisabled is the flag set by setup and onTrackSelectionChanged. A missing page
    // counts as not disabled.
    return trackSelectionFragment != null && trackSelectionFragment.isDisabled;
  }

  /**
   * Returns the selected tracks for the renderer at {@code rendererIndex}.
   *
   * @param rendererIndex The renderer index.
   * @return The selected tracks.
   */
  public List getSelectedTracks(int rendererIndex) {

    // Returns the fragment's own overrideList, which is whatever onTrackSelectionChanged last
    // stored, or an empty list when this renderer has no page.
    TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) fragments.get(rendererIndex);

    return trackSelectionFragment == null
            ? Collections.emptyList()
            : trackSelectionFragment.overrideList;
  }
  // DialogFragment overrides

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // The listener passed to newInstance is invoked on every dismissal, whether from OK, cancel or
    // a subtitle tap, so it must be non-null.
    dismissListener.onDismiss(dialogInterface);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The title comes from titleResId, set by configure. Because the instance is retained, the
    // title still resolves after recreation.
    androidx.appcompat.app.AppCompatDialog dialog = new androidx.appcompat.app.AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleResId);

    return dialog;
  }

  // Static methods.

  private static String getTrackTypeTitle(Resources resources, int trackType) {
    switch (trackType) {
      case C.TRACK_TYPE_AUDIO:
        return "صدا";
      case C.TRACK_TYPE_VIDEO:
        return "تصویر";
      case C.TRACK_TYPE_TEXT:
        return "زیرنویس";
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * Returns false when the renderer has no track groups. Otherwise it returns true only for the
   * audio, video and text types; for example, a renderer of another type that has groups still
   * returns false.
   */
  private static boolean hasTracks(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
    if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
      return false;
    }
    int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
    return isSupportedTrackType(rendererType);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cast requires the host to be a DetailsActivity, and a different host throws
    // ClassCastException. A subtitle tap later uses this reference to start playback.
    detailsActivity = (DetailsActivity) getContext();
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
    selectSubtitleText = dialogView.findViewById(R.id.select_sub);
    ImageView cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
    Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);
    // The pages are nested fragments, so they must go through the child fragment manager rather
    // than the activity's manager.
    viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
    // The pager shows when the renderer the dialog was opened with has tracks.
    if (!TrackSelectionDialog.this.hasTracks(mappedTrackInfo, TrackSelectionDialog.rendererIndex)){
      viewPager.setVisibility(View.GONE);
      selectSubtitleText.setVisibility(View.GONE);
    }

    PreferenceStore preferenceStore = new PreferenceStore(getContext());
    ImageView background = dialogView.findViewById(R.id.img_bg);
    TextView text = dialogView.findViewById(R.id.subtitle_test);
    TextView backText = dialogView.findViewById(R.id.subtitle_test2);
    TextView sizeTxt = dialogView.findViewById(R.id.size_txt);
    ImageView sizeAdding = dialogView.findViewById(R.id.size_plus);
    ImageView sizeNegative = dialogView.findViewById(R.id.size_neg);
    EditText textColorSpinner = dialogView.findViewById(R.id.txt_color_spinner);
    EditText bgColorSpinner = dialogView.findViewById(R.id.bg_color_spinner);
    LinearLayout subsNew = dialogView.findViewById(R.id.subs_new);
    RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView_subs);

    cancelButton.setOnClickListener(view -> onCancelClicked(view));
    okButton.setOnClickListener(view -> onOkClicked(text, backText,
            preferenceStore, view));

    LinearLayout subLayout = dialogView.findViewById(R.id.sub_layout);
    // Renderer 1 (audio) needs no subtitle styling, so that section is hidden.
    if (TrackSelectionDialog.rendererIndex == 1){
      subLayout.setVisibility(View.GONE);
      selectSubtitleText.setText("انتخاب صدا");
    }
    // The preview starts from the saved values. backText's text color carries the background
    // color, and onOkClicked reads it back from there.
    text.setTextSize(preferenceStore.getInt("TXT_SIZE"));
    text.setTextColor(preferenceStore.getInt("TXT_COLOR"));
    text.setBackgroundColor(preferenceStore.getInt("BG_COLOR"));
    backText.setTextColor(preferenceStore.getInt("BG_COLOR"));
    // The assignment inside the call sets textSize and shows it at the same time; a saved 20
    // displays as 20.0.
    sizeTxt.setText(Double.toString(textSize =preferenceStore.getInt("TXT_SIZE") ));
    sizeAdding.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The upper limit is checked by equality. Starting from 98, one click gives 99, and
        // further clicks do nothing.
        if (textSize!=99) {
          textSize++;
          sizeTxt.setText(Double.toString(textSize));
          text.setTextSize((float) textSize);
        }
      }
    });
    sizeNegative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The lower limit is also an equality check, so the size stops at 1 when stepping down one
        // at a time.
        if (textSize != 1) {
          textSize--;
          sizeTxt.setText(Double.toString(textSize));
          text.setTextSize((float) textSize);
        }
      }
    });
    // The background list has one extra leading entry, so its positions are shifted by one against
    // the text list. Background position 1 and text position 0 both map to Color.BLACK in the
    // click handlers below.
    List<String> bgColorsList = new ArrayList<>();
    bgColorsList.add("بی رنگ");
    bgColorsList.add("سیاه");
    bgColorsList.add("سفید");
    bgColorsList.add("خاکستری");
    bgColorsList.add("سبز");
    bgColorsList.add("قرمز");
    bgColorsList.add("آبی");
    bgColorsList.add("زرد");
    List<String> textColorsList = new ArrayList<>();
    textColorsList.add("سیاه");
    textColorsList.add("سفید");
    textColorsList.add("خاکستری");
    textColorsList.add("سبز");
    textColorsList.add("قرمز");
    textColorsList.add("آبی");
    textColorsList.add("زرد");
    // setSingleChoiceItems takes an array, so each label list is copied into one in the same
    // order.
    final String[] bColors = new String[bgColorsList.size()];
    for (int i = 0; i < bgColorsList.size(); i++) {
      bColors[i] = bgColorsList.get(i);
    }
    final String[] tColors = new String[textColorsList.size()];
    for (int i = 0; i < textColorsList.size(); i++) {
      tColors[i] = textColorsList.get(i);
    }

    textColorIndex = preferenceStore.getInt("txt_COLOR_CODE");
    backgroundColorIndex = preferenceStore.getInt("BG_COLOR_CODE");
    // The saved position indexes the array directly, so it must be 0 to 6 here and 0 to 7 for the
    // background array, or the lookup throws.
    textColorSpinner.setText(tColors[preferenceStore.getInt("txt_COLOR_CODE")]);
    textColorSpinner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        AlertDialog.Builder adb = new AlertDialog.Builder(
                TrackSelectionDialog.this.getContext());
        // A checked position of -1 leaves no row preselected. The chosen position picks the color
        // by its place in tColors.
        adb.setSingleChoiceItems(tColors, -1, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int item) {
            // view is the EditText that was clicked, so updating it shows the chosen label in the
            // field.
            TextView clicked = (TextView) view;
            clicked.setText(tColors[item]);
            if (item == 0){
              text.setTextColor(Color.BLACK);
            }else if (item == 1){
              text.setTextColor(Color.WHITE);
            }else if (item == 2){
              text.setTextColor(Color.GRAY);
            }else if (item == 3){
              text.setTextColor(Color.GREEN);
            }else if (item == 4){
              text.setTextColor(Color.RED);
            }else if (item == 5) {
              text.setTextColor(Color.BLUE);
            }else if (item == 6){
              text.setTextColor(Color.YELLOW);
            }
            // Only the position is kept here. onOkClicked saves it, and the actual color is read
            // from the preview when OK is pressed.
            textColorIndex = item;
            dialog.dismiss();// dismiss the alertbox after chose option
          }
        });
        adb.show();
      }
    });
    bgColorSpinner.setText(bColors[preferenceStore.getInt("BG_COLOR_CODE")]);
    bgColorSpinner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        AlertDialog.Builder adb = new AlertDialog.Builder(
                TrackSelectionDialog.this.getContext());
        // Works the same way as the text color picker, but against bColors, which has eight
        // entries and starts with a transparent option.
        adb.setSingleChoiceItems(bColors, -1, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int item) {
            TextView clicked = (TextView) view;
            clicked.setText(bColors[item]);
            if (item == 0){
              // Each case paints the preview background and also sets backText's text to the same
              // color, because that is where onOkClicked reads the background color from.
              text.setBackgroundColor(Color.TRANSPARENT);
              backText.setTextColor(Color.TRANSPARENT);
            }else if (item == 1){
              text.setBackgroundColor(Color.BLACK);
              backText.setTextColor(Color.BLACK);
            }else if (item == 2){
              text.setBackgroundColor(Color.WHITE);
              backText.setTextColor(Color.WHITE);
            }else if (item == 3){
              text.setBackgroundColor(Color.GRAY);
              backText.setTextColor(Color.GRAY);
            }else if (item == 4){
              text.setBackgroundColor(Color.GREEN);
              backText.setTextColor(Color.GREEN);
            }else if (item == 5){
              text.setBackgroundColor(Color.RED);
              backText.setTextColor(Color.RED);
            }else if (item == 6) {
              text.setBackgroundColor(Color.BLUE);
              backText.setTextColor(Color.BLUE);
            }else if (item == 7){
              text.setBackgroundColor(Color.YELLOW);
              backText.setTextColor(Color.YELLOW);
            }
            backgroundColorIndex = item;
            dialog.dismiss();// dismiss the alertbox after chose option
          }
        });
        adb.show();
      }
    });
    // The subtitle row is shown only when there is at least one model. Otherwise it keeps the
    // visibility set in the layout.
    if (subtitleModels.size() != 0){
        subsNew.setVisibility(View.VISIBLE);
    }
    SubtitleAdapter subtitleAdapter = new SubtitleAdapter(getContext(),subtitleModels);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(subtitleAdapter);
    return dialogView;
  }
  /**
   * SubtitleAdapter is an inner class, so its click handler can reach detailsActivity and dismiss
   * this dialog.
   */
  private class SubtitleAdapter extends RecyclerView.Adapter {
    private List subtitles = new ArrayList<>();
    private Context context;

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
      public TextView subtitleText;
      private View itemLayout;

      public SubtitleViewHolder(View view) {
        super(view);
        subtitleText = view.findViewById(R.id.name);
        itemLayout = view.findViewById(R.id.lyt_parent);

      }
    }

    public SubtitleAdapter(Context context, List subtitleModel) {
      this.subtitles = subtitleModel;
      this.context = context;
    }

    @Override
    public int getItemCount() {
      return subtitles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_subtitle, parent, false);
      return new TrackSelectionDialog.SubtitleAdapter.SubtitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      TrackSelectionDialog.SubtitleAdapter.SubtitleViewHolder vh = (TrackSelectionDialog.SubtitleAdapter.SubtitleViewHolder) holder;
      bindSubtitle(vh, position);

    }

    public void bindSubtitle(TrackSelectionDialog.SubtitleAdapter.SubtitleViewHolder cardViewHolder, final int position) {

      // The raw list must hold only SubtitleModel items, or this cast throws during binding.
      SubtitleModel subtitle = (SubtitleModel) subtitles.get(position);
      cardViewHolder.subtitleText.setText(subtitle.getLanguage());
      cardViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Plays DetailsActivity's static mediaSource with the chosen subtitle URL, then
          // dismisses. This path neither applies the track choice nor saves the style.
          detailsActivity.playVideo(DetailsActivity.mediaSource,
                  subtitle.getUrl(),
                  context,
                  "video");

          TrackSelectionDialog.this.dismiss();
        }
      });

    }
  }
  private void onOkClicked(TextView text, TextView backText, PreferenceStore preferenceStore, View v) {

    // The colors are taken from the preview views rather than from the saved positions, so the
    // exact ARGB values shown are the ones applied and stored.
    int tColor = text.getCurrentTextColor();
    int bgColor = backText.getCurrentTextColor();
    // The size is applied in sp, matching the units of the preview text.
    DetailsActivity.playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, (float) TrackSelectionDialog.this.textSize);
    // Builds the caption style from the two preview colors; the remaining arguments are zeros and
    // a null typeface.
    DetailsActivity.playerView.getSubtitleView().setStyle(new com.google.android.exoplayer2.ui.CaptionStyleCompat(tColor, bgColor, 0, 0, 0, null));
    // The int cast drops the fraction, but stepping by 1 from a saved int keeps the size a whole
    // number.
    preferenceStore.putInt("TXT_SIZE", (int) TrackSelectionDialog.this.textSize);
    preferenceStore.putInt("TXT_COLOR", tColor);
    preferenceStore.putInt("BG_COLOR", bgColor);
    preferenceStore.putInt("txt_COLOR_CODE", TrackSelectionDialog.this.textColorIndex);
    preferenceStore.putInt("BG_COLOR_CODE", TrackSelectionDialog.this.backgroundColorIndex);
    // This runs before dismiss, so the track choice is applied while the dialog is still present.
    positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    this.dismiss();
  }

  private void onCancelClicked(View v) {

    // Cancel only dismisses. It changes no parameters and writes no preferences, though onDismiss
    // still calls the dismiss listener.
    this.dismiss();
  }

  /** Fragment for an individual track selection. */
  @SuppressWarnings("ValidFragment")
  public static final class TrackSelectionFragment extends Fragment
          implements TrackSelectionView.TrackSelectionListener {

    private MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    /**
     * The raw list of SelectionOverride that setup fills and onTrackSelectionChanged replaces. The
     * dialog reads it through getSelectedTracks.
     */
    List overrideList;
    /**
     * The disable flag that setup fills and onTrackSelectionChanged replaces. The dialog reads it
     * through isRendererDisabled.
     */
    boolean isDisabled;
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;

    public TrackSelectionFragment() {
      // The page is retained for the same reason as the dialog: its state is set by setup and is
      // not saved in a Bundle.
      setRetainInstance(true);
    }

    /**
     * Tracks are listed in ascending order of bitrate.
     */
    private static int compareTracks(Format first, Format second) {
      // Integer.compare avoids the overflow of subtracting bitrates. Unknown bitrates are
      // Format.NO_VALUE, which is -1, so those tracks sort first.
      return Integer.compare(first.bitrate, second.bitrate);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
      // This shows the option that disables the renderer, which is what isDisabled records.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // The lambda is typed as Comparator<Format>, so the bitrate fields are reachable, and is
      // then held in a raw Comparator for init.
      Comparator comparator = (Comparator<Format>) (first, second) -> compareTracks(first, second);
      // init receives the current isDisabled and overrideList, so a recreated view shows the last
      // choice rather than the initial one.
      trackSelectionView.init(
              mappedTrackInfo,
              rendererIndex,
              isDisabled,
              overrideList,
              /* trackComparator= */ comparator,
              /* listener= */ this);
      return rootView;
    }

    /**
     * Initialize the instance.
     *
     * @param mappedTrackInfo         The mapped track info containing the mapped tracks.
     * @param rendererIndex           The index of the renderer to select from.
     * @param isDisabled              Whether the renderer is initially disabled.
     * @param override                An initial selection override, or null.
     * @param allowAdaptiveSelections Whether adaptive selections are allowed.
     * @param allowMultipleOverrides  Whether tracks from multiple track groups can be selected.
     */
    public void setup(
            MappedTrackInfo mappedTrackInfo,
            int rendererIndex,
            boolean isDisabled,
            DefaultTrackSelector.SelectionOverride override,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides) {
      // setup must be called before onCreateView, because init reads these fields.
      this.mappedTrackInfo = mappedTrackInfo;
      this.rendererIndex = rendererIndex;
      this.isDisabled = isDisabled;
      // A null override becomes an empty list; otherwise the list holds exactly one element.
      this.overrideList =
              override == null ? Collections.emptyList() : Collections.singletonList(override);
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      this.allowMultipleOverrides = allowMultipleOverrides;
    }

    // TrackSelectionListener

    @Override
    public void onTrackSelectionChanged(boolean isDisabled, List overrides) {
      // The view reports every change here, so these fields always hold the latest choice. This is
      // what the dialog reads when OK is pressed.
      this.isDisabled = isDisabled;
      this.overrideList = overrides;
    }
  }
}
