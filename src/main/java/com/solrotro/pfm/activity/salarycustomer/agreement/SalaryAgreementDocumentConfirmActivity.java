/*
 * Shows the salary-agreement document confirmation screen from a SalaryDocumentMobileOutput that
 * applySavedData stores; createContentView reads that stored output, so applySavedData has to run
 * first. The sequentialApply flag picks one of two layouts. In the sequential layout a
 * document-name label and a button that launches the digital-confirm service are shown. Otherwise
 * one checkbox per document is inserted below prefilledLabel, and opening a checkbox's label
 * requests the PDF and unlocks the next checkbox. The confirm button and an approving activity
 * result both lead to submitApproval, which calls the approve service and then opens a result page
 * whose two buttons depend on pageName "13" or "14".
 */
package com.solrotro.pfm.activity.salarycustomer.agreement;

import app.core.EmptyStateModel;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.SalaryPdfDataMobileInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.salarycustomer.SalaryDocumentMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.PdfDocumentOpener;
import app.core.SalaryAgreementDocumentApproveBinding;

public class SalaryAgreementDocumentConfirmActivity extends BaseTransactionActivity {
    private ViewGroup rootView;
    private Button confirmButton;
    private Button sequentialConfirmButton;
    private GBTextView documentInfoText;
    private PrefilledLabelListView documentInfoListView;
    private LinearLayout contentLayout;
    private PrefilledSimpleView prefilledLabel;
    /**
     * Package-private and replaced on every checkbox label click; it only carries the processId as
     * groupedKeyValue for the PDF request.
     */
    SalaryPdfDataMobileInput pdfInput;
    private Button dashboardButton;
    /**
     * Created only by addDocumentCheckBoxes, in the same order as documentList and as the
     * on-screen rows; the label listener walks it to find the checkbox after the clicked one.
     */
    private List<CheckBoxSelectorView> documentCheckBoxes;
    /**
     * Set by applySavedData and read throughout createContentView, addDocumentCheckBoxes and the
     * checkbox listeners.
     */
    private SalaryDocumentMobileOutput documentOutput;

    public SalaryAgreementDocumentConfirmActivity() {
    }

    public final EmptyStateModel getContentConfig() {
        return null;
    }

