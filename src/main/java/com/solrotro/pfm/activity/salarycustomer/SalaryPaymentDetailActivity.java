/*
 * Shows the detail of one salary payment record and the action that fits its firm. applySavedData
 * must run first: it takes the detail output and the firm list item, blackList and
 * hasActiveAgreement from SessionStore, then builds the list sections. createContentView then
 * fills the header and picks one of three layouts from firmListItem.showDocumentButton and
 * paymentDetail.sequentialApply: a sequential confirm button, document check boxes with a confirm
 * button, or an edit button. Each action first checks blackList and then hasActiveAgreement, and
 * shows an information dialog instead of going on. A confirmation can also be started from
 * onActivityResult, and onBackPressed records in SessionStore which layout was used.
 */
package com.solrotro.pfm.activity.salarycustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.SalaryFirmDetailInput;
import com.solrotro.pfm.input.salarycustomer.SalaryPdfDataMobileInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryFirmListItemMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryPaymentDetailMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DetailRowAdapter;
import app.core.InstitutionCodeDefinitionUpdate1Service;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.SalaryAgreementConfirmService;
import app.core.SessionManager;
import app.core.SessionStore;
import core.NavigationTarget;

public class SalaryPaymentDetailActivity extends SectionedSelectionListActivity {

	/**
	 * Detail output set in applySavedData; createContentView reads recordName and paymentCode from
	 * it without a null check, so it must be set before the view is built.
	 */
	SalaryPaymentDetailMobileOutput paymentDetail;
	/**
	 * Firm row read from SessionStore under "SalaryFirmListItemMobileOutput"; its
	 * showDocumentButton chooses the layout and also decides which value onBackPressed stores.
	 */
	private SalaryFirmListItemMobileOutput firmListItem;
	/**
	 * Rebuilt on each document label click, holding only the processId as groupedKeyValue for the
	 * PDF request.
	 */
	SalaryPdfDataMobileInput        pdfDataInput;

	/**
	 * Session flag: any non-null value other than "0" stops every action with the eligibility
	 * dialog.
	 */
	String blackList;
	/**
	 * Session flag: the value "N" stops every action with the active-status dialog; null or any
	 * other value lets the action go on.
	 */
	String hasActiveAgreement;

	/**
	 * Check boxes in display order, filled by addDocumentCheckBoxes; the label click handler walks
	 * this order to unlock the next document.
	 */
	List<CheckBoxSelectorView> documentCheckBoxes;

	private Button editButton;
	private Button confirmForDocButton;
	private Button confirmButtonForSequential;
	private PrefilledLabelListView prefilledInfoListView;
	private PrefilledSimpleView prefilledLabel;
	private IdentityHeaderView currentTotalHeader;
	private LinearLayout contentLayout;

	@Override
	public final View createContentView() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// The inflated root is kept in the inherited contentView field and returned at the end of
		// this method.
		contentView = (ViewGroup) layoutInflater.inflate(R.layout.activity_salary_payment_detail, null);

