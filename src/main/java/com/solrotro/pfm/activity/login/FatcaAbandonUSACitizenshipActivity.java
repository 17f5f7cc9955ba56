/*
 * Shows a FATCA page asking the user to confirm giving up US citizenship, listing tax-liable
 * countries when the saved FatcaAskForPayingOutput has any. applySavedData must run before
 * createContentView, because it stores the liability output, the external login output and the
 * page type that view building reads. Submitting sends the liability flag and description to the
 * liability-process service, then calls a second service with an empty input; only when both
 * succeed does it navigate to a confirmation page whose single OK button hands the stored login
 * output to LoginNavigator and opens the dashboard. A failure in either call shows an error dialog
 * that closes the page, and the second button acts as back.
 */
package com.solrotro.pfm.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.login.FatcaUSALiabilityProcessInput;
import com.solrotro.pfm.output.FatcaAbandonUSACitizenshipInitializer;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;
import com.solrotro.pfm.output.login.FatcaAskForPayingTaxInfoOutput;
import com.solrotro.pfm.output.login.FatcaUSALiabilityOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.DummyMapping;
import app.core.FatcaUSALiabilityProcessMapping2;
import app.core.LoginNavigator;
import core.NavigationTarget;

public class FatcaAbandonUSACitizenshipActivity extends BaseTransactionActivity {

	private FatcaAskForPayingOutput askForPayingOutput;
	private PrefilledSimpleView bodyView;
	private GBTextView acknowledgementView;
	private PrefilledLabelListView liableCountriesList;
	private GBButton submitButton;
	private GBButton refactorButton;
	/**
	 * Holds one of the page type values, 10 or 11, set in applySavedData and compared against
	 * getValue() while the views are built.
	 */
	private Integer pageType;
	private PrefilledSimpleViewWithHeader reasonView;
	/**
	 * Source of the flag and description sent on submit; taken from the initializer in
	 * applySavedData.
	 */
	FatcaUSALiabilityOutput liabilityOutput;
	/**
	 * Login output handed to LoginNavigator when the confirmation page's OK button is pressed.
	 */
	BaseOutputBean externalLoginOutput;
	
	/**
	 * Types of pages which could be opened for different sub-scenarios 
	 * */
	public enum FatcaAbandonUSACitizenshipPageType {
		/**
		 * These numbers are what pageType stores.
		 */
		PageWithLiableCountries (10),
		PageWithoutLiableCountries (11);
		
		private int value;
		private FatcaAbandonUSACitizenshipPageType(int v){
			value = v;
		}
		
		public int getValue() {
			return value;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isSubmitButtonHidden() {
		// Hides the base transaction submit button; this page uses the submit and back buttons
		// from its own layout instead.
		return true;
	}

	// CHECKSTYLE:OFF

	@Override
	public void applySavedData(BaseOutputBean savedData, BaseOutputBean initializationData) {
		askForPayingOutput = ((FatcaAskForPayingOutput) savedData);
		// The initialization data must be a FatcaAbandonUSACitizenshipInitializer; another type
		// throws ClassCastException here, and null throws NullPointerException on the next line.
		FatcaAbandonUSACitizenshipInitializer fatcaAbandonUSACitizenshipInitializer = (FatcaAbandonUSACitizenshipInitializer)initializationData;
		externalLoginOutput = fatcaAbandonUSACitizenshipInitializer.externalLoginOutput;
		liabilityOutput = fatcaAbandonUSACitizenshipInitializer.fatcaUSALiabilityOutput;
		// A null output, a null list or an empty list all select the page without liable
		// countries. Example: one tax info entry gives 10, none gives 11.
		if (askForPayingOutput != null && null != askForPayingOutput.fatcaTaxInfos && askForPayingOutput.fatcaTaxInfos.size() > 0) {
			pageType = FatcaAbandonUSACitizenshipPageType.PageWithLiableCountries.getValue();
		} else {
			pageType = FatcaAbandonUSACitizenshipPageType.PageWithoutLiableCountries.getValue();
		}
	}

	@Override
	public View createContentView() {
		/* init pageContent */
		LinearLayout pageContent = new LinearLayout(this);
		// The layout is inflated into a new LinearLayout, which is the view this method returns.
		View.inflate(this, R.layout.activity_fatca_abandon_usacitizenship, pageContent);
		/* findViewById */
		bodyView = (PrefilledSimpleView) pageContent.findViewById(R.id.fatcaAskForAbandoningUSACitizenshipBodyView);
		liableCountriesList = (PrefilledLabelListView) pageContent.findViewById(R.id.fatcaAbandonUSACitizenshipLiableCountries);
		reasonView = (PrefilledSimpleViewWithHeader) pageContent.findViewById(R.id.fatcaAbandonUSACitizenshipReasonView);
		acknowledgementView = (GBTextView) pageContent.findViewById(R.id.fatcaAbandonAcknowledgementBodyView);
		submitButton = (GBButton) pageContent.findViewById(R.id.submitButton);
		refactorButton = (GBButton) pageContent.findViewById(R.id.refactorButton);

		/* Fill the views */
		bodyView.setValueText(getResources().getString(2131102017));	
		bodyView.setVisibility(View.VISIBLE);
		
		// Fill liable countries
		if (pageType == FatcaAbandonUSACitizenshipPageType.PageWithLiableCountries.getValue()) {
			// Multi-line display is set before the two-part items are added, so the <br> split in
			// each label can show.
			liableCountriesList.setSingleLine(false);
			ArrayList<ComboItem> ql = buildLiableCountryItems();
			liableCountriesList.addItems(ql);
			liableCountriesList.setVisibility(View.VISIBLE);
		}
		
		reasonView.setValueText( getResources().getString(2131102032) );
		reasonView.setVisibility(View.VISIBLE);
		
		acknowledgementView.setVisibility(View.VISIBLE);
		acknowledgementView.setText(getResources().getString(2131102016));
		
		/* buttons */
		final FatcaAbandonUSACitizenshipActivity activity = this;
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the liability output stored in applySavedData.
                FatcaUSALiabilityProcessInput input = buildUsaLiabilityInput(activity);
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
                serviceLauncher.launch(input, new FatcaUSALiabilityProcessMapping2() ,  new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(final BaseOutputBean output) {
                        // Runs only after the liability process succeeds; this second call sends
                        // an empty BaseGsonInput with DummyMapping, and neither its output nor the
                        // first one is read.
                        ServiceLauncher nextLauncher = new ServiceLauncher(new WeakReference<>(activity));
                        nextLauncher.launch(new BaseGsonInput(), new DummyMapping(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean nextOutput) {
                                // The confirmation page gets a fixed message string and the
                                // one-button list from buildOkButtons.
                                CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
                                okPageOutput.message = activity.getResources().getString(2131102042);
                                okPageOutput.customOkButtonList = buildOkButtons(activity);
                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                                navigator.navigateToPage("cs//login/fatcaAbandonUSACitizenshipOkUrl", okPageOutput, null,
                                        NavigationTarget.findRequestCode("cs//login/fatcaAbandonUSACitizenshipOkUrl"));
                            }
                        },
                        new ServiceLauncher.ErrorCallback() {
                            @Override
                            public void onError(ErrorOutput errorOutput) {
                                // An error in either call shows a dialog whose close type closes
                                // this page.
                                activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                            }
                        },
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
        submitButton.setVisibility(View.VISIBLE);
        
        refactorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button behaves exactly like the system back action.
                onBackPressed();
            }
        });
        refactorButton.setVisibility(View.VISIBLE);
		return pageContent;
	}

