package com.solrotro.cepsubesi.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_save_extra_etime_deposit_list (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class ActivityContentSaveExtraEtimeDepositListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActivityContentSaveExtraEtimeDepositListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    public static ActivityContentSaveExtraEtimeDepositListBinding bind(View root) {
        return new ActivityContentSaveExtraEtimeDepositListBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
