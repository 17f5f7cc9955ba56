package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_digital_cross_selling_paracard_step.
 */
public final class DigitalCrossSellingParacardStepBinding {
    private final LinearLayout rootView;

    public final StepperView stepperView;
    public final AccountSelectorView accountConnectedToCard;
    public final RadioButtonView deliveryTypeSelectionView;
    public final SelectorView addressSelectorView;
    public final BranchPickerView branchPickerView;
    public final PrefilledSimpleViewWithHeader branchDeliveryAddressPrefilledView;
    public final CheckBoxErrorView internetShopping;

    private DigitalCrossSellingParacardStepBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.stepperView = (StepperView) rootView.findViewById(R.id.stepperView);
        this.accountConnectedToCard = (AccountSelectorView) rootView.findViewById(R.id.accountConnectedToCard);
        this.deliveryTypeSelectionView = (RadioButtonView) rootView.findViewById(R.id.deliveryTypeSelectionView);
        this.addressSelectorView = (SelectorView) rootView.findViewById(R.id.addressSelectorView);
        this.branchPickerView = (BranchPickerView) rootView.findViewById(R.id.branchPickerView);
        this.branchDeliveryAddressPrefilledView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.branchDeliveryAddressPrefilledView);
        this.internetShopping = (CheckBoxErrorView) rootView.findViewById(R.id.internetShopping);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingParacardStepBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingParacardStepBinding((LinearLayout) inflater.inflate(R.layout.activity_content_digital_cross_selling_paracard_step, null, false));
    }
}
