package o;

/** One choice of a notification time interval as its row shows it: checked or not. */
public final class ChoiceRowData {

    /** Told when a row's check changes. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position, boolean selected);
    }

    public String id;
    public String label;
    public boolean selected;
    public OnSelectionChangedListener listener;
}
