/*
 * Shows the user's signed-in devices as rows in a list and lets the user sign one of them out.
 * Each bind attaches a RemoveDeviceClickListener, which asks for confirmation and then calls
 * logOutDevice with the row's user id, device id and holder. logOutDevice sends the request
 * through Retrofit and shows the row's progress layout while it runs. It reports the outcome in a
 * MessageDialog and, on an HTTP 200 reply, asks the hosting ActiveDeviceActivity to reload the
 * list. The adapter's context must be that activity, because onCreateViewHolder casts it.
 */
package app.adapters;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.ActiveDeviceActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.GetActiveDeviceModel;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.HomeContentApi;
import org.selsaza.movie.network.model.RatingModel;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.MyAppClass;

public class ActiveDeviceAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList<>();

    /**
     * Set from the context in onCreateViewHolder, so it is filled before any row exists to be
     * clicked; the reply handler in logOutDevice uses it to reload the list.
     */
    ActiveDeviceActivity activity;

    Context context;

    String label;

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show here
     * once the adapter is notified.
     */
    public ActiveDeviceAdapter(Context context, List items, String label) {
        this.items = items;
        this.context = context;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDevice((DeviceViewHolder) holder, position);
    }

    /**
     * Signs out the given device for the given user, using holder as the row whose progress layout
     * is shown during the call. The request also carries this phone's own ANDROID_ID from secure
     * settings, so it sends both the device being removed and the device asking.
     */
    public void logOutDevice(String userId, String deviceId, DeviceViewHolder holder) {

        String UUID = Settings.Secure.getString(MyAppClass.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        holder.logOutProgressLayout.setVisibility(View.VISIBLE);

        Call<RatingModel> call = RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).setlog_ot_user_new("YOUR_API_KEY", userId, UUID, deviceId);

        // On Android, Retrofit delivers onResponse and onFailure on the main thread, which lets
        // both handlers change the holder's views directly.
        call.enqueue(new Callback<RatingModel>() {
            @Override
            public void onResponse(Call<RatingModel> call, Response<RatingModel> response) {
                // Non-200 responses hide the progress layout and show the error message.
                if (response.code() == 200) {
                    holder.logOutProgressLayout.setVisibility(View.GONE);
                    // Only two replies get a dialog: status success with message user_loged_out,
                    // and any other status with message device_not_found. Other messages show
                    // nothing, but the list is still reloaded below.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getMessage().equalsIgnoreCase("user_loged_out")) {
                            new MessageDialog(MyAppClass.getAppContext()).showSuccess("دستگاه با موفقیت خارج شد.");
                        }
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("device_not_found")) {
                            new MessageDialog(MyAppClass.getAppContext()).showError("این دستگاه پیدا نشد. لطفا دوباره تلاش کنید.");
                        }
                    }
                    // Reloads page 1 after every 200 reply, whether the sign-out succeeded or not,
                    // so the rows match what the server now holds.
                    activity.loadActiveDevices(userId, 1);
                } else {
                    holder.logOutProgressLayout.setVisibility(View.GONE);
                    new MessageDialog(MyAppClass.getAppContext()).showError("خطا در اتصال به سرور.");
                }
            }

            @Override
            public void onFailure(Call<RatingModel> call, Throwable t) {
                holder.logOutProgressLayout.setVisibility(View.GONE);
                new MessageDialog(MyAppClass.getAppContext()).showError("خطا در اتصال به سرور.");
            }
        });
    }


    /**
     * Fills one row. A device whose code is exactly "yes" gets the rounded active background and
     * the indicator, and its sign-out button is hidden. Any other value gets the plain card color
     * and a visible sign-out button. The comparison is case-sensitive, so "Yes" is treated as
     * another device.
     */
    public void bindDevice(DeviceViewHolder holder, int position) {
        GetActiveDeviceModel item = (GetActiveDeviceModel) items.get(position);

        if (item.getdevice_code().equals("yes")) {
            holder.activeBackground.setBackground(context.getResources().getDrawable(R.drawable.btn_rounded_corner_dialog_active_device));
            holder.activeIndicator.setVisibility(View.VISIBLE);
            holder.logOutButton.setVisibility(View.GONE);
        } else {
            holder.activeBackground.setBackgroundColor(context.getResources().getColor(R.color.login_card));
            holder.activeIndicator.setVisibility(View.GONE);
            holder.logOutButton.setVisibility(View.VISIBLE);
        }

        holder.deviceTypeView.setText(item.getdevice_type());
        holder.modelView.setText(item.getdevice_model());
        holder.dateView.setText("آخرین تاریخ ورود : " + item.getlast_login());
        // A new listener on each bind captures this row's item and holder, so a recycled holder
        // always signs out the device it currently shows.
        holder.logOutButton.setOnClickListener(new RemoveDeviceClickListener(this, item, holder));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // ActiveDeviceActivity.
        activity = (ActiveDeviceActivity) context;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_active_device, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Holds the card's views, looked up once per inflated card so that binds don't search the
     * layout again.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView;
        private TextView deviceTypeView;
        private TextView modelView;
        RelativeLayout logOutButton;
        RelativeLayout logOutProgressLayout;
        RelativeLayout activeBackground;
        RelativeLayout activeIndicator;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            deviceTypeView = itemView.findViewById(R.id.name);
            dateView = itemView.findViewById(R.id.date);
            modelView = itemView.findViewById(R.id.name1);
            logOutButton = itemView.findViewById(R.id.page);
            logOutProgressLayout = itemView.findViewById(R.id.log_out_user_progress);
            activeBackground = itemView.findViewById(R.id.bg_active);
            activeIndicator = itemView.findViewById(R.id.page3);
        }
    }
}
