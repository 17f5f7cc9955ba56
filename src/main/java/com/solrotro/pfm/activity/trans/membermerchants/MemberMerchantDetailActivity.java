/*
 * Shows one member merchant's details: a header with the statement name and merchant number, a
 * single-section list of opening date, contact and status, and footer buttons that start the
 * statement, blockage removal and blockage removal tracking services. applySavedData keeps the
 * corporation from the input argument. createContentView builds the header and then calls
 * buildDetails, so the corporation must be set before the view is created. buildDetails places the
 * rows in a BaseRecyclerViewAdapter wrapped in a SectionedAdapter, with DetailAdapter drawing each
 * row.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberAccountSummaryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationBlockageRemovalEntryInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.SectionedAdapter;

/**
 * Üye işyeri detayının görüntülendiği ekran.
 * Bu ekranda işyeri bilgileri, statüsü gibi bilgilere ek olarak
 * ekstre, blokaj kaldırma ve blokaj kaldırma takibi işlemlerini başlatan
 * butonlar bulunur.
 * @see MemberCorporationListOutput
 */

public class MemberMerchantDetailActivity extends BaseTransactionActivity {

  /**
   * Selected merchant; every header value, row value and button input is read from it.
   */
  private MemberCorporationListOutput corporation;
  /**
   * Root layout, kept so buildDetails can find the RecyclerView inside it.
   */
  private ViewGroup contentView;

