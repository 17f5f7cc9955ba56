package core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * The app's alert dialog: title, message, up to three buttons and a custom view, built from the
 * builder's params. Once shown, alert holds its buttons (PinDialog attaches its own click handling
 * to the positive one so a wrong PIN does not close the dialog).
 */
public class GTAlertDialog extends AlertDialog {

    public final Alert alert = new Alert();

    protected GTAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert.positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
        alert.negativeButton = getButton(DialogInterface.BUTTON_NEGATIVE);
        alert.neutralButton = getButton(DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * The buttons of the shown dialog; a button without text is null.
     */
    public static final class Alert {
        public Button positiveButton;
        public Button negativeButton;
        public Button neutralButton;
    }

    /**
     * What the dialog shows; theme 0 is the context's default alert dialog theme.
     */
    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public View view;
        public int theme;
        public boolean cancelable = true;
    }

    public static class Builder {
        public final Params params = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public GTAlertDialog create() {
            GTAlertDialog dialog = new GTAlertDialog(context, params.theme);
            if (params.title != null) {
                dialog.setTitle(params.title);
            }
            if (params.message != null) {
                dialog.setMessage(params.message);
            }
            if (params.positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
            }
            if (params.neutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener);
            }
            if (params.view != null) {
                dialog.setView(params.view);
            }
            dialog.setCancelable(params.cancelable);
            return dialog;
        }
    }
}
