package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.widget.multipleaccountamountselector.MultipleAccountAmountSelectorView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_digital_cross_selling_time_deposit_account.
 */
public final class DigitalCrossSellingTimeDepositAccountBinding {
    private final LinearLayout rootView;

    public final StepperView stepper;
    public final RadioButtonView collectionTypeRadio;
    public final AccountSelectorView accountSelectorView;
    public final MultipleAccountAmountSelectorView multipleAccountSelectorView;
    public final AmountView openAccountAmount;
    public final CheckBoxErrorView timeDepositAccountNameDefineCheckbox;
    public final SimpleInputView timeDepositAccountNameInput;
    public final RadioButtonView extensionTypeRadio;
    public final GBTextView extensionDescription;
    public final AmountView extensionAmountView;
    public final RadioButtonView extensionFrequancyRadio;
    public final AccountSelectorView extensionMainAccountSelectorView;
    public final CheckBoxErrorView extensionDifferentAccountCheck;
    public final AccountSelectorView extensionSecondaryAccountSelectorView;

    private DigitalCrossSellingTimeDepositAccountBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.stepper = (StepperView) rootView.findViewById(R.id.stepper);
        this.collectionTypeRadio = (RadioButtonView) rootView.findViewById(R.id.collectionTypeRadio);
        this.accountSelectorView = (AccountSelectorView) rootView.findViewById(R.id.accountSelectorView);
        this.multipleAccountSelectorView = (MultipleAccountAmountSelectorView) rootView.findViewById(R.id.multipleAccountSelectorView);
        this.openAccountAmount = (AmountView) rootView.findViewById(R.id.openAccountAmount);
        this.timeDepositAccountNameDefineCheckbox = (CheckBoxErrorView) rootView.findViewById(R.id.timeDepositAccountNameDefineCheckbox);
        this.timeDepositAccountNameInput = (SimpleInputView) rootView.findViewById(R.id.timeDepositAccountNameInput);
        this.extensionTypeRadio = (RadioButtonView) rootView.findViewById(R.id.extensionTypeRadio);
        this.extensionDescription = (GBTextView) rootView.findViewById(R.id.extensionDescription);
        this.extensionAmountView = (AmountView) rootView.findViewById(R.id.extensionAmountView);
        this.extensionFrequancyRadio = (RadioButtonView) rootView.findViewById(R.id.extensionFrequancyRadio);
        this.extensionMainAccountSelectorView = (AccountSelectorView) rootView.findViewById(R.id.extensionMainAccountSelectorView);
        this.extensionDifferentAccountCheck = (CheckBoxErrorView) rootView.findViewById(R.id.extensionDifferentAccountCheck);
        this.extensionSecondaryAccountSelectorView = (AccountSelectorView) rootView.findViewById(R.id.extensionSecondaryAccountSelectorView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingTimeDepositAccountBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingTimeDepositAccountBinding((LinearLayout) inflater.inflate(R.layout.activity_content_digital_cross_selling_time_deposit_account, null, false));
    }
}
