/*
 * Shows a paged list of checks, either one row per check or one total row per date, chosen by
 * whether the input is a ChecksMobileInput with listType "T". applySavedData must run first: it
 * takes the saved container and page parameters, derives an operationType when none was passed,
 * and builds listArgs from the matching container list. ListAdapterFactory builds next-page
 * requests from container.currentOffset, and mapModel appends each response while moving that
 * offset forward, so container and adapter share the paging state. RowViewHolder binds each row
 * into 3 or 5 label-value rows. A click on a total row reopens this list for that row's tarih; a
 * click on a single check fetches its detail and opens the custom detail page.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.MyCheckListPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoDatesMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedInfoMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksTotalMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.ChecksContainerAltBinding;
import app.core.ChecksContainerBinding;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class MyChecksListActivity extends RecyclerViewListActivity {

    /**
     * Saved page output that holds both lists and the paging state; the adapter updates its
     * hasMore and currentOffset, and the detail page receives it whole as myChecksContainer.
     */
    ChecksMobileContainerOutput container;

    /**
     * "K" selects the payment title, operation types and how-to types; any other value selects the
     * collateral ones. It stays "K" until applySavedData overwrites it.
     */
    String                      checkType = "K";

    /**
     * Set only for total lists, and appended after each formatted total amount in bindData.
     */
    String                      currency;

    /**
     * Null until applySavedData, which keeps a passed value and otherwise derives one.
     */
    CustomDetailActivity.OperationType operationType = null;
    /**
     * Request object that produced the list; its runtime type and listType decide between total
     * rows and single-check rows in every method below.
     */
    Object input;

    @Override
    public String getDefaultTitle() {
        if ("K".equals(checkType)) {
            return getResources().getString(R.string.mychecknotes_mychecks);
        } else {
            return getResources().getString(R.string.mychecknotes_gibranskeeping);
        }

    }

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean input) {
        // Precondition: savedData must be a non-null ChecksMobileContainerOutput and input a
        // MyCheckListPageOutput, or these casts fail.
        container = (ChecksMobileContainerOutput) savedData;
        checkType = ((MyCheckListPageOutput) input).checkType;
        this.input = ((MyCheckListPageOutput) input).checkInput;
        operationType = ((MyCheckListPageOutput) input).operationType;

        // Example: checkType "K" with a ChecksAndNotesSummaryInfoDatesMobileInput gives
        // MY_CHECKS_PAYMENT_DAILY, while any other checkType with a ChecksDetailedListMobileInput
        // gives MY_CHECKS_COLLATERAL_SEARCH.
        if (operationType == null) {
            if ("K".equals(checkType)) {
                if(this.input instanceof ChecksAndNotesSummaryInfoDatesMobileInput) {
                    operationType = CustomDetailActivity.OperationType.MY_CHECKS_PAYMENT_DAILY;
                } else {
                    operationType = CustomDetailActivity.OperationType.MY_CHECKS_PAYMENT_SEARCH;
                }
            } else {
                if(this.input instanceof ChecksAndNotesSummaryInfoDatesMobileInput) {
                    operationType = CustomDetailActivity.OperationType.MY_CHECKS_COLLATERAL_DAILY;
                } else {
                    operationType = CustomDetailActivity.OperationType.MY_CHECKS_COLLATERAL_SEARCH;
                }
            }
        }

        // The same "T" test is repeated in isListEmpty, buildRequest, mapModel and RowViewHolder,
        // so all of them pick the same list and row shape.
        Boolean isTotal = (this.input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) this.input).listType));
        BaseRecyclerViewAdapter.ListContainerModel cm;

        if (isTotal) {
            currency = ((MyCheckListPageOutput) input).currencyForTotal;
            // Only total lists take currencyForTotal; the adapter starts from the container's
            // hasMore, currentOffset and the chosen list.
            cm = new BaseRecyclerViewAdapter.ListContainerModel(container.hasMore, container.currentOffset, container.checksTotalList, null);
        } else {
            cm = new BaseRecyclerViewAdapter.ListContainerModel(container.hasMore, container.currentOffset, container.checksList, null);
        }

        // listArgs hands the adapter delegate and initial model to the base list screen.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ListAdapterFactory(), cm);
    }

    @Override
    public final EmptyStateModel getContentConfig() {

        boolean isMulti = SessionManager.getInstance().currentUserInfo.corporate;
        if (isMulti) {
            return new EmptyStateModel(isListEmpty(), R.string.mychecknotes_nocheck, R.drawable.corporate_list_no_result_icon,false);
        }

        // The empty state is driven by isListEmpty, with the no-check message and the no-result
        // icon.
        return new EmptyStateModel(isListEmpty(), R.string.mychecknotes_nocheck, R.drawable.corporate_list_no_result_icon, false);
    }

    @Override
    public final IntValued getHowToType() {
        // Follows the same checkType and input-type split as the operationType derivation, but
        // never looks at a passed operationType.
        if ("K".equals(checkType)) {
            if(input instanceof ChecksAndNotesSummaryInfoDatesMobileInput)
                return HowToType.HowToTypeDailyPaymentChecks;
            else
                return HowToType.HowToTypePaymentChecks;
        } else {
            if(input instanceof ChecksAndNotesSummaryInfoDatesMobileInput)
                return HowToType.HowToTypeDailyCollateralChecks;
            else
                return HowToType.HowToTypeCollateralChecks;
        }
    }

    @Override
    public final void clearSelections() {
        super.clearSelections();
    }

    @Override
    public final void onItemClick(View view, int position, int type, int originalPosition) {
        super.onItemClick(view, position, type, originalPosition);
        // The clicked row and its index are read from SessionStore under SELECTED_ITEM and
        // SELECTED_INDEX, not from the position arguments.
        final Object obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        final int intValue = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        // Total row: builds a detailed-list request for that row's tarih and picks the search
        // operation type by checkType, so the next screen treats it as a search.
        if (obj instanceof ChecksTotalMobileOutput) {
            ChecksTotalMobileOutput totalOutput = (ChecksTotalMobileOutput) obj;
            MyCheckListPageOutput listPageOutput = new MyCheckListPageOutput();
            listPageOutput.checkType = this.checkType;
            ChecksDetailedListMobileInput detailedListMobileInput = new ChecksDetailedListMobileInput();
            detailedListMobileInput.date = totalOutput.tarih;
            listPageOutput.checkInput = detailedListMobileInput;
            if ("K".equals(this.checkType)) {
                listPageOutput.operationType = CustomDetailActivity.OperationType.MY_CHECKS_PAYMENT_SEARCH;
            } else {
                listPageOutput.operationType = CustomDetailActivity.OperationType.MY_CHECKS_COLLATERAL_SEARCH;
            }
            // The new screen gets the detailed-list input both as the service request and inside
            // the page output, which is how it sees a ChecksDetailedListMobileInput in
            // applySavedData.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/mychecksnotes/totaldetail", (ChecksDetailedListMobileInput) listPageOutput.checkInput, listPageOutput);
        } else if (obj instanceof ChecksMobileOutput) {
            ChecksMobileOutput checksOutput = (ChecksMobileOutput) obj;
            ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(this));
            ChecksDetailedInfoMobileInput input = new ChecksDetailedInfoMobileInput();
            input.mItem = checksOutput.itemValue;
            // No failure callback is given; errors go through the default error handling.
            launcher.launch(input, new ChecksContainerBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(final BaseOutputBean out) {
                    final ChecksMobileContainerOutput containerOutput = (ChecksMobileContainerOutput) out;
                    final ChecksDetailMobileOutput detail = containerOutput.checksDetail;
                    CustomDetailCommonParameter customDetailCommonData = new CustomDetailCommonParameter();
                    // the footer button is offered only when the record carries an image timestamp
                    customDetailCommonData.hasFooterButton =
                            detail != null && detail.imagets != null && !"".equals(detail.imagets) && !"0001-01-01-00.00.00.000000".equals(detail.imagets);
                    // The detail page receives this screen's operationType, the clicked index and
                    // the whole container alongside the record detail.
                    customDetailCommonData.footerTitle = MyChecksListActivity.this.getResources().getString(R.string.common_share_record_image);
                    customDetailCommonData.type = MyChecksListActivity.this.operationType;
                    customDetailCommonData.myChecksImageIndex = intValue;
                    customDetailCommonData.myChecksContainer = MyChecksListActivity.this.container;

                    // The request code is looked up for the same route that is navigated to.
                    new AccountDetailNavigator(new WeakReference<>(MyChecksListActivity.this)).navigateToPage("cs//acandpr/mychecksnotes/customdetail", containerOutput.checksRecordDetail,customDetailCommonData, NavigationTarget.findRequestCode("cs//acandpr/mychecksnotes/customdetail"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Returns true when there is no container. A total input checks checksTotalList; a
     * ChecksMobileInput with listType "L", a ChecksDetailedListMobileInput or a
     * ChecksAndNotesSummaryInfoDatesMobileInput checks checksList. Any other input, such as a
     * ChecksMobileInput with another listType, counts as empty.
     */
    private boolean isListEmpty() {
        if (container == null) {
            return true;
        }

        Boolean isTotal = (input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) input).listType));

        if (isTotal) {
            return (container.checksTotalList == null || container.checksTotalList.size() == 0);
        } else if ((input instanceof ChecksMobileInput && "L".equals(((ChecksMobileInput) input).listType)) ||
                 input instanceof ChecksDetailedListMobileInput ||
                 input instanceof ChecksAndNotesSummaryInfoDatesMobileInput) {
            return (container.checksList == null || container.checksList.size() == 0);
        }


        return true;
    }

    /**
     * Adapter delegate: every row uses the same plain row layout with an arrow and the same
     * RowViewHolder; only the list that is read and appended changes with the input.
     */
    private final class ListAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.corporate_row_view_plain_with_arrow;
        }

        @Override
        public final int getViewTypeFor(int position, Object mdl) {
            // Each position becomes its own view type; the layout and binding ignore the type, so
            // this does not change the output.
            return position;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new RowViewHolder(view, adapter, onItemClickListener);
        }

        /**
         * The next page starts at the offset stored in the container. A total list requests "T",
         * and any other input the individual checks ("L") that mapModel appends.
         */
        @Override
        public final BaseGsonInput buildRequest(String typeId, String url) {
            ChecksMobileInput checksInput = new ChecksMobileInput();
            // typeId and url are not used; the offset comes from the container that mapModel
            // updates.
            checksInput.currentOffset = MyChecksListActivity.this.container.currentOffset;
            checksInput.listType = (MyChecksListActivity.this.input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) MyChecksListActivity.this.input).listType) ? "T" : "L");
            return checksInput;
        }

        @Override
        public final ListItemFactory getLayoutForType(int type) {
            return new ChecksContainerAltBinding();
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean bean, BaseRecyclerViewAdapter.ListContainerModel model) {
            ChecksMobileContainerOutput output = (ChecksMobileContainerOutput) bean;
            // Paging state is copied into the container first, so the next buildRequest continues
            // from it. For example, container offset 20 and a response offset 40 give model offset
            // 40 and a next request at 40.
            MyChecksListActivity.this.container.hasMore = output.hasMore;
            MyChecksListActivity.this.container.currentOffset = output.currentOffset;
            model.hasMore = MyChecksListActivity.this.container.hasMore;
            model.currentOffset = MyChecksListActivity.this.container.currentOffset;

            // Rows are appended to the existing list rather than replacing it, so earlier pages
            // stay visible.
            if (MyChecksListActivity.this.input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) input).listType)) {
                model.list.addAll(output.checksTotalList);
            } else {
                model.list.addAll(output.checksList);
            }

            return model;
        }

    }

    /**
     * Row holder that binds either a total row or a single check into label-value views created
     * once per holder.
     */
    private final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView                          label4;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowModels;

        public RowViewHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(rowView, adapter, onItemClickListener);
            this.label4 = (TextView) rowView.findViewById(R.id.listTextView);
            // The extra list text view is hidden for every row.
            this.label4.setVisibility(View.GONE);
            // Total rows get 3 label-value slots and single checks 5, matching the item counts
            // built in bindData and buildRowItems.
            this.rowModels = CorporateRowView.resolveLabelValueModels(rowView, ((MyChecksListActivity.this.input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) input).listType)) ?
                    ((CorporateRowView) rowView).createRowIdList(3) : ((CorporateRowView) rowView).createRowIdList(5)));
        }

        @Override
        public final void bindData(Context context, Object dataItem, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
            // Total rows show tarih without a label, then adet, then tutar formatted with the
            // grouping and two-decimal pattern followed by a space and this screen's currency.
            if ((MyChecksListActivity.this.input instanceof ChecksMobileInput && "T".equals(((ChecksMobileInput) MyChecksListActivity.this.input).listType))) {
                ChecksTotalMobileOutput totalOutput = (ChecksTotalMobileOutput) dataItem;
                ArrayList<CorporateRowItem> rowItems = new ArrayList<CorporateRowItem>();
                rowItems.add(new CorporateRowItem("", totalOutput.tarih));
                rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.mychecknotes_total_checkNumber), totalOutput.adet.toString()));
                String amountFormatted = NumberFormatter.format(totalOutput.tutar, "###,###,###,###,##0.00") + " " + MyChecksListActivity.this.currency;
                rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.mychecknotes_total_amount), amountFormatted));
                CorporateRowView.applyDataToModels(this.rowModels, rowItems);
            } else {
                ArrayList<CorporateRowItem> rowItems = MyChecksListActivity.buildRowItems(context, (ChecksMobileOutput) dataItem);
                CorporateRowView.applyDataToModels(this.rowModels, rowItems);
            }
        }
    }

    /**
     * Builds the five single-check rows in fixed order: mcekno without a label, mbankaadi,
     * kesidetar, cektutari with the trimmed dovkod, and durum. It is public and static, so it can
     * be used without an instance of this screen.
     */
    public static ArrayList<CorporateRowItem> buildRowItems(Context context, ChecksMobileOutput output) {
        ArrayList<CorporateRowItem> rowItems = new ArrayList<CorporateRowItem>();
        rowItems.add(new CorporateRowItem("", output.mcekno.toString()));
        rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.plugin_paymentandorderhistory_paybranchnamecell),
                output.mbankaadi));
        rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.mychecknotes_checkregistrationdate), output.kesidetar));

        String formattedAmount = NumberFormatter.format(output.cektutari, "###,###,###,###,##0.00");
        String amountCurrency = formattedAmount + " " + output.dovkod.trim();

        rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.amount), amountCurrency));
        rowItems.add(new CorporateRowItem(context.getResources().getString(R.string.mychecknotes_detail_status), output.durum));
        return rowItems;
    }

}
