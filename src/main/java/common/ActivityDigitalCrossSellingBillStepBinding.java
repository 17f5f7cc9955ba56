package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CustomInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_digital_cross_selling_bill_step.
 */
public final class ActivityDigitalCrossSellingBillStepBinding {
    private final LinearLayout rootView;

    public final AccountSelectorView dcsBillStepPrimarySelector;
    public final AccountSelectorView dcsBillStepSecondarySelector;
    public final SelectorView dcsBillStepCollectionTypeSelector;
    public final PrefilledLabelListView dcsBillStepBillList;
    public final StepperView dcsBillStepper;
    public final CustomInputView dcsBillStepFirstBillName;
    public final CustomInputView dcsBillStepSecondBillName;
    public final CustomInputView dcsBillStepThirdBillName;

    private ActivityDigitalCrossSellingBillStepBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.dcsBillStepPrimarySelector = (AccountSelectorView) rootView.findViewById(R.id.dcsBillStepPrimarySelector);
        this.dcsBillStepSecondarySelector = (AccountSelectorView) rootView.findViewById(R.id.dcsBillStepSecondarySelector);
        this.dcsBillStepCollectionTypeSelector = (SelectorView) rootView.findViewById(R.id.dcsBillStepCollectionTypeSelector);
        this.dcsBillStepBillList = (PrefilledLabelListView) rootView.findViewById(R.id.dcsBillStepBillList);
        this.dcsBillStepper = (StepperView) rootView.findViewById(R.id.dcsBillStepper);
        this.dcsBillStepFirstBillName = (CustomInputView) rootView.findViewById(R.id.dcsBillStepFirstBillName);
        this.dcsBillStepSecondBillName = (CustomInputView) rootView.findViewById(R.id.dcsBillStepSecondBillName);
        this.dcsBillStepThirdBillName = (CustomInputView) rootView.findViewById(R.id.dcsBillStepThirdBillName);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDigitalCrossSellingBillStepBinding inflate(LayoutInflater inflater) {
        return new ActivityDigitalCrossSellingBillStepBinding((LinearLayout) inflater.inflate(R.layout.activity_digital_cross_selling_bill_step, null, false));
    }
}
