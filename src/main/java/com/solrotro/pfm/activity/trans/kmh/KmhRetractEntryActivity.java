/*
 * Shows a retract entry screen for the saved entry output: a description text, a list of prefilled
 * name/value labels, and a required multiple-selection checkbox list. applySavedData has to run
 * before createContentView, because createContentView reads the entry output to fill every widget.
 * On submit, the checked items become two parallel lists of values and names in a
 * KMHRetractConfirmMobileInput, which is sent to the confirm service. When that call succeeds, the
 * saved accounts list output is put into SessionStore under "CUSTOM_OBJECT" and the transaction
 * confirm page opens with the returned confirm output.
 */
package com.solrotro.pfm.activity.trans.kmh;

import app.core.KMHRetractConfirmMobileBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.kmh.KMHRetractConfirmMobileInput;
import com.solrotro.pfm.output.kmh.KMHRetractConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.KMHRetractEntryMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class KmhRetractEntryActivity extends BaseTransactionEntryActivity
{
    /**
     * Set in applySavedData and read by createContentView for the description, the label list, the
     * checkbox items and the checkbox title.
     */
    KMHRetractEntryMobileOutput retractEntryOutput;
    /**
     * Kept only so it can be put into SessionStore once the confirm call succeeds.
     */
    KMHAccountsListMobileOutput accountsListOutput;
    PrefilledSimpleView descriptionView;
    PrefilledLabelListView kmhRetractLabelListView;
    CheckboxMultipleSelectionView checkboxSelectionView;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean currentOutputBean)
    {
        // outputBean must be the entry output and currentOutputBean the accounts list; any other
        // runtime type makes these casts throw ClassCastException.
        this.retractEntryOutput = (KMHRetractEntryMobileOutput)outputBean;
        this.accountsListOutput = (KMHAccountsListMobileOutput)currentOutputBean;
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeKmhCloseAndRetract;
    }

    @Override
    public final View createContentView()
    {
        ViewGroup view = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_retract_entry, null);
        this.descriptionView = (PrefilledSimpleView)view.findViewById(R.id.prefilled_description);
        this.kmhRetractLabelListView = (PrefilledLabelListView)view.findViewById(R.id.kmhRetractPrefiledLabelListView);
        // Turns off single-line mode so that long label values can wrap.
        this.kmhRetractLabelListView.setSingleLine(false);
        this.checkboxSelectionView = (CheckboxMultipleSelectionView)view.findViewById(R.id.checkboxSelectionView);
        this.descriptionView.setValueText(this.retractEntryOutput.retractionExplanationLabel);

        ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();

        Object object = null;
        // Copies each prefilled entry into a new ComboItem with the same display name and value,
        // keeping the server's order.
        for (ComboOutputData labelOutput : this.retractEntryOutput.kmhRetractPrefilledList)
        {
            object = new ComboItem();
            ((ComboItem)object).displayName = labelOutput.displayName;
            ((ComboItem)object).displayValue = labelOutput.displayValue;
            comboItemList.add((ComboItem)object);
        }
        this.kmhRetractLabelListView.addItems(comboItemList);

        ArrayList<ComboItem> listItems = new ArrayList<ComboItem>();
        // The same copy is done for the selectable entries, which feed the checkbox view instead
        // of the label list.
        for (ComboOutputData comboItem : this.retractEntryOutput.kmhRetractRadioButtonList)
        {
            object = new ComboItem();
            ((ComboItem)object).displayName = comboItem.displayName;
            ((ComboItem)object).displayValue = comboItem.displayValue;
            listItems.add((ComboItem)object);
        }
        this.checkboxSelectionView.setDataObject(listItems);
        // Marks the checkbox list as required, so the view treats submitting with no item checked
        // as a missing entry.
        this.checkboxSelectionView.required = true;

        // With no title from the server, the label text view inside the checkbox view is hidden so
        // that no empty label is shown.
        if (this.retractEntryOutput.retractionRadioButtonListTitle != null)
        {
            this.checkboxSelectionView.setLabelText(this.retractEntryOutput.retractionRadioButtonListTitle);
        }
        else
        {
            ((TextView)this.checkboxSelectionView.findViewById(R.id.radioLabelTextView)).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    protected final void onSubmit()
    {
        // The base submit runs before the input is built.
        super.onSubmit();
        KMHRetractConfirmMobileInput retractConfirmInput = new KMHRetractConfirmMobileInput();
        retractConfirmInput.retractTypes = new ArrayList<String>();
        retractConfirmInput.retractDescs = new ArrayList<String>();

        // Each checked item adds its value to retractTypes and its name to retractDescs at the
        // same index, so the two lists always have equal length; for example, checked items
        // ("Close","C") and ("Retract","R") give retractTypes ["C","R"] and retractDescs
        // ["Close","Retract"].
        for (ComboItem listItem : (ArrayList<ComboItem>)this.checkboxSelectionView.getSelectedItems())
        {
            ComboOutputData seciliKmh = new ComboOutputData();
            seciliKmh.displayName = listItem.displayName;
            seciliKmh.displayValue = listItem.displayValue;
            retractConfirmInput.retractTypes.add(seciliKmh.displayValue);
            retractConfirmInput.retractDescs.add(seciliKmh.displayName);
        }

        // Sends the input with KMHRetractConfirmMobileBinding, passes null for the fourth
        // argument, and uses the transaction-confirm error handling behaviour.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(retractConfirmInput, new KMHRetractConfirmMobileBinding(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean outputBean)
            {
                KMHRetractConfirmMobileOutput confirmMobileOutput = (KMHRetractConfirmMobileOutput)outputBean;
                // The accounts list is put into the session before the confirm page opens, under
                // the key "CUSTOM_OBJECT".
                SessionStore.put("CUSTOM_OBJECT", KmhRetractEntryActivity.this.accountsListOutput);
                new AccountDetailNavigator(new WeakReference<>(KmhRetractEntryActivity.this)).openTransactionConfirm(RowTypeConstants.kmhRetract, confirmMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
