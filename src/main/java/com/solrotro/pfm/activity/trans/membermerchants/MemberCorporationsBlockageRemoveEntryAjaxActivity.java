/*
 * Shows the result of a member-merchant blockage removal as a list with one section per returned
 * entry, and a footer button that starts the confirm step. Each entry is drawn as a block of
 * labelled amounts. applySavedData takes the service result and the selected corporation, wraps
 * every entry in its own list container, fills flatItems and sections, builds the
 * BlockageRowAdapter and hands the list arguments to the superclass. createContentView then
 * inflates the layout, attaches the footer to that adapter and sets up the RecyclerView, so it
 * needs applySavedData to have created the adapter first. The model's displayOtherAmounts flag
 * decides both the row view type and whether an extra other-amount line is shown.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.ServiceRequestOptions;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.BlockageRemovalConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalPerformMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalPerformMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CorporateRowItem;
import app.core.NumberFormatter;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SectionedAdapter;

/**
 * Üye işyerleri blokaj kaldırma tahsis sonuçları ve bu sonuçların detayının gösterilmesinden
 * sorumlu ekran
 * @see BlockageRemovalPerformMobileModelOutput
 * @see BlockageRemovalPerformMobileOutput
 */
public class MemberCorporationsBlockageRemoveEntryAjaxActivity extends SectionedSelectionListActivity {

  /**
   * Service result for the removal; getContentConfig, the view-type choice and bindData all read
   * it, so they see whatever applySavedData stored last.
   */
  private BlockageRemovalPerformMobileModelOutput blockageRemovalModel;
  /**
   * Selected corporation received as args; it is passed on unchanged as the data of the confirm
   * page arguments.
   */
  private MemberCorporationListOutput corporations;

  /**
   * All entries in display order, built by joining each container's list; since each container
   * holds one entry, this is the perform list in its original order.
   */
  List flatItems = new ArrayList();
  /**
   * One header per non-empty container, each recording the flat index where that container's items
   * start.
   */
  List<SectionedAdapter.SectionHeader> sections = new ArrayList<SectionedAdapter.SectionHeader>();
  /**
   * Created in applySavedData and read in createContentView; it stays null when the model or its
   * perform list is null.
   */
  private BlockageRowAdapter rowAdapter;

