/*
 * Handles the confirm step of opening a time deposit account. It copies the values exposed by the
 * base extension activity's getters into a confirm request and launches the confirm route. For
 * tracking, it reports a single form section holding one row that records the selected option of
 * the radio button.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.open;

import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseExtensionNwActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenConfirmMobileInput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import core.FieldKeys;
import core.FormItem;
import core.FormRow;
import core.FormSection;
import core.TransactionLauncher;
import core.TransactionType;

public class ETimeDepositAccountOpenExtensionNwActivity extends ETimeDepositAccountBaseExtensionNwActivity {
    @Override
    public final TransactionType getHowToType() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    }

    @Override
    public final void onProceed() {
        ETimeDepositAccountOpenConfirmMobileInput eTimeDepositAccountOpenConfirmMobileInput = new ETimeDepositAccountOpenConfirmMobileInput();
        eTimeDepositAccountOpenConfirmMobileInput.extensionTag = getExtensionTag();
        eTimeDepositAccountOpenConfirmMobileInput.mainAccountItemValue = getMainAccountItemValue();
        eTimeDepositAccountOpenConfirmMobileInput.secondaryAccountItemValue = getSecondaryAccountItemValue();
        eTimeDepositAccountOpenConfirmMobileInput.frequencyItemValue = getFrequencyItemValue();
        eTimeDepositAccountOpenConfirmMobileInput.amount = getAmount();
        // The request goes to the confirm route; only the input bean and the final true flag are
        // set here.
        new TransactionLauncher(new WeakReference<>(this)).launch("cs//investments/etimedepositaccount/open/confirm", null, eTimeDepositAccountOpenConfirmMobileInput, null, null, null, true);
    }

    @Override
    public final List<FormSection> getTrackingSections() {
        FormSection formSection = new FormSection("cs//investments/etimedepositaccount/open/ok");
        FormRow.Builder builder = new FormRow.Builder((byte) 0);
        builder.type = Value.Custom.LIST_3.getName();
        RadioButtonView radioButtonView = this.optionRadioButton;
        String selectedValue = radioButtonView.selectedValue;
        // The item's key comes from FieldKeys for the radio button's selected value, and its text
        // is the label the user sees.
        FormItem formItem = new FormItem(FieldKeys.keyFor(selectedValue), radioButtonView.getSelectedText());
        builder.items.add(formItem.toString());
        FormRow formRow = new FormRow(builder, (byte) 0);
        // The row key is the section's page name followed directly by the row's type.
        formRow.key = new StringBuilder().append(formSection.pageName).append(formRow.type).toString();
        formSection.rows.add(formRow);
        // Returns a single-element list holding the one section built here.
        return Collections.singletonList(formSection);
    }
}
