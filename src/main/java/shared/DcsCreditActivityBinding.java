package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.SummaryLabelListView;

/**
 * View binding of layout dcs_credit_activity.
 */
public final class DcsCreditActivityBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView explanationLabel;
    public final TextView explanationLabel2;
    public final StepperView dcsCreditStepper;
    public final SummaryLabelListView dcsCreditSummaryLabelListView;

    private DcsCreditActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = (TextView) rootView.findViewById(R.id.titleText);
        this.explanationLabel = (TextView) rootView.findViewById(R.id.explanationLabel);
        this.explanationLabel2 = (TextView) rootView.findViewById(R.id.explanationLabel2);
        this.dcsCreditStepper = (StepperView) rootView.findViewById(R.id.dcsCreditStepper);
        this.dcsCreditSummaryLabelListView = (SummaryLabelListView) rootView.findViewById(R.id.dcsCreditSummaryLabelListView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DcsCreditActivityBinding inflate(LayoutInflater inflater) {
        return new DcsCreditActivityBinding((LinearLayout) inflater.inflate(R.layout.dcs_credit_activity, null, false));
    }
}
