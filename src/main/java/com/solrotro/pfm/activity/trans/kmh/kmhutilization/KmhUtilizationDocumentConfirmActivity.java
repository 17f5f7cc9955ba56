/*
 * Shows a confirmation screen for utilization documents. applySavedData stores the service output
 * and the page output, and later steps read both. createContentView inflates the layout, fills a
 * label list, and adds one checkbox row for each document waiting for approval, placed just under
 * the info view. The rows unlock one at a time as labels are clicked, and each label click
 * requests that document's PDF. The confirm button starts an inquiry through KmhFlowLauncher, the
 * send button posts the documents, and a dashboard button asks before leaving, shown only when the
 * page was not opened from the menu.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhutilization;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.KmhUtilizationDocumentConfirmMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentPostNwMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CreditUtilizationDocumentPostNwMobileBinding;
import app.core.IntValued;
import app.core.KmhFlowLauncher;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class KmhUtilizationDocumentConfirmActivity extends BaseTransactionActivity {

	private LinearLayout rootLayout;
	private PrefilledSimpleView prefilledInfoView;
	private PrefilledLabelListView prefilledLabelList;
	private PrefilledSimpleView batchEmailInfoView;
	private LinearLayout contentContainer;

	private Button confirmButton;
	private Button dashboardButton;
	private Button sendDocumentButton;

	/**
	 * Set only by applySavedData. initFromBundle, isBackNavigationBlocked and createContentView
	 * all read its fromMenu flag, so applySavedData must run before them.
	 */
	private KmhUtilizationDocumentConfirmMobilePageOutput pageOutput;
	private KmhUtilizationDocumentConfirmMobileOutput confirmOutput;

	/**
	 * Stays null when there are no rows waiting for approval; otherwise it holds the rows in the
	 * same order as waitingApprovalList.
	 */
	List<CheckBoxSelectorView> checkBoxViews;

	@Override
	public void applySavedData(BaseOutputBean data, BaseOutputBean pageData) {
		confirmOutput = (KmhUtilizationDocumentConfirmMobileOutput) data;
		pageOutput = (KmhUtilizationDocumentConfirmMobilePageOutput) pageData;
	}

	@Override
	public void initFromBundle(Bundle bundle) {
		// Assigned before calling super.initFromBundle, so the flag already holds the menu value
		// while the base class runs.
		headerBackButtonEnabled = pageOutput.fromMenu;
		super.initFromBundle(bundle);
	}

	@Override
	protected boolean isBackNavigationBlocked() {
		// Back navigation is blocked exactly when the header back button is turned off, that is,
		// when the page was not opened from the menu.
		return !pageOutput.fromMenu;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeKmhUtilization;
	}

	@Override
	protected boolean isSubmitButtonHidden() {
		// The base submit button is always hidden, because this screen drives its actions with its
		// own confirm, send and dashboard buttons.
		return true;
	}

	@Override
	public View createContentView() {
		rootLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_kmh_utilization_document_confirm, rootLayout);

		prefilledInfoView = (PrefilledSimpleView) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_prefilled_info_prefilled_simple_control);
		prefilledLabelList = (PrefilledLabelListView) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_prefilled_label_list_view);
		batchEmailInfoView = (PrefilledSimpleView) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_batch_email_info_prefilled_simple_control);
		contentContainer = (LinearLayout) rootLayout.findViewById(R.id.contentLayout);

		// prefilled info texts.
		prefilledInfoView.setValueText(getResources().getString(R.string.kmh_utilization_document_confirm_info));
		fillPrefilledList();
		batchEmailInfoView.setValueText(getResources().getString(R.string.kmh_utilization_document_confirm_batch_email_info));

		// confirm button.
		confirmButton = (Button) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both checks must pass; isClickAllowed is only tested once validateForm has
				// succeeded.
				if (validateForm() && isClickAllowed()) {
					KmhFlowLauncher.loadDocumentConfirmInquiry(KmhUtilizationDocumentConfirmActivity.this);
				}
			}
		});
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
		// Sets only the bottom margin to zero and keeps the other three margins from the layout.
		params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
		confirmButton.setLayoutParams(params);
		confirmButton.requestLayout();

		// send document button
		sendDocumentButton = (Button) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_send_document_button);
		sendDocumentButton.setVisibility(View.VISIBLE);
		sendDocumentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateForm())
					submitDocument();
			}
		});

		// dashboard button, only when not opened from the menu
		if (!pageOutput.fromMenu) {
			// The send button receives the confirm button's own LayoutParams object, which already
			// has a zero bottom margin, rather than a new copy.
			LinearLayout.LayoutParams paramsDashBoard = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
			paramsDashBoard.setMargins(paramsDashBoard.leftMargin, paramsDashBoard.topMargin, paramsDashBoard.rightMargin, 0);
			sendDocumentButton.setLayoutParams(paramsDashBoard);
			sendDocumentButton.requestLayout();

			dashboardButton = (Button) rootLayout.findViewById(R.id.kmh_utilization_document_confirm_dashboard_button);
			dashboardButton.setVisibility(View.VISIBLE);
			dashboardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (validateForm()) {
						final GTDialog dialog = GTDialog.newInstanceWithButtons(
								getResources().getString(R.string.ResultDialogCongratzTitle),
								getResources().getString(R.string.amgp_termination_dialog_msg),
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
								GTDialog.GTDialogType.DEFAULT,
								getResources().getString(R.string.amgp_termination_dialog_approve),
								getResources().getString(R.string.amgp_termination_dialog_cancel));
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int which) {
								// The positive button closes the dialog and goes to the dashboard.
								// The negative button only closes the dialog, and any other button
								// code does nothing.
								if (DialogInterface.BUTTON_POSITIVE == which) {
									dialog.dismiss();
									navigateToDashboard();
								} else if (DialogInterface.BUTTON_NEGATIVE == which) {
									dialog.dismiss();
								}
							}
						};
						// No dialog is shown once the activity is stopped. Any failure while
						// showing it is swallowed, so the click then has no visible effect.
						if (activityStatus != ActivityStatus.STOPPED) {
							try {
								dialog.show(getSupportFragmentManager(), "KMH_UTILIZATION_HOME_PAGE_WARN_DIALOG");
							} catch (Throwable th) { // the dialog could not be shown; nothing else to do
							}
						}
					}
				}
			});
		}

		if (confirmOutput != null) {
			// With a null or empty list no rows are built, and checkBoxViews stays null.
			if (confirmOutput.waitingApprovalList != null && confirmOutput.waitingApprovalList.size() > 0) {
				addWaitingApprovalViews();
			}
		}

		return rootLayout;
	}

	private void fillPrefilledList() {
		// When the list is null or empty, the label list keeps whatever visibility the layout gave
		// it.
		if (confirmOutput != null && confirmOutput.fromMenuPrefilledList != null && confirmOutput.fromMenuPrefilledList.size() > 0) {
			prefilledLabelList.setVisibility(View.VISIBLE);

			ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
			OutputMobileData fromMenuPrefill = null;
			for (Object prefilledItem : confirmOutput.fromMenuPrefilledList) {
				// Each element must be an OutputMobileData, or the cast throws. Its displayName
				// and displayValue become one ComboItem.
				fromMenuPrefill = (OutputMobileData) prefilledItem;
				comboItems.add(new ComboItem(fromMenuPrefill.displayName, fromMenuPrefill.displayValue));
			}
			prefilledLabelList.addItems(comboItems);
		}
	}

	private void submitDocument() {
		// Posts with a null input. The success and error callbacks both run on this activity,
		// which is held only through a WeakReference.
		new ServiceLauncher(new WeakReference<>(this)).launch(null, new CreditUtilizationDocumentPostNwMobileBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				final CreditUtilizationDocumentPostNwMobileOutput validateOutput = (CreditUtilizationDocumentPostNwMobileOutput) bean;

				// On success the message from the server is shown in a dialog with a single "yes"
				// button, and pressing it just closes the dialog.
				final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.common_sure),
						validateOutput.message,
						GTDialog.GTDialogContentType.TYPE_OK,
						GTDialog.GTDialogType.DEFAULT,
						getResources().getString(R.string.common_yes),
						"");

				dialog.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public void onButtonClick(int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							dialog.dismiss();
						}
					}
				};

				try {
					dialog.show(getSupportFragmentManager(), "KMH_UTILIZATION_DOCUMENT_CONFIRM_TRANS_COMPLETED_DIALOG");
				} catch (Throwable th) { // the dialog could not be shown; nothing else to do
				}
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {
				// Only errors that the binding reports as its target error are handled here; this
				// callback does nothing for any other error.
				if (CreditUtilizationDocumentPostNwMobileBinding.isTargetError(errorOutput)) {
					// Users who are not corporate are offered a dialog that leads to entering an
					// email address, while corporate users get a plain error dialog built from a
					// string resource.
					if (!SessionManager.getInstance().currentUserInfo.corporate) {
						final GTDialog dialog = GTDialog.newInstanceWithButtons(
								getResources().getString(R.string.ResultDialogCongratzTitle),
								getResources().getString(R.string.message_dialog_emailaddress_title),
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
								GTDialog.GTDialogType.DEFAULT,
								getResources().getString(R.string.common_yes),
								getResources().getString(R.string.common_cancel));
						// The warning-image flag is added only when the dialog already has an
						// arguments bundle.
						if (dialog.getArguments() != null) {
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									// The positive button navigates without closing the dialog;
									// any other button only closes it.
									new AccountDetailNavigator(new WeakReference<>(KmhUtilizationDocumentConfirmActivity.this))
											.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
								} else {
									dialog.dismiss();
								}
							}
						};
						try {
							dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
						} catch (Throwable th) { // the dialog could not be shown; nothing else to do
						}
					} else {
						String message = getResources().getString(R.string.myhome_emailaddress_check_description);
						ErrorOutput myHomeEmailError = new ErrorOutput();
						myHomeEmailError.setExceptionInfo(message);
						showErrorDialog(myHomeEmailError, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				}
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Builds one CheckBoxSelectorView for each waiting document. The first row starts in the
	 * disableInput state and every later row starts fully disabled.
	 */
	private void addWaitingApprovalViews() {
		checkBoxViews = new ArrayList<CheckBoxSelectorView>();

		// Rows are inserted starting just after prefilledInfoView. If that view sits at index 0,
		// three documents land at indexes 1, 2 and 3, in list order.
		int childIndex = contentContainer.indexOfChild(prefilledInfoView) + 1;
		boolean firstItem;
		for (int i = 0; i < confirmOutput.waitingApprovalList.size(); ++i) {
			CreditUtilizationDocumentOperationNwMobileOutput mobileOutput = confirmOutput.waitingApprovalList.get(i);
			firstItem = (i == 0);
			CheckBoxSelectorView cbsv = new CheckBoxSelectorView(this, getResources().getString(R.string.kmh_utilization_documents_link));

			String label = mobileOutput.docName;
			String checkBoxTitle = getResources().getString(R.string.kmh_utilization_document_confirm_checkbox);
			cbsv.setLabelText(label);
			cbsv.setCheckBoxText(checkBoxTitle);

			// The id is the view's hashCode. The label handler compares ids to find the clicked
			// row inside checkBoxViews.
			cbsv.setId(cbsv.hashCode());

			if (firstItem) {
				cbsv.disableInput();
			} else {
				cbsv.disable();
			}
			cbsv.hideIcon();

			cbsv.setDataObject(mobileOutput);
			cbsv.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
				@Override
				public void onLabelClick(CheckBoxSelectorView cbsv) {
					// unlock the item that follows the clicked one
					boolean nextItemFlag = false;
					CheckBoxSelectorView temp;
					// Finds the clicked row and then looks only at the next row. For rows A, B and
					// C, clicking A enables B and puts it in the disableInput state. Clicking C
					// unlocks nothing, because the loop ends. Clicking A again after B is already
					// enabled leaves B unchanged.
					for (int i = 0; i < checkBoxViews.size(); ++i) {
						temp = checkBoxViews.get(i);
						if (!nextItemFlag) {
							if (temp.getId() == cbsv.getId()) {
								nextItemFlag = true;
							}
						} else {
							if (temp.disabled) {
								temp.enable();
								temp.disableInput();
							}
							break;
						}
					}
					// The clicked row itself becomes fully enabled with its icon shown, so its
					// checkbox can be used after the document has been opened.
					cbsv.enableInput();
					cbsv.showIcon();

					// The PDF request is built from the document object attached to the row by
					// setDataObject, passing on its itemValue, groupedKeyValue and docName.
					KmhUtilizationPdfDataMobileInput pageInputData = new KmhUtilizationPdfDataMobileInput();
					CreditUtilizationDocumentOperationNwMobileOutput mobileOutput = (CreditUtilizationDocumentOperationNwMobileOutput) cbsv.getDataObject();
					pageInputData.documentInfo = mobileOutput.itemValue;
					pageInputData.groupedKeyValue = mobileOutput.groupedKeyValue;
					pageInputData.docName = mobileOutput.docName;
					PdfDocumentOpener.getInstance().requestPdf(KmhUtilizationDocumentConfirmActivity.this, pageInputData, PdfTypeKeys.kmhUtilizationPdf);
				}
			});

			checkBoxViews.add(cbsv);
			// Increasing childIndex after each insert keeps the rows in list order, right after
			// the info view.
			contentContainer.addView(cbsv, childIndex);
			++childIndex;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK result for request code 95 posts the documents through submitDocument, the
		// same call the send button makes, but without calling validateForm first.
		if (resultCode == RESULT_OK && requestCode == 95) {
			submitDocument();
		}
	}
}
