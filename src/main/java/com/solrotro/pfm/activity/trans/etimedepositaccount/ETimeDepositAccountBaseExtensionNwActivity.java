/*
 * Base screen for picking e-time deposit account extension options. A required type radio group,
 * filled from the server's extensionList, decides which of the amount, frequency, main account,
 * checkbox and secondary account views are shown. applySavedData stores the output,
 * createContentView builds and presets the views from it, and onCheckedChanged re-runs
 * updateVisibilityForType on each type change. The checkbox listener shows the secondary selector
 * while it is checked. Subclasses read the choices back through the getters; the account,
 * frequency and amount getters return null when their view is hidden.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountExtensionMobileOutput;

import java.math.BigDecimal;

import app.core.ComboItemMapper;

/**
 * Serves as the listener of the type group only, so checks in frequencyView change no visibility.
 */
public abstract class ETimeDepositAccountBaseExtensionNwActivity extends BaseTransactionActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set only by applySavedData; createContentView and onCheckedChanged both index its
     * extensionList.
     */
    private ETimeDepositAccountExtensionMobileOutput output;

    protected RadioButtonView typesView;
    private AmountView                amountView;
    private AccountSelectorView mainAccountSelector;
    private AccountSelectorView secondaryAccountSelector;
    private RadioButtonView           frequencyView;
    private CheckBoxErrorView         checkBox;


    @Override
    public void applySavedData(final BaseOutputBean result, final BaseOutputBean progressResult) {
        // Only an ETimeDepositAccountExtensionMobileOutput is kept, and createContentView relies on it
        // being set first.
        if (result instanceof ETimeDepositAccountExtensionMobileOutput)
            output = (ETimeDepositAccountExtensionMobileOutput) result;
    }

    @Override
    public View createContentView() {
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_content_etime_deposit_account_extension_content, null);

        typesView = (RadioButtonView) contentView.findViewById(R.id.e_time_deposit_account_extension_types);
        amountView = (AmountView) contentView.findViewById(R.id.e_time_deposit_account_extension_amount);
        frequencyView = (RadioButtonView) contentView.findViewById(R.id.e_time_deposit_account_extension_frequency_radio);
        mainAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.e_time_deposit_account_extension_account_main);
        checkBox = (CheckBoxErrorView) contentView.findViewById(R.id.e_time_deposit_account_extension_checkbox);
        secondaryAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.e_time_deposit_account_extension_account_secondary);

        // Every view but the type group starts hidden, and only updateVisibilityForType reveals
        // any, so with no preselected type they all stay hidden.
        amountView.setVisibility(View.GONE);
        frequencyView.setVisibility(View.GONE);
        mainAccountSelector.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
        secondaryAccountSelector.setVisibility(View.GONE);

        mainAccountSelector.dialogTitle = getString(R.string.choose_account);
        secondaryAccountSelector.dialogTitle = getString(R.string.choose_account);

        typesView.required = true;

        ((TextView) typesView.findViewById(R.id.radioLabelTextView)).setVisibility(View.GONE);
        typesView.setDataObject(ComboItemMapper.toComboItems(output.extensionList));

        // The last flagged item wins, and -1 means no type is checked. Example: flags at indices 1
        // and 3 give 3, so child 6 is checked.
        int defaultSelection = -1;
        for (int index = 0; index < output.extensionList.size(); index++) {
            if (output.extensionList.get(index).isSelected()) {
                defaultSelection = index;
            }
        }

        // Registered before the default is checked so that check can reach it;
        // updateVisibilityForType is still called directly, so the views match the default either
        // way.
        typesView.setOnCheckChangedListener(this);
        if (defaultSelection != -1) {
            // radio buttons sit at every second child of the group
            final int typeChildIndex = defaultSelection * 2;
            // Too few children skips the check, but visibility is still updated from the list
            // item.
            if (typesView.radioGroup.getChildCount() > typeChildIndex) {
                final RadioGroup group = typesView.radioGroup;
                group.check(group.getChildAt(typeChildIndex).getId());
            }
            updateVisibilityForType(output.extensionList.get(defaultSelection).displayValue.trim());
        }

        // Starts at 0, so the first frequency is checked when none is flagged; as with types, the
        // last flagged item wins.
        int indexForFreq = 0;
        frequencyView.setDataObject(ComboItemMapper.toComboItems(output.freqTypesList));
        for (int index = 0; index < output.freqTypesList.size(); index++) {
            if (output.freqTypesList.get(index).isSelected()) {
                indexForFreq = index;
            }
        }

        final int freqChildIndex = indexForFreq * 2;
        if (frequencyView.radioGroup.getChildCount() > freqChildIndex) {
            final RadioGroup group = frequencyView.radioGroup;
            group.check(group.getChildAt(freqChildIndex).getId());
        }

        // A null amount leaves the amount view unset, while the currency is set either way.
        if (output.selectedAmount != null) {
            amountView.setAmount(output.selectedAmount);
        }

        amountView.setCurrency(output.currency);

        // Attached before checkSelected is applied below, so that setting can drive the secondary
        // selector's visibility.
        checkBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                if (isChecked) {
                    secondaryAccountSelector.setVisibility(View.VISIBLE);
                } else {
                    secondaryAccountSelector.setVisibility(View.GONE);
                }
            }
        });

        checkBox.setChecked(output.checkSelected);

        mainAccountSelector.setAccountCardContainer(output.accountCardContainer, null);
        secondaryAccountSelector.setAccountCardContainer(output.secondaryAccountCardContainer, null);

        return contentView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, id);
        // The tag is "radio" plus an index into extensionList, so "radio2" gives 2; this index is
        // used as is, while child positions in the group are doubled.
        final String tag = (String) AppConnectInternal.getTag(group.findViewById(id));
        final int index = Integer.valueOf(tag.replace("radio", ""));
        updateVisibilityForType(output.extensionList.get(index).displayValue.trim());
    }

    private void updateVisibilityForType(final String selectedTypeDisplayValue) {
        // Only the exact trimmed values "A", "X", "K" and "H" pass through; any other value leaves
        // the empty string and takes the default branch, which hides every optional view just like
        // "H".
        String requiredCaseExtension = "";
        switch (selectedTypeDisplayValue) {
            case "A": {
                requiredCaseExtension = "A";
                break;
            }
            case "X": {
                requiredCaseExtension = "X";
                break;
            }
            case "K": {
                requiredCaseExtension = "K";
                break;
            }
            case "H": {
                requiredCaseExtension = "H";
                break;
            }
        }
        switch (requiredCaseExtension) {
            case "A":
                amountView.setVisibility(View.GONE);
                frequencyView.setVisibility(View.GONE);
                mainAccountSelector.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                secondaryAccountSelector.setVisibility(View.GONE);
                break;
            // Also shows the checkbox and unchecks it; once the checkbox listener is attached,
            // that also hides the secondary selector.
            case "X":
                amountView.setVisibility(View.GONE);
                frequencyView.setVisibility(View.GONE);
                mainAccountSelector.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                secondaryAccountSelector.setVisibility(View.GONE);
                checkBox.setChecked(false);
                break;
            // The only type that shows the amount and frequency, so only it lets getSelectedAmount
            // and getFrequencyDisplayValue return non-null.
            case "K":
                amountView.setVisibility(View.VISIBLE);
                frequencyView.setVisibility(View.VISIBLE);
                mainAccountSelector.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                secondaryAccountSelector.setVisibility(View.GONE);
                break;
            case "H":
                amountView.setVisibility(View.GONE);
                frequencyView.setVisibility(View.GONE);
                mainAccountSelector.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                secondaryAccountSelector.setVisibility(View.GONE);
                break;
            default:
                amountView.setVisibility(View.GONE);
                frequencyView.setVisibility(View.GONE);
                mainAccountSelector.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                secondaryAccountSelector.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Ignores visibility and returns an empty string when no type is checked.
     */
    protected final String getSelectedTypeValue() {
        final int selectedIndex = typesView.getSelectedIndex();
        if (selectedIndex >= 0) {
            return typesView.items.get(selectedIndex).displayValue;
        }
        return "";
    }

    /**
     * Null while the main selector is hidden, that is for "H" or an unknown type.
     */
    protected final String getMainAccountItemValue() {
        if (mainAccountSelector.getVisibility() == View.VISIBLE) {
            return ((TransAccountMobileOutput) mainAccountSelector.getDataObject()).itemValue;
        }
        return null;
    }

    /**
     * Non-null only while the secondary selector is visible, which only the checkbox being checked
     * brings about.
     */
    protected final String getSecondaryAccountItemValue() {
        if (secondaryAccountSelector.getVisibility() == View.VISIBLE) {
            return ((TransAccountMobileOutput) secondaryAccountSelector.getDataObject()).itemValue;
        }
        return null;
    }

    /**
     * Returns null when hidden, an empty string when shown with nothing checked, and otherwise the
     * checked item's display value.
     */
    protected final String getFrequencyDisplayValue() {
        if (frequencyView.getVisibility() == View.VISIBLE) {
            final int selectedIndex = frequencyView.getSelectedIndex();
            if (selectedIndex >= 0) {
                return frequencyView.items.get(selectedIndex).displayValue;
            }
            return "";
        }

        return null;
    }

    /**
     * Returns the amount typed into the visible view, not output.selectedAmount.
     */
    protected final BigDecimal getSelectedAmount() {
        if (amountView.getVisibility() == View.VISIBLE) {
            return amountView.getAmount();
        }
        return null;
    }
}
