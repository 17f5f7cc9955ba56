package app.core;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;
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

    /**
     * The pick reaches the page's onActivityResult at once, as the result of a page it started
     * would (a pending result needs the system's activity manager, which not every host has).
     */
    private void deliverResult() {
        try {
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(activity, requestCode, Activity.RESULT_OK, new Intent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
