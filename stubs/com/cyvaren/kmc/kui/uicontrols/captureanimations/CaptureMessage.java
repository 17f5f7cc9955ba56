// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// a message shown over the capture view.
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class CaptureMessage {
    /** How the message text is turned. */
    public enum KUIMessageOrientation {
        PORTRAIT,
        LANDSCAPE
    }

    private String message = "";
    private KUIMessageOrientation orientation = KUIMessageOrientation.PORTRAIT;
    private int textColor = Color.WHITE;
    private int textSize = 20;
    private Drawable background;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrientation(KUIMessageOrientation orientation) {
        this.orientation = orientation;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
