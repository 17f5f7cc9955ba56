package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.accountsandproducts.sda.ui.widget.EtimeDepositAccountSelectorView;

/**
 * Binding of layout activity_content_save_extra_entry (what the data binding build makes from it): its root and the
 * views its page reads.
 */
public class ActivityContentSaveExtraEntryBinding extends ViewDataBinding {
    public final PrefilledSimpleView ruleText;
    public final EtimeDepositAccountSelectorView etimeDepositSelector;
    public final AccountSelectorView accountSelector;
    public final RadioButtonView amountTypeRadio;
    public final AmountView amountView;
    public final TextView intervalLabel;
    public final AmountView intervalStartAmountView;
    public final AmountView intervalEndAmountView;
    public final TextView intervalInfo;

    public ActivityContentSaveExtraEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.ruleText = (PrefilledSimpleView) root.findViewById(R.id.ruleText);
        this.etimeDepositSelector = (EtimeDepositAccountSelectorView) root.findViewById(R.id.etimeDepositSelector);
        this.accountSelector = (AccountSelectorView) root.findViewById(R.id.accountSelector);
        this.amountTypeRadio = (RadioButtonView) root.findViewById(R.id.amountTypeRadio);
        this.amountView = (AmountView) root.findViewById(R.id.amountView);
        this.intervalLabel = (TextView) root.findViewById(R.id.intervalLabel);
        this.intervalStartAmountView = (AmountView) root.findViewById(R.id.intervalStartAmountView);
        this.intervalEndAmountView = (AmountView) root.findViewById(R.id.intervalEndAmountView);
        this.intervalInfo = (TextView) root.findViewById(R.id.intervalInfo);
    }

    public static ActivityContentSaveExtraEntryBinding bind(View root) {
        return new ActivityContentSaveExtraEntryBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
