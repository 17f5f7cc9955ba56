package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_virtualcard_topup_detail (what the data binding build makes from it): its root and the views
 * its page reads.
 */
public class ActivityContentVirtualcardTopupDetailBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button updateButton;
    public final Button cancelButton;
    public final IdentityHeaderView header;

    public ActivityContentVirtualcardTopupDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        this.updateButton = (Button) root.findViewById(R.id.updateButton);
        this.cancelButton = (Button) root.findViewById(R.id.cancelButton);
        this.header = (IdentityHeaderView) root.findViewById(R.id.header);
    }

    public static ActivityContentVirtualcardTopupDetailBinding bind(View root) {
        return new ActivityContentVirtualcardTopupDetailBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
