/*
 * Lists the customer's existing loans as selectable rows, keeps a running total of the selected
 * ones, and submits the selection with one of two decision codes. The saved output bean
 * applyOutput is the shared state: applySavedData sets it, createContentView builds the list and a
 * button block from it, and row taps or checkbox changes flip a loan's selected flag, rebuild the
 * list and recompute the total. submitDecision sends the selected loans to the service. Depending
 * on the response, it then shows a refusal result page, shows a warning dialog that can resubmit,
 * or moves on to the next step.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.DomesticBorrowingsServiceConfig;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditDomesticBorrowingsNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationLoanRenewalNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.IntCallback;
import core.NavigationTarget;

/**
 * Implements IntCallback so each row's checkbox listener can reach this activity through the
 * view's context.
 */
public class StandbyCreditApplication1IBYNwActivity extends RecyclerViewListActivity implements IntCallback {
    /**
     * Server output for this step, holding renewalList, the header, footer and total texts and the
     * ids; selection changes mutate it in place.
     */
    private StandbyCreditApply1NwMobileOutput       applyOutput;
    private LinearLayout                            ibyButtonLayout;
    /**
     * Set only when totalAmountTxt is non-blank; otherwise it stays null, and updateTotalAmount
     * uses that to skip recalculation.
     */
    private PrefilledLabelListView                  totalAmountView;

