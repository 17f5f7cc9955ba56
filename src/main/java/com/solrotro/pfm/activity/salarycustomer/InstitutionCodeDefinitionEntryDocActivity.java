/*
 * Shows the documents of an institution code definition and lets the user confirm them in one of
 * two modes, chosen by the sequentialApply flag of the SalaryDocumentMobileOutput stored by
 * applySavedData. createContentView reads that output, so applySavedData has to run first. In
 * sequential mode a single label shows docName, and a button opens the digital confirm route.
 * Otherwise, addDocumentCheckBoxes inserts one checkbox per document that unlock one after another
 * as their labels are clicked, each click requesting a PDF, and the confirm button calls approve.
 * approve also runs when a started activity returns RESULT_OK with the approve action, and on
 * success it opens an OK page.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.PdfDocumentOpener;
import app.core.EmptyStateModel;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.Iterator;
import java.util.List;

import app.core.InstitutionCodeDefinitionApproveBinding;

public class InstitutionCodeDefinitionEntryDocActivity extends BaseTransactionActivity
{
    private ViewGroup rootView;
    private Button confirmButton, dashboardButton, confirmSequentialButton;
    /**
     * Read by createContentView and addDocumentCheckBoxes for sequentialApply, documentList,
     * docName and processId.
     */
    private SalaryDocumentMobileOutput documentOutput;

    private LinearLayout contentLayout;
    private PrefilledSimpleView prefilledLabel;
    private PrefilledLabelListView infoListView;

    /**
     * Filled only in the non-sequential mode, in documentList order; label click handlers walk it
     * to find the checkbox after the clicked one.
     */
    private List<CheckBoxSelectorView> documentCheckBoxes;

    /**
     * Replaced by a new instance on every label click that requests a PDF.
     */
    SalaryPdfDataMobileInput pdfInput;

    public InstitutionCodeDefinitionEntryDocActivity()
    {
        super();
    }

    @Override
    public final void applySavedData(final BaseOutputBean activityOutput, final BaseOutputBean oldTransactionOutput)
    {
        super.applySavedData(activityOutput, oldTransactionOutput);

        // The cast requires the saved output to be a SalaryDocumentMobileOutput; any other type
        // throws ClassCastException here.
        documentOutput = (SalaryDocumentMobileOutput) activityOutput;
    }

    @Override
    public final void onLayoutReady(final Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final void initFromBundle(final Bundle savedInstanceState)
    {
        // Set before super.initFromBundle runs, so the base class already sees the back button as
        // disabled during that call.
        headerBackButtonEnabled = false;
        super.initFromBundle(savedInstanceState);
    }

    @Override
    public final View createContentView()
    {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_institution_code_definition_entry_doc, null);

        this.prefilledLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel);
        this.infoListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledInfoListView);

        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

        confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmSequentialButton = (Button) rootView.findViewById(R.id.confirm_button_for_sequential);
        dashboardButton = (Button) rootView.findViewById(R.id.document_dashboard_button);

        // true gives a label plus the sequential confirm button; false gives document checkboxes
        // plus the confirm button that calls approve.
        if (this.documentOutput.sequentialApply)
        {
            // Only a non-empty documentList shows the label; an empty or null list hides
            // infoListView.
            if (documentOutput != null && documentOutput.documentList != null && documentOutput.documentList.size() > 0)
            {
                // A single ComboItem with docName and an empty value; with showOnlyLabel set, just
                // the name is shown.
                ArrayList<ComboItem> contentList = new ArrayList<ComboItem>();

                ComboItem docLabel = new ComboItem();
                docLabel.displayName = documentOutput.docName;
                docLabel.displayValue = "";

                contentList.add(docLabel);

                // Earlier rows are cleared so the list holds only this one item.
                infoListView.container.removeAllViews();
                infoListView.setSingleLine(false);
                infoListView.setShowOnlyLabel(true);
                infoListView.addItems(contentList);
                infoListView.setVisibility(View.VISIBLE);
            }
            else
            {
                infoListView.setVisibility(View.GONE);
            }

            confirmSequentialButton.setVisibility(View.VISIBLE);
            confirmSequentialButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    // The click event is recorded before the isClickAllowed() check, so it is collected
                    // even when that check blocks the action.
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (isClickAllowed())
                    {
                        // In this mode approve is not called from here; confirmation goes on at
                        // the digital confirm route, which gets no input.
                        new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntryDocActivity.this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
                    }
                }
            });

            // Keeps the left, top and right margins from the layout and sets the bottom margin to
            // zero; the cast means the button's parent must be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) confirmSequentialButton.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            confirmSequentialButton.setLayoutParams(layoutParams);
            confirmSequentialButton.requestLayout();

            // Only one confirm button is visible at a time; the other branch hides the sequential
            // one instead.
            confirmButton.setVisibility(View.GONE);
            dashboardButton.setVisibility(View.VISIBLE);

            dashboardButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (isClickAllowed())
                    {
                        InstitutionCodeDefinitionEntryDocActivity.this.navigateToDashboard();
                    }
                }
            });

        }
        else
        {
            // With no documents, no checkboxes are added but the confirm button still shows.
            if (documentOutput != null && documentOutput.documentList != null && documentOutput.documentList.size() > 0)
            {
                addDocumentCheckBoxes();
            }

            confirmButton.setVisibility(View.VISIBLE);

            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (isClickAllowed())
                    {
                        approve();
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            confirmButton.setLayoutParams(layoutParams);
            confirmButton.requestLayout();

            confirmSequentialButton.setVisibility(View.GONE);
            dashboardButton.setVisibility(View.VISIBLE);

            dashboardButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (isClickAllowed())
                    {
                    	InstitutionCodeDefinitionEntryDocActivity.this.navigateToDashboard();
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * Each checkbox starts with its input disabled. The first stays enabled as a view, while every
     * later one is fully disabled and has its disabled flag set, so documents become available one
     * at a time.
     */
    private void addDocumentCheckBoxes()
    {
        documentCheckBoxes = new ArrayList<CheckBoxSelectorView>();
        // Checkboxes go right after prefilledLabel in order; if prefilledLabel is child 2, they
        // land at 3, 4, 5 and so on.
        int position = contentLayout.indexOfChild(prefilledLabel) + 1;

        for (int i = 0; i < documentOutput.documentList.size(); i++)
        {
            final DocumentListItem item = documentOutput.documentList.get(i);

            boolean first = (i == 0);
            // Label and processId come from documentOutput, so every checkbox shares them; the
            // item itself only becomes the data object.
            String label = documentOutput.docName;
            final String processId = documentOutput.processId;

            String checkBoxText = getResources().getString(R.string.credit_utilization_document_confirm_contract_label);

            final CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(InstitutionCodeDefinitionEntryDocActivity.this, getResources().getString(R.string.err_information_form_confirm_submit));
            checkBoxSelectorView.setLabelText(label);
            checkBoxSelectorView.setCheckBoxText(checkBoxText);
            // The click handler matches views in documentCheckBoxes by getId, so the id is set
            // from the view's hashCode.
            checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());

            if (first)
            {
                checkBoxSelectorView.disableInput();
            }
            else
            {
                checkBoxSelectorView.disableInput();
                checkBoxSelectorView.checkBox.setEnabled(false);
                checkBoxSelectorView.setEnabled(false);
                checkBoxSelectorView.setClickable(false);
                // This flag, not the enabled state, is what the click handler checks before
                // enabling a view.
                checkBoxSelectorView.disabled = true;
            }

            checkBoxSelectorView.hideIcon();

            checkBoxSelectorView.setDataObject(item);
            checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener()
            {
                @Override
                public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView)
                {
                    // Walks the list in insertion order: found becomes true at the clicked view,
                    // and the loop stops at the one after it. Clicking the first of three enables
                    // only the second; the third waits for the second's label. Clicking the last
                    // view finds no follower.
                    Iterator<CheckBoxSelectorView> checkBoxSelectorViewIterator = documentCheckBoxes.iterator();
                    boolean found = false;

                    // unlock the document that follows the clicked one, if it is still locked
                    while (checkBoxSelectorViewIterator.hasNext())
                    {
                        CheckBoxSelectorView currentCheckBoxSelectorView = checkBoxSelectorViewIterator.next();

                        if (!found)
                        {
                            if (currentCheckBoxSelectorView.getId() == checkBoxSelectorView.getId())
                            {
                                found = true;
                            }
                        }
                        else
                        {
                            if (currentCheckBoxSelectorView.disabled)
                            {
                                // enable lifts the lock, and disableInput keeps the box itself
                                // unusable until that document's own label is clicked.
                                currentCheckBoxSelectorView.enable();
                                currentCheckBoxSelectorView.disableInput();
                            }

                            // Breaks whether or not the follower was disabled, so at most one view
                            // after the clicked one is changed.
                            break;
                        }
                    }

                    // Input becomes usable only through a label click, the same click that
                    // requests the PDF below.
                    checkBoxSelectorView.enableInput();

                    checkBoxSelectorView.showIcon();

                    if (checkBoxSelectorView.getDataObject() instanceof DocumentListItem)
                    {
                        checkBoxSelectorView.getDataObject();

                        // The request is keyed by the shared processId and tagged
                        // INSTITUTION_CODE_DEF_PDF.
                        pdfInput = new SalaryPdfDataMobileInput();
                        pdfInput.groupedKeyValue = processId;
                        PdfDocumentOpener.getInstance().requestPdf(InstitutionCodeDefinitionEntryDocActivity.this, pdfInput, "INSTITUTION_CODE_DEF_PDF");
                    }
                }
            });

            documentCheckBoxes.add(checkBoxSelectorView);

            contentLayout.addView(checkBoxSelectorView, position);

            position++;
        }

    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
    }

    @Override
    public final void onSubmit()
    {
        super.onSubmit();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The ACTION_TYPE extra is compared ignoring case; a missing extra falls back to an empty
        // string and so does nothing.
        if (resultCode == RESULT_OK)
        {
            String subAction = data.getExtras().getString("ACTION_TYPE", "");
            if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(subAction))
            {
                approve();
            }
        }
    }

    /**
     * When validateForm() allows it, sends the approve request with an empty BaseGsonInput. On success,
     * opens the OK page with one button to the salary payment operations list.
     */
    final void approve()
    {
        // When validateForm returns false, no request is sent.
        if (validateForm())
        {
            BaseGsonInput baseGsonInput = new BaseGsonInput();
            InstitutionCodeDefinitionApproveBinding salaryApproveRequest = new InstitutionCodeDefinitionApproveBinding();

            // No error callback is given (null), and ErrorHandlingBehaviourDefault applies.
            new ServiceLauncher(new WeakReference<>(this)).launch(baseGsonInput, salaryApproveRequest, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean bean)
                {
                    CustomOkPageOutput input = new CustomOkPageOutput();

                    // The cast requires the response to be a BaseTransactionOKMobileOutput.
                    final BaseTransactionOKMobileOutput okMobileOutput = (BaseTransactionOKMobileOutput) bean;

                    // Message, tracking code, rating flag, page name and sdm output are copied
                    // from the response onto the OK page input.
                    input.message = okMobileOutput.message;
                    input.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    input.trackingCode = okMobileOutput.trackingCode;
                    input.rateThisAppPopupCanBeShown = okMobileOutput.rateThisAppPopupCanBeShown;
                    input.pageName = okMobileOutput.pageName;
                    input.sdmOkMobileOutput = okMobileOutput.sdmOkMobileOutput;
                    List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
                    CustomOkButton okButton = new CustomOkButton();
                    okButton.title = InstitutionCodeDefinitionEntryDocActivity.this.getString(R.string.ic_salary_payment_operations);
                    okButton.visible = true;
                    okButton.clickListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            AppConnectInternal.collectButtonClickEvent(v);
                            if (isClickAllowed())
                            {
                                // The single OK page button goes to the salary payment operations
                                // list, guarded by isClickAllowed like the other buttons.
                                NavigationUtils.navigate("cs//salary/payment/operations/list", InstitutionCodeDefinitionEntryDocActivity.this);
                            }
                        }
                    };
                    customOkButtonList.add(okButton);

                    input.customOkButtonList = customOkButtonList;

                    // The OK page gets a null activity output and the built CustomOkPageOutput,
                    // with the request code looked up for the same route.
                    new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntryDocActivity.this)).navigateToPage("cs//salaryagreement/ok", (BaseOutputBean) null, (BaseOutputBean) input, NavigationTarget.findRequestCode("cs//salaryagreement/ok"));

                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
        // This screen supplies no empty-state configuration.
        return null;
    }

    @Override
    public final boolean isSubmitButtonHidden()
    {
        // The base submit button stays hidden; the buttons wired in createContentView take its
        // place.
        return true;
    }
}