  @Override
  public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean args) {

    // Casts without checks: outputBean must be the perform model or null, and args must be a
    // corporation list output or null, otherwise a ClassCastException is thrown.
    blockageRemovalModel = (BlockageRemovalPerformMobileModelOutput) outputBean;

    corporations = (MemberCorporationListOutput) args;

    // With no model or no perform list nothing is built and the superclass is not called, so
    // listArgs and rowAdapter keep their earlier values.
    if (blockageRemovalModel != null && blockageRemovalModel.blockageRemovalPerformList != null) {

      List blockageRemovalPerformList = blockageRemovalModel.blockageRemovalPerformList;
      ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainerModel = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

      // An empty list yields no containers, so no items and no sections, but the adapter and list
      // arguments are still created below.
      if (blockageRemovalPerformList != null && blockageRemovalPerformList.size() > 0) {
        for (int i = 0; i < blockageRemovalPerformList.size(); i++) {
          ArrayList<Object> grouped = new ArrayList<Object>();
          grouped.add(blockageRemovalPerformList.get(i));
          // Each entry becomes its own single-item container with an empty header, so every entry
          // gets a separate section; every element must be a BlockageRemovalPerformMobileOutput or
          // the cast throws.
          BaseRecyclerViewAdapter.ListContainerModel singleBlockageRemoval = new BaseRecyclerViewAdapter.ListContainerModel(false, "", grouped, ((BlockageRemovalPerformMobileOutput) blockageRemovalPerformList.get(i)).expProductType, "", false);
          listContainerModel.add(singleBlockageRemoval);
        }
      }

      flatItems.clear();
      for (BaseRecyclerViewAdapter.ListContainerModel model : listContainerModel) {
        flatItems.addAll(model.list);
      }

      // Worked example: three entries give sections starting at flat positions 0, 1 and 2, because
      // each container holds exactly one item and position grows by its size.
      int position = 0;
      sections.clear();
      for (BaseRecyclerViewAdapter.ListContainerModel model : listContainerModel) {
        // Containers with a null or empty list get no header and leave the running position where
        // it is.
        if (model.list != null && model.list.size() > 0) {
          sections.add(new SectionedAdapter.SectionHeader(position, model.sectionHeader, model.list, model.sectionHeaderInvisible));
          position += model.list.size();
        }
      }

      this.rowAdapter = new BlockageRowAdapter();
      // The list arguments pair the new row adapter with the containers, and the superclass
      // receives these instead of the raw output bean.
      listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(rowAdapter, listContainerModel);
      super.applySavedData(listArgs, args);
    }
  }

  @Override
  public final IntValued getHowToType() {
    return HowToType.HowToTypeMemberMerchantBlockageRemovalEntry;
  }

  @Override
  public final EmptyStateModel getContentConfig() {
    // History stays visible unless there is a model whose noDataOrNot flag is false and whose
    // perform list is non-null. In every other case, for example a null model, the tab layout is
    // also made visible.
    boolean historyVisible = true;
    if (blockageRemovalModel != null && !blockageRemovalModel.noDataOrNot
            && (blockageRemovalModel.blockageRemovalPerformList != null)) {
      historyVisible = false;
    } else {
      setTabLayoutVisible(true);
    }
    return new EmptyStateModel(historyVisible, 2131101610, R.drawable.icon_acc_create_popup, true);
  }

  @Override
  public final View createContentView() {

    // Inflated without a parent, so the returned root is used as the content view as it is.
    rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_blockage_removal_ajax, null);
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Inflated against the RecyclerView only for layout parameters and not attached; it is handed
    // to the adapter below.
    LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.blockage_removal_ajax_footer, recyclerView, false);

    footerLayout.findViewById(R.id.info_text_view_early_blockage);

    footerLayout.findViewById(R.id.info_text_view_debt_amount);

    GBButton continueButton = (GBButton) footerLayout.findViewById(R.id.blockage_removal_continue);

    // Continue starts the confirm service with a new, empty input; the screen only moves on inside
    // the success callback.
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        BlockageRemovalConfirmInput blockageRemovalConfirmInput = new BlockageRemovalConfirmInput();
        // The navigator holds the activity only through a weak reference.
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(MemberCorporationsBlockageRemoveEntryAjaxActivity.this));

        // Failures are left to the navigator under the transaction-confirm error handling
        // behaviour.
        navigator.launch(blockageRemovalConfirmInput, new ServiceRequestOptions(), new ServiceLauncher.SuccessCallback() {
          @Override
          public final void onSuccess(BaseOutputBean result) {

            // The success result must be the confirm output, or this cast throws.
            BlockageRemovalConfirmMobileOutput output = (BlockageRemovalConfirmMobileOutput) result;
            // The confirm page gets the blockageRemovalConfirm row type, with the selected
            // corporation attached as its data.
            TransactionTypeArgWithData args = new TransactionTypeArgWithData(RowTypeConstants.blockageRemovalConfirm);
            args.data = corporations;
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(MemberCorporationsBlockageRemoveEntryAjaxActivity.this));
            String transactionType = RowTypeConstants.blockageRemovalConfirm;
            // The same route string is used both as the target and to look up the request code, so
            // the two stay in step.
            navigator.navigateToPage("cs//common/confirm", output, args, NavigationTarget.findRequestCode("cs//common/confirm"));

          }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
      }
    });

    // Needs applySavedData to have run with a model and a perform list first; otherwise rowAdapter
    // is still null at this point.
    rowAdapter.primaryView = null;
    rowAdapter.secondaryView = footerLayout;

    // Called last, so the adapter already carries its footer when the RecyclerView is set up.
    setupRecyclerView(rootView);
    return rootView;
  }

  /**
   * Row delegate that lays out each perform entry as a corporate row and takes its slot count from
   * displayOtherAmounts.
   */
  private final class BlockageRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getViewTypeFor(int position, Object item) {
      // Type 1 means five amount lines and type 2 means six, including the other amount; any item
      // that is not a perform entry gets type 0. blockageRemovalModel is read here without a null
      // check, so the model set in applySavedData is assumed.
      if (item != null && item instanceof BlockageRemovalPerformMobileOutput) {
        if (!blockageRemovalModel.displayOtherAmounts)
          return 1;
        else
          return 2;
      }
      return 0;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
      // Every view type shares one layout; only the number of slots bound in the holder differs.
      return R.layout.corporate_row_view_plain;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(android.view.View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
      // The holder uses the view type to decide which slot list to resolve.
      return new AmountViewHolder(itemView, adapterDelegate, itemClickListener, viewType);
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
      return new EmptyStateModel(2131101610, 0, false);
    }

    /**
     * Holds either leftAmounts or rightAmounts, never both, depending on the view type it was
     * created for.
     */
    public final class AmountViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

      public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> leftAmounts;
      public TextView listText;
      public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rightAmounts;

      public AmountViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                              final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, int type) {
        super(itemView, adapterDelegate, itemClickListener);
        // Drops the listener, so these rows carry no item click handler.
        clickListener = null;
        listText = (TextView) itemView.findViewById(R.id.listTextView);
        listText.setVisibility(View.GONE);
        if (type == 1) {
          // Five slots match the five lines bindData builds when other amounts are hidden: gross,
          // commission, reward, available blockage and expense. The item view must be a
          // CorporateRowView or this cast throws.
          leftAmounts = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
        } else if (type == 2) {
          // Six slots cover the same five lines plus the other amount.
          rightAmounts = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
        }
      }

      @Override
      public final void bindData(Context context, Object item, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder delegateHelper) {

        // Items of any other type are left unbound.
        if (item != null && item instanceof BlockageRemovalPerformMobileOutput) {
          ArrayList<CorporateRowItem> corporateRowItemList = new ArrayList<CorporateRowItem>();

          BlockageRemovalPerformMobileOutput row = (BlockageRemovalPerformMobileOutput) item;

          String grossAmount = context.getResources().getString(R.string.message_gross_amnt);
          String serviceAmount = context.getResources().getString(R.string.message_service_comm_amnt);
          String rewardAmount = context.getResources().getString(R.string.message_merc_rwrd_amnt);
          String otherAmount = context.getResources().getString(R.string.message_other_amnt);
          String blockaj = context.getResources().getString(R.string.message_available_blockage);
          String exp = context.getResources().getString(R.string.message_blockage_expense);

          // The product type is compared case-insensitively with a resource string, and a null
          // expProductType would throw here. Both branches add the same lines in the same order;
          // this branch passes -1 and black to every line, while the other branch does so only for
          // the expense line.
          if (row.expProductType.equalsIgnoreCase(
                  context.getResources().getString(R.string.message_product_type_fsh))) {

            // The format pattern asks for digit grouping and exactly two decimals, and the
            // currency code follows after one space; the gross line is bold on both sides.
            CorporateRowItem expRowGross = new CorporateRowItem(grossAmount, NumberFormatter.format(row.expGrossAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode, -1, Color.BLACK);
            expRowGross.leftTextStrong = true;
            expRowGross.rightTextStrong = true;
            corporateRowItemList.add(expRowGross);

            CorporateRowItem expRowCommission = new CorporateRowItem(serviceAmount, NumberFormatter.format(row.expServiceCommAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode,
                    -1, Color.BLACK);
            corporateRowItemList.add(expRowCommission);
            CorporateRowItem expRowReward = new CorporateRowItem(rewardAmount, NumberFormatter.format(row.expMercRwrdAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode,
                    -1, Color.BLACK);
            corporateRowItemList.add(expRowReward);
            // The other-amount line is added only when displayOtherAmounts is true, which brings
            // the count to six and matches the type-2 slot list.
            if (blockageRemovalModel != null && blockageRemovalModel.displayOtherAmounts) {
              CorporateRowItem expRowOther = new CorporateRowItem(otherAmount, NumberFormatter.format(row.expOtherAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode,
                      -1, Color.BLACK);
              corporateRowItemList.add(expRowOther);
            }

            CorporateRowItem expRowAvalBlockAmount = new CorporateRowItem(blockaj, NumberFormatter.format(row.expAvlblCommAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode,
                    -1, Color.BLACK);
            corporateRowItemList.add(expRowAvalBlockAmount);

            CorporateRowItem expRowNetAmount = new CorporateRowItem(exp, NumberFormatter.format(row.expNetAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode, -1, Color.BLACK);
            corporateRowItemList.add(expRowNetAmount);
          } else {
            CorporateRowItem expRowGross = new CorporateRowItem(grossAmount, NumberFormatter.format(row.expGrossAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode);
            expRowGross.leftTextStrong = true;
            expRowGross.rightTextStrong = true;
            corporateRowItemList.add(expRowGross);

            CorporateRowItem expRowCommission = new CorporateRowItem(serviceAmount, NumberFormatter.format(row.expServiceCommAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode);
            corporateRowItemList.add(expRowCommission);
            CorporateRowItem expRowReward = new CorporateRowItem(rewardAmount, NumberFormatter.format(row.expMercRwrdAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode);
            corporateRowItemList.add(expRowReward);
            if (blockageRemovalModel != null && blockageRemovalModel.displayOtherAmounts) {
              CorporateRowItem expRowOther = new CorporateRowItem(otherAmount, NumberFormatter.format(row.expOtherAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode);
              corporateRowItemList.add(expRowOther);
            }

            CorporateRowItem expRowAvalBlockAmount = new CorporateRowItem(blockaj, NumberFormatter.format(row.expAvlblCommAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode);
            corporateRowItemList.add(expRowAvalBlockAmount);

            CorporateRowItem expRowNetAmount = new CorporateRowItem(exp, NumberFormatter.format(row.expNetAmnt, "###,###,###,###,##0.00") + " " + row.expCurrencyCode, -1, Color.BLACK);
            corporateRowItemList.add(expRowNetAmount);
          }

            // This choice mirrors getViewTypeFor: five items go to leftAmounts and six go to
            // rightAmounts, so the list length matches the slots resolved for this holder.
            if (blockageRemovalModel != null && !blockageRemovalModel.displayOtherAmounts) {
              CorporateRowView.applyDataToModels(leftAmounts, corporateRowItemList);
            } else {
              CorporateRowView.applyDataToModels(rightAmounts, corporateRowItemList);
            }
        }
      }

    }
  }
}
