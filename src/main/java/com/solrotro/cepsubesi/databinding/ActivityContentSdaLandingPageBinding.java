package com.solrotro.cepsubesi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.cepsubesi.R;

/**
 * Binding of layout activity_content_sda_landing_page (what the data binding build makes from it): its root and the
 * views its page reads.
 */
public class ActivityContentSdaLandingPageBinding extends ViewDataBinding {
    public final LinearLayout nodatacontainer;
    public final RecyclerView recyclerView;

    public ActivityContentSdaLandingPageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.nodatacontainer = (LinearLayout) root.findViewById(R.id.nodatacontainer);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    public static ActivityContentSdaLandingPageBinding bind(View root) {
        return new ActivityContentSdaLandingPageBinding(null, root);
    }

    @Override
    protected void executeBindings() {
    }
}
