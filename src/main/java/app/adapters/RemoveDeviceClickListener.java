/*
 * Handles a device row's sign-out button. It keeps the adapter, the row's device and its holder,
 * and shows a yes/no AlertDialog in the adapter's context. Choosing yes hands over to
 * ConfirmRemoveClickListener, which calls logOutDevice, and choosing no cancels through
 * CancelClickListener.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;

import org.selsaza.movie.R;
import org.selsaza.movie.models.GetActiveDeviceModel;

class RemoveDeviceClickListener implements View.OnClickListener {
    final ActiveDeviceAdapter adapter;
    final GetActiveDeviceModel item;
    final ActiveDeviceAdapter.DeviceViewHolder holder;

    RemoveDeviceClickListener(ActiveDeviceAdapter adapter, GetActiveDeviceModel item, ActiveDeviceAdapter.DeviceViewHolder holder) {
        this.adapter = adapter;

        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.Dialogplaying);

        builder.setMessage("آیا مطمعن هستید که میخواهید این دستگاه را بیرون بیندازید؟")
                .setPositiveButton("بله", new ConfirmRemoveClickListener(this))
                .setNegativeButton("خیر", new CancelClickListener(this))
                .create().show();

    }

}
