/*
 * Shows an entry screen for retracting a standby credit and submits the reasons the user picks.
 * applySavedData stores the entry output and the credit accounts list. createContentView reads the
 * entry output to fill two text rows, a label list and a multi-select of retract reasons, so it
 * needs applySavedData to have run first. On submit, the selected reasons go into an input bean
 * and through a confirm task. On success, the accounts list is put in the session store and the
 * transaction confirm screen opens with the returned output.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditRetractNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractEntryNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.StandbyCreditRetractConfirmTask;

public class StandbyCreditRetractEntryNwActivity extends BaseTransactionActivity
{
    private PrefilledSimpleView prefilledSimpleView1;
    private PrefilledLabelListView prefilledLabelListView;
    private PrefilledSimpleView prefilledSimpleView2;
    private CheckboxMultipleSelectionView retractReasonSelector;
    
    private StandbyCreditRetractEntryNwMobileOutput entryOutput;
    /**
     * Not shown on screen; it is only passed to the session store after a successful confirm call.
     */
    CreditAccountsListNewMobileOutput creditAccountsOutput;
    LinearLayout contentLayout;
    
    
    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean extra) {
        // Both casts throw ClassCastException if the saved beans are of other types.
        this.entryOutput = (StandbyCreditRetractEntryNwMobileOutput) result;
        this.creditAccountsOutput = (CreditAccountsListNewMobileOutput) extra;
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditRetractNw;
    }
    
    @Override
    public final View createContentView() {
        
        // The empty LinearLayout is the root that inflate attaches the XML into, so the
        // findViewById calls below search its children.
        this.contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_standby_credit_retract_entry_nw, this.contentLayout);

        this.prefilledSimpleView1 = (PrefilledSimpleView) this.contentLayout.findViewById(R.id.standby_credit_retract_nw_prefilled_simple_control_1);
        this.prefilledLabelListView = (PrefilledLabelListView) this.contentLayout.findViewById(R.id.standby_credit_retract_nw_prefilled_label_list_view);
        this.prefilledSimpleView2 = (PrefilledSimpleView) this.contentLayout.findViewById(R.id.standby_credit_retract_nw_prefilled_simple_control_2);
        this.retractReasonSelector = (CheckboxMultipleSelectionView) this.contentLayout.findViewById(R.id.standby_credit_retract_nw_checkbox_multiple_selector);
        
        // Each view must be bound above before it is filled here; a missing id would give a null
        // view and fail at this point.
        this.prefilledSimpleView1.setValueText(this.entryOutput.prefilledText1);
        this.populatePrefilledList();
        this.prefilledSimpleView2.setValueText(this.entryOutput.prefilledText2);
        this.populateRetractReasons();
        
        return this.contentLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        StandbyCreditRetractNwMobileInput input = new StandbyCreditRetractNwMobileInput();
        // Both arrays take the selection count, so with nothing selected they are empty; index i
        // pairs a reason's type with its description.
        String[] retractTypes = new String[retractReasonSelector.getSelectedItems().size()];
        String[] retractDescs = new String[retractReasonSelector.getSelectedItems().size()];
        
        for (int i=0; i<retractReasonSelector.getSelectedItems().size(); i++) {
            // The item's displayValue becomes the type and its displayName the description, the
            // reverse of the name-then-value order used to build the ComboItem.
            retractTypes[i] = ((ComboItem) retractReasonSelector.getSelectedItems().get(i)).displayValue;
            retractDescs[i] = ((ComboItem) retractReasonSelector.getSelectedItems().get(i)).displayName;
        }
        input.retractTypes = retractTypes;
        input.retractDescs = retractDescs;
        
        new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(this)).launch(
            input,
            new StandbyCreditRetractConfirmTask(), 
            new ServiceLauncher.SuccessCallback() {
                
                @Override
                public final void onSuccess(BaseOutputBean returnData) {
                    StandbyCreditRetractConfirmNwMobileOutput output = (StandbyCreditRetractConfirmNwMobileOutput) returnData;
                    // Stored under "CUSTOM_OBJECT" before the confirm screen is opened, so the
                    // accounts output is already in the session at that point.
                    SessionStore.put("CUSTOM_OBJECT", creditAccountsOutput);
                    // A fresh navigator with a weak reference to the outer activity, as the
                    // anonymous callback has no navigator of its own.
                    new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(StandbyCreditRetractEntryNwActivity.this)).openTransactionConfirm(RowTypeConstants.standbyCreditRetractNw, output);
                }
                
            }, 
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm
        );
    }
    
    private void populatePrefilledList() {
        // A null list leaves the label list untouched, and an empty list adds no rows.
        if(this.entryOutput.prefilledList != null) {
            ArrayList<ComboItem> list = new ArrayList<ComboItem>();
            for (OutputMobileData data : this.entryOutput.prefilledList) {
                // Each ComboItem takes the name first and the value second, so a row shows
                // displayName as its label.
                list.add(new ComboItem(data.displayName, data.displayValue));
            }
            this.prefilledLabelListView.addItems(list);
        }
    }
    
    private void populateRetractReasons() {
        // With a null reason list no items are set and the selector is never marked required, so
        // submit can go ahead with empty reason arrays.
        if(this.entryOutput.retractReasonList != null) {
            ArrayList<ComboItem> list = new ArrayList<ComboItem>();
            for (ComboOutputData data : this.entryOutput.retractReasonList) {
                list.add(new ComboItem(data.displayName, data.displayValue));
            }
            this.retractReasonSelector.setDataObject(list);
            // Set only after the data so that the selector is required just when there are reasons
            // to pick.
            this.retractReasonSelector.required = true;
        }
    }
}
