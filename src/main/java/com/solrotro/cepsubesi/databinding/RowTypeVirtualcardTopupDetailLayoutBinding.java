package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout row_type_virtualcard_topup_detail_layout (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class RowTypeVirtualcardTopupDetailLayoutBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView valueText;
    public final Switch statusSwitch;

    public RowTypeVirtualcardTopupDetailLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.nameText = (TextView) root.findViewById(R.id.nameText);
        this.valueText = (TextView) root.findViewById(R.id.valueText);
        this.statusSwitch = (Switch) root.findViewById(R.id.statusSwitch);
    }

    public static RowTypeVirtualcardTopupDetailLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        return bind(inflater.inflate(R.layout.row_type_virtualcard_topup_detail_layout, parent, false));
    }

    public static RowTypeVirtualcardTopupDetailLayoutBinding bind(View root) {
        return new RowTypeVirtualcardTopupDetailLayoutBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
