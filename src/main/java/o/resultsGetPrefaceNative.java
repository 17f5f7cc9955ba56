package o;

import com.solrotro.android.dialog.GTDialog;

/**
 * The receipt confirm page's info dialog button: nothing more to do than close, which the dialog
 * does itself.
 */
public final class resultsGetPrefaceNative implements GTDialog.ButtonListener {
    public static final resultsGetPrefaceNative read = new resultsGetPrefaceNative();

    private resultsGetPrefaceNative() {
    }

    @Override
    public void onButtonClick(int which) {
    }
}
