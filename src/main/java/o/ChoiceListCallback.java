package o;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

/** A notification time interval's choices: one check box a choice, which tells its listener. */
public final class ChoiceListCallback extends BaseRecyclerViewAdapter.AdapterDelegate {
    private final Context context;

    public ChoiceListCallback(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_notification_time_choice;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context ctx, Object item, final int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final ChoiceRowData row = (ChoiceRowData) item;
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.choiceCheckBox);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(row.label);
                checkBox.setChecked(row.selected);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        if (row.listener != null) {
                            row.listener.onSelectionChanged(position, checked);
                        }
                    }
                });
            }
        };
    }
}
