/*
 * Shows one salary agreement: a header with its agreement and branch numbers, a sectioned list of
 * detail rows, and at most one action button or document flow chosen from the selected list item's
 * flags. applySavedData must run first, because it loads the detail response and the session
 * values (list item, blackList, prevPromotion) that createContentView reads to fill the header and
 * pick buttons. Each button checks isClickAllowed and then blackList before doing anything, and
 * shows an eligibility dialog when blocked. Document confirmation goes either through a sequential
 * route or through per-document checkboxes that unlock one after another and fetch a PDF. An
 * approval result handled in onActivityResult calls the confirm service and opens the OK page.
 */
package com.solrotro.pfm.activity.salarycustomer;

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
import com.solrotro.android.bean.BaseInputBean;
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
import com.solrotro.pfm.input.salarycustomer.SalaryPaymentOperationsDetailInput;
import com.solrotro.pfm.input.salarycustomer.SalaryPdfDataMobileInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.salarycustomer.SalaryAgreementDetailMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryAgreementListItemMobileOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEntryMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AdjustTracker;
import app.core.DetailRowAdapter;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.SalaryAgreementConfirmService;
import app.core.SalaryAgreementUpdate1Service;
import app.core.SessionStore;
import core.NavigationTarget;

public class SalaryAgreementDetailActivity extends SectionedSelectionListActivity
{
    /**
     * Detail response, cast from the bean passed to applySavedData. createContentView reads its
     * agreement and branch numbers, document list and sequentialApply flag, and
     * addDocumentCheckBoxes reads its docName and processId.
     */
    public SalaryAgreementDetailMobileOutput detailOutput;
    /**
     * Agreement row read from SessionStore under "SalaryAgreementListItemMobileOutput". Its
     * showDocumentButton, showEditButton, showRefreshButton and protocolType decide which controls
     * createContentView shows, and onBackPressed also reads showEditButton.
     */
    SalaryAgreementListItemMobileOutput listItem;
    private LinearLayout            contentLayout;
    private PrefilledSimpleView     prefilledLabel;
    private PrefilledLabelListView  documentListView;
    private Button                  editButton;
    private Button                  refreshButton;
    private IdentityHeaderView      headerView;
    private Button                  confirmDocButton;
    private Button                  sequentialConfirmButton;
    /**
     * Rebuilt on every checkbox label click, holding the agreement's processId as groupedKeyValue
     * for the PDF request.
     */
    SalaryPdfDataMobileInput        pdfDataInput;
    /**
     * One view per document, in the same order as documentList. The label listener relies on this
     * order to find the checkbox that comes after the one clicked.
     */
    List<CheckBoxSelectorView>      checkBoxViews;
    /**
     * Session value; any non-null value other than "0" blocks the sequential confirm, document
     * confirm, edit and refresh buttons with the eligibility dialog.
     */
    String blackList;
    /**
     * Session value; "Y" blocks refresh outright, and blocks edit whenever protocolType is
     * non-null and not "P".
     */
    String prevPromotion;

