/*
 * Shows a list of cash-management records awaiting approval, one of several record kinds chosen by
 * the operation type, as checkbox rows. The constructor reads the selection limit and its warning
 * text from the page data, then populateItems wraps each record in an OperationEntry. bindRow
 * builds label/value rows for each entry and attaches a listener that adds or removes the record
 * in selectedItems, keyed by the record's itemValue. checkSelectionLimit guards each new check
 * against maxSelectionCount and shows a warning dialog when the limit would be passed. Accepted
 * selection changes and row clicks are forwarded to the public listener field.
 */
package com.solrotro.pfm.adapters.corporate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListItemMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.InventoryFinanceDetailListModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftRecordsListModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftRecordsListMobileOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.CreditCardRowViewHolder;
import app.core.NumberFormatter;
import app.core.OperationEntry;

/**
 * The operation type fixed in the constructor decides which concrete class pageData and every
 * entry output are cast to, so data and type must match or the casts throw ClassCastException.
 */
public final class CMApprovalRecordSelectionAdapter extends BaseRecyclerViewAdapter {

    /**
     * Backing list for getItemCount, getItemViewType and bindRow; populateItems appends to it and,
     * on empty record lists, replaces it with a new empty list.
     */
    public List<OperationEntry>     items                      = new ArrayList<>();
    /**
     * Outer receiver of row clicks and of accepted check changes; both forwards are skipped while
     * it is null.
     */
    public CorporateEventListener   listener;

    /**
     * Text shown in the limit dialog, read from the page data in the constructor; it stays empty
     * when the data is null or the type matches no branch.
     */
    private String                  maxSelectionWarningMessage = "";
    /**
     * Current selection keyed by each record's itemValue, with the record itself as value; two
     * records sharing an itemValue occupy one slot, so they count once against the limit.
     */
    public HashMap<String, Object>  selectedItems              = new HashMap<>();
    /**
     * Stays 0 when the page data is null or the type matches no branch, and then
     * checkSelectionLimit refuses every check because 0 + 1 > 0.
     */
    private int                     maxSelectionCount;
    public Object                   pageData;
    /**
     * Chosen once in the constructor; every entry built by populateItems carries the same type,
     * which bindRow and getItemViewType later read back from the entry.
     */
    private CashManagementApprovalRecordSelectionPageOutput.OperationType operationType;
    /**
     * Holds the activity passed to the constructor; it supplies string resources in bindRow and is
     * cast to BaseActivity in checkSelectionLimit to show the dialog.
     */
    Context                         context;

    /**
     * Delegates to bindRow so RecyclerView binding and the base class share the same row-building
     * code.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    }

    /**
     * Inflates the same checkbox row layout as createRowHolder and passes the view type on, so the
     * holder can be made for a four, five or six line row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_checkbox,
                parent,
                false);
        return new CreditCardRowViewHolder(rowView, viewType);
    }

    /**
     * Reads the selection limit and warning text first, then fills items; a null dataObject leaves
     * the limit at 0 and the list empty.
     */
    public CMApprovalRecordSelectionAdapter(final CashManagementApprovalRecordSelectionActivity activity, final Object dataObject, final CashManagementApprovalRecordSelectionPageOutput.OperationType operationType) {
        this.context = activity;
        this.pageData = dataObject;
        this.operationType = operationType;

        if (null != dataObject) {
            // DTS and TFS both read from DTSEntryDetailListModelMobileOutput, while SFS reads its
            // limit from a field named maxCount instead of maxSelectionCount.
            if (operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS) {
                this.maxSelectionCount = ((DTSEntryDetailListModelMobileOutput) dataObject).maxSelectionCount.intValue();
                this.maxSelectionWarningMessage = ((DTSEntryDetailListModelMobileOutput) dataObject).maxSelectionCountWarningMessage;
            }
            else if (operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
                this.maxSelectionCount = ((InventoryFinanceDetailListModelMobileOutput) dataObject).maxCount.intValue();
                this.maxSelectionWarningMessage = ((InventoryFinanceDetailListModelMobileOutput) dataObject).maxSelectionCountWarningMessage;
            }
            else if (operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
                this.maxSelectionCount = ((DTSEntryDetailListModelMobileOutput) dataObject).maxSelectionCount.intValue();
                this.maxSelectionWarningMessage = ((DTSEntryDetailListModelMobileOutput) dataObject).maxSelectionCountWarningMessage;
            }
            else if (operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT || operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
                this.maxSelectionCount = ((SwiftRecordsListModelOutput) dataObject).maxSelectionCount.intValue();
                this.maxSelectionWarningMessage = ((SwiftRecordsListModelOutput) dataObject).maxSelectionCountWarningMessage;
            }
            else if (operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE || operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL) {
                this.maxSelectionCount = ((MoneyTransfersEftRecordsListMobileModelOutput) dataObject).maxSelectionCount.intValue();
                this.maxSelectionWarningMessage = ((MoneyTransfersEftRecordsListMobileModelOutput) dataObject).maxSelectionCountWarningMessage;
            }
        }

        // Runs after the fields are set because populateItems reads pageData and operationType.
        populateItems();
    }

