/*
 * Sends the salary customer document confirm request when approveDocuments is called, with the
 * screen itself coming from DocumentConfirmActivity. On a non-null response it loads the stored
 * DTY messages, flags every one with campaign number 5900 as hidden on the client, and saves the
 * list back. It then builds an OK page input with a dashboard button and a documents list button,
 * and opens it on the pension salary change route.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.IntValued;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerDocumentConfirmOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.DtyMessageStore;
import app.core.SalaryCustomerDocumentConfirmBinding;

public class SalaryCustomerConfirmDocumentsActivity extends DocumentConfirmActivity
{
    public SalaryCustomerConfirmDocumentsActivity()
    {
        super();
    }

    @Override
    public final void approveDocuments()
    {
        // The request body is an empty BaseGsonInput.
        BaseGsonInput baseGsonInput = new BaseGsonInput();

        SalaryCustomerDocumentConfirmBinding documentConfirmRequest = new SalaryCustomerDocumentConfirmBinding();
        // No error callback is given (null), and ErrorHandlingBehaviourDefault applies.
        new ServiceLauncher(new WeakReference<>(SalaryCustomerConfirmDocumentsActivity.this)).launch(baseGsonInput, documentConfirmRequest, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean activityOutput)
            {
                // A null response skips both the message update and the navigation.
                if (activityOutput != null)
                {
                	
                	// hide campaign 5900 on the client
                	String Campaign5900 = "5900";
                	
                	// The store instance is created if absent; loadMessages and saveMessages are
                	// then called statically with the application context.
                	if (DtyMessageStore.instance == null)
                	{
                		DtyMessageStore.instance = new DtyMessageStore();
                	}
                	ArrayList<DTYDetailOutput> dtyDbList = DtyMessageStore.loadMessages(GBApplication.getInstance().getApplicationContext());
                	
                
                	// If loading returns null, the loop is skipped.
                	if(dtyDbList!=null){                		
	                	for(int i=0; i<dtyDbList.size(); i++){
	                		DTYDetailOutput dtyDbObject = dtyDbList.get(i);
	                		String dtyCampaignNum = dtyDbObject.campaignNum;                		
	                		
	                		// The match ignores case, and a null campaignNum never matches because
	                		// equalsIgnoreCase returns false for null.
	                		if(Campaign5900.equalsIgnoreCase(dtyCampaignNum)){
	                			// Only the flag changes; matching entries stay in the list and are
	                			// written back by saveMessages.
	                			dtyDbObject.hiddenOnClient = "Y";
	                		}
	                		
	                	}
                	}
                	if (DtyMessageStore.instance == null)
                	{
                		DtyMessageStore.instance = new DtyMessageStore();
                	}
                	DtyMessageStore.saveMessages(GBApplication.getInstance().getApplicationContext(), dtyDbList);
                	
                	
                    // The cast requires the response to be a SalaryCustomerDocumentConfirmOutput.
                    SalaryCustomerDocumentConfirmOutput output = (SalaryCustomerDocumentConfirmOutput) activityOutput;

                    CustomOkPageOutput input = new CustomOkPageOutput();

                    final SalaryCustomerDocumentConfirmOutput okMobileOutput = output;

                    input.message = okMobileOutput.message;
                    input.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    input.trackingCode = okMobileOutput.trackingCode;

                    input.rateThisAppPopupCanBeShown = okMobileOutput.rateThisAppPopupCanBeShown;
                    input.pageName = okMobileOutput.pageName;
                    input.sdmOkMobileOutput = okMobileOutput.sdmOkMobileOutput;

                    List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
                    CustomOkButton dashboardButton = new CustomOkButton();
                    dashboardButton.title = SalaryCustomerConfirmDocumentsActivity.this.getResources().getString(R.string.page_name_dashboard);
                    dashboardButton.visible = true;
                    // Both buttons use the GoActivity type and carry their route in pdfAction.url
                    // with an empty input: the dashboard here, the documents list below.
                    dashboardButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;

                    CustomOkButton.PdfAction model = new CustomOkButton.PdfAction();
                    model.url = "cs//dashboard";
                    model.input = new BaseGsonInput();

                    dashboardButton.pdfAction = model;
                    customOkButtonList.add(dashboardButton);

                    CustomOkButton documentButton = new CustomOkButton();
                    documentButton.title = SalaryCustomerConfirmDocumentsActivity.this.getResources().getString(R.string.activity_title_documents);
                    documentButton.visible = true;
                    documentButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;

                    CustomOkButton.PdfAction documentModel = new CustomOkButton.PdfAction();
                    documentModel.url = "cs//appl/profile/documents/list";
                    documentModel.input = new BaseGsonInput();

                    documentButton.pdfAction = documentModel;
                    customOkButtonList.add(documentButton);

                    // The button order sets the order on the OK page: dashboard first, then
                    // documents.
                    input.customOkButtonList = customOkButtonList;

                    // The OK page gets a null activity output and the built input, with the
                    // request code looked up for the same route.
                    new AccountDetailNavigator(new WeakReference<>(SalaryCustomerConfirmDocumentsActivity.this)).navigateToPage("cs//salarycustomer/retiringsalarycustomer/pensionsalarychange", (BaseOutputBean) null, (BaseOutputBean) input, NavigationTarget.findRequestCode("cs//salarycustomer/retiringsalarycustomer/pensionsalarychange"));
                }
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final IntValued getHowToType()
    {
        // No how-to type applies to this screen.
        return HowToType.HOW_TO_TYPE_NONE;
    }

}
