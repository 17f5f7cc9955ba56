/*
 * Shows the details of one MKD option as a name and value list, and lets the user either take the
 * offer or open its payment plan as a PDF. The saved output mkdDetailOutput, set by
 * applySavedData, supplies the page title, the list rows and the selectedMkd value that both
 * buttons send. The base submit button is hidden, so these two buttons are the page's only
 * actions.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyMkdListNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdDetailNwMobileOutput;

import java.util.ArrayList;

import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;

public class StandbyCreditApplication1MKDDetailNwActivity extends BaseTransactionActivity {
    /**
     * Must be set by applySavedData before getDefaultTitle or createContentView runs, since both
     * dereference it.
     */
    public StandbyCreditApplicationMkdDetailNwMobileOutput  mkdDetailOutput;
    private ViewGroup                                       rootView;
    
    @Override
    public boolean isSubmitButtonHidden() {
        return true;
    }

    @Override
    public void applySavedData(BaseOutputBean previouslySavedData, BaseOutputBean savedState) {
        this.mkdDetailOutput = (StandbyCreditApplicationMkdDetailNwMobileOutput) savedState;
    }
    
    @Override
    public String getDefaultTitle() {
        String title = null;
        
        // smeCustomer picks the SME title; any other customer gets the other title.
        if(this.mkdDetailOutput.smeCustomer)
            title = getResources().getString(R.string.SmePageTitle);
        else
            title = getResources().getString(R.string.BddkPageTitle);
        
        return title;
    }

    @Override
    protected void onPagePause() {
        // Only on phones is the soft keyboard kept hidden, with the window panning instead of
        // resizing; tablets keep their own input mode.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationNw;
    }
    
    @Override
    public View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_mkd_detail_nw, null);
        PrefilledLabelListView mkdDetailList = null;
        mkdDetailList = (PrefilledLabelListView) rootView.findViewById(R.id.prefiledLabelMkdListControl);
        ArrayList<ComboItem> m_dataList = new ArrayList<ComboItem>();
        ComboItem m_data = null;
        // Copies each detail entry's name and value into a ComboItem in server order, giving one
        // row per entry; an empty list adds no rows.
        for (int i = 0; i < this.mkdDetailOutput.mkdDetailList.size(); i++){
            ComboOutputData mkdDetail = this.mkdDetailOutput.mkdDetailList.get(i);
            m_data = new ComboItem();
            m_data.displayName = mkdDetail.displayName;
            m_data.displayValue = mkdDetail.displayValue;
            m_dataList.add(m_data);
        }
        mkdDetailList.addItems(m_dataList);
        GBButton mkdDetailTakeOfferButton = (GBButton) rootView.findViewById(R.id.mkdDetailTakeOfferButton);
        mkdDetailTakeOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the selectedMkd choice through the shared helper, with this activity as
                // the context.
                CreditApplicationNwHelper.sendMkdChoice(StandbyCreditApplication1MKDDetailNwActivity.this, mkdDetailOutput.selectedMkd);
            }
        });
        GBButton mkdDetailPaymentPlanButton = (GBButton) rootView.findViewById(R.id.mkdDetailPaymentPlanButton);
        mkdDetailPaymentPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps selectedMkd in a list input and asks the PDF opener for the document keyed
                // by the MKD payment plan type.
                StandbyCreditApplyMkdListNwMobileInput selectedMkd = new StandbyCreditApplyMkdListNwMobileInput();
                selectedMkd.mkdChoice = mkdDetailOutput.selectedMkd;
                PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplication1MKDDetailNwActivity.this, selectedMkd, PdfTypeKeys.standByCreditApplicationMkdPaymentPlanNwPdf);
            }
        });
        return this.rootView;
    }
}
