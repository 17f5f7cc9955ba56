package com.solrotro.cepsubesi.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxSingleErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.GoldSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_regular_gold_saving (what the data binding build makes from it): its root and
 * the views its page reads.
 */
public class ActivityContentRegularGoldSavingBinding extends ViewDataBinding {
    public final PrefilledSimpleView ruleView;
    public final AmountView amountView;
    public final GBTextView goldCurrencyView;
    public final GoldSelectorView goldSelector;
    public final AccountSelectorView accountSelector;
    public final AccountSelectorView cardSelector;
    public final SelectorView paymentDayView;
    public final SelectorView openingPurposeView;
    public final CheckBoxSingleErrorView termsCheckBox;
    public final SimpleInputView accountNameInput;
    public final GBTextView labelView;

    public ActivityContentRegularGoldSavingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.ruleView = (PrefilledSimpleView) root.findViewById(R.id.ruleView);
        this.amountView = (AmountView) root.findViewById(R.id.amountView);
        this.goldCurrencyView = (GBTextView) root.findViewById(R.id.goldCurrencyView);
        this.goldSelector = (GoldSelectorView) root.findViewById(R.id.goldSelector);
        this.accountSelector = (AccountSelectorView) root.findViewById(R.id.accountSelector);
        this.cardSelector = (AccountSelectorView) root.findViewById(R.id.cardSelector);
        this.paymentDayView = (SelectorView) root.findViewById(R.id.paymentDayView);
        this.openingPurposeView = (SelectorView) root.findViewById(R.id.openingPurposeView);
        this.termsCheckBox = (CheckBoxSingleErrorView) root.findViewById(R.id.termsCheckBox);
        this.accountNameInput = (SimpleInputView) root.findViewById(R.id.accountNameInput);
        this.labelView = (GBTextView) root.findViewById(R.id.labelView);
    }

    public static ActivityContentRegularGoldSavingBinding bind(View root) {
        return new ActivityContentRegularGoldSavingBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