    /**
     * The base submit button stays hidden because confirmation goes through the confirm buttons
     * wired in createContentView.
     */
    public final boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * The first bean is cast unconditionally, so a bean of another type throws ClassCastException;
     * the second bean only reaches the superclass.
     */
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean bean1) {
        super.applySavedData(bean, bean1);
        SalaryDocumentMobileOutput output = (SalaryDocumentMobileOutput) bean;
        this.documentOutput = output;
    }

    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    public final void initFromBundle(Bundle bundle) {
        // Set before delegating, so the flag is already false when the base initialisation runs;
        // together with the empty onBackPressed it leaves the user no way back from this screen.
        headerBackButtonEnabled = false;
        super.initFromBundle(bundle);
    }

    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the returned root is what the base class places as content.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_salary_agreement_get_pdf, (ViewGroup) null);
        this.rootView = root;
        this.prefilledLabel = (PrefilledSimpleView) this.rootView.findViewById(R.id.prefilledLabel);
        this.documentInfoListView = (PrefilledLabelListView) this.rootView.findViewById(R.id.prefilledInfoListView);
        this.documentInfoText = (GBTextView) this.rootView.findViewById(R.id.prefilledLabelDocumentInfo);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        this.confirmButton = (Button) this.rootView.findViewById(R.id.confirm_button);
        this.sequentialConfirmButton = (Button) this.rootView.findViewById(R.id.confirm_button_for_sequential);
        this.dashboardButton = (Button) this.rootView.findViewById(R.id.document_dashboard_button);
        LinearLayout.LayoutParams layoutParams;
        SalaryDocumentMobileOutput output;
        if (this.documentOutput.sequentialApply) {
            output = this.documentOutput;
            // Only the output-level docName is shown, as a single label-only row with an empty
            // value, however many entries documentList holds.
            if (output != null && output.documentList != null && this.documentOutput.documentList.size() > 0) {
                ArrayList<ComboItem> items = new ArrayList<>();
                ComboItem item = new ComboItem();
                item.displayName = this.documentOutput.docName;
                item.displayValue = "";
                items.add(item);
                // Existing rows are cleared first so that building the content again does not
                // stack duplicate labels.
                this.documentInfoListView.container.removeAllViews();
                this.documentInfoListView.setSingleLine(false);
                this.documentInfoListView.setShowOnlyLabel(true);
                this.documentInfoListView.addItems(items);
                this.documentInfoListView.setVisibility(View.VISIBLE);
                this.documentInfoText.setVisibility(View.VISIBLE);
            } else {
                this.documentInfoListView.setVisibility(View.GONE);
                this.documentInfoText.setVisibility(View.GONE);
            }

            this.sequentialConfirmButton.setVisibility(View.VISIBLE);
            this.sequentialConfirmButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                    if (allowed) {
                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementDocumentConfirmActivity.this));
                        // The null input and the true flag go straight to the navigator; the
                        // service route decides the digital-confirm flow.
                        navigator.launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
                    }

                }
            });
            layoutParams = (LinearLayout.LayoutParams) this.sequentialConfirmButton.getLayoutParams();
            // Only the bottom margin is zeroed; left, top and right keep their layout values.
            // requestLayout then applies the change.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            this.sequentialConfirmButton.setLayoutParams(layoutParams);
            this.sequentialConfirmButton.requestLayout();
            // Only one of the two confirm buttons is ever visible: the sequential one here, the
            // plain one in the other branch.
            this.confirmButton.setVisibility(View.GONE);
            this.dashboardButton.setVisibility(View.VISIBLE);
            this.dashboardButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                    if (allowed) {
                        SalaryAgreementDocumentConfirmActivity.this.navigateToDashboard();
                    }

                }
            });
        } else {
            output = this.documentOutput;
            if (output != null && output.documentList != null && this.documentOutput.documentList.size() > 0) {
                // With an empty or missing documentList no checkboxes are added, and the confirm
                // button below is still shown.
                this.addDocumentCheckBoxes();
            }

            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                    if (allowed) {
                        // Submission goes straight to submitApproval, whose validateForm check
                        // decides whether anything is sent.
                        SalaryAgreementDocumentConfirmActivity.this.submitApproval();
                    }

                }
            });
            layoutParams = (LinearLayout.LayoutParams) this.confirmButton.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            this.confirmButton.setLayoutParams(layoutParams);
            this.confirmButton.requestLayout();
            this.sequentialConfirmButton.setVisibility(View.GONE);
            this.dashboardButton.setVisibility(View.VISIBLE);
            this.dashboardButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                    if (allowed) {
                        SalaryAgreementDocumentConfirmActivity.this.navigateToDashboard();
                    }

                }
            });
        }

        // The expiry text is shown only for a non-null, non-empty date; the formatted resource
        // string is passed through Html.fromHtml, so it may contain markup.
        if (this.documentOutput.getDocumentExpireDate() != null && !this.documentOutput.getDocumentExpireDate().isEmpty()) {
            PrefilledSimpleView label = this.prefilledLabel;
            String expireText = String.format(this.getResources().getString(R.string.salary_agreement_document_expire_text), this.documentOutput.getDocumentExpireDate());
            label.setValueText(Html.fromHtml(expireText));
        }

        return this.rootView;
    }

    /**
     * Builds one checkbox per documentList entry and inserts each directly after the previous one,
     * below prefilledLabel.
     */
    private void addDocumentCheckBoxes() {
        this.documentCheckBoxes = new ArrayList<>();
        // Starts right after prefilledLabel. For example, with the label at child index 2 the
        // checkboxes go to 3, 4, 5 and so on. If the label is not a child, indexOfChild returns -1
        // and insertion starts at 0.
        int insertIndex = this.contentLayout.indexOfChild(this.prefilledLabel) + 1;

        for (int index = 0; index < this.documentOutput.documentList.size(); ++index) {
            DocumentListItem documentItem = (DocumentListItem) this.documentOutput.documentList.get(index);
            boolean isFirst;
            if (index == 0) {
                isFirst = true;
            } else {
                isFirst = false;
            }

            // Every checkbox gets the same output-level docName label and the same processId; the
            // per-document item is kept only as the data object.
            String docName = this.documentOutput.docName;
            final String processId = this.documentOutput.processId;
            String checkBoxText = this.getResources().getString(R.string.credit_utilization_document_confirm_contract_label);
            // The second argument is the error text taken from a string resource.
            CheckBoxSelectorView checkBox = new CheckBoxSelectorView(this, this.getResources().getString(R.string.err_information_form_confirm_submit));
            checkBox.setLabelText(docName);
            checkBox.setCheckBoxText(checkBoxText);
            // The hash-based id is how the label listener matches the clicked view against the
            // entries of documentCheckBoxes.
            checkBox.setId(checkBox.hashCode());
            // Only the first document starts enabled; the rest are unlocked one by one
            if (isFirst) {
                // The first checkbox only has its input disabled. The others are fully disabled,
                // and their disabled flag is what the label listener checks before enabling them.
                checkBox.disableInput();
            } else {
                checkBox.disableInput();
                checkBox.checkBox.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setClickable(false);
                checkBox.disabled = true;
            }

            // The icon stays hidden until the label is clicked, where showIcon restores it.
            checkBox.hideIcon();
            checkBox.setDataObject(documentItem);
            checkBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                public final void onLabelClick(CheckBoxSelectorView clickedView) {
                    boolean found = false;

                    // Enable the document that follows the clicked one
                    for (int position = 0; position < SalaryAgreementDocumentConfirmActivity.this.documentCheckBoxes.size(); ++position) {
                        CheckBoxSelectorView current = SalaryAgreementDocumentConfirmActivity.this.documentCheckBoxes.get(position);
                        // The found flag is set one iteration after the match, so this branch
                        // handles the checkbox immediately after the clicked one and then stops.
                        // For example, clicking the second of three enables the third, while
                        // clicking the last leaves the loop without changes. A next checkbox that
                        // is already enabled is left as it is.
                        if (found) {
                            if (current.disabled) {
                                current.enable();
                                // The next checkbox becomes clickable, but its input stays locked
                                // until its own label is opened.
                                current.disableInput();
                            }
                            break;
                        }

                        if (current.getId() == clickedView.getId()) {
                            found = true;
                        }
                    }

                    // The clicked checkbox's input is enabled only now, so a document can be
                    // ticked only after its label has been opened.
                    clickedView.enableInput();
                    clickedView.showIcon();
                    if (clickedView.getDataObject() instanceof DocumentListItem) {
                        clickedView.getDataObject();
                        SalaryAgreementDocumentConfirmActivity.this.pdfInput = new SalaryPdfDataMobileInput();
                        // processId was captured when the checkboxes were built, so every document
                        // requests the PDF with the same key value; "SALARY_AGREEMENT_PDF" is
                        // passed as the request tag.
                        SalaryAgreementDocumentConfirmActivity.this.pdfInput.groupedKeyValue = processId;
                        PdfDocumentOpener documentOpener = PdfDocumentOpener.getInstance();
                        documentOpener.requestPdf(SalaryAgreementDocumentConfirmActivity.this, SalaryAgreementDocumentConfirmActivity.this.pdfInput, "SALARY_AGREEMENT_PDF");
                    }
                }
            });
            this.documentCheckBoxes.add(checkBox);
            this.contentLayout.addView(checkBox, insertIndex);
            ++insertIndex;
        }

    }

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_SALARY_AGREEMENT;
    }

    public final void onSubmit() {
        super.onSubmit();
    }

    /**
     * Empty and without a super call, so the default back handling never finishes this activity.
     */
    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submits only for RESULT_OK and an ACTION_TYPE extra equal to "ACTION_TYPE_APPROVE",
        // ignoring case; a missing extra defaults to "" and so never matches.
        if (resultCode == RESULT_OK && "ACTION_TYPE_APPROVE".equalsIgnoreCase(data.getExtras().getString("ACTION_TYPE", ""))) {
            this.submitApproval();
        }

    }

    /**
     * Sends the approval request and, on success, opens a result page whose buttons depend on
     * pageName. Nothing is sent unless validateForm returns true.
     */
    final void submitApproval() {
        boolean canSubmit = this.validateForm();
        if (canSubmit) {
            // Both request objects are sent as newly constructed, with no fields set here.
            BaseGsonInput input = new BaseGsonInput();
            SalaryAgreementDocumentApproveBinding requestParams = new SalaryAgreementDocumentApproveBinding();
            ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
            launcher.launch(input, requestParams, new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean bean) {
                    final SalaryAgreementDocumentConfirmActivity activity = SalaryAgreementDocumentConfirmActivity.this;
                    final CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
                    // The service response is cast to BaseTransactionOKMobileOutput, and its
                    // message, tracking code, rating flag, pageName and output are copied into the
                    // result-page output.
                    BaseTransactionOKMobileOutput transactionOutput = (BaseTransactionOKMobileOutput) bean;
                    okPageOutput.message = transactionOutput.message;
                    CustomOkButton.CustomIconOkImageTypeEnum iconType = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    okPageOutput.customIconOkImageTypeEnum = iconType;
                    okPageOutput.trackingCode = transactionOutput.trackingCode;
                    okPageOutput.rateThisAppPopupCanBeShown = transactionOutput.rateThisAppPopupCanBeShown;
                    okPageOutput.pageName = transactionOutput.pageName;
                    okPageOutput.sdmOkMobileOutput = transactionOutput.sdmOkMobileOutput;
                    List<CustomOkButton> buttons = new ArrayList<>();
                    final CustomOkButton firstButton = new CustomOkButton();
                    // Only the first button is explicitly marked visible; the second keeps
                    // whatever default CustomOkButton has.
                    firstButton.visible = true;
                    View.OnClickListener firstListener = new View.OnClickListener() {
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                            if (allowed) {
                                // pageName "13" sends the first button to institution-code entry,
                                // and "14" sends it to the salary payment operations list; any
                                // other value does nothing on click.
                                if (okPageOutput.pageName.equals("13")) {
                                    NavigationUtils.navigate("cs//salaryagreement/institutioncode/entry", SalaryAgreementDocumentConfirmActivity.this);
                                }

                                if (okPageOutput.pageName.equals("14")) {
                                    NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementDocumentConfirmActivity.this);
                                }

                            }
                        }
                    };
                    firstButton.clickListener = firstListener;
                    buttons.add(firstButton);
                    final CustomOkButton secondButton = new CustomOkButton();
                    View.OnClickListener secondListener = new View.OnClickListener() {
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            boolean allowed = SalaryAgreementDocumentConfirmActivity.this.isClickAllowed();
                            if (allowed) {
                                // For "13" the second button opens the payment operations list,
                                // and for "14" it goes to the dashboard.
                                if (okPageOutput.pageName.equals("13")) {
                                    NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementDocumentConfirmActivity.this);
                                }

                                if (okPageOutput.pageName.equals("14")) {
                                    SalaryAgreementDocumentConfirmActivity.this.navigateToDashboard();
                                }

                            }
                        }
                    };
                    secondButton.clickListener = secondListener;
                    buttons.add(secondButton);
                    // The list is attached before the titles are set; it holds the same button
                    // objects, so the titles assigned below still show on the result page.
                    okPageOutput.customOkButtonList = buttons;
                    // The pageName picks both the titles and the target page: "13" opens the OK
                    // page and "14" opens the approve page. With any other value no page is
                    // opened, even though the call succeeded.
                    if (okPageOutput.pageName.equals("13")) {
                        firstButton.title = activity.getString(R.string.add_new_record_text);
                        secondButton.title = activity.getString(R.string.ic_salary_agreements);
                        AccountDetailNavigator okNavigator = new AccountDetailNavigator(new WeakReference<>(activity));
                        // The request code is looked up from the same route string used for
                        // navigation.
                        okNavigator.navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, (BaseOutputBean) okPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));
                    }

                    if (okPageOutput.pageName.equals("14")) {
                        firstButton.title = activity.getString(R.string.ic_salary_agreements);
                        secondButton.title = activity.getString(R.string.page_name_dashboard);
                        AccountDetailNavigator approveNavigator = new AccountDetailNavigator(new WeakReference<>(activity));
                        approveNavigator.navigateToPage("cs//salaryagreement/approve", (BaseOutputBean) null, (BaseOutputBean) okPageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/approve"));
                    }

                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

}
