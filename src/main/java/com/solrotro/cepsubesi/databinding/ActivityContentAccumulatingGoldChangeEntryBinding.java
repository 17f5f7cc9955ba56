package com.solrotro.cepsubesi.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_accumulating_gold_change_entry (what the data binding build makes from it): its
 * root and the views its page reads.
 */
public class ActivityContentAccumulatingGoldChangeEntryBinding extends ViewDataBinding {
    public final AccountSelectorView fromAccountSelector;
    public final AccountSelectorView debitAccountSelector;
    public final SelectorView paymentDaySelector;
    public final SelectorView currencySelector;
    public final AmountView amountView;

    public ActivityContentAccumulatingGoldChangeEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.fromAccountSelector = (AccountSelectorView) root.findViewById(R.id.fromAccountSelector);
        this.debitAccountSelector = (AccountSelectorView) root.findViewById(R.id.debitAccountSelector);
        this.paymentDaySelector = (SelectorView) root.findViewById(R.id.paymentDaySelector);
        this.currencySelector = (SelectorView) root.findViewById(R.id.currencySelector);
        this.amountView = (AmountView) root.findViewById(R.id.amountView);
    }

    public static ActivityContentAccumulatingGoldChangeEntryBinding bind(View root) {
        return new ActivityContentAccumulatingGoldChangeEntryBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
