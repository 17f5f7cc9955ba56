package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

/**
 * Lists the firms of a selector and hands the pick back like the selection pages do: the picked
 * item goes into SessionStore under CardSelectionKeys.SELECTED_ITEM (its position under
 * SELECTED_INDEX) and the activity gets onActivityResult(requestCode, RESULT_OK, ...).
 */
public class CompanyListComboDialog {

    private final Activity activity;
    private final ComboPickerDialog picker;
    private int requestCode;

    public CompanyListComboDialog(Activity activity, List<?> companies) {
        this.activity = activity;
        this.picker = new ComboPickerDialog(activity, companies);
        this.picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SessionStore.put(CardSelectionKeys.SELECTED_ITEM, item);
                SessionStore.put(CardSelectionKeys.SELECTED_INDEX, position);
                deliverResult();
            }
        });
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void show() {
        picker.show();
    }

    private void deliverResult() {
        try {
            activity.createPendingResult(requestCode, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(Activity.RESULT_OK);
        } catch (PendingIntent.CanceledException e) {
            // The activity is gone; nobody waits for the pick.
        }
    }
}
