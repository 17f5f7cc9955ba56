/*
 * Shows a card's packages as collapsible sections of name/value rows under a header that holds the
 * card number and the owner's name. applySavedData builds one section per package and hands the
 * sections to the base list activity through listArgs. Each section holds a block of rows for
 * every attribute or feature entry, each block closed by a DUMMY marker row, followed by
 * explanation, fee and status rows. createContentView and getContentConfig read fields that only
 * applySavedData sets, so it has to run first. DetailAdapter chooses row layouts, hides the rows
 * of collapsed sections and binds the text, while onSectionExpandedChanged flips the flags it
 * reads.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.CardAdditionalFeatureListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAdditionalFeaturePropertyMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageAttributeContainerMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageAttributeListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.PackageTransactionMenuInformationMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.IntValued;
import app.core.SectionedAdapter;

public class PackageAllTransactionsMenuActivity extends SectionedSelectionListActivity implements SectionedAdapter.ItemEventListener
{
    /**
     * Set in applySavedData and read by getContentConfig to decide the empty state.
     */
    private PackageTransactionMenuInformationMobileOutput packageInfo;
    /**
     * The card whose formatted number and holder name fill the header rows in createContentView.
     */
    private TransCardMobileOutput                         transCard;
    private IdentityHeaderView                            headerView;
    /**
     * Holds one model per entry of packagesAllFeatureInfo, in the same order.
     * onSectionExpandedChanged indexes into it by section index.
     */
    private ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sectionList;
    /**
     * Used as both name and value of the separator row that closes each attribute or feature
     * block; comparisons against it ignore case.
     */
    private static String                                 DUMMY_TEXT = "DUMMY";

    @Override
    public final void applySavedData(BaseOutputBean sas, BaseOutputBean sectionList) {
        this.packageInfo = (PackageTransactionMenuInformationMobileOutput)sas;
        this.transCard = (TransCardMobileOutput)sectionList;
        final List<CardPackageAttributeContainerMobileOutput> packagesAttributes = this.packageInfo.packagesAttributes;
        final List<CardPackageInfoMobileOutput> packageList = this.packageInfo.packages.packageList;
        final List<CardAdditionalFeaturePropertyMobileModelOutput> packagesAllFeatureInfo = this.packageInfo.packagesAllFeatureInfo;
        final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listTitle = new ArrayList<>();
        if (packagesAllFeatureInfo != null) {
            // packageList and, when present, packagesAttributes are read at the same index i as
            // packagesAllFeatureInfo. Both therefore need at least as many entries as
            // packagesAllFeatureInfo.
            for (int i = 0; i < packagesAllFeatureInfo.size(); ++i) {
                final CardAdditionalFeaturePropertyMobileModelOutput featureObj = packagesAllFeatureInfo.get(i);
                final CardPackageInfoMobileOutput pacObj = packageList.get(i);
                CardPackageAttributeContainerMobileOutput attrObj = null;
                if (packagesAttributes != null) {
                    attrObj = packagesAttributes.get(i);
                }
                final List list = new ArrayList<>();
                // A null feature entry adds no attribute or feature rows, so that package's
                // section holds only the three trailing package rows.
                if (featureObj != null) {
                    int count = 0;
                    // An infoType of "A" counts the attribute list and "F" counts the feature
                    // list, ignoring case. Any other value leaves count at 0, so no block rows are
                    // added.
                    if (featureObj.infoType.equalsIgnoreCase("A")) {
                        count = featureObj.packagesAttributesInfo.cardPackageAttributeList.size();
                    }
                    else if (featureObj.infoType.equalsIgnoreCase("F")) {
                        count = featureObj.packagesAllAdditionalFeatureInfo.cardAdditionalFeatureListOutput.size();
                    }
                    for (int j = 0; j < count; ++j) {
                        if (featureObj.infoType.equalsIgnoreCase("A")) {
                            final CardPackageAttributeListMobileOutput item = featureObj.packagesAttributesInfo.cardPackageAttributeList.get(j);
                            // Each block opens with a row labelled by the name text and a 1-based
                            // index (j = 0 gives "<name text> 1"), valued with the property name.
                            // Setting valueTextColor makes bindData draw this label in bold.
                            final ComboItem mComboItemIntended = new ComboItem(String.valueOf(this.getResources().getString(R.string.text_name)) + " " + String.valueOf(j + 1), item.epropertyName);
                            mComboItemIntended.valueTextColor = -14606047;
                            list.add(mComboItemIntended);
                            // An empty membership-group explanation is shown as "-".
                            if (item.etccExpl.isEmpty()) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_membershipgroup), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_membershipgroup), item.etccExpl));
                            }
                            // The fee-rate row shows "-" only when both the rate and the fixed fee
                            // compare equal to zero. compareTo ignores scale, so 0.00 counts as
                            // zero. Otherwise it reads "% <rate> + <fee> TL", with both numbers
                            // formatted by the same grouping pattern.
                            if (item.etxnFeeRate.compareTo(new BigDecimal(0)) == 0 && item.efeeAmount.compareTo(new BigDecimal(0)) == 0) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_feerate), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_feerate), "% " + NumberFormatter.format(item.etxnFeeRate, "###,###,###,###,##0.00") + " + " + NumberFormatter.format(item.efeeAmount, "###,###,###,###,##0.00") + " TL"));
                            }
                            // A zero minimum fee is shown as "-"; any other amount is formatted
                            // and given a " TL" suffix.
                            if (item.eminFeeAmount.compareTo(new BigDecimal(0)) == 0) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_totalfee), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_totalfee), NumberFormatter.format(item.eminFeeAmount, "###,###,###,###,##0.00") + " TL"));
                            }
                            // The explanation row has an empty value. An "A" block takes
                            // eexplanationText here, while an "F" block takes epropertyExpl.
                            list.add(new ComboItem(item.eexplanationText, ""));
                            // The marker row ends the block; getViewTypeFor returns 1 for it,
                            // which selects the layout with a header.
                            list.add(new ComboItem(PackageAllTransactionsMenuActivity.DUMMY_TEXT, PackageAllTransactionsMenuActivity.DUMMY_TEXT));
                        }
                        else {
                            if (!featureObj.infoType.equalsIgnoreCase("F")) {
                                continue;
                            }
                            final CardAdditionalFeatureListMobileOutput item2 = featureObj.packagesAllAdditionalFeatureInfo.cardAdditionalFeatureListOutput.get(j);
                            final ComboItem mComboItemIntended = new ComboItem(String.valueOf(this.getResources().getString(R.string.text_name)) + " " + String.valueOf(j + 1), item2.epropertyName);
                            mComboItemIntended.valueTextColor = -14606047;
                            list.add(mComboItemIntended);
                            if (item2.etccExpl.isEmpty()) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_membershipgroup), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_membershipgroup), item2.etccExpl));
                            }
                            if (item2.etxnFeeRate.compareTo(new BigDecimal(0)) == 0 && item2.efeeAmount.compareTo(new BigDecimal(0)) == 0) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_feerate), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_feerate), "% " + NumberFormatter.format(item2.etxnFeeRate, "###,###,###,###,##0.00") + " + " + NumberFormatter.format(item2.efeeAmount, "###,###,###,###,##0.00") + " TL"));
                            }
                            if (item2.eminFeeAmount.compareTo(new BigDecimal(0)) == 0) {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_totalfee), "-"));
                            }
                            else {
                                list.add(new ComboItem(this.getResources().getString(R.string.text_totalfee), NumberFormatter.format(item2.eminFeeAmount, "###,###,###,###,##0.00") + " TL"));
                            }
                            list.add(new ComboItem(item2.epropertyExpl, ""));
                            list.add(new ComboItem(PackageAllTransactionsMenuActivity.DUMMY_TEXT, PackageAllTransactionsMenuActivity.DUMMY_TEXT));
                        }
                    }
                }
                // The package explanation comes from the attribute container at the same index
                // when one exists, and is "-" when packagesAttributes is null.
                list.add(new ComboItem(this.getResources().getString(R.string.text_poseidonpackageexplanation), attrObj != null ? attrObj.eexpText : "-"));
                // A zero package fee shows "-", as the fee rows above do.
                if (pacObj.epackageFeeAmnt.compareTo(new BigDecimal(0)) == 0) {
                    list.add(new ComboItem(this.getResources().getString(R.string.text_poseidonpackagefeeamount), "-"));
                }
                else {
                    list.add(new ComboItem(this.getResources().getString(R.string.text_poseidonpackagefeeamount), NumberFormatter.format(pacObj.epackageFeeAmnt, "###,###,###,###,##0.00") + " TL"));
                }
                // A status code of "A", ignoring case, shows the active text; any other code shows
                // the passive text.
                if (pacObj.estatusCode.equalsIgnoreCase("A")) {
                    list.add(new ComboItem(this.getResources().getString(R.string.text_status), this.getResources().getString(R.string.text_activedisactive)));
                }
                else {
                    list.add(new ComboItem(this.getResources().getString(R.string.text_status), this.getResources().getString(R.string.text_pasif)));
                }
                // One model per package collects every row built above for that package.
                final BaseRecyclerViewAdapter.ListContainerModel e = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list, pacObj.epackageName, "", "", false, true);
                // Sections start collapsed, and onSectionExpandedChanged flips this flag.
                e.expanded = false;
                listTitle.add(e);
            }
        }
        this.sectionList = listTitle;
        final List list2 = new ArrayList<>();
        for (final BaseRecyclerViewAdapter.ListContainerModel listContainerModel : this.sectionList) {
            list2.addAll(listContainerModel.list);
        }
        final List sections = new ArrayList<>();
        int n = 0;
        for (final BaseRecyclerViewAdapter.ListContainerModel listContainerModel : this.sectionList) {
            if (listContainerModel.list != null) {
                if (listContainerModel.list.size() <= 0) {
                    continue;
                }
                sections.add(new SectionedAdapter.SectionHeader(n, listContainerModel.sectionHeader, 0, false, false, null, listContainerModel.expanded, listContainerModel.mExpandableSection));
                n += listContainerModel.list.size();
            }
        }
        final DetailAdapter detailAdapter = new DetailAdapter();
        this.pendingRefresh = true;
        // listArgs pairs the delegate with sectionList, the same list whose expanded flags
        // onSectionExpandedChanged later changes by index.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(detailAdapter, this.sectionList);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        boolean noAttributes = false;
        // The first EmptyStateModel argument is true when packagesAttributes is null or empty.
        if (this.packageInfo.packagesAttributes == null) {
            noAttributes = true;
        }
        else if (this.packageInfo.packagesAttributes.size() == 0) {
            noAttributes = true;
        }
        return new EmptyStateModel(noAttributes, R.string.text_poseidonpackageallkindoftransaction, R.drawable.statement_button_selector, false);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypePoseidonPackageAdditionalInfo;
    }

    @Override
    public final View createContentView() {
        // "layout_inflater" is the layout inflater system service. The layout is inflated without
        // a parent, and the recycler view is set up before the header is looked up in the same
        // root.
        this.rootView = (ViewGroup)((LayoutInflater)this.getSystemService("layout_inflater")).inflate(R.layout.activity_content_poseidon_package_additional_info, null);
        this.setupRecyclerView(this.rootView);
        this.headerView = (IdentityHeaderView)this.rootView.findViewById(R.id.card_detail_header);
        final ArrayList<IdentityHeaderView.IdentityHeaderBean> beans = new ArrayList<>();
        // IdentityHeaderBean is an inner class, so each bean is created through the header view
        // instance. The header gets two rows: the formatted card number, then the name and surname
        // joined by a space.
        final IdentityHeaderView.IdentityHeaderBean maskedCartNumberBean = this.headerView.new IdentityHeaderBean(this.transCard.formattedCardNum);
        final IdentityHeaderView.IdentityHeaderBean cardOwnerNameBean = this.headerView.new IdentityHeaderBean(this.transCard.name + " " + this.transCard.surname);
        beans.add(maskedCartNumberBean);
        beans.add(cardOwnerNameBean);
        this.headerView.populateRows(beans);
        return this.rootView;
    }

    @Override
    public final int getSectionLayoutResId() {
        return R.layout.expandable_section_view_card_detail_poseidon;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.section_view_for_details;
    }

    @Override
    public final int getHeaderResId() {
        return R.id.listTextViewValue;
    }

    @Override
    public final int getExpandIconResId() {
        return R.id.arrow_image_view;
    }

    @Override
    public final void onSectionExpandedChanged(final View sectionView, final int position, final int injectionPosition, final int length, final boolean expand) {
        // The adapter's section index is used directly as an index into sectionList. The expanded
        // flag is written before the filter runs because filterModel reads the flag, not the
        // "EXPAND" or "COLLAPSE" text.
        final int sectionIndex = ((SectionedAdapter)this.recyclerView.getAdapter()).getSectionIndex(position);
        if (expand) {
            this.sectionList.get(sectionIndex).expanded = true;
            ((SectionedAdapter)this.recyclerView.getAdapter()).baseAdapter.getFilter().filter("EXPAND");
        }
        else {
            this.sectionList.get(sectionIndex).expanded = false;
            ((SectionedAdapter)this.recyclerView.getAdapter()).baseAdapter.getFilter().filter("COLLAPSE");
        }
        // The icon is updated after the flag changes, so it reflects the new state.
        this.updateExpandIcon(sectionIndex, sectionView);
    }

    @Override
    public final void onLayoutReady(final Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    /**
     * Acts as the delegate of the base recycler adapter: it picks each row's layout, decides which
     * rows a section shows and creates the holders.
     */
    public final class DetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final int getItemLayoutId(final int viewType) {
            // Type 1 (separator) gets the layout with a header. Type 2 and any other value share
            // the property layout.
            if (viewType == 2) {
                return R.layout.row_type_poseidon_package_property_custom;
            }
            if (viewType == 1) {
                return R.layout.row_type_poseidon_package_detail_with_header;
            }
            return R.layout.row_type_poseidon_package_property_custom;
        }

        @Override
        public final int getViewTypeFor(final int groupPosition, final Object child) {
            if (child instanceof ComboItem) {
                final ComboItem item = (ComboItem)child;
                // Only a row whose name and value both equal DUMMY, ignoring case, is type 1; for
                // example, a name of "dummy" with a value of "DUMMY" qualifies. A row with a DUMMY
                // name and an empty value is type 2.
                if (item.displayValue != null && !"".equals(item.displayValue) && item.displayName != null && !"".equals(item.displayName) && item.displayName.equalsIgnoreCase(DUMMY_TEXT) && item.displayValue.equalsIgnoreCase(DUMMY_TEXT)) {
                    return 1;
                }
                return 2;
            }
            else {
                return 2;
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel model, CharSequence query) {
            // The query is never read. A non-expandable section always shows all its rows, and an
            // expandable one shows all of them when expanded and none when collapsed. filteredList
            // is replaced with a fresh list on each call.
            if (!model.mExpandableSection) {
                model.filteredList = new ArrayList<>();
                for(int i = 0; i < model.list.size(); i++){
                    model.filteredList.add(model.list.get(i));
                }
            } else {
                if (model.expanded) {
                    model.filteredList = new ArrayList<>();
                    for(int i = 0; i < model.list.size(); i++){
                        model.filteredList.add(model.list.get(i));
                    }
                } else {
                    model.filteredList = new ArrayList<>();
                }
            }
            return model;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int viewTypeId, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            // Every view type uses the same holder class.
            return new DetailViewHolder(view, adapterDelegate, clickListener);
        }

        private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder
        {
            /**
             * Looked up again on each bind and in clearViews rather than in the constructor.
             */
            TextView nameView;
            TextView valueView;
            
            public DetailViewHolder(final View rootView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(rootView, delegate, clickListener);
                // Rows are made non-clickable, so tapping a detail line does nothing.
                rootView.setClickable(false);
            }
            
            @Override
            public final void bindData(final Context context, final Object item, final int position, final boolean multiselect, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                // Items that are not ComboItem are skipped and leave the row as it was.
                if (item == null || !(item instanceof ComboItem)) {
                    return;
                }
                final ComboItem data = (ComboItem)item;
                // A null name, or an empty name whose value is also null or empty, blanks the row.
                // For example, ComboItem("", "") from an empty explanation text shows nothing.
                if (data.displayName == null) {
                    this.clearViews();
                    return;
                }
                if ("".equals(data.displayName)) {
                    if (data.displayValue == null) {
                        this.clearViews();
                        return;
                    }
                    if ("".equals(data.displayValue)) {
                        this.clearViews();
                        return;
                    }
                }
                // Separator rows have no content to bind
                if (data.displayValue != null && !"".equals(data.displayValue) && data.displayName != null && !"".equals(data.displayName) && data.displayName.equalsIgnoreCase(PackageAllTransactionsMenuActivity.DUMMY_TEXT) && data.displayValue.equalsIgnoreCase(PackageAllTransactionsMenuActivity.DUMMY_TEXT)) {
                    return;
                }
                // Either view may be missing from the row's layout; the checks below then return
                // early without touching the other field.
                this.nameView  = (TextView)this.itemView.findViewById(R.id.nameText);
                this.valueView = (TextView)this.itemView.findViewById(R.id.valueText);
                if (data.displayName != null && !"".equals(data.displayName)) {
                    if (this.nameView == null) {
                        return;
                    }
                    // Any valueTextColor other than -1 draws the name bold (style 1); -1 draws it
                    // normal (style 0). The numbered name rows built in applySavedData set a
                    // colour, so they are bold.
                    if (data.valueTextColor != -1) {
                        this.nameView.setTypeface(null, 1);
                    }
                    else {
                        this.nameView.setTypeface(null, 0);
                    }
                    this.nameView.setText(data.displayName);
                }
                // An empty or null value is written as "" so that a recycled row does not keep
                // text from its previous item.
                if (data.displayValue != null && !"".equals(data.displayValue)) {
                    if (this.valueView == null) {
                        return;
                    }
                    this.valueView.setText(data.displayValue);
                }
                else {
                    if (this.valueView == null) {
                        return;
                    }
                    this.valueView.setText("");
                }
            }

            /**
             * Blanks both text views, looking each up again because the holder may have been bound
             * to a different layout.
             */
            private void clearViews() {
                this.nameView  = (TextView)this.itemView.findViewById(R.id.nameText);
                this.valueView = (TextView)this.itemView.findViewById(R.id.valueText);
                if (this.nameView != null) {
                    this.nameView.setText("");
                }
                if (this.valueView != null) {
                    this.valueView.setText("");
                }
            }
        }
    }
}
