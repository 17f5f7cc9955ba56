package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.HintLayout;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout etime_deposit_account_selector_view (what the data binding build makes from it): its root and the
 * views its selector reads.
 */
public class EtimeDepositAccountSelectorViewBinding extends ViewDataBinding {
    public final GBTextView labelTextView;
    public final HintLayout inputField;
    public final GBTextView valueText;
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;

    public EtimeDepositAccountSelectorViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.labelTextView = (GBTextView) root.findViewById(R.id.labelTextView);
        this.inputField = (HintLayout) root.findViewById(R.id.inputField);
        this.valueText = (GBTextView) root.findViewById(R.id.valueText);
        this.detailText1 = (TextView) root.findViewById(R.id.detailText1);
        this.detailText2 = (TextView) root.findViewById(R.id.detailText2);
        this.detailText3 = (TextView) root.findViewById(R.id.detailText3);
    }

    public static EtimeDepositAccountSelectorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.etime_deposit_account_selector_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EtimeDepositAccountSelectorViewBinding bind(View root) {
        return new EtimeDepositAccountSelectorViewBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