    /**
     * Builds the whole page from detailOutput and listItem, so both must already be set by
     * applySavedData, or the dereferences here throw. Exactly one branch below decides the visible
     * buttons: document mode when showDocumentButton is true, else edit or refresh for protocol
     * type "X".
     */
    @Override
    public final View createContentView()
    {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_salary_agreement_detail, null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        this.prefilledLabel = (PrefilledSimpleView) this.rootView.findViewById(R.id.prefilledLabel);
        this.documentListView = (PrefilledLabelListView) this.rootView.findViewById(R.id.prefilledInfoListView);
        this.editButton = (Button) this.rootView.findViewById(R.id.edit_button);
        this.refreshButton = (Button) this.rootView.findViewById(R.id.refresh_button);
        this.confirmDocButton = (Button) this.rootView.findViewById(R.id.confirm_for_doc_button);
        this.sequentialConfirmButton = (Button) this.rootView.findViewById(R.id.confirm_button_for_sequential);
        this.headerView = (IdentityHeaderView) this.rootView.findViewById(R.id.currentTotalHeader);
        // Header rows are added in display order, agreement number first and branch number second,
        // each as a label/value pair built as an inner-class bean of the header view.
        final ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        final String agreementNoLabel = this.getResources().getString(R.string.agreement_no_text);
        final String agreementNum = this.detailOutput.agreementNum;
        final String branchLabel = this.getResources().getString(R.string.kmh_utilization_branch);
        final String branchNum = this.detailOutput.branchNum;
        final IdentityHeaderView headerView = this.headerView;
        list.add(headerView.new IdentityHeaderBean(agreementNoLabel, agreementNum));
        final IdentityHeaderView headerView2 = this.headerView;
        list.add(headerView2.new IdentityHeaderBean(branchLabel, branchNum));
        this.headerView.populateRows(list);
        this.setupRecyclerView(this.rootView);
        // Document mode hides edit and refresh. sequentialApply then picks which of the two
        // confirm buttons shows, and each sub-branch hides the other one.
        if (this.listItem.showDocumentButton) {
            this.editButton.setVisibility(View.GONE);
            this.refreshButton.setVisibility(View.GONE);
            if (this.detailOutput.sequentialApply) {
                // A single label-only row named after docName stands for the whole document list,
                // however many entries it has. The value is an empty string, and the container is
                // cleared first so repeated builds do not stack rows.
                if (this.detailOutput != null && this.detailOutput.documentList != null && this.detailOutput.documentList.size() > 0) {
                    final ArrayList<ComboItem> list2 = new ArrayList<ComboItem>();
                    final ComboItem item = new ComboItem();
                    item.displayName = this.detailOutput.docName;
                    item.displayValue = "";
                    list2.add(item);
                    this.documentListView.container.removeAllViews();
                    this.documentListView.setSingleLine(false);
                    this.documentListView.setShowOnlyLabel(true);
                    this.documentListView.addItems(list2);
                    this.documentListView.setVisibility(View.VISIBLE);
                }
                else {
                    this.documentListView.setVisibility(View.GONE);
                }
                this.sequentialConfirmButton.setVisibility(View.VISIBLE);
                this.sequentialConfirmButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        // isClickAllowed gates every handler here before any eligibility check or
                        // navigation happens.
                        if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                            return;
                        }
                        // Null or "0" means eligible. Anything else, e.g. "1", shows the
                        // information dialog with the eligibility text and stops.
                        if (blackList != null && !blackList.equals("0")) {
                            final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                            final GTDialog dialog = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                            if (dialog.getArguments() != null) {
                                // The warning-image flag is written into the arguments of the
                                // dialog already returned by showInfoDialogWithListener, and only
                                // if it has an arguments bundle.
                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            // Any button action only dismisses the dialog; nothing else runs after
                            // a blocked click.
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(final int action) {
                                    dialog.dismiss();
                                }
                            };
                            return;
                        }
                        // Opens the digital-confirmation route through the navigator. Approval
                        // results that later reach this activity are handled in onActivityResult.
                        new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDetailActivity.this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
                    }
                });
                // Keeps the left, top and right margins but zeroes the bottom margin, then
                // requestLayout so the new parameters take effect.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.sequentialConfirmButton.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
                this.sequentialConfirmButton.setLayoutParams(layoutParams);
                this.sequentialConfirmButton.requestLayout();
                this.confirmDocButton.setVisibility(View.GONE);
            }
            else {
                // Checkboxes are added only when documents exist, but the confirm button becomes
                // visible either way.
                if (this.detailOutput != null && this.detailOutput.documentList != null && this.detailOutput.documentList.size() > 0) {
                    this.addDocumentCheckBoxes();
                }
                this.confirmDocButton.setVisibility(View.VISIBLE);
                this.confirmDocButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                            return;
                        }
                        // The test is the inverse of the other handlers: eligible users call the
                        // confirm service and return, and everyone else falls through to the
                        // dialog below.
                        if (blackList == null || blackList.equals("0")) {
                            // Calls the confirm service with an empty Gson input and default error
                            // handling; on success it builds the OK page. The null argument is
                            // passed where no further callback is given.
                            new ServiceLauncher(new WeakReference<>(SalaryAgreementDetailActivity.this)).launch(new BaseGsonInput(), new SalaryAgreementConfirmService(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                    // The OK page takes the response's message, tracking code,
                                    // rating-popup flag, page name and sdm output, and uses the
                                    // standard OK icon.
                                    final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                                    final BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput)baseOutputBean;
                                    customOkPageOutput.message = baseTransactionOKMobileOutput.message;
                                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                                    customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                                    customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                                    customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
                                    customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                                    customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                                    // Reports the response's tracking code as an analytics event
                                    // before navigating.
                                    AdjustTracker.trackEvent(baseTransactionOKMobileOutput.trackingCode);
                                    // Two follow-up buttons: the primary one opens
                                    // institution-code entry for a new agreement, and the second
                                    // opens the salary payment operations list. Each checks
                                    // isClickAllowed first.
                                    final ArrayList<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
                                    final CustomOkButton customOkButton = new CustomOkButton();
                                    customOkButton.title = SalaryAgreementDetailActivity.this.getString(R.string.add_new_record_text);
                                    customOkButton.primary = true;
                                    customOkButton.clickListener = new View.OnClickListener() {
                                        public final void onClick(final View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                                                return;
                                            }
                                            NavigationUtils.navigate("cs//salaryagreement/institutioncode/entry", SalaryAgreementDetailActivity.this);
                                        }
                                    };
                                    customOkButtonList.add(customOkButton);
                                    final CustomOkButton customOkButton2 = new CustomOkButton();
                                    customOkButton2.title = SalaryAgreementDetailActivity.this.getString(R.string.ic_salary_payment_operations);
                                    customOkButton2.clickListener = new View.OnClickListener() {
                                        public final void onClick(final View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                                                return;
                                            }
                                            NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementDetailActivity.this);
                                        }
                                    };
                                    customOkButtonList.add(customOkButton2);
                                    customOkPageOutput.customOkButtonList = customOkButtonList;
                                    // Navigates to the OK route with no output bean, only the
                                    // custom page data, and uses the request code registered for
                                    // that same route.
                                    new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDetailActivity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean)null, customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            return;
                        }
                        final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                        final GTDialog dialog = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(final int action) {
                                dialog.dismiss();
                            }
                        };
                    }
                });
                final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)this.confirmDocButton.getLayoutParams();
                layoutParams2.setMargins(layoutParams2.leftMargin, layoutParams2.topMargin, layoutParams2.rightMargin, 0);
                this.confirmDocButton.setLayoutParams(layoutParams2);
                this.confirmDocButton.requestLayout();
                this.sequentialConfirmButton.setVisibility(View.GONE);
            }
        }
        else {
            // Outside document mode the prefilled label is hidden. Edit wins when both edit and
            // refresh flags are set, and with neither flag, or a protocol type other than "X", no
            // action button is set up here.
            this.prefilledLabel.setVisibility(View.GONE);
            if (this.listItem.showEditButton && "X".equals(this.listItem.protocolType)) {
                this.editButton.setVisibility(View.VISIBLE);
                this.refreshButton.setVisibility(View.GONE);
                this.editButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                            return;
                        }
                        if (blackList != null && !blackList.equals("0")) {
                            final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                            final GTDialog dialog = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                            if (dialog.getArguments() != null) {
                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(final int action) {
                                    dialog.dismiss();
                                }
                            };
                            return;
                        }
                        // A previous promotion blocks edit unless the protocol type is "P". Since
                        // this button only appears for type "X", a "Y" here always shows the
                        // dialog.
                        if (prevPromotion != null && prevPromotion.equals("Y") && listItem.protocolType != null && !listItem.protocolType.equals("P")) {
                            final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                            final GTDialog dialog2 = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                            if (dialog2.getArguments() != null) {
                                dialog2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            dialog2.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(final int action) {
                                    dialog2.dismiss();
                                }
                            };
                            return;
                        }
                        // Sends the row's itemValue as the selected item to the first update
                        // service. The response is cast to the entry output and handed to the
                        // update1 page with that route's request code.
                        final SalaryPaymentOperationsDetailInput salaryPaymentOperationsDetailInput = new SalaryPaymentOperationsDetailInput();
                        salaryPaymentOperationsDetailInput.selectedItemValue = listItem.itemValue;
                        new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDetailActivity.this)).launch(salaryPaymentOperationsDetailInput, new SalaryAgreementUpdate1Service(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                final SalaryAgreementEntryMobileOutput salaryAgreementEntryMobileOutput = (SalaryAgreementEntryMobileOutput)baseOutputBean;
                                new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDetailActivity.this)).navigateToPage("cs//salaryagreement/update1", salaryAgreementEntryMobileOutput, null, NavigationTarget.findRequestCode("cs//salaryagreement/update1"));
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                });
            }
            else if (this.listItem.showRefreshButton && "X".equals(this.listItem.protocolType)) {
                // Refresh shows only when the edit condition above did not match, and it hides the
                // edit button.
                this.refreshButton.setVisibility(View.VISIBLE);
                this.editButton.setVisibility(View.GONE);
                this.refreshButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                            return;
                        }
                        if (blackList != null && !blackList.equals("0")) {
                            final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                            final GTDialog dialog = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                            if (dialog.getArguments() != null) {
                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(final int action) {
                                    dialog.dismiss();
                                }
                            };
                            return;
                        }
                        // Without a previous promotion ("Y"), refresh restarts entry through
                        // requestEntry. A "Y" falls through to the eligibility dialog.
                        if (prevPromotion == null || !prevPromotion.equals("Y")) {
                            SalaryAgreementDetailActivity.requestEntry(SalaryAgreementDetailActivity.this);
                            return;
                        }
                        final SalaryAgreementDetailActivity activity = SalaryAgreementDetailActivity.this;
                        final GTDialog dialog2 = activity.showInfoDialogWithListener(activity.getResources().getString(R.string.information_text), SalaryAgreementDetailActivity.this.getResources().getString(R.string.eligibility_text), null);
                        if (dialog2.getArguments() != null) {
                            dialog2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog2.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(final int action) {
                                dialog2.dismiss();
                            }
                        };
                    }
                });
            }
        }
        return this.rootView;
    }

    /**
     * Runs before createContentView and fills every field it reads. The first bean is the detail
     * response; the second is not used. Sections become list containers only when they have at
     * least one row, so an empty info1 section is left out entirely.
     */
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.detailOutput = (SalaryAgreementDetailMobileOutput)baseOutputBean;
        this.listItem = (SalaryAgreementListItemMobileOutput)SessionStore.get("SalaryAgreementListItemMobileOutput");
        this.blackList = (String)SessionStore.get("blackList");
        this.prevPromotion = (String)SessionStore.get("prevPromotion");
        if (this.detailOutput != null) {
            final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
            if (this.detailOutput.info1Section != null && this.detailOutput.info1Section.infoList != null && this.detailOutput.info1Section.infoList.size() > 0) {
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.detailOutput.info1Section.infoList, this.detailOutput.info1Section.sectionName, "", false));
            }
            // For protocol type "P" with privilege info present, a privileges row is appended to
            // the response's own info2 list. This happens before the size check below, so info2 is
            // then always shown with at least this row.
            if (this.listItem.protocolType != null && this.listItem.protocolType.equals("P") && this.detailOutput.privilegeInfoForDetail != null
                    && this.detailOutput.info2Section != null && this.detailOutput.info2Section.infoList != null) {
                final OutputMobileData data = new OutputMobileData();
                data.displayName = this.getString(R.string.salary_customer_privileges_title);
                data.displayValue = this.getString(R.string.receipt_show_title);
                this.detailOutput.info2Section.infoList.add(data);
            }
            if (this.detailOutput.info2Section != null && this.detailOutput.info2Section.infoList != null && this.detailOutput.info2Section.infoList.size() > 0) {
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.detailOutput.info2Section.infoList, this.detailOutput.info2Section.sectionName, "", false));
            }
            // The list arguments are assigned only when a detail response exists; with a null
            // response listArgs is left as it was.
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), list, -1);
        }
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    public final void onSaveState(final Bundle bundle) {
        super.onSaveState(bundle);
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_SALARY_AGREEMENT;
    }

    // Adds a confirmation checkbox per document below the prefilled label; only the first one starts enabled.
    private void addDocumentCheckBoxes() {
        this.checkBoxViews = new ArrayList<CheckBoxSelectorView>();
        // Checkboxes go straight after prefilledLabel in contentLayout. With the label at child
        // index 2 and three documents, they land at indexes 3, 4 and 5 in document order.
        final int startIndex = this.contentLayout.indexOfChild(this.prefilledLabel) + 1;
        int i = 0;
        int insertIndex = startIndex;
        while (i < this.detailOutput.documentList.size()) {
            final DocumentListItem dataObject = this.detailOutput.documentList.get(i);
            final boolean isFirst = i == 0;
            // docName, processId and the confirm label are the same for every checkbox; only the
            // attached DocumentListItem differs per entry.
            final String docName = this.detailOutput.docName;
            final String processId = this.detailOutput.processId;
            final String confirmLabel = this.getResources().getString(R.string.credit_utilization_document_confirm_contract_label);
            // The second constructor argument is the validation message shown for an unconfirmed
            // box.
            final CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(this, this.getResources().getString(R.string.err_information_form_confirm_submit));
            checkBoxSelectorView.setLabelText(docName);
            checkBoxSelectorView.setCheckBoxText(confirmLabel);
            // The id comes from the view's hash code, and the label listener matches views by this
            // id to find the clicked one in checkBoxViews.
            checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());
            // Every box starts with input disabled. Boxes after the first are also fully disabled
            // and flagged disabled, and the label listener checks that flag before unlocking.
            if (isFirst) {
                checkBoxSelectorView.disableInput();
            }
            else {
                checkBoxSelectorView.disableInput();
                checkBoxSelectorView.checkBox.setEnabled(false);
                checkBoxSelectorView.setEnabled(false);
                checkBoxSelectorView.setClickable(false);
                checkBoxSelectorView.disabled = true;
            }
            checkBoxSelectorView.hideIcon();
            checkBoxSelectorView.setDataObject(dataObject);
            // Walks checkBoxViews until it finds the clicked view, then unlocks only the next one
            // if it is still flagged disabled, and stops. With boxes A, B and C, clicking A's
            // label enables B while C waits for B's label. Clicking the last box's label unlocks
            // nothing.
            checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public final void onLabelClick(final CheckBoxSelectorView checkBoxSelectorView) {
                    // Unlock the checkbox that follows the clicked one.
                    int index = 0;
                    boolean found = false;
                    while (index < SalaryAgreementDetailActivity.this.checkBoxViews.size()) {
                        final CheckBoxSelectorView checkBoxSelectorView2 = SalaryAgreementDetailActivity.this.checkBoxViews.get(index);
                        if (!found) {
                            if (checkBoxSelectorView2.getId() == checkBoxSelectorView.getId()) {
                                found = true;
                            }
                            index++;
                            continue;
                        }
                        if (checkBoxSelectorView2.disabled) {
                            // The next box becomes enabled but keeps input disabled, so its label
                            // has to be clicked before it can be checked.
                            checkBoxSelectorView2.enable();
                            checkBoxSelectorView2.disableInput();
                        }
                        break;
                    }
                    // The clicked box gets input enabled and its icon shown, so a document can
                    // only be confirmed after its label was clicked.
                    checkBoxSelectorView.enableInput();
                    checkBoxSelectorView.showIcon();
                    // The PDF request uses the shared processId rather than fields of the attached
                    // item, and is tagged "SALARY_AGREEMENT_PDF".
                    if (checkBoxSelectorView.getDataObject() instanceof DocumentListItem) {
                        checkBoxSelectorView.getDataObject();
                        SalaryAgreementDetailActivity.this.pdfDataInput = new SalaryPdfDataMobileInput();
                        SalaryAgreementDetailActivity.this.pdfDataInput.groupedKeyValue = processId;
                        PdfDocumentOpener.getInstance().requestPdf(SalaryAgreementDetailActivity.this, SalaryAgreementDetailActivity.this.pdfDataInput, "SALARY_AGREEMENT_PDF");
                    }
                }
            });
            this.checkBoxViews.add(checkBoxSelectorView);
            // Inserting at a growing index keeps the on-screen order equal to the list order.
            this.contentLayout.addView(checkBoxSelectorView, insertIndex);
            ++insertIndex;
            ++i;
        }
    }

    public final boolean isFeatureEnabled()
    {
        return true;
    }

    /**
     * Only an OK result whose ACTION_TYPE extra equals "ACTION_TYPE_APPROVE", ignoring case, goes
     * on; a missing key reads as an empty string and is ignored. It then runs the same confirm
     * call and OK page as the document confirm button, without the blackList check.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && "ACTION_TYPE_APPROVE".equalsIgnoreCase(data.getExtras().getString("ACTION_TYPE", ""))) {
            new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new SalaryAgreementConfirmService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    final BaseTransactionOKMobileOutput baseTransactionOKMobileOutput = (BaseTransactionOKMobileOutput)baseOutputBean;
                    customOkPageOutput.message = baseTransactionOKMobileOutput.message;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                    customOkPageOutput.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown;
                    customOkPageOutput.pageName = baseTransactionOKMobileOutput.pageName;
                    customOkPageOutput.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput;
                    customOkPageOutput.trackingCode = baseTransactionOKMobileOutput.trackingCode;
                    // The same analytics event as the button path fires with the response's
                    // tracking code.
                    AdjustTracker.trackEvent(baseTransactionOKMobileOutput.trackingCode);
                    final ArrayList<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
                    final CustomOkButton customOkButton = new CustomOkButton();
                    customOkButton.title = SalaryAgreementDetailActivity.this.getString(R.string.add_new_record_text);
                    customOkButton.primary = true;
                    // Same two OK-page buttons as the button path: new institution-code entry and
                    // the payment operations list.
                    customOkButton.clickListener = new View.OnClickListener() {
                        public final void onClick(final View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                                return;
                            }
                            NavigationUtils.navigate("cs//salaryagreement/institutioncode/entry", SalaryAgreementDetailActivity.this);
                        }
                    };
                    customOkButtonList.add(customOkButton);
                    final CustomOkButton customOkButton2 = new CustomOkButton();
                    customOkButton2.title = SalaryAgreementDetailActivity.this.getString(R.string.ic_salary_payment_operations);
                    customOkButton2.clickListener = new View.OnClickListener() {
                        public final void onClick(final View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            if (!SalaryAgreementDetailActivity.this.isClickAllowed()) {
                                return;
                            }
                            NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementDetailActivity.this);
                        }
                    };
                    customOkButtonList.add(customOkButton2);
                    customOkPageOutput.customOkButtonList = customOkButtonList;
                    // Opens the OK route with no output bean and the request code registered for
                    // that route.
                    new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDetailActivity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean)null, customOkPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public void onBackPressed() {
        // Stores "Y" or "N" under "FromInstitution" from the row's showEditButton flag, before the
        // default back handling leaves the page.
        if (this.listItem.showEditButton) {
            SessionStore.put("FromInstitution", "Y");
        }
        else {
            SessionStore.put("FromInstitution", "N");
        }
        super.onBackPressed();
    }

    /**
     * Used by the refresh handler. It launches the entry route through launchServiceAndFinish with
     * an empty Gson input and no output bean, holding the activity only through a weak reference.
     */
    static void requestEntry(final SalaryAgreementDetailActivity salaryAgreementDetailActivity) {
        new AccountDetailNavigator(new WeakReference<>(salaryAgreementDetailActivity)).launchServiceAndFinish("cs//salaryagreement/entry", (BaseInputBean)new BaseGsonInput(), (BaseOutputBean)null);
    }
}