		contentLayout = (LinearLayout) contentView.findViewById(R.id.contentLayout);
		editButton = (Button) contentView.findViewById(R.id.edit_button);
		confirmForDocButton = (Button) contentView.findViewById(R.id.confirm_for_doc_button);
		confirmButtonForSequential = (Button) contentView.findViewById(R.id.confirm_button_for_sequential);
		prefilledInfoListView = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledInfoListView);
		prefilledLabel = (PrefilledSimpleView) contentView.findViewById(R.id.prefilledLabel);

		currentTotalHeader = (IdentityHeaderView) contentView.findViewById(R.id.currentTotalHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		String recordName = getResources().getString(R.string.salary_record_name);
		String recordNameValue = paymentDetail.recordName;
		String paymentCode = getResources().getString(R.string.payment_code_text);
		String paymentCodeValue = paymentDetail.paymentCode;
		// IdentityHeaderBean is an inner class of IdentityHeaderView, so each row is created
		// through the header instance; the rows appear in the order added, record name first, then
		// payment code.
		headerBeanList.add(currentTotalHeader.new IdentityHeaderBean(recordName, recordNameValue));
		headerBeanList.add(currentTotalHeader.new IdentityHeaderBean(paymentCode, paymentCodeValue));
		currentTotalHeader.populateRows(headerBeanList);

		setupRecyclerView((ViewGroup) contentView);

		// When showDocumentButton is true, the edit button is hidden and one of two confirm
		// buttons is shown depending on sequentialApply; otherwise the edit flow below is set up
		// and prefilledLabel is hidden.
		if (firmListItem.showDocumentButton) {
			editButton.setVisibility(View.GONE);

			if (paymentDetail.sequentialApply) {

				// Documents are summarised as one label row holding docName, with no value,
				// however many entries documentList has.
				if ((paymentDetail != null) && (paymentDetail.documentList != null) && (paymentDetail.documentList.size() > 0)) {
					ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
					ComboItem comboItem = new ComboItem();
					comboItem.displayName = paymentDetail.docName;
					comboItem.displayValue = "";
					comboItemList.add(comboItem);

					// Clearing the container first means a rebuilt view does not stack a second
					// docName row on the old one.
					prefilledInfoListView.container.removeAllViews();
					prefilledInfoListView.setSingleLine(false);
					prefilledInfoListView.setShowOnlyLabel(true);
					prefilledInfoListView.addItems(comboItemList);
					prefilledInfoListView.setVisibility(View.VISIBLE);
				}else {
					prefilledInfoListView.setVisibility(View.GONE);
				}

				confirmButtonForSequential.setVisibility(View.VISIBLE);
				confirmButtonForSequential.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						if (!isClickAllowed()) return;

						// Gate order matters: the blackList check runs before the agreement check,
						// so a blacklisted user sees only the eligibility dialog even when
						// hasActiveAgreement is "N".
						if(blackList != null && !blackList.equals("0")){
							final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text), getResources().getString(R.string.eligibility_text),
									null);
							// getArguments() may be null, so the warning image flag is only set
							// when the dialog has an arguments bundle.
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};

							return;
						}

						if (hasActiveAgreement != null && hasActiveAgreement.equals("N")) {
							final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text), getResources().getString(R.string.salary_active_status_info_message),
									null);
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};
							return;
						}

						// In the sequential flow no service is called here; the navigator is asked
						// to open the digital confirm route, and the confirmation itself can come
						// back through onActivityResult.
						AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentDetailActivity.this));
						String resString = "cs//appl/profile/documents/digitalconfirm";
						serviceLauncher.launchServiceOrNavigate(resString, null, true);
					}
				});

				// Only the bottom margin is set to zero, and the left, top and right margins from
				// the layout are kept; requestLayout applies the changed params.
				LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) confirmButtonForSequential.getLayoutParams();
				layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
				confirmButtonForSequential.setLayoutParams(layoutParams);
				confirmButtonForSequential.requestLayout();

				// Exactly one of the two confirm buttons stays visible in the document layout,
				// since each branch hides the other.
				confirmForDocButton.setVisibility(View.GONE);
			}else {
				// In the non-sequential flow each document gets its own check box, inserted under
				// prefilledLabel by addDocumentCheckBoxes; an empty or null list adds none but
				// still shows the confirm button.
				if ((paymentDetail != null) && (paymentDetail.documentList != null) && (paymentDetail.documentList.size() > 0)) {
					addDocumentCheckBoxes();
				}

				confirmForDocButton.setVisibility(View.VISIBLE);
				confirmForDocButton.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						if (!isClickAllowed()) return;

						// Same two gates as the sequential button, blackList first and then
						// hasActiveAgreement, each ending the click after showing its dialog.
						if(blackList != null && !blackList.equals("0")){
							final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text), getResources().getString(R.string.eligibility_text),
									null);
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};

							return;
						}

						if (hasActiveAgreement != null && hasActiveAgreement.equals("N")) {
							final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text), getResources().getString(R.string.salary_active_status_info_message),
									null);
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};
							return;
						}
						// The confirm service is called with an empty BaseGsonInput, so nothing
						// from this screen is sent with the request.
						ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(SalaryPaymentDetailActivity.this));
						BaseGsonInput baseInputBean = new BaseGsonInput();
						serviceLauncher.launch(baseInputBean, new SalaryAgreementConfirmService(), new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(BaseOutputBean outputBean) {
								// On success the transaction output is cast to
								// BaseTransactionOKMobileOutput and its message, tracking code,
								// rating flag, page name and sdm output are copied into the OK
								// page model, with the OK icon.
								CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
								BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) outputBean;
								customOkPageOutput.message = baseTransactionOKMobileOutput.message;
								customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
								customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
								customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
								customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
								customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;

								List<CustomOkButton> customButtonList = new ArrayList<CustomOkButton>();

								// The OK page gets a single primary button that opens the salary
								// payment operations list, guarded by the same click throttle as
								// the other buttons.
								final CustomOkButton customOkButton1 = new CustomOkButton();
								customOkButton1.title = getString(R.string.ic_salary_payment_operations);
								customOkButton1.primary = true;
								customOkButton1.clickListener = new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										AppConnectInternal.collectButtonClickEvent(v);
										if (!isClickAllowed()) return;

										NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryPaymentDetailActivity.this);
									}
								};
								customButtonList.add(customOkButton1);

								customOkPageOutput.customOkButtonList = customButtonList;
								AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentDetailActivity.this));
								// The OK page model is passed as the second bean with a null first
								// bean, and the request code is looked up from the same route key.
								serviceLauncher.navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				});

				LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) confirmForDocButton.getLayoutParams();
				layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
				confirmForDocButton.setLayoutParams(layoutParams);
				confirmForDocButton.requestLayout();

				confirmButtonForSequential.setVisibility(View.GONE);
			}
		} else {

			prefilledLabel.setVisibility(View.GONE);

			// hidden only for corporate customers whose firm does not allow editing
			boolean showEditButton = true;
			// This reduces to corporate && !showEditButton; for non-corporate users the right side
			// is never evaluated, but for corporate users firmListItem.showEditButton is unboxed
			// and must not be null.
			if (SessionManager.getInstance().currentUserInfo.corporate && (!SessionManager.getInstance().currentUserInfo.corporate || !firmListItem.showEditButton.booleanValue())) {
				showEditButton = false;
			}

			if (showEditButton) {
				editButton.setVisibility(View.VISIBLE);
				editButton.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						if (!isClickAllowed())
							return;

						if (blackList != null && !blackList.equals("0")) {
							final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text),
									getResources().getString(R.string.eligibility_text),
									null);
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean(
										"EXTRA_ATTACH_WARNING_IMAGE",
										true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};
							return;
						}

						// Keeping the outer instance in a local lets the nested dialog listeners
						// below call updateInstitutionCode on it.
						final SalaryPaymentDetailActivity activity = SalaryPaymentDetailActivity.this;
						if (activity.hasActiveAgreement != null && activity.hasActiveAgreement.equals("N")) {
							final GTDialog dialog = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), activity.getResources().getString(R.string.salary_active_status_info_message),
									null);
							if (dialog.getArguments() != null)
								dialog.getArguments().putBoolean(
										"EXTRA_ATTACH_WARNING_IMAGE",
										true);
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									dialog.dismiss();
								}
							};
							return;
						}

						// With ftpFlag "Y" a warning dialog is always shown, and its text depends
						// on confirmType being "H"; both dialogs call updateInstitutionCode only
						// when the clicked button is -1, and the branch returns so the later
						// confirmType check never runs.
						if (activity.paymentDetail.ftpFlag != null && activity.paymentDetail.ftpFlag.equals("Y")){
							if (activity.paymentDetail.confirmType != null && activity.paymentDetail.confirmType.equals("H")){
								String messageTitle = activity.getResources().getString(R.string.warning);
								String message = activity.getResources().getString(R.string.ftp_plus_confirm_h_info_text);
								String primaryButtonMsg = activity.getResources().getString(R.string.continue_text);
								String secondaryButtonMsg = activity.getResources().getString(R.string.abort);
								final GTDialog dialog = GTDialog.newInstanceWithButtons(messageTitle, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, primaryButtonMsg, secondaryButtonMsg);
								if(activity != null) {
									dialog.show(activity.getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
								}
								dialog.buttonListener = new GTDialog.ButtonListener() {

									@Override
									public void onButtonClick(int which) {
										// Any other button value just closes the dialog without
										// calling the service.
										if (which == -1) {
											activity.updateInstitutionCode();
										}
										dialog.dismiss();
									}
								};
							}
							else {
								String messageTitle = activity.getResources().getString(R.string.warning);
								String message = activity.getResources().getString(R.string.ftp_info_text);
								String primaryButtonMsg = activity.getResources().getString(R.string.continue_text);
								String secondaryButtonMsg = activity.getResources().getString(R.string.abort);
								final GTDialog dialog = GTDialog.newInstanceWithButtons(messageTitle, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, primaryButtonMsg, secondaryButtonMsg);
								if(activity != null) {
									dialog.show(activity.getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
								}
								dialog.buttonListener = new GTDialog.ButtonListener() {

									@Override
									public void onButtonClick(int which) {
										if (which == -1) {
											activity.updateInstitutionCode();
										}
										dialog.dismiss();
									}
								};
							}
							return;
						}

						// Without ftpFlag "Y", confirmType "H" still needs the branch warning
						// first; e.g. ftpFlag "N" with confirmType "H" shows this dialog, while
						// ftpFlag null with confirmType null goes straight to
						// updateInstitutionCode.
						if (activity.paymentDetail.confirmType != null && activity.paymentDetail.confirmType.equals("H")) {
							String messageTitle = activity.getResources().getString(R.string.warning);
							String message = activity.getResources().getString(R.string.from_branch_info_text);
							String primaryButtonMsg = activity.getResources().getString(R.string.continue_text);
							String secondaryButtonMsg = activity.getResources().getString(R.string.abort);
							final GTDialog dialog = GTDialog.newInstanceWithButtons(messageTitle, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, primaryButtonMsg, secondaryButtonMsg);
							if(activity != null) {
								dialog.show(activity.getSupportFragmentManager(), "GENERIC_POPUP_DIALOG");
							}
							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {
									if (which == -1) {
										activity.updateInstitutionCode();
									}
									dialog.dismiss();
								}
							};
						} else {
							activity.updateInstitutionCode();
						}
					}
				});
			}			
		}

		return contentView;
	}

	@Override
	public final void applySavedData(BaseOutputBean singleDetailOutput, BaseOutputBean popupDetailOutput) {

		// The cast expects a SalaryPaymentDetailMobileOutput; the three session values are re-read
		// on every call, so later clicks see the values from the last call.
		this.paymentDetail = (SalaryPaymentDetailMobileOutput) singleDetailOutput;
		firmListItem = (SalaryFirmListItemMobileOutput) SessionStore.get("SalaryFirmListItemMobileOutput");
		blackList = (String) SessionStore.get("blackList");
		hasActiveAgreement = (String) SessionStore.get("hasActiveAgreement");

		// prepare the list items which will be shown on the screen
		if (paymentDetail != null) {
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> mainList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

			// A section is added only when it has at least one row, so an empty info1Section or
			// info2Section leaves no header on the list.
			if ((paymentDetail.info1Section != null)  && (paymentDetail.info1Section.infoList != null) &&(paymentDetail.info1Section.infoList.size() > 0)) {
				mainList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", paymentDetail.info1Section.infoList, paymentDetail.info1Section.sectionName, "", false));
			}

			if ((paymentDetail.info2Section != null)  && (paymentDetail.info2Section.infoList != null) &&(paymentDetail.info2Section.infoList.size() > 0)) {
				// Spaces are removed from every info2 display value in place, changing the stored
				// output itself; e.g. "12 34 56" becomes "123456". Each item needs a non-null
				// displayValue here.
				for (int i = 0; i < paymentDetail.info2Section.infoList.size(); i++) {
					OutputMobileData item = paymentDetail.info2Section.infoList.get(i);
					String displayValuePhone = item.displayValue;
					displayValuePhone = displayValuePhone.replace(" ", "");
					paymentDetail.info2Section.infoList.get(i).displayValue = displayValuePhone;
				}
				mainList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", paymentDetail.info2Section.infoList, paymentDetail.info2Section.sectionName, "", false));
			}
			// listArgs is only assigned when paymentDetail is non-null; otherwise it keeps
			// whatever value it had before.
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), mainList, -1);
		}
	}

	/**
	 * Builds one check box per document, all with the same docName label and the same processId
	 * for the PDF, inserted one after another directly under prefilledLabel. Only the first box
	 * starts usable; each later box is fully disabled and flagged disabled until the box before it
	 * has its label clicked.
	 */
	private void addDocumentCheckBoxes() {
		documentCheckBoxes = new ArrayList<CheckBoxSelectorView>();

		// indexOfChild returns -1 when prefilledLabel is not a child of contentLayout, so the
		// boxes would then start at position 0.
		int index = contentLayout.indexOfChild(prefilledLabel) + 1;

		for (int i = 0; i < paymentDetail.documentList.size(); i++) {
			DocumentListItem documentListItem = paymentDetail.documentList.get(i);
			boolean radioChecked = (i == 0);

			String labelText = paymentDetail.docName;
			final String processIdValue = paymentDetail.processId;
			String checkBoxText = getResources().getString(R.string.credit_utilization_document_confirm_contract_label);

			CheckBoxSelectorView checkBoxSelection = new CheckBoxSelectorView(this, getResources().getString(R.string.err_information_form_confirm_submit));
			checkBoxSelection.setLabelText(labelText);
			checkBoxSelection.setCheckBoxText(checkBoxText);
			// The view's own hash code is used as its id, and the label click handler matches
			// boxes by comparing these ids.
			checkBoxSelection.setId(checkBoxSelection.hashCode());
			// The first box has only its input disabled, so its label still takes clicks; later
			// boxes are also disabled as views and set to disabled = true, which the click handler
			// checks.
			if (radioChecked) {
				checkBoxSelection.disableInput();
			} else {
				checkBoxSelection.disableInput();
				checkBoxSelection.checkBox.setEnabled(false);
				checkBoxSelection.setEnabled(false);
				checkBoxSelection.setClickable(false);
				checkBoxSelection.disabled = true;
			}
			checkBoxSelection.hideIcon();
			checkBoxSelection.setDataObject(documentListItem);

			checkBoxSelection.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
				@Override
				public void onLabelClick(CheckBoxSelectorView selectedCheckBoxView) {
					// unlock the document that follows the clicked one
					boolean radioClicked = false;
					CheckBoxSelectorView checkBoxView;
					// The loop finds the clicked box, then looks at only the next one: if that one
					// is flagged disabled it is enabled with its input still blocked, and the loop
					// stops. Clicking the last box unlocks nothing.
					for (int j = 0; j < documentCheckBoxes.size(); j++) {

						checkBoxView = documentCheckBoxes.get(j);

						if (!radioClicked) {
							if (checkBoxView.getId() == selectedCheckBoxView.getId()) {
								radioClicked = true;
							}
						} else {
							if (checkBoxView.disabled) {
								checkBoxView.enable();
								checkBoxView.disableInput();
							}
							break;
						}

					}
					// The clicked box's input is enabled and its icon shown only after its label
					// was opened, so each document must be viewed before it can be ticked.
					selectedCheckBoxView.enableInput();

					selectedCheckBoxView.showIcon();

					if (selectedCheckBoxView.getDataObject() instanceof DocumentListItem) {
						selectedCheckBoxView.getDataObject();

						pdfDataInput = new SalaryPdfDataMobileInput();
						pdfDataInput.groupedKeyValue = processIdValue;

						// Every document requests the PDF with the same processId taken from
						// paymentDetail, under the "SALARY_AGREEMENT_PDF" tag.
						PdfDocumentOpener.getInstance().requestPdf(SalaryPaymentDetailActivity.this, pdfDataInput, "SALARY_AGREEMENT_PDF");
					}
				}
			});

			documentCheckBoxes.add(checkBoxSelection);

			contentLayout.addView(checkBoxSelection, index);
			index++;
		}
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	public final boolean hasCustomContentView() {
		return true;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
	}

	/**
	 * Sends the firm's itemValue to InstitutionCodeDefinitionUpdate1Service and, on success, opens
	 * the institution code update page with the returned output as its first bean; errors use the
	 * launcher's default handling. firmListItem must be set before this is called.
	 */
	final void updateInstitutionCode() {
		SalaryFirmDetailInput salaryFirmDetailInput = new SalaryFirmDetailInput();
		salaryFirmDetailInput.selectedItemValue = firmListItem.itemValue;
		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(salaryFirmDetailInput, new InstitutionCodeDefinitionUpdate1Service(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean outputBean) {
				InstitutionCodeDefinitionMobileOutput institutionCodeDefinitionMobileOutput = (InstitutionCodeDefinitionMobileOutput) outputBean;
				new AccountDetailNavigator(new WeakReference<>(SalaryPaymentDetailActivity.this)).navigateToPage("cs//salaryagreement/institutioncode/update1", institutionCodeDefinitionMobileOutput, null, NavigationTarget.findRequestCode("cs//salaryagreement/institutioncode/update1"));
			}
		}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Bundle bundle;
		// Only RESULT_OK is handled; the intent must then carry extras, and a missing ACTION_TYPE
		// reads as "" and is ignored.
		if (resultCode == Activity.RESULT_OK) {
			bundle = intent.getExtras();
			String actionType = bundle.getString("ACTION_TYPE", "");
			// The match ignores case and runs the same confirmation service and OK page as the
			// document confirm button, without the blackList and agreement checks.
			if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(actionType)) {
				ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
				BaseGsonInput baseInputBean = new BaseGsonInput();
				serviceLauncher.launch(baseInputBean, new SalaryAgreementConfirmService(), new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean outputBean) {
						CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
						BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput) outputBean;
						customOkPageOutput.message = baseTransactionOKMobileOutput.message;
						customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
						customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
						customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
						customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
						customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;

						List<CustomOkButton> customButtonList = new ArrayList<CustomOkButton>();

						final CustomOkButton customOkButton1 = new CustomOkButton();
						customOkButton1.title = getString(R.string.ic_salary_payment_operations);
						customOkButton1.primary = true;
						customOkButton1.clickListener = new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								AppConnectInternal.collectButtonClickEvent(v);
								if (!isClickAllowed()) return;

								NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryPaymentDetailActivity.this);
							}
						};
						customButtonList.add(customOkButton1);

						customOkPageOutput.customOkButtonList = customButtonList;
						AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentDetailActivity.this));
						serviceLauncher.navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// "FromInstitution" becomes "Y" when the edit layout was shown and "N" for either document
		// layout, and it is written before the base class handles the back press.
		if (!firmListItem.showDocumentButton) {
			SessionStore.put("FromInstitution", "Y");
		} else {
			SessionStore.put("FromInstitution", "N");
		}

		super.onBackPressed();
	}

}
