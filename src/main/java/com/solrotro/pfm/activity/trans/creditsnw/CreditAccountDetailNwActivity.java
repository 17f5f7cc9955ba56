/*
 * Shows the detail page for one credit account and routes the actions picked in its embedded
 * fragment to other pages, services or PDF requests. applySavedData fills three possible item
 * sources (accountItem, flexiItem, oldAccountItem) from the page's reload data, and
 * onActionSelected later picks among them by action code. Every page or service start goes through
 * a fresh AccountDetailNavigator that holds this activity by WeakReference. PDF requests come back
 * through PdfDocumentCallback, where only the flexi payment-plan key gets a reaction. A context
 * menu offers SMS, email and copy for the text of a long-pressed view.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import app.core.CreditAccountsListRequest;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.creditsnw.CreditAccountDetailsNwFragment;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditChangeEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCloseEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditRetractEntryNwMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountActivityMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentPlanMobileInput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountNwDetailMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountPaymentPlanNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;
import com.solrotro.pfm.output.creditsnw.FlexiLoanListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.ActivityHelper;
import app.core.CreditAccountBinding;
import app.core.CardAccountSummaryEmailBinding;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class CreditAccountDetailNwActivity extends BaseAppStepActivity implements CreditAccountDetailsNwFragment.ActionListener, PdfDocumentOpener.PdfDocumentCallback {
	/**
	 * A single fragment instance is created with the activity and attached in createContentView;
	 * it reports user choices back through onActionSelected.
	 */
	CreditAccountDetailsNwFragment detailFragment = new CreditAccountDetailsNwFragment();
	ViewGroup rootLayout;
	/**
	 * Session key under which applySavedData stores the current new-style account item.
	 */
	public static String creditItemKey = "CREDIT_ITEM";
	private CreditAccountsNwDetailPageMobileOutput pageOutput;
	private CreditAccountNwDetailMobileOutput accountDetail;
	/**
	 * At most one of these item fields is expected to drive each action; they default to null, and
	 * null is the signal the action branches test for.
	 */
	private CreditAccountsListNewMobileOutput accountItem = null;
	private FlexiLoanListMobileOutput flexiItem = null;
	private CreditAccountsListMobileOutput oldAccountItem = null;

	/**
	 * Takes the page output from savedData and the three item sources from reloadData. The casts
	 * throw ClassCastException if either bean is of another type.
	 */
	@Override public final void applySavedData(BaseOutputBean savedData, BaseOutputBean reloadData) {
		pageOutput = (CreditAccountsNwDetailPageMobileOutput) savedData;
		accountDetail = pageOutput.accountDetailOutput;
		accountItem = ((CreditAccountDetailsNwMobilePageOutput) reloadData).accountItem;
		flexiItem = ((CreditAccountDetailsNwMobilePageOutput) reloadData).flexiItem;
		oldAccountItem = ((CreditAccountDetailsNwMobilePageOutput) reloadData).accountItemOld;
		
		if (accountItem != null) {
			// The item is put only when present, so a null accountItem writes nothing under
			// creditItemKey, while the page output is always stored.
			SessionStore.put(creditItemKey, accountItem);
		}
		SessionStore.put("CREDIT_OUTPUT", pageOutput);
	}

    @Override public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }

    @Override public final String getCustomTitle() {
        // The SME flag on the current user's info picks one of two fixed titles; the page output
        // plays no part here.
        return SessionManager.getInstance().currentUserInfo.kmhSmeCustomer ? getResources().getString(R.string.smeCreditAccountDetailPageTitle) : getResources().getString(R.string.corporateCreditAccountDetailPageTitle);
    }

    @Override public final String getDefaultTitle() {
        // The server title wins only when it is non-null and non-empty (equalsIgnoreCase against
        // "" acts as an emptiness test); otherwise the resource header is used.
        if (pageOutput != null && pageOutput.pageTitle != null && !pageOutput.pageTitle.equalsIgnoreCase("")) {
            return pageOutput.pageTitle;
        }
        return getResources().getString(R.string.creditAccountsPageHeader);
    }

	@Override public final View createContentView() {
		// Inflated without a parent, so the returned root gets its layout params from whoever adds
		// it.
		rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss lets the replace go through even if the state was already saved,
		// which would make plain commit throw IllegalStateException; the cost is that the
		// transaction can be lost on restore.
		fragmentManager.beginTransaction().replace(R.id.fragment_container, detailFragment).commitAllowingStateLoss();
		return rootLayout;
	}

	/**
	 * Reacts only to failures of the flexi payment-plan request. Errors for any other PDF key get
	 * no handling in this method.
	 */
	@Override public final void onPdfError(BaseActivity activity, ErrorOutput errorOutput, String userData) {
		if (userData.equals(PdfTypeKeys.creditAccountPaymentPlanFlexiNwPdf)) {
			// Non-corporate users whose error is an email error get a choice dialog; corporate
			// users and all other errors fall through to the standard dialog, which closes the
			// page.
			if (!SessionManager.getInstance().currentUserInfo.corporate 
					&& CardAccountSummaryEmailBinding.isEmailError(errorOutput)) {
				// open the error dialog
				final GTDialog OpenConfirmMailDialog = GTDialog.newInstanceWithButtons(
						getResources().getString(R.string.errorDialogTitle),
						getResources().getString(R.string.accountActivitiesDtailsGenericErrorMessage3),
						GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
						GTDialog.GTDialogType.DEFAULT, 
						getResources().getString(R.string.previewPdf),
						getResources().getString(R.string.cancel));

				OpenConfirmMailDialog.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public void onButtonClick(int buttonNo) {
						if (buttonNo == DialogInterface.BUTTON_POSITIVE) {
							// The positive button opens the mail entry page and passes this class
							// so that page knows where it was started from.
							ActivityHelper.openMailEntry(CreditAccountDetailNwActivity.this, CreditAccountDetailNwActivity.class);
						} else {
							OpenConfirmMailDialog.dismiss();
						}
					}
				};
				
				// The dialog is a fragment, and showing it after the activity has stopped could
				// hit a state-loss exception, so it is skipped in that state; any failure from
				// show is caught and dropped.
				if (activityStatus != ActivityStatus.STOPPED){  
					try {
						OpenConfirmMailDialog.show(CreditAccountDetailNwActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
					} catch (Throwable t) {
					}
				}
			} else {
				showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
			}
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, final View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Order counter so items stay in sequence whether or not the SMS item is added:
		// unrestricted mode gives SMS 0, email 1, copy 2; restricted mode gives email 0, copy 1.
		int order = 0;
		if (!GBApplication.isRestrictedMode()) {
			MenuItem addi = menu.add(0, v.getId(), 0, getResources().getString(R.string.sendSMS));
			addi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item2) {
					ActivityHelper.sendSms(((TextView)v).getText().toString(), CreditAccountDetailNwActivity.this);
					// Each listener returns false, so the click is not marked as consumed and
					// normal menu item handling can still run.
					return false;
				}
			});
			order++;
		}
		
		MenuItem item = menu.add(0, v.getId(), order, getResources().getString(R.string.sendEmail));
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item2) {
				TextView tv = (TextView)v;
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that claim to send email.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.sendEmail));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, tv.getText());
				
				try {
					// When no app can take the intent, startActivity throws
					// ActivityNotFoundException, which is turned into an info dialog below.
					startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendEmail)));
				} catch (ActivityNotFoundException ex) {
					final GTDialog dialog = GTDialog.newInstance(
								getResources().getString(R.string.sendEmailMissingApp), 
								"", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					
					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public void onButtonClick(int buttonNo) {
							dialog.dismiss();
						}
					};
					
					if (activityStatus != ActivityStatus.STOPPED){  
						try {
							dialog.show(CreditAccountDetailNwActivity.this.getSupportFragmentManager(), "IBAN_SEND_EMAIL_ERROR_DIALOG");
						} catch (Throwable t) {
						}
					}
				}
				
				return false;
			}
		});
		order++;
		
		MenuItem item3 = menu.add(0, v.getId(), order, getResources().getString(R.string.copy));
		item3.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item2) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The text is copied with the android.text ClipboardManager API, which takes a
				// CharSequence directly.
				clipboard.setText(((TextView)v).getText());
				
				return false;
			}
		});
	}
	
	@Override
	public final void onActionSelected(String action) {
		
		if (action.equalsIgnoreCase("105")) {
			StandbyCreditRetractEntryNwMobileInput entryInput = new StandbyCreditRetractEntryNwMobileInput();
			
			entryInput.selectedCredit = accountItem.itemValue;
				
			// Code 105 opens the standby credit retract entry page, using the selected credit
			// value as input and the item as page data.
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//appl/standbycreditretractnw/entry", entryInput, accountItem);
		} else if(action.equalsIgnoreCase("101")) {
			//start activities
			if (oldAccountItem != null) {
				CreditAccountsListMobileOutput itemToDetail = oldAccountItem;
				CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();
		    	// Old-style items keep branch and number in prodbranch/prodno, and new-style ones
		    	// in unitNum/accountNum; both map to branchNum/accountNum.
		    	input.branchNum = itemToDetail.prodbranch;
		    	input.accountNum = itemToDetail.prodno;
		    	CreditAccountDetailsMobilePageOutput outPage = new CreditAccountDetailsMobilePageOutput();
				outPage.creditAccountItem = itemToDetail;
		    	new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//acandpr/creditaccountactivities", input, outPage);
			} else if (accountItem != null) {
				CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();
		    	input.branchNum = accountItem.unitNum;
		    	input.accountNum = accountItem.accountNum;
		    	CreditAccountDetailsNwMobilePageOutput outPage = new CreditAccountDetailsNwMobilePageOutput();
				outPage.accountItem = accountItem;
				new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//acandpr/creditsnw/accountactivities", input, outPage);
			}
		} else if (action.equalsIgnoreCase("103")) {
			CreditAccountMobileEntryBean entryIn = new CreditAccountMobileEntryBean();
		    entryIn.selectedItemCredit = accountItem.itemValue;
		    // Declared final so the success callback can attach the service result to the same
		    // page output before navigating.
		    final CreditAccountDetailsNwMobilePageOutput outPage = new CreditAccountDetailsNwMobilePageOutput();
			outPage.accountItem = accountItem;
		    // Code 103 first calls a service for the selected credit, and the reply decides which
		    // of two pages follows.
		    new AccountDetailNavigator(new WeakReference<>(this)).launch(entryIn, new CreditAccountBinding(),
		            new ServiceLauncher.SuccessCallback() {
		                @Override
		                public final void onSuccess(BaseOutputBean outputBean) {
		                	outPage.payInstallmentMobileOutput = (CreditAccountsPaymentNwMobileBean) outputBean;
				            if (outPage.payInstallmentMobileOutput != null) {
					            // When the reply asks to close the account, the close entry page
					            // is opened with the close-entry output from the reply, and its
					            // request code is looked up from the same route string.
					            if (outPage.payInstallmentMobileOutput.forwardToCloseAccount) {
						            new AccountDetailNavigator(new WeakReference<>(CreditAccountDetailNwActivity.this)).
						                    navigateToPage("cs//appl/standbycreditclosenw/entry",
						                    		outPage.payInstallmentMobileOutput.standbyCreditCloseEntryOutput, 
						                    		null,
						                    		NavigationTarget.findRequestCode("cs//appl/standbycreditclosenw/entry"));
					            } else {
						          //navigate
						    	    new AccountDetailNavigator(new WeakReference<>(CreditAccountDetailNwActivity.this)).launchServiceOrNavigate("cs//acandpr/creditsnw/creditaccountpayment/entry", outPage, false);
					            }
				            }
		                }
		            }, 
		            new ServiceLauncher.ErrorCallback() {
		                @Override
		                public final void onError(ErrorOutput errorOutput) {
		                	// Two specific error IDs share the generic activities message, a third
		                	// gets the timeout message, and any other error uses the standard
		                	// dialog, which closes the page.
		                	if ("033307".equals(errorOutput.getErrorID()) || "037602".equals(errorOutput.getErrorID())) {
		                		showErrorInfoDialog(getResources().getString(R.string.errorDialogTitle),
                    			getResources().getString(R.string.accountActivitiesDtailsGenericErrorMessage));
			        		} else if("037675".equals(errorOutput.getErrorID())) {
			        			showErrorInfoDialog(getResources().getString(R.string.errorDialogTitle),
			        			getResources().getString(R.string.timeOutErrorWrongPageMessage));
			        		} else {
								showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
			        		}
		                }
		            }, 
		            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if (action.equalsIgnoreCase("107")) {
		    StandbyCreditChangeEntryNwMobileInput entryIn = new StandbyCreditChangeEntryNwMobileInput();
			// Codes 107 and 106 open the change and close entry pages with only the selected
			// credit, passing no page output.
			entryIn.selectedCredit = accountItem.itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage(
					"cs//appl/standbycreditchangenw/entry",
					(BaseGsonInput) entryIn, (BaseOutputBean) null);
		} else if (action.equalsIgnoreCase("106")) {
			StandbyCreditCloseEntryNwMobileInput entryIn = new StandbyCreditCloseEntryNwMobileInput();
		    entryIn.selectedCredit = accountItem.itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage(
					"cs//appl/standbycreditclosenw/entry",
					(BaseGsonInput) entryIn, (BaseOutputBean) null);
		} else if (action.equalsIgnoreCase("104")) {
			CreditUtilizationCancelNwMobileInput entryIn = new CreditUtilizationCancelNwMobileInput();
            entryIn.selectedCredit = accountItem.itemValue;
            // Code 104 calls the cancel-confirm service first and, on success, opens the
            // transaction confirm screen with the reply. No error callback is given, so failures
            // are left to the TransactionConfirm error behaviour.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(entryIn, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    CreditUtilizationCancelConfirmNwMobileOutput outputInput = (CreditUtilizationCancelConfirmNwMobileOutput) outputBean;

                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CreditAccountDetailNwActivity.this));
                    // The analytics screen name is set before the confirm screen opens, so the
                    // confirm step is tracked under the activities operation type.
                    AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.operationTypeCreditAccountActivities);
                    launcher.openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, outputInput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		} else if (action.equalsIgnoreCase("108")) {
			// Code 108 opens the documents-approved transaction entry with no input data.
			new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", (BaseOutputBean) null);
		} else if (action.equalsIgnoreCase("102")) {
			// Code 102 asks for a payment-plan PDF. Sources are tried in the order flexi, then
			// new-style, then old-style item; inputBean is only filled for the last two.
			CreditAccountsPaymentPlanMobileInput inputBean = new CreditAccountsPaymentPlanMobileInput();
        	if (flexiItem != null) {
        		CreditAccountMobileEntryBean flexiInput = new CreditAccountMobileEntryBean();
        		// The flexi request uses its own PDF key, which is what onPdfError and
        		// onPdfDataReceived test before reacting.
        		flexiInput.selectedItemFlexi = flexiItem.itemValue;
        		
        		PdfDocumentOpener.getInstance().requestPdf(CreditAccountDetailNwActivity.this,
				        flexiInput,
				        PdfTypeKeys.creditAccountPaymentPlanFlexiNwPdf);
        	} else if (accountItem != null) {
        		inputBean.hesap = accountItem.accountNum;
        		inputBean.sube = accountItem.unitNum;
        		inputBean.dovkod = accountItem.currCode;
        		inputBean.creditType = accountItem.creditTypeForPlan;
        		// Both account-based requests send the same fixed maxGuncel value and differ only
        		// in which item fields feed hesap, sube, dovkod and creditType.
        		inputBean.maxGuncel = "G";

                PdfDocumentOpener.getInstance().requestPdf(CreditAccountDetailNwActivity.this,
                    inputBean,
                    PdfTypeKeys.creditAccountsMasterNwFragmentPdf);
        	} else if (oldAccountItem != null) {
        		inputBean.hesap = oldAccountItem.prodno;
	    		inputBean.sube = oldAccountItem.prodbranch;
	    		inputBean.dovkod = oldAccountItem.currency;
        		inputBean.creditType = oldAccountItem.creditType;
        		inputBean.maxGuncel = "G";

                PdfDocumentOpener.getInstance().requestPdf(CreditAccountDetailNwActivity.this,
				        inputBean,
				        PdfTypeKeys.creditAccountsMasterNwFragmentPdf);
        	}
		} else if (action.equalsIgnoreCase("109")) {
			CreditAccountMobileEntryBean flexiEntryIn = new CreditAccountMobileEntryBean();
			// Code 109 loads the flexi account list for the selected flexi item, then opens the
			// flexi accounts page with the returned container and the request code for that route.
			flexiEntryIn.selectedItemFlexi = flexiItem.itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(flexiEntryIn, new CreditAccountsListRequest(),  new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    CreditsMobileOutputContainer output = (CreditsMobileOutputContainer) outputBean;
                    new AccountDetailNavigator(new WeakReference<>(CreditAccountDetailNwActivity.this)).navigateToPage("cs//acandpr/creditflexiaccountsnw",
                            output, 
                            null,
                            NavigationTarget.findRequestCode("cs//acandpr/creditflexiaccountsnw"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

    /**
     * Performs the same launch as action 106, so it likewise needs accountItem to be set.
     */
    @Override public final void closeTransaction() {
        StandbyCreditCloseEntryNwMobileInput entryIn = new StandbyCreditCloseEntryNwMobileInput();
        entryIn.selectedCredit = accountItem.itemValue;
		new AccountDetailNavigator(new WeakReference<>(this)).launchPage(
				"cs//appl/standbycreditclosenw/entry",
				(BaseGsonInput) entryIn, (BaseOutputBean) null);
	}

	/**
	 * Handles only a payment-plan output that arrives with the flexi key. The email address from
	 * the output is put into the message text, and either button just dismisses the dialog.
	 */
	@Override public final void onPdfDataReceived(BaseOutputBean outputBean, String userData) {
		if (outputBean instanceof CreditAccountPaymentPlanNwMobileOutput
			    && userData.equals(PdfTypeKeys.creditAccountPaymentPlanFlexiNwPdf)) {
		    CreditAccountPaymentPlanNwMobileOutput output = (CreditAccountPaymentPlanNwMobileOutput) outputBean;
		    String email = output.email;
			final GTDialog itemDownloadedDialog = GTDialog.newInstanceWithButtons(
			        getResources().getString(R.string.emailSentDialogTitle),
			        "Ödeme planınız "+ email + " adresine gönderilmiştir.",
					GTDialog.GTDialogContentType.TYPE_OK,
					GTDialog.GTDialogType.DEFAULT, 
					getResources().getString(R.string.previewPdf), 
					getResources().getString(R.string.close));
			itemDownloadedDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int buttonNo) {
					if (DialogInterface.BUTTON_POSITIVE == buttonNo) {
						itemDownloadedDialog.dismiss();
						return;
					} else if (DialogInterface.BUTTON_NEGATIVE == buttonNo) {
						itemDownloadedDialog.dismiss();
						return;
					}
				}
			};
			// A failure to show the dialog is caught and dropped, so the PDF callback never throws
			// from here.
			try {
				itemDownloadedDialog.show(getSupportFragmentManager(), "CREATE_PAYMENT_PLAN_WARN_DIALOG");
			} catch (Throwable t) {
			}
		}
	}

}
