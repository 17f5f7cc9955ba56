package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_virtual_card_no_data (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class ActivityVirtualCardNoDataBinding extends ViewDataBinding {
    public final LinearLayout container;

    public ActivityVirtualCardNoDataBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.container = (LinearLayout) root.findViewById(R.id.container);
    }

    public static ActivityVirtualCardNoDataBinding bind(View root) {
        return new ActivityVirtualCardNoDataBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
