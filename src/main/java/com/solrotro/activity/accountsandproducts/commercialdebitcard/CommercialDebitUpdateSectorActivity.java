/*
 * Shows a list of card sectors taken from saved attribute data, lets the user tick sectors one by
 * one or all at once, and sends the ticked item values to a service after a confirmation dialog.
 * applySavedData fills sectorList and preselects values from the validity list. The adapter copies
 * sectorList only when createContentView builds it, so rows reflect the saved data only if
 * applySavedData ran first. Row clicks and the select-all row both change the shared
 * selectedItemValues list, and updateSelectAllState mirrors that list in two icons. A successful
 * update with no pending request sets RESULT_OK, stores a refresh flag and finishes the screen.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import app.core.EmptyStateModel;
import app.core.SessionStore;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateSectorMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.CardSectorListMobileOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.DebitCardUpdateSectorBinding;

public class CommercialDebitUpdateSectorActivity extends BaseTransactionActivity {

    /**
     * Shared selection state of sector itemValue strings: bindRow reads it, row clicks add or
     * remove entries, and select-all replaces it with a new list. The submit input takes this same
     * list object, not a copy.
     */
    List<String> selectedItemValues = new ArrayList<>();
    DebitCardAttributeMobileModelOutput attributeOutput;
    ViewGroup listContainer;
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter still gets a list when no saved data has set it.
     */
    List<CardSectorListMobileOutput> sectorList = new ArrayList<>();
    /**
     * Passed to every row view holder, so row clicks are not delayed.
     */
    BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean is ignored and the second is cast to the attribute output; any other type
        // would throw here.
        DebitCardAttributeMobileModelOutput debitCardAttributeMobileModelOutput = (DebitCardAttributeMobileModelOutput) baseOutputBean2;
        this.attributeOutput = debitCardAttributeMobileModelOutput;
        this.sectorList = debitCardAttributeMobileModelOutput.sectorInfo.cardSectorList;

        if (this.attributeOutput != null
                && this.attributeOutput.sectorInfo != null
                && this.attributeOutput.sectorInfo.cardSectorValidityList != null
        ) {
            // Adds the itemValue of each validity entry, so those sectors show ticked when their
            // rows bind and count toward the initial select-all state.
            for (int i = 0; i < this.attributeOutput.sectorInfo.cardSectorValidityList.size(); i++) {
                this.selectedItemValues.add(this.attributeOutput.sectorInfo.cardSectorValidityList.get(i).itemValue);
            }
        }
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; this container is returned as the screen content, and later
        // lookups of the recycler view and icons go through it.
        this.listContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_commercial_debit_update_sector_firm_merchant_list, null);
        LinearLayout linearLayout = (LinearLayout) this.listContainer.findViewById(R.id.trans_all_accunts_layout);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Select every sector if any is unselected, otherwise clear the selection
                boolean z = false;

                // Compares the sector count with the selection size: with 5 sectors and 3
                // selected, z is true and all get selected; with 5 and 5, z is false and the
                // selection is cleared. This relies on the selection holding only values that
                // appear in the sectors.
                if (((SectorAdapter) CommercialDebitUpdateSectorActivity.this.recyclerView.getAdapter()).sectors.size() > CommercialDebitUpdateSectorActivity.this.selectedItemValues.size()) {
                    z = true;
                }

                // A fresh list replaces the old one, so the clear case needs no further step.
                CommercialDebitUpdateSectorActivity.this.selectedItemValues = new ArrayList<>();

                if (z) {
                    for (int i = 0; i < ((SectorAdapter) CommercialDebitUpdateSectorActivity.this.recyclerView.getAdapter()).sectors.size(); i++) {
                        CommercialDebitUpdateSectorActivity.this.selectedItemValues.add(((SectorAdapter) CommercialDebitUpdateSectorActivity.this.recyclerView.getAdapter()).sectors.get(i).itemValue);
                    }
                }

                // Updates the icons first, then rebinds every row so each tick follows the new
                // selection.
                CommercialDebitUpdateSectorActivity.this.updateSelectAllState(z);
                ((SectorAdapter) ((RecyclerView) CommercialDebitUpdateSectorActivity.this.listContainer.findViewById(R.id.recyclerView)).getAdapter()).notifyDataSetChanged();
            }
        });

        GBButton gBButton = (GBButton) this.listContainer.findViewById(R.id.selection_completed_button);
        gBButton.setVisibility(View.VISIBLE);

        gBButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                final DebitCardUpdateSectorMobileInput debitCardUpdateSectorMobileInput = new DebitCardUpdateSectorMobileInput();
                debitCardUpdateSectorMobileInput.selectedSectors = CommercialDebitUpdateSectorActivity.this.selectedItemValues;

                // An empty selection shows a warning and stops before the confirmation dialog is
                // built.
                if (debitCardUpdateSectorMobileInput.selectedSectors == null || debitCardUpdateSectorMobileInput.selectedSectors.size() == 0) {
                    CommercialDebitUpdateSectorActivity.this.showWarnDialog(CommercialDebitUpdateSectorActivity.this.listContainer.getResources().getString(R.string.warning), CommercialDebitUpdateSectorActivity.this.listContainer.getResources().getString(R.string.debit_card_update_sector_warning_message));

                    return;
                }

                final GTDialog dialog = GTDialog.newInstanceWithButtons(CommercialDebitUpdateSectorActivity.this.getResources().getString(R.string.debit_card_update_sector_confirm_title), CommercialDebitUpdateSectorActivity.this.getResources().getString(R.string.debit_card_update_sector_confirm_text), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, CommercialDebitUpdateSectorActivity.this.getResources().getString(R.string.ok), CommercialDebitUpdateSectorActivity.this.getResources().getString(R.string.cancel));
                dialog.buttonListener = new GTDialog.ButtonListener() {
                    public final void onButtonClick(int i) {
                        // Only button code -1 goes on to the service call; -2 just dismisses the
                        // dialog, and any other code returns without doing anything.
                        if (-1 != i) {
                            if (-2 == i) {
                                dialog.dismiss();
                            }

                            return;
                        }

                        dialog.dismiss();

                        // Holds the activity through a weak reference and uses the default error
                        // handling, so only the success path is handled here.
                        new ServiceLauncher(new WeakReference(CommercialDebitUpdateSectorActivity.this)).launch(debitCardUpdateSectorMobileInput, new DebitCardUpdateSectorBinding(), new ServiceLauncher.SuccessCallback() {
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                // Close the screen with a result unless a request is already pending
                                if (!((DebitCardUpdateInfoMobileOutput) baseOutputBean).hasPendingRequest) {
                                    Intent intent = new Intent();
                                    CommercialDebitUpdateSectorActivity.this.setResult(RESULT_OK, intent);
                                    // Puts TRUE under the refresh key that
                                    // TransactionCompleteActivity defines, before the screen
                                    // finishes.
                                    SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.TRUE);
                                    CommercialDebitUpdateSectorActivity.this.finish();
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                };

                FragmentActivity activity = CommercialDebitUpdateSectorActivity.this;
                // The static dialogTag names the confirmation dialog in the support fragment
                // manager.
                String str = dialogTag;
                if (activity != null) {
                    dialog.show(activity.getSupportFragmentManager(), str);
                }
            }
        });

        this.recyclerView = (RecyclerView) this.listContainer.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SectorAdapter sectorAdapter = new SectorAdapter(this.sectorList);
        this.recyclerView.setAdapter(sectorAdapter);
        // Sets the initial icon from the preselected values: with 4 sectors and 4 values from the
        // validity list, the all-selected icon shows.
        updateSelectAllState(((SectorAdapter) this.recyclerView.getAdapter()).sectors.size() == this.selectedItemValues.size());

        return this.listContainer;
    }

    /**
     * Exactly one of the two icons is visible after each call, chosen by the flag.
     */
    private void updateSelectAllState(boolean isAllSelected) {
        LinearLayout linearLayout = this.listContainer.findViewById(R.id.trans_all_accunts_layout);
        ImageView imageView = linearLayout.findViewById(R.id.trans_all_accunts_selected);
        ImageView imageView2 = linearLayout.findViewById(R.id.trans_all_accunts_unselected);

        if (isAllSelected) {
            imageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Empty-state settings for this screen, with the no-record message and the card icon.
        return new EmptyStateModel(false, R.string.no_record_exists_msg, R.drawable.icon_credit_card_no_data_big, false);
    }

    /**
     * Keeps its own copy of the sector list; the select-all and row-click code read sector counts
     * and itemValues from this copy through the recycler view.
     */
    final class SectorAdapter extends BaseRecyclerViewAdapter {

        private int rowLayoutId;
        ArrayList<CardSectorListMobileOutput> sectors;

        public SectorAdapter(List<CardSectorListMobileOutput> list) {
            this.rowLayoutId = R.layout.row_type_investment_products;
            // An empty or null input list leaves the copy empty, so the list shows no rows.
            this.sectors = new ArrayList<>();

            if (list != null) {
                if (list.size() > 0) {
                    this.sectors.addAll(list);
                }
            }

            this.cachedItemCount = -1;
        }

        public final int getItemCount() {
            // Returns 0 when the list is null instead of throwing.
            return this.sectors == null ? 0 : this.sectors.size();
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, int i) {
            Object model = this.sectors.get(i);
            SectorViewHolder sectorViewHolder = (SectorViewHolder) viewHolder;

            // The tick is set explicitly in both branches because recycled holders keep the
            // visibility left by their previous row.
            if (model instanceof CardSectorListMobileOutput) {
                CardSectorListMobileOutput data = (CardSectorListMobileOutput) model;
                sectorViewHolder.nameText.setText(data.explanationText);

                if (CommercialDebitUpdateSectorActivity.this.selectedItemValues != null
                        && CommercialDebitUpdateSectorActivity.this.selectedItemValues.contains(data.itemValue)) {
                    sectorViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    sectorViewHolder.selectedIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.rowLayoutId, viewGroup, false);
            // The listener's first int is the clicked position, and it shadows the view-type
            // parameter. A value not yet in the selection is added and ticked; otherwise it is
            // removed and unticked. The tick view is found on the clicked row, so only that row
            // changes and the adapter is not notified.
            BaseRecyclerViewAdapter.ViewHolder viewHolder = new SectorViewHolder(inflate, null, new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int i, int i2, int i3) {
                    boolean flag = false;
                    Object obj = SectorAdapter.this.sectors.get(i);

                    if (CommercialDebitUpdateSectorActivity.this.selectedItemValues != null
                            && !CommercialDebitUpdateSectorActivity.this.selectedItemValues.contains(((CardSectorListMobileOutput) obj).itemValue)) {
                        CommercialDebitUpdateSectorActivity.this.selectedItemValues.add(((CardSectorListMobileOutput) obj).itemValue);

                        ((ImageView) AppConnectInternal.findViewById(view, R.id.selectionImageTickView)).setVisibility(View.VISIBLE);

                        // The all-selected icon lights only when the selection size reaches the
                        // sector count: with 3 sectors and 2 selected, ticking the third gives 3
                        // == 3.
                        if (CommercialDebitUpdateSectorActivity.this.selectedItemValues.size() == ((SectorAdapter) CommercialDebitUpdateSectorActivity.this.recyclerView.getAdapter()).sectors.size()) {
                            flag = true;
                        }

                        CommercialDebitUpdateSectorActivity.this.updateSelectAllState(flag);
                    } else {
                        CommercialDebitUpdateSectorActivity.this.selectedItemValues.remove(((CardSectorListMobileOutput) obj).itemValue);
                        ((ImageView) AppConnectInternal.findViewById(view, R.id.selectionImageTickView)).setVisibility(View.GONE);
                        // After any removal not every sector can be selected, so the icon is reset
                        // without counting.
                        CommercialDebitUpdateSectorActivity.this.updateSelectAllState(false);
                    }
                }
            }, i, CommercialDebitUpdateSectorActivity.this.clickDelayOption);
            // Stores the view type on the holder; getItemViewType always returns 0, so every row
            // uses the same layout.
            viewHolder.viewType = i;
            return viewHolder;
        }

        public final int getItemViewType(int i) {
            return 0;
        }
    }

    /**
     * Caches the name text and tick icon found in the row layout so bindRow can set them without
     * searching the view again.
     */
    static final class SectorViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView nameText;
        ImageView selectedIcon;

        private SectorViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate read2, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener remoteActionCompatParcelizer, int i, BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption) {
            super(view, read2, remoteActionCompatParcelizer, i, clickDelayOption);
            this.nameText = (GBTextView) AppConnectInternal.findViewById(view, R.id.productName);
            this.selectedIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.selectionImageTickView);
        }

        /**
         * Only delegates to the base class; rows are filled by the adapter's bindRow instead.
         */
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            super.bindData(context, obj, i, z, viewHolder);
        }
    }

    /**
     * Tag used when the confirmation dialog is shown in the fragment manager.
     */
    static String dialogTag = "COMMERCIAL_DEBIT_UPDATE_SECTOR_DIALOG";
}
