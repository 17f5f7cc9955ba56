package o;

import android.app.Activity;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.base.BaseActivity;

/** Closes the page once its error or information popup is dismissed. */
public final class LivenessErrorPopupListener implements BaseActivity.DismissCallback, GTDialog.ButtonListener {
    private final Activity activity;

    public LivenessErrorPopupListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }

    @Override
    public void onButtonClick(int which) {
        activity.finish();
    }
}
