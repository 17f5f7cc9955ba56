package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout row_type_spend_and_save_detail_layout (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class RowTypeSpendAndSaveDetailLayoutBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView valueText;

    public RowTypeSpendAndSaveDetailLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.nameText = (TextView) root.findViewById(R.id.nameText);
        this.valueText = (TextView) root.findViewById(R.id.valueText);
    }

    public static RowTypeSpendAndSaveDetailLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        return bind(inflater.inflate(R.layout.row_type_spend_and_save_detail_layout, parent, false));
    }

    public static RowTypeSpendAndSaveDetailLayoutBinding bind(View root) {
        return new RowTypeSpendAndSaveDetailLayoutBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
