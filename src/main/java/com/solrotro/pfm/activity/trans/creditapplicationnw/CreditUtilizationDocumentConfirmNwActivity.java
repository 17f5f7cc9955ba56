/*
 * Shows a confirmation screen for credit-utilization documents, built from the page output that
 * applySavedData stores. It lists prefilled label/value pairs and, when documents are waiting for
 * approval, inserts one checkbox row per document just after the info view. Tapping a row's label
 * opens that document's PDF and enables the next row, so rows become usable in list order. The
 * confirm button validates the form and passes both outputs to CreditApplicationNwHelper, while
 * the send button calls a post service and shows its message or an error dialog. The page output's
 * fromMenu flag decides the header back button, back blocking and whether a dashboard button
 * appears.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.CreditUtilizationDocumentPostNwMobileBinding;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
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
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentPostNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.SessionManager;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.AccountDetailNavigator;

public class CreditUtilizationDocumentConfirmNwActivity extends BaseTransactionActivity
{
	private PrefilledSimpleView prefilledInfoView;
	private PrefilledLabelListView prefilledLabelListView;
	private Button confirmButton;
	private Button sendDocumentButton;
	private Button dashboardButton;
	private LinearLayout contentLayout;

	/**
	 * Root created in createContentView; every other view is looked up inside it after the layout
	 * is inflated into it.
	 */
	LinearLayout rootLayout;

	/**
	 * Taken from pageOutput.confirmNwOutput; supplies the prefilled list and the waiting-approval
	 * documents.
	 */
	private CreditUtilizationDocumentConfirmNwMobileOutput confirmOutput;
	private CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput;
	/**
	 * Rows in the same order as waitingApprovalList; the label click handler walks this list to
	 * find the row after the clicked one.
	 */
	List<CheckBoxSelectorView> checkBoxViews;

	/**
	 * Only the second argument is used, and confirmOutput is derived from it. initFromBundle and
	 * createContentView both dereference pageOutput, so this must have run first or they throw
	 * NullPointerException.
	 */
	@Override
	public final void applySavedData(final BaseOutputBean preserved, final BaseOutputBean pageOutput)
	{
		this.pageOutput = (CreditUtilizationDocumentConfirmNwMobilePageOutput) pageOutput;
		this.confirmOutput = this.pageOutput.confirmNwOutput;
	}

	@Override
	public final void initFromBundle(final Bundle bundle)
	{
		// Assigned before the superclass call, so the flag is already set while that call runs.
		this.headerBackButtonEnabled = this.pageOutput.fromMenu;

		super.initFromBundle(bundle);
	}

	@Override
	protected final boolean isBackNavigationBlocked()
	{
		// Back navigation is blocked whenever the screen was not opened from the menu.
		return !this.pageOutput.fromMenu;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeCreditUtilizationNw;
	}

	@Override
	public final View createContentView()
	{
		this.rootLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_credit_utilization_document_confirm_nw, this.rootLayout);
		this.prefilledLabelListView = (PrefilledLabelListView) this.rootLayout
						.findViewById(R.id.credit_utilization_document_confirm_prefilled_label_list_view);
		this.prefilledInfoView = (PrefilledSimpleView) this.rootLayout
						.findViewById(R.id.credit_utilization_document_confirm_prefilled_info_prefilled_simple_control);
		this.contentLayout = (LinearLayout) this.rootLayout.findViewById(R.id.contentLayout);

		this.populatePrefilledList();
		// The info view shows two resource strings joined by a newline.
		this.prefilledInfoView.setValueText(getResources().getString(2131101174) + "\n"
						+ getResources().getString(2131101176));

		this.confirmButton = (Button) this.rootLayout.findViewById(R.id.credit_utilization_document_confirm_confirm_button);
		this.confirmButton.setVisibility(View.VISIBLE);
		this.confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View view)
			{
				// The helper runs only when both the click guard and form validation pass.
				if (CreditUtilizationDocumentConfirmNwActivity.this.isClickAllowed()
								&& CreditUtilizationDocumentConfirmNwActivity.this.validateForm())
				{
					CreditApplicationNwHelper.loadDocumentConfirm(CreditUtilizationDocumentConfirmNwActivity.this, confirmOutput, pageOutput);
				}
			}
		});

		final LinearLayout.LayoutParams confirmButtonParam = (LinearLayout.LayoutParams) this.confirmButton
						.getLayoutParams();
		// Only the bottom margin changes, to zero; the left, top and right margins keep their
		// inflated values.
		confirmButtonParam.setMargins(confirmButtonParam.leftMargin, confirmButtonParam.topMargin,
						confirmButtonParam.rightMargin, 0);
		this.confirmButton.setLayoutParams(confirmButtonParam);
		this.confirmButton.requestLayout();

		this.sendDocumentButton = (Button) this.rootLayout
						.findViewById(R.id.credit_utilization_document_confirm_send_document_button);
		this.sendDocumentButton.setVisibility(View.VISIBLE);
		this.sendDocumentButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View view)
			{
				if (CreditUtilizationDocumentConfirmNwActivity.this.isClickAllowed())
				{
					CreditUtilizationDocumentConfirmNwActivity.this.sendDocument();
				}
			}
		});

		// Outside the menu flow, the send button also loses its bottom margin and the dashboard
		// button is shown instead.
		if (!this.pageOutput.fromMenu)
		{
			final LinearLayout.LayoutParams sendDocumentButtonParam = (LinearLayout.LayoutParams) this.sendDocumentButton
							.getLayoutParams();
			sendDocumentButtonParam.setMargins(sendDocumentButtonParam.leftMargin, sendDocumentButtonParam.topMargin,
							sendDocumentButtonParam.rightMargin, 0);
			this.sendDocumentButton.setLayoutParams(sendDocumentButtonParam);
			this.sendDocumentButton.requestLayout();

			this.dashboardButton = (Button) this.rootLayout
							.findViewById(R.id.credit_utilization_document_confirm_dashboard_button);
			this.dashboardButton.setVisibility(View.VISIBLE);
			this.dashboardButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View view)
				{
					if (CreditUtilizationDocumentConfirmNwActivity.this.isClickAllowed())
					{
						final GTDialog dialog = GTDialog.newInstanceWithButtons(
										CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131105686),
										CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131101009),
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
										CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131105721),
										CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131103004));
						dialog.buttonListener = new GTDialog.ButtonListener()
						{
							@Override
							public final void onButtonClick(final int buttonType)
							{
								// The positive button dismisses the dialog and then leaves for the
								// dashboard. The negative button only dismisses it, and any other
								// button type does nothing.
								if (DialogInterface.BUTTON_POSITIVE == buttonType)
								{
									dialog.dismiss();
									CreditUtilizationDocumentConfirmNwActivity.this.navigateToDashboard();
								}
								else if (DialogInterface.BUTTON_NEGATIVE == buttonType)
								{
									dialog.dismiss();
								}
							}
						};

						// The dialog is not shown once the activity is stopped. Any exception from
						// show is swallowed, so the dialog simply does not appear.
						if (CreditUtilizationDocumentConfirmNwActivity.this.activityStatus != ActivityStatus.STOPPED)
						{
							try
							{
								dialog.show(CreditUtilizationDocumentConfirmNwActivity.this.getSupportFragmentManager(), "CREDIT_UTILIZATION_HOME_PAGE_WARN_DIALOG");
							}
							catch (final Throwable t)
							{
								// ignored
							}
						}
					}
				}
			});
		}

		// Checkbox rows are added only for a non-null, non-empty waiting list.
		if (this.confirmOutput != null && this.confirmOutput.waitingApprovalList != null
						&& this.confirmOutput.waitingApprovalList.size() > 0)
		{
			this.addWaitingApprovalViews();
		}

		return this.rootLayout;
	}

	private void populatePrefilledList()
	{
		// With a null or empty list the label list view is left at the visibility it was given in
		// the layout.
		if (this.confirmOutput.fromMenuPrefilledList != null && this.confirmOutput.fromMenuPrefilledList.size() > 0)
		{
			this.prefilledLabelListView.setVisibility(View.VISIBLE);
			final ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
			for (final OutputMobileData docNo : this.confirmOutput.fromMenuPrefilledList)
			{
				comboItemList.add(new ComboItem(docNo.displayName, docNo.displayValue));
			}
			this.prefilledLabelListView.addItems(comboItemList);
		}

	}

	private void sendDocument()
	{
		// Calls the post binding with no input and default error handling. Success shows the
		// returned message, and the error callback adds its own handling only for one error ID.
		new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(null,
						new CreditUtilizationDocumentPostNwMobileBinding(), new ServiceLauncher.SuccessCallback()
						{
							@Override
							public void onSuccess(final BaseOutputBean result)
							{
								final CreditUtilizationDocumentPostNwMobileOutput output = (CreditUtilizationDocumentPostNwMobileOutput) result;
								// The second button text is empty with content type TYPE_OK, and
								// the listener only dismisses on the positive button.
								final GTDialog dialog = GTDialog.newInstanceWithButtons(
												CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131102499),
												output.message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
												CreditUtilizationDocumentConfirmNwActivity.this.getResources().getString(2131103118), "");
								dialog.buttonListener = new GTDialog.ButtonListener()
								{
									@Override
									public void onButtonClick(final int buttonType)
									{
										if (buttonType == DialogInterface.BUTTON_POSITIVE)
										{
											dialog.dismiss();
										}
									}
								};

								try
								{
									dialog.show(CreditUtilizationDocumentConfirmNwActivity.this.getSupportFragmentManager(),
													"CREDIT_UTILIZATION_DOCUMENT_CONFIRM_TRANS_COMPLETED_DIALOG");
								}
								catch (final Throwable t)
								{
									// ignored
								}
							}
						}, new ServiceLauncher.ErrorCallback()
						{
							@Override
							public void onError(final ErrorOutput errorOutput)
							{
								// A null errorOutput counts as no match; for any error ID other
								// than "020002" this callback shows nothing itself.
								final boolean errorCodeMatches = (errorOutput == null) ? false : errorOutput
												.getErrorID().equals("020002");

								if (errorCodeMatches)
								{
									// Non-corporate users get an OK/cancel warning dialog, and
									// corporate users get a plain error dialog built from a
									// resource message.
									if (!SessionManager.getInstance().currentUserInfo.corporate)
									{
										final String errorDialogTitle = getResources().getString(2131105686);
										final String errorDialogMessage = getResources().getString(2131101622);
										final GTDialog dialog = GTDialog.newInstanceWithButtons(errorDialogTitle,
														errorDialogMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
														GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118),
														getResources().getString(2131100536));
										// The warning-image flag is set only when the dialog
										// already has an arguments bundle.
										if (dialog.getArguments() != null)
										{
											dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
										}

										dialog.buttonListener = new GTDialog.ButtonListener()
										{
											@Override
											public void onButtonClick(final int buttonType)
											{
												// The positive button navigates to the email address
												// path without dismissing the dialog; every other
												// button dismisses it.
												if (buttonType == DialogInterface.BUTTON_POSITIVE)
												{
													final AccountDetailNavigator txLauncher = new AccountDetailNavigator(
																	new WeakReference<BaseActivity>(
																					CreditUtilizationDocumentConfirmNwActivity.this));
													txLauncher.launchServiceOrNavigate(
																	"cs//instant/emailAddress/new", null, false);
												}
												else
												{
													dialog.dismiss();
												}
											}
										};
										try
										{
											dialog.show(CreditUtilizationDocumentConfirmNwActivity.this
															.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
										}
										catch (final Throwable t)
										{
											// ignored
										}
									}
									else
									{
										final String errorMsg = getResources().getString(2131101617);
										final ErrorOutput err = new ErrorOutput();
										err.setExceptionInfo(errorMsg);
										CreditUtilizationDocumentConfirmNwActivity.this
														.showErrorDialog(err, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
									}
								}
							}
						},
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void addWaitingApprovalViews()
	{
		// Rebuilt on every call, so it holds only the rows added by this pass.
		this.checkBoxViews = new ArrayList<CheckBoxSelectorView>();

		// Rows go right after prefilledInfoView and the index increases per row, so they keep list
		// order: with the info view at index 2, three rows land at 3, 4 and 5. If the info view is
		// not a direct child, indexOfChild gives -1 and the rows start at index 0.
		int offset = this.contentLayout.indexOfChild(this.prefilledInfoView) + 1;
		for (int i = 0; i < this.confirmOutput.waitingApprovalList.size(); i++)
		{
			final CreditUtilizationDocumentOperationNwMobileOutput latestApprovedDoc = this.confirmOutput.waitingApprovalList
							.get(i);
			// The first row starts with only its input disabled, and every later row starts fully
			// disabled.
			final boolean isDefault = (i == 0);
			final String notDefaultSelectedExpandText = getResources().getString(2131101172);
			final CheckBoxSelectorView checkBoxView = new CheckBoxSelectorView(this,
							getResources().getString(2131101549));
			checkBoxView.setLabelText(latestApprovedDoc.docNameFormatted);
			checkBoxView.setCheckBoxText(notDefaultSelectedExpandText);
			// Each row's id comes from its hash code, which lets the click handler match the
			// clicked row inside checkBoxViews.
			checkBoxView.setId(checkBoxView.hashCode());
			if (isDefault)
			{
				checkBoxView.disableInput();
			}
			else
			{
				checkBoxView.disable();
			}
			checkBoxView.hideIcon();
			checkBoxView.setDataObject(latestApprovedDoc);
			checkBoxView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener()
			{
				@Override
				public void onLabelClick(final CheckBoxSelectorView clickedView)
				{
					// Enable the document following the clicked one, if it is still disabled
					boolean onlyOnce = false;
					// Rows are skipped up to and including the clicked one, then only the
					// immediately following row is checked. With rows A, B and C, clicking A
					// enables B if it is disabled and leaves C alone. Clicking the last row
					// changes no other row.
					for (int i = 0; i < CreditUtilizationDocumentConfirmNwActivity.this.checkBoxViews.size(); i++)
					{
						final CheckBoxSelectorView tmpView = CreditUtilizationDocumentConfirmNwActivity.this.checkBoxViews
										.get(i);
						if (!onlyOnce)
						{
							if (tmpView.getId() == clickedView.getId())
							{
								onlyOnce = true;
							}

							continue;
						}

						if (tmpView.disabled)
						{
							tmpView.enable();
							tmpView.disableInput();
							break;
						}

						break;
					}

					// The clicked row always gets its input enabled and its icon shown, whether or
					// not a later row was changed.
					clickedView.enableInput();
					clickedView.showIcon();

					// The PDF request is built from the row's document fields, so rows whose data
					// object is another type open nothing.
					if (clickedView.getDataObject() instanceof CreditUtilizationDocumentOperationNwMobileOutput)
					{
						final CreditUtilizationDocumentOperationNwMobileOutput selectedLatsApprovedDoc = (CreditUtilizationDocumentOperationNwMobileOutput) clickedView
										.getDataObject();
						final KmhUtilizationPdfDataMobileInput pdfInput = new KmhUtilizationPdfDataMobileInput();
						pdfInput.documentInfo = selectedLatsApprovedDoc.itemValue;
						pdfInput.groupedKeyValue = selectedLatsApprovedDoc.groupedKeyValue;
						pdfInput.docName = selectedLatsApprovedDoc.docNameFormatted;
						PdfDocumentOpener.getInstance().requestPdf(
										CreditUtilizationDocumentConfirmNwActivity.this, pdfInput,
										PdfTypeKeys.kmhUtilizationPdf);
					}
				}
			});
			this.checkBoxViews.add(checkBoxView);
			this.contentLayout.addView(checkBoxView, offset++);
		}
	}

	@Override
	protected final boolean isSubmitButtonHidden()
	{
		// The base class submit button stays hidden, and actions come only from this screen's own
		// buttons.
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 95 sends the document again; other results go to the
		// superclass only.
		if (resultCode == Activity.RESULT_OK && requestCode == 95)
		{
			this.sendDocument();
		}
	}
}
