package com.solrotro.cepsubesi.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_spend_and_save_update (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class ActivityContentSpendAndSaveUpdateBinding extends ViewDataBinding {
    public final SelectorView spendAndSavePercentage;
    public final AmountView spendAndSaveMaxAmountView;

    public ActivityContentSpendAndSaveUpdateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.spendAndSavePercentage = (SelectorView) root.findViewById(R.id.spendAndSavePercentage);
        this.spendAndSaveMaxAmountView = (AmountView) root.findViewById(R.id.spendAndSaveMaxAmountView);
    }

    public static ActivityContentSpendAndSaveUpdateBinding bind(View root) {
        return new ActivityContentSpendAndSaveUpdateBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
