package com.solrotro.cepsubesi.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_virtualcard_topup_definition_entry (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class ActivityContentVirtualcardTopupDefinitionEntryBinding extends ViewDataBinding {
    public final PrefilledSimpleView ruleText;
    public final SelectorView cardSelector;
    public final AmountView cardLimit;
    public final PrefilledSimpleView totalLimitLabel;
    public final AmountView totalLimit;

    public ActivityContentVirtualcardTopupDefinitionEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.ruleText = (PrefilledSimpleView) root.findViewById(R.id.ruleText);
        this.cardSelector = (SelectorView) root.findViewById(R.id.cardSelector);
        this.cardLimit = (AmountView) root.findViewById(R.id.cardLimit);
        this.totalLimitLabel = (PrefilledSimpleView) root.findViewById(R.id.totalLimitLabel);
        this.totalLimit = (AmountView) root.findViewById(R.id.totalLimit);
    }

    public static ActivityContentVirtualcardTopupDefinitionEntryBinding bind(View root) {
        return new ActivityContentVirtualcardTopupDefinitionEntryBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