    @Override
    public void applySavedData(BaseOutputBean previouslySavedData, BaseOutputBean savedState)
    {
        // The content view and every handler dereference applyOutput, so this cast has to have run
        // before the content view is built.
        applyOutput = (StandbyCreditApply1NwMobileOutput)savedState;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0, false);
    }
    

    
    @Override
    public View createContentView() {
        

        
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_ibylist_nw, null);
        
        
        BaseRecyclerViewAdapter.ListContainerModel containerModel = null;
        // With no loans, the container gets a null list and an itemSize of 1, so the adapter is
        // given one item instead of zero.
        if (applyOutput != null && applyOutput.renewalList.size()>0){
                containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", applyOutput.renewalList, null);
        }else{
                containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
                containerModel.itemSize = 1;
        }
           
        
        // True when the header text is null or blank; only otherwise is the explanation view
        // filled and made visible, so by default it keeps its layout visibility.
        boolean checkHeaderVisibility = (applyOutput.ibyHeaderTxt == null || applyOutput.ibyHeaderTxt.trim().equals(""));
        if (!checkHeaderVisibility)
        {
            PrefilledSimpleView instructionView = (PrefilledSimpleView) rootView.findViewById(R.id.ibyHeaderExplanationText);
            instructionView.setValueText(applyOutput.ibyHeaderTxt);
            instructionView.setVisibility(View.VISIBLE);
        }
        
        RowFactory rowFactory = new RowFactory();
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = null;
        
        // The row factory and container model become listArgs, which initViews and every later
        // setupList call use to render the loan rows.
        customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(rowFactory, containerModel);
        this.listArgs = customArgs;
        initViews(rootView);

        
        // the button block is taken out of the page and shown below the list
        ibyButtonLayout = (LinearLayout) rootView.findViewById(R.id.ibyButtonLayout);      
        rootView.removeView(ibyButtonLayout);
        
        
        // view filling
        checkHeaderVisibility = (applyOutput.ibyFooterTxt == null || applyOutput.ibyFooterTxt.trim().equals(""));
        // The same blank check is reused for the footer, whose view is looked up inside the
        // detached button block rather than the root.
        if (!checkHeaderVisibility)
        {
            PrefilledSimpleView instructionView = (PrefilledSimpleView) ibyButtonLayout.findViewById(R.id.ibyFooterExplanationText);
            instructionView.setValueText(applyOutput.ibyFooterTxt);
            instructionView.setVisibility(View.VISIBLE);
        }   
        
        // The first total shown is the server's preformatted text; after any selection change,
        // updateTotalAmount replaces it with a locally computed sum.
        checkHeaderVisibility = (applyOutput.totalAmountTxt == null || applyOutput.totalAmountTxt.trim().equals(""));
        if (!checkHeaderVisibility)
        {
            totalAmountView = (PrefilledLabelListView) ibyButtonLayout.findViewById(R.id.iby_total_amount_view); 
            ArrayList<ComboItem> m_dataList = new ArrayList<ComboItem>();
            
            ComboItem m_data;
            m_data = new ComboItem();
            m_data.displayName = (getResources().getString(R.string.iby_total_amount_slr));
            m_data.displayValue = applyOutput.totalAmountTxt;

            
            m_dataList.add(m_data);
            
            totalAmountView.addItems(m_dataList);
            totalAmountView.setVisibility(View.VISIBLE);
        }
        
        GBButton ibyApplicationButton = null;
        ibyApplicationButton = (GBButton) ibyButtonLayout.findViewById(R.id.ibynwApplicationButton);
        ibyApplicationButton.setVisibility(View.VISIBLE);
        // The application button submits code N and the continue button submits code C; both go
        // through submitDecision with the current selection.
        ibyApplicationButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                submitDecision("N");
            }
        });
        
        
        GBButton ibyContinueButton = null;
        ibyContinueButton = (GBButton) ibyButtonLayout.findViewById(R.id.ibyContinueButton);
        
        ibyContinueButton.setVisibility(View.VISIBLE);
        ibyContinueButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                submitDecision("C");
            }
        });
        
        
        // rowFactory is the same object held by listArgs, so setting the detached button block as
        // its secondary view here is seen through listArgs even though initViews already ran.
        rowFactory.primaryView = null;
        rowFactory.secondaryView = ibyButtonLayout;
        
        return rootView;
    }
    
    /**
     * Builds the request from the decision code and each selected loan, then launches the domestic
     * borrowings service. Example: with three loans where the first and third are selected, the
     * first pass counts 2, the array gets length 2, and the second pass fills it with their
     * itemValue strings in list order.
     */
    protected void submitDecision(String decision) {
        StandbyCreditDomesticBorrowingsNwMobileInput requestInput = new StandbyCreditDomesticBorrowingsNwMobileInput();
        requestInput.operationType = decision;
        int selectedCount=0;
        for (int i=0; i<applyOutput.renewalList.size(); i++){
            if (applyOutput.renewalList.get(i).selected){
                selectedCount += 1;
            }
        }
        String[] selectedCredits = new String[selectedCount];
        int index = 0;
        for (int i=0; i<applyOutput.renewalList.size(); i++){
            StandbyCreditApplicationLoanRenewalNwMobileOutput loan = applyOutput.renewalList.get(i);
            if (loan.selected){
                selectedCredits[index]=loan.itemValue;
                index+=1;
            }
        }
        requestInput.selectedCredits = selectedCredits;
        // applId and completionRecordOwnerType are copied only when present, so a null on the
        // output leaves whatever the new input object already holds.
        if (applyOutput.applId != null)
            requestInput.applId = applyOutput.applId;
        if (applyOutput.completionRecordOwnerType != null)
            requestInput.completionRecordOwnerType = applyOutput.completionRecordOwnerType;
        new ServiceLauncher(new WeakReference<>(this)).launch(requestInput, new DomesticBorrowingsServiceConfig(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean bean) {
                // Branch order matters: refused is checked before corporatedDirection, so a
                // refused response never shows the warning dialog.
                StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) bean;
                // if output isn't okay, simply navigate to custom non-accept result page
                if (output.refused)
                {
                    // Builds a result page with an error icon, the server's reasonText and two
                    // buttons, then navigates to the non-accept result route.
                    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    
                    customOkPageOutput.message = output.reasonText;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                    
                    ArrayList<CustomOkButton> m_tabDataList = new ArrayList<CustomOkButton>();
                    
                    CustomOkButton newCustomOkButton = null;
                    newCustomOkButton = new CustomOkButton();
                    
                    newCustomOkButton.title = GBApplication.getInstance().getResources().getString(R.string.exception_ok_btn);
                    newCustomOkButton.visible = true;
                    // This visible button stores menu init parameters in SessionStore under the
                    // menu route plus CUSTOM_ARGS_NAVIGATION, then navigates to that same route,
                    // so the menu page can find them by that key.
                    newCustomOkButton.clickListener = new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {

                                KmhMenuPageInitializationParameters initPara = new KmhMenuPageInitializationParameters(false);
                                SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", initPara);
                                
                                NavigationUtils.navigate("cs//acandpr/creditsnw", StandbyCreditApplication1IBYNwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                        NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                                return;
                        }
                    };
                    
                    m_tabDataList.add(newCustomOkButton);
                    
                    newCustomOkButton = new CustomOkButton();
           
                    newCustomOkButton.title = GBApplication.getInstance().getResources().getString(R.string.ok_btn);
                    // The second button is added but marked not visible; its handler would return
                    // to the previous page.
                    newCustomOkButton.visible = false;
                    newCustomOkButton.clickListener = new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            returnToPreviousPage();
                        }
                    };
                    
                    m_tabDataList.add(newCustomOkButton);
                    
                    // SME customers get the SME title and all others the other title, the same
                    // choice getDefaultTitle makes on the MKD detail page.
                    if (output.smeCustomer)
                        customOkPageOutput.pageTitle = getResources().getString(R.string.SmePageTitle);
                    else
                        customOkPageOutput.pageTitle = getResources().getString(R.string.BddkPageTitle);         
                    
                    customOkPageOutput.customOkButtonList = m_tabDataList;
                    
                    AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1IBYNwActivity.this));
                    
                    // The request code is looked up from the same route string that is navigated
                    // to, so route and request code stay paired.
                    nav.navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                    

                }else if (output.corporatedDirection){
                    // The warning dialog offers continue and cancel: cancel only dismisses, while
                    // continue calls submitDecision again with code N, starting a new request with
                    // the current selection.
                    final StandbyCreditApplication1IBYNwActivity activity = StandbyCreditApplication1IBYNwActivity.this;
                    final GTDialog dialog = GTDialog.newInstanceWithButtons( 
                            GBApplication.getInstance().getResources().getString(R.string.warn), 
                            output.reasonText, 
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, 
                            GTDialog.GTDialogType.DEFAULT, 
                            GBApplication.getInstance().getResources().getString(R.string.continue_btn), 
                            GBApplication.getInstance().getResources().getString(R.string.cancel_btn));
                    
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int button) {
                            switch (button) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                activity.submitDecision("N");
                                break;
                            }
                        }
                    };
                    
                    // The dialog is shown only while the activity is not stopped, because showing
                    // a fragment on a stopped activity can throw; any throwable here is caught so
                    // the callback still finishes.
                    if (activity.activityStatus != ActivityStatus.STOPPED) {
                        try {
                            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                                "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                        } catch (Throwable e) {
                            
                        }
                    }
                } else
                {
                    // The QR flag is carried into the next step only when this page came from a QR
                    // application and the user chose N; with C, the output keeps whatever the
                    // server set.
                    if (applyOutput.fromQRApplication && decision.equals("N"))
                    {
                        output.fromQRApplication = true;
                    }
                    // navigate
                    AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1IBYNwActivity.this));
                    nav.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", output, false);
                    
                } 
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Always true, so back navigation cannot leave this page; it is left only through the buttons
     * or the service result.
     */
    @Override
    protected synchronized boolean isBackNavigationBlocked() {
        return true;
    }
    
    /**
     * Looks up the row's views once per holder and binds one loan on each bind call; a recycled
     * holder is rebound with a different loan and position.
     */
    private static final class LoanRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private GBTextView   loanTypeView;
        private GBTextView      accountNoView;
        private GBTextView      remainingAmountView;
        private GBTextView      remainingDueView;
        private GBTextView      openDateView;
        private GBTextView      purposeView;
        private TableRow        purposeRow;
        private CheckBox        selectCheckBox;
        private boolean      loanPurposeVisible = false;
        CompoundButton.OnCheckedChangeListener checkedChangeListener;
                
        public LoanRowViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, delegate, listener);
            this.loanTypeView    = (GBTextView) itemView.findViewById(R.id.ibyLoanType);
            this.accountNoView   = (GBTextView) itemView.findViewById(R.id.iby_credit_account_no_value);
            this.remainingAmountView = (GBTextView) itemView.findViewById(R.id.iby_credit_remaining_amount_value);
            this.remainingDueView = (GBTextView) itemView.findViewById(R.id.iby_credit_remaining_due_value);
            this.openDateView      = (GBTextView) itemView.findViewById(R.id.iby_credit_open_date_value);
            this.purposeView = (GBTextView) itemView.findViewById(R.id.iby_credit_purpose_value);
            this.purposeRow = (TableRow) itemView.findViewById(R.id.iby_credit_purpose_row);
            this.selectCheckBox = (CheckBox) itemView.findViewById(R.id.radio_button_check);
        }
        
        @Override
        public void bindData(Context context, Object data, final int position, boolean isLastOnBlock, BaseRecyclerViewAdapter.ViewHolder holder) {
            final StandbyCreditApplicationLoanRenewalNwMobileOutput loan = (StandbyCreditApplicationLoanRenewalNwMobileOutput) data;
                
            this.loanTypeView.setText(loan.loanTypeExplanation);
            // String.format with %s writes a null field as the text null instead of throwing.
            this.accountNoView.setText(String.format("%s", loan.accountNumTxt));
            this.remainingAmountView.setText(String.format("%s", loan.remainingCreditAmountTxt));
            this.remainingDueView.setText(String.format("%s", loan.remainingDueNumTxt));
            this.openDateView.setText(String.format("%s", loan.creditOpenDateTxt));
            // Only when this flag is true does bindData show the purpose row and fill it with
            // loanPurpose.
            if (this.loanPurposeVisible){
                this.purposeRow.setVisibility(View.VISIBLE);
                this.purposeView.setText(String.format("%s", loan.loanPurpose));
            }
            
            // A new listener is made on each bind so it captures this bind's position; it reaches
            // the activity through the view's context only if that context implements IntCallback,
            // which this activity does.
            checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Context context = buttonView.getContext();
                    if (context instanceof IntCallback) 
                        ((IntCallback) context).onInputChanged(position);
                }
            };
            
            // the listener is detached while the state is restored so it does not fire
            this.selectCheckBox.setOnCheckedChangeListener(null);
            // The checkbox mirrors loan.selected, which holds the state, so rebuilding the list
            // after a toggle shows the new value.
            if (!loan.selected){
                this.selectCheckBox.setChecked(false);
            }else{
                this.selectCheckBox.setChecked(true);
            }
            // Reattached only after setChecked, so only a user change reaches onInputChanged; if
            // it were attached earlier, restoring the state would toggle the model a second time.
            this.selectCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }



    /**
     * Uses one row layout for every view type and creates a LoanRowViewHolder for each row.
     */
    public static final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        
        @Override
        public int getItemLayoutId(int viewType) {
                return R.layout.row_type_standby_credit_nw_iby_list;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new LoanRowViewHolder(view, delegate, listener);
        }
    }
   
    @Override
    public void onItemClick(View view, int position, int id, int itemSize) {
        // Flips the tapped loan's selection, rebuilds the list so its checkbox matches, then
        // recomputes the total; a second tap restores the original state.
        applyOutput.renewalList.get(position).selected = !applyOutput.renewalList.get(position).selected;
        setupList(rootView, this.listArgs);
        updateTotalAmount();
    }
    
    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {

        super.onLayoutReady(savedInstanceState);
    }
    
    @Override
    protected void onHeaderButtonClicked(String key) {
        super.onHeaderButtonClicked(key);
    }
    
    /**
     * Recomputes the total from the loans currently selected, replacing the server's initial total
     * text.
     */
    private void updateTotalAmount() {
        // the total row is not shown when the server sent no total text
        if (totalAmountView == null)
            return;
        // remove from view
        totalAmountView.container.removeAllViews();
        
        // calculate
        BigDecimal totalAmount = BigDecimal.ZERO;
        // Sums remainingCreditAmount with exact decimal arithmetic. Example: selected amounts 1500
        // and 250.50 give 1750.50; with nothing selected the total stays ZERO and is shown as
        // 0.00.
        for (int i=0; i<applyOutput.renewalList.size(); i++){
            StandbyCreditApplicationLoanRenewalNwMobileOutput loan = applyOutput.renewalList.get(i);
            if (loan.selected){
                totalAmount = totalAmount.add(loan.remainingCreditAmount);
            }
        }
        
        // add to view
        ArrayList<ComboItem> m_dataList = new ArrayList<ComboItem>();      
        ComboItem m_data;
        m_data = new ComboItem();
        m_data.displayName = (getResources().getString(R.string.iby_total_amount_slr));
        // The pattern keeps two decimals and groups digits, so 1750.5 becomes 1750.50 with
        // grouping, followed by a space and the currency from the output.
        m_data.displayValue = NumberFormatter.format(totalAmount, "###,###,###,###,##0.00").toString() + " " + applyOutput.totalAmountCurrency;
        m_dataList.add(m_data);
        // The container was emptied above, so this leaves exactly one total row instead of
        // appending another.
        totalAmountView.addItems(m_dataList);
    }
    

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Called from a row's checkbox listener with the bound position; it does the same toggle,
     * rebuild and total update as a row tap.
     */
    @Override
    public void onInputChanged(int inputIndex) {
        applyOutput.renewalList.get(inputIndex).selected = !applyOutput.renewalList.get(inputIndex).selected;
        setupList(rootView, this.listArgs);
        updateTotalAmount();
    }
}
