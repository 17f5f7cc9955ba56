package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The QR scanner page's client (QrScannerLauncher.startScan): told what was read (the code, or null
 * when the scan gave nothing usable) or that the user left the scanner, and asked for the views the
 * page shows over the camera: the toolbar and the message under it.
 */
public interface ResultCallback {
    void onScanned(CodeSource codeSource);

    void onScanCancelled();

    TextView createHeaderView();

    ViewGroup createToolbarView();
}
