package support;

import android.view.View;

/** Closes the introduction dialog (its close and continue buttons). */
public final class FtuCloseClickListener implements View.OnClickListener {
    private final androidx.fragment.app.DialogFragment dialog;

    public FtuCloseClickListener(androidx.fragment.app.DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
