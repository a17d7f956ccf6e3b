/*
 * Handles the negative button of the sign-out confirmation dialog: it cancels the dialog and
 * leaves the device signed in.
 */
package app.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final RemoveDeviceClickListener parent;

    CancelClickListener(RemoveDeviceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