  @Override
  public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
    // Only the input is kept and the output bean is ignored. The cast throws unless input is a
    // corporation list output or null.
    corporation = (MemberCorporationListOutput) input;
  }

  @Override
  public final View createContentView() {
    contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_credit_card_detail, null);
    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    IdentityHeaderView headerView = (IdentityHeaderView) contentView.findViewById(R.id.card_detail_header);
    ArrayList<IdentityHeaderView.IdentityHeaderBean> headerBeanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
    // The first header row shows the statement name with an empty value; the second pairs the
    // merchant number label with its value.
    IdentityHeaderView.IdentityHeaderBean bean = headerView.new IdentityHeaderBean(corporation.extreName, "");
    IdentityHeaderView.IdentityHeaderBean valueBean = headerView.new IdentityHeaderBean(getResources().getString(R.string.message_merc_number), corporation.merchantNumber);
    headerBeanList.add(bean);
    headerBeanList.add(valueBean);


    headerView.populateRows(headerBeanList);
    // Runs after contentView is assigned, because buildDetails searches it for the RecyclerView.
    buildDetails();

    return contentView;
  }

  private void buildDetails() {

    ///////////// First container /////////////////
    String openingDate = corporation.openDate;
    String consentName = corporation.contactName;
    String consentSureame = corporation.contactSurname;
    String statu = corporation.formattedStatu;

    ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainerModel = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

    List firstContainerList = new ArrayList();
    firstContainerList.add(new ComboItem(getResources().getString(R.string.message_opening_date), openingDate));
    // Name and surname are joined with one space into a single value.
    firstContainerList.add(new ComboItem(getResources().getString(R.string.message_consent_name), consentName + " " + consentSureame));
    firstContainerList.add(new ComboItem(getResources().getString(R.string.message_corporation_status), statu));
    // A single container with an empty header, so the list ends up with exactly one section
    // starting at position 0.
    BaseRecyclerViewAdapter.ListContainerModel firstContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", firstContainerList, "", "");
    listContainerModel.add(firstContainer);

    List flatItems = new ArrayList();
    for (BaseRecyclerViewAdapter.ListContainerModel model : listContainerModel) {
      flatItems.addAll(model.list);
    }

    // Section building as in the blockage list: the three items here give one header at 0, and
    // position ends at 3.
    List sections = new ArrayList();
    int position = 0;
    for (BaseRecyclerViewAdapter.ListContainerModel model : listContainerModel) {
      if (model.list != null && model.list.size() > 0) {
        sections.add(new SectionedAdapter.SectionHeader(position, model.sectionHeader));
        position += model.list.size();
      }
    }
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    BaseRecyclerViewAdapter.AdapterDelegate rowAdapter = new DetailAdapter();
    // Inflated against the RecyclerView for layout parameters but not attached; it becomes the
    // adapter's secondary view below.
    LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.member_merchant_detail_footer_buttons, recyclerView, false);

    GBButton extreButton = (GBButton) footerLayout.findViewById(R.id.merchant_extre);
    GBButton blockageButton = (GBButton) footerLayout.findViewById(R.id.blockage_removal);
    GBButton blockageTrackButton = (GBButton) footerLayout.findViewById(R.id.blockage_removal_tracking);

    // The statement button is always shown. Both blockage buttons appear only when
    // showBlockageTracking is true and are removed from the layout otherwise.
    extreButton.setVisibility(View.VISIBLE);
    if (corporation.showBlockageTracking) {
      blockageButton.setVisibility(View.VISIBLE);
      blockageTrackButton.setVisibility(View.VISIBLE);
    } else {
      blockageButton.setVisibility(View.GONE);
      blockageTrackButton.setVisibility(View.GONE);
    }

    // Each button sends the merchant's itemValue as selectedMerchant to its own service path,
    // passing the corporation along too.
    extreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        MemberAccountSummaryMobileInput input = new MemberAccountSummaryMobileInput();
        input.selectedMerchant = corporation.itemValue;
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(MemberMerchantDetailActivity.this));
        navigator.launchServiceAndFinish("cs//mmbrcoop/operations/sendaccsummary", input, corporation);
      }
    });


    blockageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        MemberCorporationBlockageRemovalEntryInput input = new MemberCorporationBlockageRemovalEntryInput();
        input.selectedMerchant = corporation.itemValue;
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(MemberMerchantDetailActivity.this));
        // Removal and tracking both use the removal entry input type; only the service path
        // differs.
        navigator.launchServiceAndFinish("cs//mmbrcoop/operations/blockagerementry", input, corporation);
      }
    });

    blockageTrackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        MemberCorporationBlockageRemovalEntryInput input = new MemberCorporationBlockageRemovalEntryInput();
        input.selectedMerchant = corporation.itemValue;
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Context>(MemberMerchantDetailActivity.this));
        navigator.launchServiceAndFinish("cs//mmbrcoop/operations/blockageremtrack/entry", input, corporation);

      }
    });

    rowAdapter.primaryView = null;
    rowAdapter.secondaryView = footerLayout;

    // Items go into the base adapter in flat order, and the sectioned wrapper places headers at
    // the positions stored in sections.
    BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, rowAdapter, (ArrayList) flatItems);
    SectionedAdapter mSectionedAdapter = new SectionedAdapter(this, R.layout.section_view, adapter);
    mSectionedAdapter.setSections((SectionedAdapter.SectionHeader[]) sections.toArray(new SectionedAdapter.SectionHeader[sections.size()]));
    recyclerView.setAdapter(mSectionedAdapter);
    recyclerView.getAdapter().notifyDataSetChanged();

  }

  /**
   * Delegate with one view type and one row layout, showing each ComboItem as a name and value
   * pair.
   */
  public final class DetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getViewTypeFor(int position, Object item) {
      return 0;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
      return new DetailViewHolder(itemView, adapterDelegate, itemClickListener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
      return R.layout.row_type_card_detail_layout;
    }

    private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

      GBTextView nameView;
      GBTextView valueView;

      public DetailViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
        super(itemView, adapterDelegate, itemClickListener);
        nameView = (GBTextView) itemView.findViewById(R.id.nameText);
        valueView = (GBTextView) itemView.findViewById(R.id.valueText);
        // Rows are display-only and not clickable.
        itemView.setClickable(false);
      }

      @Override
      public final void bindData(Context context, Object item, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder delegateHelper) {

        if (item != null && item instanceof ComboItem) {
          ComboItem row = (ComboItem) item;

          // A null or empty name or value is skipped and leaves the view's current text unchanged,
          // so a recycled row keeps its earlier text.
          if (row.displayName != null && !"".equals(row.displayName)) {
            nameView.setText(row.displayName);
          }

          if (row.displayValue != null && !"".equals(row.displayValue)) {
            valueView.setText(row.displayValue);
            // A colour of -1 leaves the value text colour as it is; the colour is only applied
            // when a value was set.
            if (-1 != row.valueTextColor) {
              valueView.setTextColor(row.valueTextColor);
            }
          }
        }
      }
    }
  }

}
