package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists items (each shown by its SelectableTextItem text, otherwise by toString)
 * and lets the user pick one. The pick becomes selectedIndex, goes to the ComboItemSelectListener
 * and closes the dialog. The item that says it is selected is marked when the list opens.
 */
public class ComboPickerDialog {

    public interface ComboItemSelectListener {
        void onItemSelected(int position, Object item);
    }

    private final Context context;
    public List<?> items;
    private ComboItemSelectListener itemSelectListener;
    private AlertDialog dialog;
    public int selectedIndex = -1;
    public String title;
    public boolean markSelected = true;
    /** False keeps the list open until an item is picked (back and outside taps do not close it). */
    public boolean cancelable = true;

    public ComboPickerDialog(Context context, List<?> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<Object>();
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof SelectableTextItem && ((SelectableTextItem) item).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * markSelected false opens the list with no item marked.
     */
    public ComboPickerDialog(Context context, List<?> items, boolean markSelected) {
        this(context, items);
        this.markSelected = markSelected;
    }

    public void setItemSelectListener(ComboItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof SelectableTextItem ? ((SelectableTextItem) item).getTextItemToShow() : String.valueOf(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setSingleChoiceItems(texts, markSelected ? selectedIndex : -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                selectedIndex = which;
                d.dismiss();
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(which, items.get(which));
                }
            }
        });
        builder.setCancelable(cancelable);
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Forgets the pick, so the list opens with nothing marked.
     */
    public void reset() {
        selectedIndex = -1;
    }

    /**
     * Replaces the list's items (for example the hours of another day); the pick is forgotten.
     */
    public void setItems(List<?> items) {
        this.items = items != null ? items : new ArrayList<Object>();
        selectedIndex = -1;
    }
}