    // Wraps every record of the page data into an entry tagged with the operation type
    public final void populateItems() {
        // Without page data there is nothing to cast, so the list stays as created by the field
        // initializer.
        if (null == pageData) {
            return;
        }
        // Each branch casts pageData to the model class for its type and wraps every record with
        // the type, so later code can pick the matching cast per entry.
        if (this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS) {
            if (null != ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList && ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList.size() > 0) {
                for (DTSEntryDetailListItemMobileOutput temp : ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList) {
                    OperationEntry operationEntry = new OperationEntry(temp, this.operationType);
                    this.items.add(operationEntry);
                }
            }
            else {
                // A null or empty record list leaves the adapter with a fresh empty list and thus
                // zero rows.
                this.items = new ArrayList<>();
                this.items.clear();
            }
        }
        else if (this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
            if (null != ((InventoryFinanceDetailListModelMobileOutput) pageData).detailedReportList && ((InventoryFinanceDetailListModelMobileOutput) pageData).detailedReportList.size() > 0) {
                for (InventoryFinanceDetailListMobileOutput temp : ((InventoryFinanceDetailListModelMobileOutput) pageData).detailedReportList) {
                    OperationEntry operationEntry = new OperationEntry(temp, this.operationType);
                    this.items.add(operationEntry);
                }
            }
            else {
                this.items = new ArrayList<>();
                this.items.clear();
            }
        }
        else if (this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
            if (null != ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList && ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList.size() > 0) {
                for (DTSEntryDetailListItemMobileOutput temp : ((DTSEntryDetailListModelMobileOutput) pageData).dtsEntryDetailList) {
                    OperationEntry operationEntry = new OperationEntry(temp, this.operationType);
                    this.items.add(operationEntry);
                }
            }
            else {
                this.items = new ArrayList<>();
                this.items.clear();
            }
        }
        else if (this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT || this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
            if (null != ((SwiftRecordsListModelOutput) pageData).recordList && ((SwiftRecordsListModelOutput) pageData).recordList.size() > 0) {
                for (SwiftRecordsListMobileOutput temp : ((SwiftRecordsListModelOutput) pageData).recordList) {
                    OperationEntry operationEntry = new OperationEntry(temp, this.operationType);
                    this.items.add(operationEntry);
                }
            }
            else {
                this.items = new ArrayList<>();
                this.items.clear();
            }
        }
        else if (this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE || this.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL) {
            if (null != ((MoneyTransfersEftRecordsListMobileModelOutput) pageData).recordList && ((MoneyTransfersEftRecordsListMobileModelOutput) pageData).recordList.size() > 0) {
                for (MoneyTransfersEftRecordsListMobileOutput temp : ((MoneyTransfersEftRecordsListMobileModelOutput) pageData).recordList) {
                    OperationEntry operationEntry = new OperationEntry(temp, this.operationType);
                    this.items.add(operationEntry);
                }
            }
            else {
                this.items = new ArrayList<>();
                this.items.clear();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The view type equals the number of label/value rows bindRow builds: SFS with a non-empty
     * paymentType gets an extra payment method row (six), TFS without invoiceText drops the
     * invoice row (four), every other case builds five.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = ViewType.FIVE_LINE.getValue();

        // Example: an SFS record with paymentType "X" yields SIX_LINE (2); with null or "" it
        // keeps FIVE_LINE (1).
        if (this.items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
            if (((InventoryFinanceDetailListMobileOutput) this.items.get(position).output).paymentType != null && !"".equals(((InventoryFinanceDetailListMobileOutput) this.items.get(position).output).paymentType)) {
                type = ViewType.SIX_LINE.getValue();
            }
        }
        else if (this.items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
            // The same null-or-empty test decides in bindRow whether the TFS invoice number row is
            // added, so the two checks must stay in step.
            if (((DTSEntryDetailListItemMobileOutput) this.items.get(position).output).invoiceText == null || "".equals(((DTSEntryDetailListItemMobileOutput) this.items.get(position).output).invoiceText)) {
                type = ViewType.FOUR_LINE.getValue();
            }
        }
        return type;
    }

    /**
     * Same inflation as onCreateViewHolder, used by the base class path.
     */
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(final ViewGroup parent, final int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_checkbox,
                parent,
                false);
        return new CreditCardRowViewHolder(rowView, viewType);
    }

    /**
     * Builds the listener, the label/value rows and the checked state for one entry; all three are
     * redone on every bind because row views are reused for other positions.
     */
    @Override
    public final void bindRow(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        OperationEntry entry = this.items.get(position);
        CreditCardRowViewHolder viewHolder = (CreditCardRowViewHolder) holder;
        CorporateRowView itemView = (CorporateRowView) viewHolder.itemView;

        // A new listener is attached on each bind and captures this bind's position, so callbacks
        // act on the entry last bound into this row view.
        itemView.setCorporateEventListener(new CorporateEventListener() {

            @Override
            public void onRowClick(final int index, final int value) {
                if (null != CMApprovalRecordSelectionAdapter.this.listener) {
                    CMApprovalRecordSelectionAdapter.this.listener.onRowClick(position, value);
                }
            }

            @Override
            public void onCheckChanged(final boolean isChecked, final CheckBox checkBox) {
                if (isChecked) {

                    // The pending check counts as one more item: with a limit of 3 and 3 already
                    // selected, 3 + 1 = 4 > 3 is refused, while with 2 selected 2 + 1 = 3 is
                    // accepted.
                    if (checkSelectionLimit(new ArrayList(selectedItems.values()), 1)) {
                        if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS) {
                            DTSEntryDetailListItemMobileOutput selectedItem = (DTSEntryDetailListItemMobileOutput) items.get(position).output;
                            // Putting under an itemValue already present replaces the stored
                            // record and leaves the selection count unchanged.
                            selectedItems.put(selectedItem.itemValue, selectedItem);
                        }
                        else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
                            InventoryFinanceDetailListMobileOutput selectedItem = (InventoryFinanceDetailListMobileOutput) items.get(position).output;
                            selectedItems.put(selectedItem.itemValue, selectedItem);
                        }
                        else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
                            DTSEntryDetailListItemMobileOutput selectedItem = (DTSEntryDetailListItemMobileOutput) items.get(position).output;
                            selectedItems.put(selectedItem.itemValue, selectedItem);
                        }
                        else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT || items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
                            SwiftRecordsListMobileOutput selectedItem = (SwiftRecordsListMobileOutput) items.get(position).output;
                            selectedItems.put(selectedItem.itemValue, selectedItem);
                        }
                        else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE || items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL) {
                            MoneyTransfersEftRecordsListMobileOutput selectedItem = (MoneyTransfersEftRecordsListMobileOutput) items.get(position).output;
                            selectedItems.put(selectedItem.itemValue, selectedItem);
                        }
                    }
                    else {
                        // The selection map was not changed, so unticking the box keeps the view
                        // in line with selectedItems.
                        if (checkBox != null) {
                            checkBox.setChecked(false);
                        }
                        return;
                    }
                }
                else {
                    // Removal uses the same itemValue key the check branch stored, so unchecking a
                    // record that was never stored changes nothing in the map.
                    if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS) {
                        DTSEntryDetailListItemMobileOutput selectedItem = (DTSEntryDetailListItemMobileOutput) items.get(position).output;
                        selectedItems.remove(selectedItem.itemValue);
                    }
                    else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
                        InventoryFinanceDetailListMobileOutput selectedItem = (InventoryFinanceDetailListMobileOutput) items.get(position).output;
                        selectedItems.remove(selectedItem.itemValue);
                    }
                    else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
                        DTSEntryDetailListItemMobileOutput selectedItem = (DTSEntryDetailListItemMobileOutput) items.get(position).output;
                        selectedItems.remove(selectedItem.itemValue);
                    }
                    else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT || items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
                        SwiftRecordsListMobileOutput selectedItem = (SwiftRecordsListMobileOutput) items.get(position).output;
                        selectedItems.remove(selectedItem.itemValue);
                    }
                    else if (items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE || items.get(position).operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL) {
                        MoneyTransfersEftRecordsListMobileOutput selectedItem = (MoneyTransfersEftRecordsListMobileOutput) items.get(position).output;
                        selectedItems.remove(selectedItem.itemValue);
                    }
                }

                // A refused check returns above, so the outer listener only receives accepted
                // changes.
                if (null != CMApprovalRecordSelectionAdapter.this.listener) {
                    CMApprovalRecordSelectionAdapter.this.listener.onSelectionChanged(isChecked, position);
                }
            }

            // The row view's own selection-changed and radio callbacks are ignored here; the
            // adapter reports selection through onCheckChanged instead.
            @Override
            public void onSelectionChanged(final boolean isOn, final int position) {
            }

            @Override
            public void onRadioClick(final int position) {
            }

        });

        // Label/value pairs in display order; an empty label marks the heading line of the row.
        ArrayList<CorporateRowItem> corporateRowModels = new ArrayList<CorporateRowItem>();

        if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_DTS) {
            DTSEntryDetailListItemMobileOutput dtsEntryItem = (DTSEntryDetailListItemMobileOutput) entry.output;
            corporateRowModels.add(new CorporateRowItem("", dtsEntryItem.nameText));

            // Only a 16-character invoiceText gets invoiceSeqNum appended, e.g. a 16-character
            // text plus sequence "3" becomes 17 characters; any other length is shown as is.
            String invoiceNumber = dtsEntryItem.invoiceText.length() == 16 ? dtsEntryItem.invoiceText + dtsEntryItem.invoiceSeqNum : dtsEntryItem.invoiceText;

            corporateRowModels.add(new CorporateRowItem(context.getResources()
                    .getString(R.string.corporate_cashmanagement_dts_invoice_number_title), invoiceNumber));
            corporateRowModels.add(new CorporateRowItem(context.getResources()
                    .getString(R.string.corporate_cashmanagement_dts_invoice_date_title), dtsEntryItem.invoiceDateStr));
            corporateRowModels.add(new CorporateRowItem(context.getResources()
                    .getString(R.string.corporate_cashmanagement_dts_invoice_payment_due_date_title), dtsEntryItem.originalPymtDateStr));
            corporateRowModels.add(new CorporateRowItem(context.getResources()
                    .getString(R.string.corporate_cashmanagement_dts_invoice_amount_title), NumberFormatter.format(dtsEntryItem.amount,
                    "###,###,###,###,##0.00")));
            // Restores the checked state from selectedItems, since a reused view may still show
            // the state of the record it held before.
            if (null != this.selectedItems.get(dtsEntryItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }

        }
        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SFS) {
            InventoryFinanceDetailListMobileOutput inventoryFinanceItem = (InventoryFinanceDetailListMobileOutput) entry.output;
            // The heading joins contract id and name with " - " even when the name is empty.
            corporateRowModels.add(new CorporateRowItem("", inventoryFinanceItem.contractId + " - " + inventoryFinanceItem.contractNameText));
            // The test uses paymentType but the row shows paymentTypeName; this condition must
            // match the SIX_LINE test in getItemViewType.
            if (inventoryFinanceItem.paymentType != null && !"".equals(inventoryFinanceItem.paymentType)) {
                corporateRowModels.add(new CorporateRowItem(context.getResources()
                        .getString(R.string.corporate_cashmanagement_sfs_attendee_payment_method_title), inventoryFinanceItem.paymentTypeName));
            }
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_sfs_invoice_number_title), inventoryFinanceItem.billNum));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_sfs_invoice_sending_date_title),
                    inventoryFinanceItem.formattedInvoicingDate));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_sfs_payment_date_title), inventoryFinanceItem.formattedPaymentDate));
            // Unlike DTS, the SFS amount carries its currency code after a space.
            corporateRowModels.add(new CorporateRowItem(context.getResources()
                    .getString(R.string.corporate_cashmanagement_sfs_invoice_amount_title), NumberFormatter.format(inventoryFinanceItem.amount, "###,###,###,###,##0.00") + " "
                    + inventoryFinanceItem.currencyCode));

            if (null != this.selectedItems.get(inventoryFinanceItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }

        }
        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_TFS) {
            DTSEntryDetailListItemMobileOutput dtsEntryItem = (DTSEntryDetailListItemMobileOutput) entry.output;

            // Falls back to the bare contractId when contractNameText is null or empty, avoiding a
            // trailing " - ".
            String contractInfo = dtsEntryItem.contractNameText != null && !"".equals(dtsEntryItem.contractNameText) ? dtsEntryItem.contractId + " - " + dtsEntryItem.contractNameText
                    : dtsEntryItem.contractId;

            corporateRowModels.add(new CorporateRowItem("", contractInfo));

            if (dtsEntryItem.invoiceText != null && !"".equals(dtsEntryItem.invoiceText)) {
                // Spaces are removed before the length test, so a 19-character text such as four
                // groups of four digits separated by single spaces measures 16 and gets
                // invoiceSeqNum appended to the compacted form.
                String invoiceNumber = dtsEntryItem.invoiceText.replace(" ", "").trim();
                if (invoiceNumber.length() == 16) {
                    corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_tfs_invoice_number_title), invoiceNumber
                            + dtsEntryItem.invoiceSeqNum));
                }
                else {
                    // Any other length shows the raw invoiceText, spaces included, not the
                    // compacted string.
                    corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_tfs_invoice_number_title), dtsEntryItem.invoiceText));
                }
            }

            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_tfs_invoice_sending_date_title), dtsEntryItem.invoiceDateStr));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_tfs_payment_date_title), dtsEntryItem.originalPymtDateStr));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_tfs_invoice_amount_title), NumberFormatter.format(dtsEntryItem.amount,
                    "###,###,###,###,##0.00") + " " + dtsEntryItem.currencyCode));

            if (null != this.selectedItems.get(dtsEntryItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }
        }
        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT) {
            SwiftRecordsListMobileOutput swiftItem = (SwiftRecordsListMobileOutput) entry.output;
            corporateRowModels.add(new CorporateRowItem("", swiftItem.beneficiaryInfo));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_creditor_name_label), swiftItem.creditorName));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_firm_ref_label), swiftItem.firmReference));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_due_valuedate_label), swiftItem.dueValueDate));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_amount_label), swiftItem.amountFormatted));

            if (null != this.selectedItems.get(swiftItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }
        }

        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE) {
            MoneyTransfersEftRecordsListMobileOutput transferItem = (MoneyTransfersEftRecordsListMobileOutput) entry.output;
            // The transfer amount and currency come from the fields amounta and currencyCodea, not
            // from fields named amount and currencyCode.
            corporateRowModels.add(new CorporateRowItem("", transferItem.transactionType));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_account), transferItem.gonderenHesap));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_beneficiary_info_title), transferItem.aliciBilgileri));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_payment_date_title), transferItem.paymentDateFormatted));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_amount_title), NumberFormatter.format(transferItem.amounta,
                    "###,###,###,###,##0.00") + " " + transferItem.currencyCodea));

            if (null != this.selectedItems.get(transferItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }
        }

        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_SWIFT_CANCEL) {
            SwiftRecordsListMobileOutput swiftItem = (SwiftRecordsListMobileOutput) entry.output;
            // Here the heading's label and value are both beneficiaryInfo, where the plain SWIFT
            // branch leaves the label empty.
            corporateRowModels.add(new CorporateRowItem(swiftItem.beneficiaryInfo, swiftItem.beneficiaryInfo));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_creditor_name_label), swiftItem.creditorName));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_firm_ref_label), swiftItem.firmReference));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_due_valuedate_label), swiftItem.dueValueDate));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_swift_card_model_amount_label), swiftItem.amountFormatted));

            if (null != this.selectedItems.get(swiftItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }
        }

        else if (entry.operationType == CashManagementApprovalRecordSelectionPageOutput.OperationType.OPERATION_TYPE_THE_CANCEL) {
            MoneyTransfersEftRecordsListMobileOutput transferItem = (MoneyTransfersEftRecordsListMobileOutput) entry.output;
            // As with SWIFT_CANCEL, the heading repeats transactionType as both label and value.
            corporateRowModels.add(new CorporateRowItem(transferItem.transactionType, transferItem.transactionType));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_account), transferItem.gonderenHesap));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_beneficiary_info_title), transferItem.aliciBilgileri));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_payment_date_title), transferItem.paymentDateFormatted));
            corporateRowModels.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_cashmanagement_money_transfer_amount_title), NumberFormatter.format(transferItem.amounta,
                    "###,###,###,###,##0.00") + " " + transferItem.currencyCodea));

            if (null != this.selectedItems.get(transferItem.itemValue)) {
                ((CorporateRowView) itemView).setRowSelection(true);
            }
            else {
                ((CorporateRowView) itemView).setRowSelection(false);
            }
        }

        // Pushes the collected pairs into the holder's label/value views; the number of pairs
        // matches the view type the holder was created with.
        CorporateRowView.applyDataToModels(viewHolder.labelValues, corporateRowModels);
    }

    // Shows the warning dialog and returns false when the new selection would exceed the maximum count
    public final boolean checkSelectionLimit(final ArrayList alreadySelectedItems, final int unselectedItemCount) {
        boolean isAvailable;
        if (alreadySelectedItems.size() + unselectedItemCount > maxSelectionCount) {
            // Relies on the stored context being a BaseActivity, which holds for the activity
            // handed to the constructor if that activity extends BaseActivity.
            final GTDialog dialog = ((BaseActivity) this.context).showWarnOkCancelDialog(this.context.getResources()
                    .getString(R.string.preapproval_ok_button_title), this.maxSelectionWarningMessage);
            // Every button of the warning dialog only dismisses it; the refusal itself is reported
            // through the false return value.
            dialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public void onButtonClick(final int button) {
                    dialog.dismiss();
                }
            };
            isAvailable = false;
        }
        else {
            isAvailable = true;
        }

        return isAvailable;
    }

    /**
     * Row view types numbered 0 to 2 by line count; getItemViewType returns these values and the
     * holders receive them as viewType.
     */
    public enum ViewType {
        FOUR_LINE(0), FIVE_LINE(1), SIX_LINE(2);

        private final int value;

        ViewType(final int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

}
