/*
 * Shows the customs tax payment installments from openingInfo in a list and returns the user's
 * choice to the calling activity as a result bundle. applySavedData must run first: it fills
 * openingInfo's container and the selection lists that createContentView, the InstallmentAdapter
 * and the listeners read. When singleSelectionMode is false, taps toggle the parallel lists
 * selectedIndexes and selectedDebts, the select-all row and completion button act on them, and
 * back restores the starting snapshot. Otherwise a tap stores the item in openingInfo and finishes
 * at once. Every result is built by buildResultBundle.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomTaxPaymentInstallmentSelectionOpeningInfo;
import com.solrotro.android.common.pageinitializationparameters.customstax.CustomTaxPaymentMultipleSelectionInitializationParameters;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.customtax.CustomTaxInstallmentListItemOutput;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentQueryResultOutput;
import com.solrotro.pfm.services.customtax.CustomsTaxService;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.Selectable;
import o.ServiceInvocationHandler;

public class CustomTaxMultipleSelectionActivity extends BaseTransactionActivity {

    /**
     * Set in createContentView; updateSelectAllIcon looks its views up here, so it must not run
     * earlier.
     */
    public ViewGroup rootView;
    /**
     * BACK_RESULT_KEY is written on every back press as Y or N, and SELECTOR_ID_KEY only when
     * selectionCleared is set.
     */
    public static String SELECTOR_ID_KEY = "SELECTED_SELECTOR_ID";
    public static String BACK_RESULT_KEY = "deselectreturnforback";

    // Kind of items the adapter lists
    enum ListType {
        ACCOUNT,
        CARD,
        ACCOUNT_AND_CARD,
        PAYMENT_INSTALLMENT
    }

    // Content state of the selection screen
    enum SelectionViewType {
        PAYMENT_INSTALLMENT_LIST,
        NO_DATA
    }

    private RecyclerView recyclerView;
    private SelectionViewType selectionViewType;
    /**
     * Copy of the starting indexes that onBackPressed restores, so edits made before back are
     * discarded.
     */
    private List<Integer> initialSelectedIndexes = new ArrayList<>();
    /**
     * Snapshot of the selected debts: buildResultBundle sums it for the totals and onBackPressed
     * restores it. It is refreshed by the completion button and when every row starts selected.
     */
    ArrayList debtsInInitalState = new ArrayList();

    /**
     * Dynamic proxy: each CustomsTaxService method call is routed to the ServiceInvocationHandler
     * built with this activity.
     */
    final CustomsTaxService customsTaxService = (CustomsTaxService) Proxy.newProxyInstance(CustomsTaxService.class
            .getClassLoader(), new Class[]{CustomsTaxService.class}, new ServiceInvocationHandler(this));
    /**
     * applySavedData fills its installment container, and the tap listener writes the chosen item
     * and index back into it.
     */
    CustomTaxPaymentInstallmentSelectionOpeningInfo openingInfo;

    /**
     * Kept parallel with selectedIndexes: selectedDebts at i is the item at row selectedIndexes at
     * i, which the removal in onItemClick relies on.
     */
    ArrayList selectedDebts = new ArrayList();
    List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Rows whose positions are listed here show neither check icon, and these positions stay in
     * selectedIndexes through a deselect-all.
     */
    private List<Integer> deselectedIndexes = new ArrayList<>();

    /**
     * Passed to every row holder; createContentView sets it before the adapter creates holders.
     */
    private BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED;
    /**
     * Defaults to true and is reassigned in createContentView; when true a tap returns a result at
     * once, when false taps toggle selections.
     */
    boolean singleSelectionMode = true;
    /**
     * When set, the completion button leaves the activity open as long as selectedIndexes is
     * non-null.
     */
    boolean stayOpenAfterCompletion = false;

    /**
     * Set by clearInstallmentSelection; tells onBackPressed to report the selection as cleared.
     */
    boolean selectionCleared = false;

    /**
     * openingInfo starts as an empty object, so code run before applySavedData sees a null
     * container rather than a null openingInfo.
     */
    public CustomTaxMultipleSelectionActivity() {
        openingInfo = new CustomTaxPaymentInstallmentSelectionOpeningInfo();
    }

    /**
     * Picks NO_DATA when the container or its installment list is null or empty, and
     * PAYMENT_INSTALLMENT_LIST for any list with at least one item.
     */
    private SelectionViewType resolveViewType() {
        int itemCount = 0;

        List items = openingInfo.paymentInstallmentContainer != null &&
                openingInfo.paymentInstallmentContainer.installmentList != null
                ? openingInfo.paymentInstallmentContainer.installmentList
                : null;

        itemCount = items != null ? items.size() : 0;

        if (itemCount == 0) {
            return SelectionViewType.NO_DATA;
        }
        if (itemCount >= 0) {
            return SelectionViewType.PAYMENT_INSTALLMENT_LIST;
        }

        return selectionViewType;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        final SelectionViewType viewType = resolveViewType();

        if (SelectionViewType.NO_DATA == viewType) {

            return new EmptyStateModel();
        }
        return null;
    }

    @Override
    public void applySavedData(BaseOutputBean result, BaseOutputBean initialParameters) {

        openingInfo.paymentInstallmentContainer = ((CustomsTaxPaymentQueryResultOutput) result);

        CustomTaxPaymentMultipleSelectionInitializationParameters parameters = (CustomTaxPaymentMultipleSelectionInitializationParameters) initialParameters;

        if (parameters.selectedIndexes != null) {
            // selectedIndexes shares the caller's list, so later taps change it too, while
            // initialSelectedIndexes is a separate clone kept for back. The casts need an
            // ArrayList at run time.
            selectedIndexes = parameters.selectedIndexes;
            initialSelectedIndexes = (ArrayList) ((ArrayList) parameters.selectedIndexes).clone();
        } else {
            selectedIndexes = openingInfo.selectedIndexes;
            initialSelectedIndexes = (ArrayList) ((ArrayList) openingInfo.selectedIndexes).clone();
        }

        // Without debts, selectedDebts keeps its empty start and debtsInInitalState stays empty,
        // so totals start at 0.0.
        if (parameters.debts != null) {
            selectedDebts = parameters.debts;
            debtsInInitalState = (ArrayList) selectedDebts.clone();
        }

    }

    @Override
    public boolean requiresSession() {
        return true;
    }

    @Override
    public View createContentView() {
        int rowResId = R.layout.row_type_custom_taxes;

        // Initialize the root view
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_debt_list, null);

        // singleSelectionMode follows openingInfo.multipleSelectionEnabled and is false when
        // openingInfo is null; it decides the select-all row, the button and the tap branch.
        singleSelectionMode = openingInfo != null && openingInfo.multipleSelectionEnabled;

        // In that mode the click delay is turned off; otherwise openingInfo's own option is used.
        if (singleSelectionMode) {
            clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
        } else {
            clickDelayOption = openingInfo != null ? openingInfo.clickDelayOption : null;
        }

        // Multiple selection: show the select-all row and the completion button
        if (!singleSelectionMode) {
            LinearLayout allSelection = (LinearLayout) rootView.findViewById(R.id.trans_all_accunts_layout);
            allSelection.setVisibility(View.VISIBLE);
            final RecyclerView mrv = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            List items = openingInfo.paymentInstallmentContainer != null
                    ? openingInfo.paymentInstallmentContainer.installmentList
                    : null;
            List finalItems = items;
            // With one installment and nothing selected, row 0 is preselected. selectedDebts stays
            // empty here, but the all-selected check below then sees 1 == 1 and rebuilds it as
            // [item 0].
            if ((finalItems.size() == 1)
                    && (selectedIndexes.size() == 0)) { /*tek satir */
                selectedIndexes.add(0);
                updateSelectAllIcon(true);
            }

            // mrv is the same recycler view assigned to recyclerView below, so the handler sees
            // the adapter set later in this method.
            allSelection.setOnClickListener(new CustomTaxMultipleSelectionActivity$2(this, mrv));

            GBButton okButton = (GBButton) rootView.findViewById(R.id.selection_completed_button);
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new CustomTaxMultipleSelectionActivity$4(this));
        }
        if (!singleSelectionMode) {
            rowResId = R.layout.row_type_custom_taxes;
        }

        // Get the recycler view
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Set the linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Object selectedObject = null;

        // The stored installment is passed on unless useForCardCloseUpdate is set and
        // selectedIndexes exists; the adapter compares it by identity on the first tap.
        if ((openingInfo != null && openingInfo.useForCardCloseUpdate) != true || selectedIndexes == null) {
            selectedObject = ((openingInfo != null) ? openingInfo.selectedInstallment : null);
        }

        RecyclerView.Adapter rva = null;

        // Set the adapter according to list type
        switch (resolveViewType()) {
            case PAYMENT_INSTALLMENT_LIST: {
                rva = new InstallmentAdapter(rowResId, openingInfo, selectedObject, ListType.PAYMENT_INSTALLMENT);
                break;
            }
        }
        recyclerView.setAdapter(rva);

        List finalList = openingInfo.paymentInstallmentContainer != null
                ? openingInfo.paymentInstallmentContainer.installmentList
                : null;

        ((InstallmentAdapter) recyclerView.getAdapter()).items = finalList;

        // Equal counts mean every row is selected, e.g. 3 installments with indexes [2, 0, 1].
        // selectedDebts is then rebuilt in the order of selectedIndexes and the snapshot refreshed, so back returns
        // the full list.
        boolean allSelected = ((InstallmentAdapter) recyclerView.getAdapter()).items.size() == selectedIndexes.size();
        updateSelectAllIcon(allSelected);
        if (allSelected) {
            selectedDebts.clear();
            for (Integer index : selectedIndexes) {
                selectedDebts.add(finalList.get(index));
            }
            debtsInInitalState = (ArrayList) selectedDebts.clone();
        }
        // The index is -1 when openingInfo is null or after clearInstallmentSelection. Only
        // positions 1 up to count - 1 are scrolled to: with 10 rows, 5 scrolls, while 0 and 10 do
        // not.
        int selectedIndex = (openingInfo != null) ? openingInfo.selectedIndex : -1;

        if (selectedIndex > 0 && selectedIndex < rva.getItemCount()) {
            int index = (int) selectedIndex;

            recyclerView.getLayoutManager().scrollToPosition(index);
        }
        // Without rows the list is hidden and a no-data view fills noDataLayout; old children are
        // removed first so repeated calls do not stack views. -1 is MATCH_PARENT for both sizes.
        if (rva.getItemCount() == 0) {
            recyclerView.setEnabled(false);
            recyclerView.setVisibility(View.GONE);
            final View noDataView = NoDataViews.createNoData(this, R.drawable.no_data_accounts, R.string.no_data_text, false);

            final LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.VISIBLE);
            if (noDataLayout.getChildCount() > 0) {
                noDataLayout.removeAllViews();
            }
            noDataLayout.addView(noDataView, new LinearLayout.LayoutParams(-1, -1));
        } else {
            // With rows, the list is shown and noDataLayout is hidden and emptied.
            recyclerView.setEnabled(true);
            recyclerView.setVisibility(View.VISIBLE);
            final LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.GONE);
            if (noDataLayout.getChildCount() > 0) {
                noDataLayout.removeAllViews();
            }
        }

        return rootView;
    }

    /**
     * Binds the installments to rows and owns the tap handling; it reads and writes the activity's
     * selection lists directly.
     */
    final class InstallmentAdapter extends BaseRecyclerViewAdapter {

        // Enclosing activity, used by the detail click listener
        final CustomTaxMultipleSelectionActivity activity = CustomTaxMultipleSelectionActivity.this;
        private int layoutResId;
        /**
         * Copied from the container in the constructor, then replaced by createContentView with
         * the container's list itself.
         */
        List items;
        /**
         * When highlightEnabled is set, rows at these positions show listText; the array must be
         * non-null then.
         */
        int[] highlightedPositions;
        boolean highlightEnabled;
        /**
         * False from the constructor; when true, tapping the already selected item again clears
         * the selection instead of returning it.
         */
        boolean singleChoice;
        ListType listType;
        /**
         * Item held as selected; on a tap it is compared with the tapped item by reference, not
         * equals.
         */
        private Object selectedItem;

        /**
         * The PAYMENT_INSTALLMENT type requires a non-null container with a non-null installment
         * list, since its items are copied with addAll.
         */
        public InstallmentAdapter(int layoutResId, CustomTaxPaymentInstallmentSelectionOpeningInfo openingInfo, Object selectedItem, ListType listType) {
            this.layoutResId = layoutResId;
            this.selectedItem = selectedItem;
            this.singleChoice = false;
            this.listType = listType;

            this.items = new ArrayList();

            if (listType == ListType.PAYMENT_INSTALLMENT) {
                items.addAll(openingInfo.paymentInstallmentContainer.installmentList);
            }
            defaultLayoutId = -1;

        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(final int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Holders all come from createRowHolder, so the cast to the base ViewHolder holds.
            BaseRecyclerViewAdapter.ViewHolder rve = (BaseRecyclerViewAdapter.ViewHolder) holder;
            bindRow(rve, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createRowHolder(parent, viewType);
        }

        @Override
        public void bindRow(BaseRecyclerViewAdapter.ViewHolder rve, final int position) {
            Resources res = GBApplication.getInstance().getResources();

            Object item_list = items.get(position);

            InstallmentViewHolder holder = (InstallmentViewHolder) rve;

            // Holders are recycled, so listText is reset to hidden before the highlight loop
            // decides again for this position.
            holder.listText.setVisibility(View.GONE);


            if (highlightEnabled) {
                for (final int highlightedPosition : highlightedPositions) {
                    if (position == highlightedPosition) {
                        holder.listText.setVisibility(View.VISIBLE);

                        break;
                    }
                }
            }

            // Only CustomTaxInstallmentListItemOutput items get text and a detail icon; other
            // items keep whatever the recycled holder showed.
            if (item_list instanceof CustomTaxInstallmentListItemOutput) {
                final CustomTaxInstallmentListItemOutput installment = (CustomTaxInstallmentListItemOutput) item_list;

                holder.declarationNumLabel.setText(res.getString(R.string.beyannameNo_title));
                holder.declarationNumValue.setText(installment.declarationNum);
                holder.declarationNumValue.setTextColor(Color.BLACK);

                holder.installmentNumLabel.setText(res.getString(R.string.installment_num_title));
                holder.installmentNumValue.setText(installment.installmentNumFormatted);

                holder.dueDateLabel.setText(res.getString(R.string.due_date_title));
                holder.dueDateValue.setText(installment.dueDateFormatted);

                holder.totalAmountLabel.setText(res.getString(R.string.total_title));
                holder.totalAmountValue.setText(installment.installmentAmountFormatted);

                holder.totalAmountValue.setTextColor(Color.BLACK);

                holder.detailIcon.setVisibility(View.VISIBLE);

                // A fresh listener on each bind captures this position, so a recycled holder opens
                // the right installment.
                holder.detailIcon.setOnClickListener(new CustomTaxMultipleSelectionActivity$InstallmentAdapter$1(this, position));
            }

            if (!singleSelectionMode) {
                // Both icon states are set on each bind, so a recycled row does not keep the
                // previous row's icon.
                if (selectedIndexes != null && selectedIndexes.contains(position)) {
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    holder.uncheckedIcon.setVisibility(View.GONE);

                } else {
                    holder.checkedIcon.setVisibility(View.GONE);
                    holder.uncheckedIcon.setVisibility(View.VISIBLE);
                }

                // A position in deselectedIndexes overrides the above: no check is shown and the
                // unchecked icon is INVISIBLE, keeping its space.
                if (getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this) != null
                        && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).size() > 0
                        && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).contains(position)) {
                    holder.checkedIcon.setVisibility(View.GONE);
                    holder.uncheckedIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createRowHolder(final ViewGroup parent, final int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false, because RecyclerView adds the row itself.
            final View view = layoutInflater.inflate(layoutResId, parent, false);
            final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(final View cardView, final int clickedPosition, final int centeredPosition, final int stackLength) {
                    if (!singleSelectionMode) {
                        Object clickedItem = InstallmentAdapter.this.items.get(clickedPosition);
                        // An unselected row is appended to both lists together, keeping them
                        // parallel.
                        if (selectedIndexes != null && !selectedIndexes.contains(clickedPosition)) {
                            selectedDebts.add(clickedItem);
                            selectedIndexes.add(clickedPosition);

                            final ImageView selectedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelectedCheckedOn);
                            selectedIcon.setVisibility(View.VISIBLE);

                            ImageView notSelectedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelected);

                            // Example: with 3 rows, selecting the third makes 3 == 3 and the
                            // select-all icon shows checked. That icon is updated only when the
                            // row has an unchecked icon view.
                            boolean allSelected = selectedIndexes.size() == ((InstallmentAdapter) recyclerView.getAdapter()).items.size();

                            if (notSelectedIcon != null) {
                                notSelectedIcon.setVisibility(View.GONE);
                                updateSelectAllIcon(allSelected);
                            }

                            if (getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this) != null
                                    && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).size() > 0
                                    && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).contains(clickedPosition)) {
                                selectedIcon
                                        .setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Removal uses the row's place within selectedIndexes, so it must run
                            // before that index is removed. Indexes [2, 0] with debts [item 2,
                            // item 0]: tapping row 0 gives indexOf 1, removes item 0, then indexes
                            // become [2]. The Integer cast picks remove(Object), not remove(int).
                            selectedDebts.remove(selectedIndexes.indexOf(clickedPosition));
                            selectedIndexes.remove((Integer) clickedPosition);

                            final ImageView checkedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelectedCheckedOn);
                            checkedIcon.setVisibility(View.GONE);
                            ImageView notSelectedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelected);
                            if (notSelectedIcon != null) {
                                notSelectedIcon.setVisibility(View.VISIBLE);
                                updateSelectAllIcon(false);
                            }

                            // A row in deselectedIndexes is put back into selectedIndexes without
                            // its debt and shows no unchecked icon.
                            if (getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this) != null
                                    && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).size() > 0
                                    && getDeselectedIndexes(CustomTaxMultipleSelectionActivity.this).contains(clickedPosition)) {
                                CustomTaxMultipleSelectionActivity.this.selectedIndexes.add(clickedPosition);
                                if (notSelectedIcon != null)
                                    notSelectedIcon.setVisibility(View.INVISIBLE);
                            }
                        }

                    } else {
                        Object clickedItem = InstallmentAdapter.this.items.get(clickedPosition);
                        // Reference comparison: a different but equal item object counts as a new
                        // choice.
                        final boolean itemSelected = (InstallmentAdapter.this.selectedItem == clickedItem);
                        InstallmentAdapter.this.selectedItem = clickedItem;
                        if (InstallmentAdapter.this.singleChoice) {
                            // Re-tapping the chosen item with singleChoice set clears it, records
                            // the cleared state for back and returns without a result; the cast
                            // requires the item to implement Selectable.
                            if (itemSelected) {
                                ((Selectable) InstallmentAdapter.this.selectedItem).setSelected(false);
                                InstallmentAdapter.this.selectedItem = null;
                                final ImageView selectedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelectedCheckedOn);
                                selectedIcon.setVisibility(View.INVISIBLE);
                                CustomTaxMultipleSelectionActivity.clearInstallmentSelection(CustomTaxMultipleSelectionActivity.this);
                                return;
                            }
                        }
                        // A new choice clears the flag on every Selectable item before flagging
                        // the chosen one, so at most one item in the list is flagged.
                        if (!itemSelected) {
                            if (items != null) {
                                for (Object item : items) {
                                    if (item instanceof Selectable) {
                                        ((Selectable) item).setSelected(false);
                                    }
                                }
                            }
                            if (InstallmentAdapter.this.selectedItem != null) {
                                if (InstallmentAdapter.this.selectedItem instanceof Selectable) {
                                    ((Selectable) InstallmentAdapter.this.selectedItem).setSelected(true);
                                }
                            }
                        }

                        // The choice is stored in openingInfo before the result is built and the
                        // activity finishes.
                        if (openingInfo != null) {
                            openingInfo.selectedInstallment = InstallmentAdapter.this.selectedItem;
                        }
                        if (openingInfo != null) {
                            openingInfo.selectedIndex = clickedPosition;
                        }

                        Bundle bundleResult = buildResultBundle();

                        final Intent resultIntent = new Intent();
                        resultIntent.putExtras(bundleResult);

                        // Give result to the calling activity.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                }

            };

            // No details delegate is given; detail taps go through the listener set in bindRow.
            InstallmentViewHolder holder = new InstallmentViewHolder(view, null, selectionListener, viewType, clickDelayOption);
            holder.viewType = viewType;
            return holder;
        }
    }


    /**
     * Row view holder for a customs tax installment.
     */
    final static class InstallmentViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        /**
         * Unchecked and checked icons; onItemClick looks up the same two ids on the tapped row
         * view.
         */
        ImageView uncheckedIcon;
        ImageView checkedIcon;
        GBTextView declarationNumLabel;
        GBTextView declarationNumValue;
        GBTextView installmentNumLabel;
        GBTextView installmentNumValue;
        GBTextView dueDateLabel;
        GBTextView dueDateValue;
        GBTextView totalAmountLabel;
        GBTextView totalAmountValue;
        ImageView detailIcon;

        TextView listText;

        /**
         * Each view is found once here, so bindRow can set it without a lookup per bind.
         */
        private InstallmentViewHolder(final View cardView, final BaseRecyclerViewAdapter.AdapterDelegate detailsListener,
                                      BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener, int viewType,
                                      BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption) {
            super(cardView, detailsListener, selectionListener, viewType, clickDelayOption);
            uncheckedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelected);
            checkedIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxSelectedCheckedOn);
            declarationNumLabel = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.declarationNum);
            declarationNumValue = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.declarationNumValue);
            installmentNumLabel = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.installmentNum);
            installmentNumValue = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.installmentNumValue);
            dueDateLabel = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.dueDate);
            dueDateValue = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.dueDateValue);
            totalAmountLabel = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.totalAmnt);
            totalAmountValue = (GBTextView) AppConnectInternal.findViewById(cardView, R.id.totalAmntValue);
            detailIcon = (ImageView) AppConnectInternal.findViewById(cardView, R.id.taxDetail);
            listText = (TextView) AppConnectInternal.findViewById(cardView, R.id.listTextView);
        }

        @Override
        public void bindData(final Context context, final Object item, final int position, final boolean centered, final BaseRecyclerViewAdapter.ViewHolder holder) {
            super.bindData(context, item, position, centered, holder);
        }
    }

    /**
     * Shows exactly one of the select-all row's two icons; needs rootView from createContentView.
     */
    private void updateSelectAllIcon(boolean isSelected) {
        LinearLayout allSelection = (LinearLayout) rootView.findViewById(R.id.trans_all_accunts_layout);
        ImageView allSelected = (ImageView) allSelection.findViewById(R.id.trans_all_accunts_selected);
        ImageView allNotSelected = (ImageView) allSelection.findViewById(R.id.trans_all_accunts_unselected);
        if (isSelected) {
            allSelected.setVisibility(View.VISIBLE);
            allNotSelected.setVisibility(View.GONE);
        } else {
            allSelected.setVisibility(View.GONE);
            allNotSelected.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Totals come from debtsInInitalState, not selectedDebts, so callers refresh that snapshot
     * first when they want the current choice. The selector view id is 0 without openingInfo.
     * selectedIndexes must be an ArrayList at run time for the cast.
     */
    private Bundle buildResultBundle() {
        Bundle bundleResult = new Bundle();
        if (openingInfo != null) {
            bundleResult.putInt("ACCOUNT_CARD_SELECTOR_VIEW_ID", openingInfo.installmentSelectorViewId);
        } else {
            bundleResult.putInt("ACCOUNT_CARD_SELECTOR_VIEW_ID", 0);
        }
        // Example: amounts 12.5 and 7.25 give TOTAL_VALUE "19.75 TL" and
        // TOTAL_VALUE_WITHOUT_CUR_CONST "19.75".
        bundleResult.putString("TOTAL_VALUE", sumInstallmentAmounts(debtsInInitalState) + " " + "TL");
        bundleResult.putParcelableArrayList("SELECTED_INSTALLMENTS", selectedDebts);
        bundleResult.putIntegerArrayList("SELECTED_INDEXES", (ArrayList<Integer>) selectedIndexes);
        bundleResult.putString("TOTAL_VALUE_WITHOUT_CUR_CONST", sumInstallmentAmounts(debtsInInitalState).toString());

        return bundleResult;
    }

    /**
     * Adds the installmentAmount of each item, converted through its string form. The sum starts
     * at 0.0 with scale 1, so an empty list gives "0.0"; each item must be a
     * CustomTaxInstallmentListItemOutput or the cast fails.
     */
    private static BigDecimal sumInstallmentAmounts(ArrayList selectedInstallments) {
        BigDecimal amountSum = BigDecimal.valueOf(0.0);

        for (int j = 0; j < selectedInstallments.size(); j++) {
            CustomTaxInstallmentListItemOutput installment = (CustomTaxInstallmentListItemOutput) selectedInstallments.get(j);

            amountSum = amountSum.add(new BigDecimal(String.valueOf(installment.installmentAmount)));
        }

        return amountSum;
    }

    @Override
    public String getDefaultTitle() {
        return openingInfo.headerTitle;
    }


    @Override
    public void onBackPressed() {
        if (!singleSelectionMode) {
            selectedIndexes.clear();
            if (initialSelectedIndexes != null) {
                selectedIndexes.addAll(initialSelectedIndexes);
            }
            selectedDebts.clear();
            selectedDebts.addAll(debtsInInitalState);
        }

        Bundle bundleResult = buildResultBundle();

        final Intent resultIntent = new Intent();
        resultIntent.putExtra("BACK_PRESSED", true);
        // The Y/N flag tells the caller whether clearInstallmentSelection ran; only Y carries the
        // selector id.
        if (selectionCleared) {
            bundleResult.putString(BACK_RESULT_KEY,"Y");

            bundleResult.putInt(SELECTOR_ID_KEY,openingInfo != null ? openingInfo.installmentSelectorViewId : 0);
        } else {
            bundleResult.putString(BACK_RESULT_KEY,"N");

        }
        resultIntent.putExtras(bundleResult);
        // RESULT_OK when rows stay selected and singleSelectionMode is false, when nothing is
        // selected and it is true, or when deselectionEnabled allows an empty selection. Example:
        // singleSelectionMode false, none selected at the start and deselection off gives
        // RESULT_CANCELED with MULTIPLE_SELECTION_FULL_BACK_PRESSED.
        if (((!singleSelectionMode) && selectedIndexes.size() > 0) ||
                (singleSelectionMode && selectedIndexes.size() == 0)) {
            setResult(RESULT_OK, resultIntent);
        } else if (((openingInfo != null && openingInfo.deselectionEnabled)) && selectedIndexes.size() == 0) {
            setResult(RESULT_OK, resultIntent);
        } else {
            // tell the caller that back was pressed in multiple selection mode
            if (!singleSelectionMode) {
                resultIntent.putExtra("MULTIPLE_SELECTION_FULL_BACK_PRESSED", true);
            }
            setResult(RESULT_CANCELED, resultIntent);
        }
        // The result is set before super.onBackPressed, so it is in place when the activity
        // closes.
        super.onBackPressed();
    }

    /**
     * Accessors for the listener classes; setSelectedIndexes swaps the list reference rather than
     * copying into it.
     */
    static List setSelectedIndexes(CustomTaxMultipleSelectionActivity act, List selectedIndexes) {
        act.selectedIndexes = selectedIndexes;
        return selectedIndexes;
    }

    static void setAllSelectedIcon(CustomTaxMultipleSelectionActivity act, boolean isSelected) {
        act.updateSelectAllIcon(isSelected);
    }

    static List getDeselectedIndexes(CustomTaxMultipleSelectionActivity act) {
        return act.deselectedIndexes;
    }

    static Bundle getResultBundle(CustomTaxMultipleSelectionActivity act) {
        return act.buildResultBundle();
    }

    /**
     * Drops the stored installment, sets the index to -1 and marks selectionCleared for the next
     * back press.
     */
    static void clearInstallmentSelection(CustomTaxMultipleSelectionActivity act) {
        if (act.openingInfo != null) {
            act.openingInfo.selectedInstallment = null;
        }
        if (act.openingInfo != null) {
            act.openingInfo.selectedIndex = -1;
        }
        act.selectionCleared = true;
    }
}
