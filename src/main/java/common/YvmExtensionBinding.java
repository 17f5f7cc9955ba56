package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_yvm_currency_hedged_deposit_account_extension.
 */
public final class YvmExtensionBinding {
    private final LinearLayout rootView;

    public final RadioButtonView eTimeDepositAccountExtensionTypes;
    public final AmountView eTimeDepositAccountExtensionAmount;
    public final RadioButtonView eTimeDepositAccountExtensionFrequencyRadio;
    public final AccountSelectorView eTimeDepositAccountExtensionAccountMain;
    public final CheckBoxErrorView eTimeDepositAccountExtensionCheckbox;
    public final AccountSelectorView eTimeDepositAccountExtensionAccountSecondary;
    public final GBTextView pageInfoText;
    public final LinearLayout parentInfoText;

    private YvmExtensionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.eTimeDepositAccountExtensionTypes = (RadioButtonView) rootView.findViewById(R.id.e_time_deposit_account_extension_types);
        this.eTimeDepositAccountExtensionAmount = (AmountView) rootView.findViewById(R.id.e_time_deposit_account_extension_amount);
        this.eTimeDepositAccountExtensionFrequencyRadio = (RadioButtonView) rootView.findViewById(R.id.e_time_deposit_account_extension_frequency_radio);
        this.eTimeDepositAccountExtensionAccountMain = (AccountSelectorView) rootView.findViewById(R.id.e_time_deposit_account_extension_account_main);
        this.eTimeDepositAccountExtensionCheckbox = (CheckBoxErrorView) rootView.findViewById(R.id.e_time_deposit_account_extension_checkbox);
        this.eTimeDepositAccountExtensionAccountSecondary = (AccountSelectorView) rootView.findViewById(R.id.e_time_deposit_account_extension_account_secondary);
        this.pageInfoText = (GBTextView) rootView.findViewById(R.id.page_info_text);
        this.parentInfoText = (LinearLayout) rootView.findViewById(R.id.parent_info_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static YvmExtensionBinding inflate(LayoutInflater inflater) {
        return new YvmExtensionBinding((LinearLayout) inflater.inflate(R.layout.activity_content_yvm_currency_hedged_deposit_account_extension, null, false));
    }
}
