package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.dcs.AvantageView;

/**
 * View binding of layout digital_cross_selling_application_joint_tracking.
 */
public final class DigitalCrossSellingApplicationJointTrackingBinding {
    private final LinearLayout rootView;

    public final LinearLayout productContainer;
    public final LinearLayout advantageSection;
    public final AvantageView avantageView;

    private DigitalCrossSellingApplicationJointTrackingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.productContainer = (LinearLayout) rootView.findViewById(R.id.productContainer);
        this.advantageSection = (LinearLayout) rootView.findViewById(R.id.advantageSection);
        this.avantageView = (AvantageView) rootView.findViewById(R.id.avantageView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingApplicationJointTrackingBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingApplicationJointTrackingBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_application_joint_tracking, null, false));
    }
}
