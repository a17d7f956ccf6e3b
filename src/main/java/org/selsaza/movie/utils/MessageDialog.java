package org.selsaza.movie.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.selsaza.movie.R;

/**
 * Shows a short message to the user over whatever screen is in front. Callers hand it an activity
 * or the application context, and some leave the screen right after, so the message is a toast:
 * plain for show, red for showError, green for showSuccess.
 */
public class MessageDialog {
    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show(String message) {
        show(message, R.color.message_plain);
    }

    public void showError(String message) {
        show(message, R.color.message_error);
    }

    public void showSuccess(String message) {
        show(message, R.color.message_success);
    }

    private void show(String message, int colour) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // The layout's root must be a TextView for this cast. With no parent, its root layout
        // params are dropped.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.message_dialog, null);
        view.setText(message);
        view.setBackgroundColor(ContextCompat.getColor(context, colour));
        // The custom view replaces the toast's own text, which is why the message is set on the
        // view above.
        toast.setView(view);
        toast.show();
    }
}
