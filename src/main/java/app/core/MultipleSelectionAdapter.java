package app.core;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;

import java.util.Collections;
import java.util.List;

/**
 * The rows of DragAndDropMultipleSelectionView: one check box a ComboItem (checked = selected) and
 * a handle that starts dragging the row to another place in the list.
 */
public class MultipleSelectionAdapter extends RecyclerView.Adapter<MultipleSelectionAdapter.RowHolder> {

    /**
     * Told when a row's handle is touched (start dragging it), when the order changes and when a
     * selection changes (refresh the header).
     */
    public interface Listener {
        void onStartDrag(RecyclerView.ViewHolder holder);

        void updateItems(List<ComboItem> items);

        void updateHeader();
    }

    private final List<ComboItem> items;
    public Listener listener;

    public MultipleSelectionAdapter(List<ComboItem> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_type_drag_and_drop_multiple_selection, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        ComboItem item = items.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.displayName);
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            items.get(holder.getAdapterPosition()).setSelectedItem(checked);
            if (listener != null) {
                listener.updateHeader();
            }
        });
        holder.dragHandle.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onStartDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Moves the row at from to to, and hands the new order to the listener.
     */
    public void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (listener != null) {
            listener.updateItems(items);
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final View dragHandle;

        RowHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.multipleSelectionCheckBox);
            dragHandle = view.findViewById(R.id.multipleSelectionDragHandle);
        }
    }
}
