/*
 * Lists downloaded episodes as EpiModel rows. A row shows a play button and a formatted size only
 * when the file at the stored path exists. Deleting goes through a confirmation dialog. On
 * confirm, matching entries leave the Hawk list stored under "my_downloads_temp", the file is
 * removed through the app's FileProvider and by File.delete, and DownloadsActivity.loadDownloads
 * is called. Playing hands a FileProvider URI with a read grant to an app that views video.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.DownloadsActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.EpiModel;
import org.selsaza.movie.utils.MyAppClass;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    List items;

    Context context;


    public DownloadAdapter(Context context, List items) {
        this.items = items;
        this.context= context;
    }

    /**
     * Matches each stored entry by id against the item at the captured position, and writes the
     * shrunk list back to Hawk after each removal. The content-resolver delete is tried first, and
     * any exception from it is printed and ignored. File.delete runs after it either way. When
     * Hawk holds no list, an empty one is used: nothing is removed, but the refresh and the dialog
     * cancel still happen.
     */
    private void deleteDownload(int position, DialogInterface dialog, int which){
        List<EpiModel> downList = Hawk.get("my_downloads_temp");
        if (downList == null){
            downList = new ArrayList<>();
        }
        // Removing inside the forward loop shifts the next entry into index i, so i steps back to
        // check it too.
        for (int i=0; i < downList.size(); i++){
            if (downList.get(i).getid().equals(((EpiModel)items.get(position)).getid())){
                String fPath = ((EpiModel)items.get(position)).getpath();
                downList.remove(downList.get(i));
                i--;
                Hawk.put("my_downloads_temp", downList);
                File f = new File(fPath);
                if (f.exists()){
                    try
                    {
                        Uri uri = FileProvider.getUriForFile(
                                context,
                                context.getApplicationContext()
                                        .getPackageName()
                                        + ".provider", f);

                        context.getContentResolver()
                                .delete(uri, null, null);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    f.delete();
                }
            }
        }
        // The adapter calls no notify method itself; refreshing is left to
        // DownloadsActivity.loadDownloads, which is called after every confirm.
        DownloadsActivity.loadDownloads();
        dialog.cancel();
    }

    private static void cancelDialog(DialogInterface dialog, int which){
        dialog.cancel();
    }

    /**
     * Cancelable is false, so the back key or an outside touch does not dismiss it, and one of the
     * two buttons must be chosen. The position passed in comes from bind time and goes straight to
     * deleteDownload.
     */
    private void showDeleteDialog(int position, View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setCancelable(false);
        builder.setMessage("آیا می خواهید این مورد را پاک کنید؟");
        builder.setIcon(R.drawable.ic_baseline_delete);
        builder.setPositiveButton("بله", (dialog, which) -> deleteDownload(position, dialog, which));
        builder.setNegativeButton("خیر", (dialog, which) -> cancelDialog(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Uses binary units. Below 1048576 bytes it divides by 1024, so 1536 gives "1.50 Kb". Below
     * 2^30 it divides by 1048576, so 5242880 gives "5.00 Mb". Below 2^40 it divides by 2^30. Sizes
     * of 2^40 bytes or more match no branch and return the empty string. The math is done in
     * float, so large sizes keep only about seven significant digits.
     */
    public static String formatFileSize(long size) {
        String hrSize = "";
        DecimalFormat dec = new DecimalFormat("0.00");

        float fSize;
        if ((float) size < 1048576) {
            fSize = (float) (size) / 1024;
            hrSize = dec.format(fSize) + " Kb";

        } else if ((float) size < 1073741824) {
            fSize = (float) (size) / 1048576;
            hrSize = dec.format(fSize) + " Mb";

        } else if ((float) size < 1099511627776f) {
            fSize = (float) (size) / 1073741824;
            hrSize = dec.format(fSize) + " Gb";

        }

        return hrSize;
    }


    private void openVideo(EpiModel model, View v){
        // The player reads the file through the FileProvider, with a read grant.
        Uri uri = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider", new File(model.getpath()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }


    /**
     * Resets the status view, play button and size text first, so a recycled row keeps nothing
     * from its previous item. It then shows play and size again only for an existing file.
     */
    public void bindDownload(DownloadViewHolder holder, int position) {
        final EpiModel model = (EpiModel) items.get(position);
        holder.statusText.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.GONE);
        holder.sizeText.setText("");
        File f = new File(model.getpath());
        if (f.exists()) {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.sizeText.setText(formatFileSize(f.length()));
        }
        else {
            // A missing file shows a not-found message in the size slot, and the play button stays
            // hidden.
            holder.sizeText.setText("فایل پیدا نشد!");
        }

        holder.playButton.setOnClickListener(v -> openVideo(model, v));
        // Title lines are series, season and episode. A null or empty season overwrites this with
        // a two-line text that drops the season.
        holder.titleText.setText(model.getserial() + "\n" + model.getSeson() + "\n" + model.getEpi());
        if (model.getSeson() == null ||model.getSeson().equals("")){
            holder.titleText.setText(model.getserial() + "\n" + model.getEpi());
        }

        Glide.with(MyAppClass.getAppContext())
                .load((model.getImageUrl()))
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.posterImage);
        // The listener captures the bind-time position. A row that moves without being rebound
        // would pass its old index to the dialog.
        holder.deleteButton.setOnClickListener(v -> showDeleteDialog(position,v));
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        bindDownload(holder, position);

    }


    /**
     * Caches the row's image and text views once per inflated item_downloaded view. It is static,
     * so holders keep no reference to the adapter.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView playButton, posterImage, deleteButton;
        TextView titleText, statusText, sizeText;


        public DownloadViewHolder(View v) {
            super(v);

            titleText = v.findViewById(R.id.name);
            deleteButton = v.findViewById(R.id.delet_file);
            posterImage = v.findViewById(R.id.image);
            sizeText = v.findViewById(R.id.download_size);
            statusText = v.findViewById(R.id.is_downloading);
            playButton = v.findViewById(R.id.download_icon);


        }
    }
}
