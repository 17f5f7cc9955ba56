package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.dcs.CreditApplicationChooserView;

/**
 * View binding of layout activity_dcs_credit_chooser.
 */
public final class ActivityDcsCreditChooserBinding {
    private final LinearLayout rootView;

    public final CreditApplicationChooserView creditChooserView;

    private ActivityDcsCreditChooserBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.creditChooserView = (CreditApplicationChooserView) rootView.findViewById(R.id.creditChooserView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDcsCreditChooserBinding inflate(LayoutInflater inflater) {
        return new ActivityDcsCreditChooserBinding((LinearLayout) inflater.inflate(R.layout.activity_dcs_credit_chooser, null, false));
    }
}
