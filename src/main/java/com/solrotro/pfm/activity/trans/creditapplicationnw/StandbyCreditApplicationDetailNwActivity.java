/*
 * Shows the details of one standby credit application and offers follow-up actions for it.
 * applySavedData stores the selected application bean, and createContentView reads it to build a
 * five-row label list and three action buttons, so the bean must be set before the view is created
 * or every field read fails. Each button's visibility comes from a flag on the bean. The
 * completion button sends the application's item value to a completion service and, on success,
 * routes the response to step 1 of the application flow.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.StandbyCreditApply1Mapping5;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCompletionNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.IntValued;
import app.core.AccountDetailNavigator;

public class StandbyCreditApplicationDetailNwActivity extends BaseTransactionActivity {

    /**
     * Set only in applySavedData and read throughout createContentView and the completion click
     * handler.
     */
    public CreditUtilizationListNwMobileOutput detailOutput;
    private ViewGroup contentView48;

    @Override
    public boolean isSubmitButtonHidden() {
        return true;
    }

    @Override
    public void applySavedData(BaseOutputBean outputBean, BaseOutputBean previouslySetOutputBean) {
        // The previously set bean is kept and outputBean is ignored; a bean of another type throws
        // ClassCastException here.
        detailOutput = (CreditUtilizationListNwMobileOutput) previouslySetOutputBean;
    }

    @Override
    protected void onPagePause() {
        // On phones only, pausing the page hides the soft keyboard and lets the window resize for
        // input; tablets keep their current mode.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationTrackingNw;
    }

    @Override
    public View createContentView() {
        contentView48 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_landing_details, null);

        PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView) contentView48.findViewById(R.id.prefiledLabelListControl);
        // Rows appear in a fixed order: application date, credit amount, status, due number and
        // adk status, each showing the already formatted string from the bean as it is.
        ArrayList<ComboItem> items = new ArrayList<ComboItem>();

        ComboItem applicationDate = new ComboItem();
        // Row labels come from string resources by numeric id.
        applicationDate.displayName = getResources().getString(2131105096);

        applicationDate.displayValue = detailOutput.applDateFormatted;
        ComboItem creditAmount = new ComboItem();
        creditAmount.displayName = getResources().getString(2131105094);
        creditAmount.displayValue = detailOutput.creditAmountFormatted;
        ComboItem applicationStatus = new ComboItem();
        applicationStatus.displayName = getResources().getString(2131105102);
        applicationStatus.displayValue = detailOutput.statusFormatted;
        ComboItem dueNum = new ComboItem();
        dueNum.displayName = getResources().getString(2131105098);
        dueNum.displayValue = detailOutput.dueNumFormatted;

        ComboItem adkStatus = new ComboItem();
        adkStatus.displayName = getResources().getString(2131105100);
        adkStatus.displayValue = detailOutput.adkStatusFormatted;

        items.add(applicationDate);
        items.add(creditAmount);
        items.add(applicationStatus);
        items.add(dueNum);
        items.add(adkStatus);
        prefilledLabelListView.addItems(items);
        
        Button utitlizationBtn = (Button) contentView48.findViewById(R.id.utilizationButton);
        utitlizationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				detailOutput.adkStatus.equals("B");
			}
		});
        
        // Visibility follows the bean's flag; GONE also removes the button from the layout, so the
        // remaining buttons close the gap.
        if (detailOutput.showUtilizationButton) {
        	utitlizationBtn.setVisibility(View.VISIBLE);
        } else {
        	utitlizationBtn.setVisibility(View.GONE);
        }
        
        Button cancelBtn = (Button) contentView48.findViewById(R.id.cancelButton);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
        // The cancel button is shown or removed by its own flag, independent of the other two.
        if (detailOutput.showCancelButton) {
        	cancelBtn.setVisibility(View.VISIBLE);
        } else {
        	cancelBtn.setVisibility(View.GONE);
        }
        
        Button completeBtn = (Button) contentView48.findViewById(R.id.completionButton);
        completeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The completion request carries the application's itemValue as its utilization
				// field, read when the button is clicked rather than when the view is built.
				final StandbyCreditCompletionNwMobileInput input = new StandbyCreditCompletionNwMobileInput();
				input.utilization = detailOutput.itemValue;
				
		        new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationDetailNwActivity.this))
		        .launch(input, new StandbyCreditApply1Mapping5(), 
		        		new ServiceLauncher.SuccessCallback() {
		                    @Override
		                    public void onSuccess(BaseOutputBean outputBean) {
		                    	
		                    	// The cast assumes the completion mapping yields the step-1 output
		                    	// type.
		                    	final StandbyCreditApply1NwMobileOutput out = (StandbyCreditApply1NwMobileOutput)outputBean;
		                    	
		                        // The response is handed on to the step-1 route of the standby
		                        // credit application flow, the same route the landing page's add
		                        // button uses.
		                        new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationDetailNwActivity.this))
		                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", out, false);
		                    }}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});
        // When the completion flag is false the button is removed, so its click handler and
        // service call can never run.
        if (detailOutput.showCompletionButton) {
        	completeBtn.setVisibility(View.VISIBLE);
        } else {
        	completeBtn.setVisibility(View.GONE);
        }

        return contentView48;
    }
}