	/**
	 * Builds one combo item per tax info entry, in list order; it relies on applySavedData having
	 * chosen this page type, so the output and its list are non-null. The label shows the country
	 * and, after a <br> break, the tax number, or the reason when the tax number is null or empty.
	 * Example: country A with tax number 123 gives "A<br>123"; country A with no tax number and
	 * reason R gives "A<br>R".
	 */
	private ArrayList<ComboItem> buildLiableCountryItems() {
		ArrayList<ComboItem> result = new ArrayList<ComboItem>();
		for (FatcaAskForPayingTaxInfoOutput info : askForPayingOutput.fatcaTaxInfos) {
			ComboItem item = new ComboItem();
			String descr = "";
			if (TextUtils.isEmpty(info.taxNo)) {
				descr = info.country + "<br>" + info.reason;
			} else {
				descr = info.country + "<br>" + info.taxNo; 				
			}
			item.setLabelText(descr);
			item.setDisplayName(descr);
			// The value part is left empty; the whole text goes into the label and the display
			// name.
			item.setDisplayValue("");
			result.add(item);
		}
		return result;
	}
	
	/**
	 * Copies the liability flag as it is, and the description with null or empty turned into an
	 * empty string, so the sent description is never null.
	 */
	static FatcaUSALiabilityProcessInput buildUsaLiabilityInput(FatcaAbandonUSACitizenshipActivity activity) {
	    FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
	    input.iUsaTaxLiableFlag = activity.liabilityOutput.iUsaTaxLiableFlag;
	    if (!TextUtils.isEmpty(activity.liabilityOutput.IUsaTaxLiabDescr)) {
	        input.IUsaTaxLiabDescr = activity.liabilityOutput.IUsaTaxLiabDescr;
	    } else {
	        input.IUsaTaxLiabDescr = "";
	    }
	    return input;
	}
	
   /**
    * Returns a one-element list. The OK listener assigns LoginNavigator's static activity and
    * output fields before calling openDashboard, because that call takes no arguments and the
    * values must be in place first.
    */
   static ArrayList<CustomOkButton> buildOkButtons(final FatcaAbandonUSACitizenshipActivity activity) {
       ArrayList<CustomOkButton> result = new ArrayList<CustomOkButton>();
       CustomOkButton okButton = new CustomOkButton();
       okButton.title = activity.getResources().getString(2131103118);
       okButton.visible = true;
       okButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoginNavigator.activity = activity;
               LoginNavigator.output = activity.externalLoginOutput;
               LoginNavigator.openDashboard();
           }
       };
       result.add(okButton);         
       return result;
	}
   
	// CHECKSTYLE:ON
}
