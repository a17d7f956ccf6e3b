/*
 * Handles the positive button of the sign-out dialog: it takes the row's user id, device id and
 * holder from the RemoveDeviceClickListener that built the dialog and passes them to
 * ActiveDeviceAdapter.logOutDevice.
 */
package app.adapters;

import android.content.DialogInterface;

class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
    final RemoveDeviceClickListener parent;

    ConfirmRemoveClickListener(RemoveDeviceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.logOutDevice(parent.item.getuser_id(), parent.item.getid(), parent.holder);
    }
}
