/*
 * Shows a credit application proposal as a sectioned list, built from outputs that another screen
 * has put in SessionStore. The work happens in onActivityCreated, which runs after onCreateView
 * has saved the root view and inflater. It turns each account detail group into a list section,
 * and merges all groups of the closable-accounts detail into one section whose entries are whole
 * row lists. DetailRowViewFactory maps these entries to plain name/value rows, switch rows or
 * multi-row summary cells. Each button from buttonKeyTitleList sends its tag to the host activity,
 * which onAttach stores as the OnActionListener.
 */
package com.solrotro.pfm.fragments.creditsnw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.activity.trans.creditsnw.CreditApplicationProposalDetailActivity;
import com.solrotro.pfm.input.kmh.KMHAccountDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditsnw.CreditAccountNwDetailMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.ComboSwitchListener;
import app.core.CorporateRowItem;
import app.core.SessionStore;

public class CreditApplicationProposalDetailsFragment extends SectionedSelectionListFragment
{
    /**
     * Adapter delegate for the list. getViewTypeFor picks a type per item, getItemLayoutId picks
     * the layout for that type, and createHolderAt builds the matching holder. Type 0 is a
     * name/value row and type 1 is a switch row. A List item gets 10 plus its size, so a list of 3
     * items gives type 13, which createHolderAt turns into a SummaryViewHolder with 3 rows on the
     * plain corporate row layout.
     */
    static final class DetailRowViewFactory
    extends
    BaseRecyclerViewAdapter.AdapterDelegate {
        /**
         * Holder for single rows. Only the views of its own type are looked up, so the views of
         * the other type stay null, and bindData checks viewType before touching any of them.
         */
        static final class DetailRowViewHolder
        extends
        BaseRecyclerViewAdapter.ViewHolder {
            LinearLayout rowLayout;
            public ComboSwitchListener  checkedListener;
            public GBSwitchCompat statusSwitch;
            public TextView switchLabel;
            TextView nameText;
            TextView valueText;
            public int viewType;

            public DetailRowViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final OnItemClickListener listener,
                                       final int vt, final ComboSwitchListener comboSwitchListener) {
                super(itemView, delegate, listener);
                this.viewType = 0;
                this.viewType = vt;
                if (this.viewType == 0) {
                    this.rowLayout = (LinearLayout)itemView.findViewById(R.id.rowDetailLayout);
                    this.nameText = (TextView)itemView.findViewById(R.id.nameText);
                    this.valueText = (TextView)itemView.findViewById(R.id.valueText);
                }
                else if (this.viewType == 1) {
                    this.switchLabel = (TextView)itemView.findViewById(R.id.nameTextView);
                    this.statusSwitch = (GBSwitchCompat)itemView.findViewById(R.id.switch_compat);
                    this.checkedListener = comboSwitchListener;
                }
                // Rows are not clickable as a whole; on type 1 rows, input comes from the switch.
                itemView.setClickable(false);
            }

            @Override
            public final void bindData(final Context context, final Object itemData, final int position, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder holder) {
                // Null items leave the row showing whatever it was last bound with.
                if (itemData == null) {
                    return;
                }
                if (itemData instanceof ComboItem) {
                    final ComboItem comboItem = (ComboItem)itemData;
                    if (this.viewType == 1) {
                        this.switchLabel.setText((CharSequence)comboItem.getLongDisplayText());
                        this.statusSwitch.setChecked(comboItem.isSelected());
                        // A new listener is set on every bind, because holders are reused for
                        // other items. Only a change that differs from the item's stored selection
                        // reaches checkedListener, so the setChecked call above does not report
                        // the item's own state back to it.
                        this.statusSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                                if (b != comboItem.isSelected()) {
                                    DetailRowViewHolder.this.checkedListener.onItemCheckedChanged(comboItem, b);
                                }
                            }
                        });
                    }
                    else if (this.viewType == 0) {
                        this.nameText.setText((CharSequence)comboItem.displayName);
                        this.valueText.setText((CharSequence)comboItem.displayValue);
                    }
                }
                else if (itemData instanceof OutputMobileData) {
                    final OutputMobileData outputMobileData = (OutputMobileData)itemData;
                    if (this.viewType == 0) {
                        this.nameText.setText((CharSequence)outputMobileData.displayName);
                        this.valueText.setText((CharSequence)outputMobileData.displayValue);
                    }
                }
            }
        }

        /**
         * Background resource for type 0 rows; it is applied only while hasBackground is true and
         * the value is not -1.
         */
        private int backgroundResId;
        /**
         * Handed to every type 1 holder this delegate creates, which forwards switch changes to
         * it.
         */
        private ComboSwitchListener checkedListener;
        private boolean hasBackground = false;

        public DetailRowViewFactory() {
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int n, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            // View types above 10 stand for a grouped row holding (type - 10) entries
            if (n > 10) {
                return new SummaryViewHolder(view, adapterDelegate, onItemClickListener, n - 10);
            }
            final DetailRowViewHolder detailRowViewHolder = new DetailRowViewHolder(view, adapterDelegate, onItemClickListener, n, this.checkedListener);
            // Only type 0 holders have rowLayout, so switch rows never get this background.
            if (this.hasBackground && this.backgroundResId != -1) {
                final int backgroundResId = this.backgroundResId;
                if (detailRowViewHolder.rowLayout != null) {
                    detailRowViewHolder.rowLayout.setBackgroundResource(backgroundResId);
                }
            }
            return detailRowViewHolder;
        }

        @Override
        public final int getItemLayoutId(final int n) {
            if (n == 0) {
                return R.layout.row_type_detail_layout;
            }
            if (n == 1) {
                return R.layout.row_type_detail_switch_status;
            }
            return R.layout.corporate_row_view_plain;
        }

        @Override
        public final int getViewTypeFor(final int n, final Object o) {
            if (o instanceof List) {
                return 10 + ((List)o).size();
            }
            if (o instanceof ComboItem) {
                return ((ComboItem)o).getViewType();
            }
            return 0;
        }

        /**
         * Holder for a grouped cell that shows a whole list of ComboItems as label/value rows
         * inside one CorporateRowView.
         */
        private static final class SummaryViewHolder
        extends
        BaseRecyclerViewAdapter.ViewHolder {
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueModels;

            /**
             * The view must be a CorporateRowView because of the cast. n is the row count that
             * createHolderAt took from the view type, so the number of label/value models matches
             * the list size the type was made from.
             */
            public SummaryViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener, final int n) {
                super(view, adapterDelegate, onItemClickListener);
                ((GBTextView)view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
                this.labelValueModels = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(n));
            }

            @Override
            public final void bindData(final Context context, final Object o, final int n, final boolean b, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                super.bindData(context, o, n, b, viewHolder);
                final ArrayList<CorporateRowItem> list = new ArrayList<>();
                final List<ComboItem> list2 = (List)o;
                for (int i = 0; i < list2.size(); ++i) {
                    if (i == 0) {
                        final CorporateRowItem corporateRowModel = new CorporateRowItem(list2.get(i).displayName, list2.get(i).displayValue, -14606047, -14606047);
                        corporateRowModel.leftTextStrong = true;
                        list.add(corporateRowModel);
                    }
                    else {
                        list.add(new CorporateRowItem(list2.get(i).displayName, list2.get(i).displayValue, -14606047));
                    }
                }
                CorporateRowView.applyDataToModels(labelValueModels, list);
            }
        }
    }

    /**
     * Gets the tag of the tapped button, which is the displayValue of its ComboOutputData entry.
     */
    public interface OnActionListener
    {
        void onActionSelected(final String p0);
    }

    /**
     * Detail groups shown as regular sections; the list is built only when this is non-null.
     */
    private CreditAccountNwDetailMobileOutput accountDetail;
    /**
     * Groups of the closable-accounts detail, which are merged into a single section of summary
     * cells.
     */
    private CreditAccountNwDetailMobileOutput canBeClosedAccountDetail;
    private LinearLayout buttonLayout;
    private CreditAccountsNwDetailPageMobileOutput creditApplicationOutput;
    /**
     * Host activity, set in onAttach; every button click goes through it.
     */
    OnActionListener listener2;
    /**
     * Saved in onCreateView so that onActivityCreated can inflate the buttons.
     */
    private LayoutInflater inflater;
    private OverdraftAndCreditApplicationMobileOutput overdraftOutput = null;
    private ViewGroup rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = (LinearLayout)inflater.inflate(R.layout.activity_content_credit_account_detail_nw, (ViewGroup)null);
        this.rootView.setVisibility(View.VISIBLE);
        this.inflater = inflater;
        return this.rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this session entry both detail fields stay null, and no list is built further
        // down.
        this.creditApplicationOutput = (CreditAccountsNwDetailPageMobileOutput)SessionStore.get("CREDIT_APPLICATION_OUTPUT");
        if (this.creditApplicationOutput != null) {
            this.accountDetail = this.creditApplicationOutput.accountDetailOutput;
            this.canBeClosedAccountDetail = this.creditApplicationOutput.canBeClosedAccountsDetailOutput;
        }
        // Everything below runs only if the stored credit item is an
        // OverdraftAndCreditApplicationMobileOutput; otherwise overdraftOutput is cleared and the
        // screen keeps its bare layout.
        if (null != SessionStore.get(CreditApplicationProposalDetailActivity.creditItemKey) && SessionStore.get(CreditApplicationProposalDetailActivity.creditItemKey) instanceof OverdraftAndCreditApplicationMobileOutput) {
            this.overdraftOutput = (OverdraftAndCreditApplicationMobileOutput)SessionStore.get(CreditApplicationProposalDetailActivity.creditItemKey);
            final OverdraftAndCreditApplicationMobileOutput overdraftOutput = this.overdraftOutput;
            final IdentityHeaderView identityHeaderView = (IdentityHeaderView)this.rootView.findViewById(R.id.identityHeader);
            final ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
            // On tablets, or when there is no header info, the identity header is hidden.
            // Otherwise each header entry becomes one name/value bean.
            if (GBApplication.isTablet() || this.creditApplicationOutput.headerInfoList == null || this.creditApplicationOutput.headerInfoList.size() <= 0) {
                identityHeaderView.setVisibility(View.GONE);
            }
            else {
                for (final ComboOutputData comboOutputData : this.creditApplicationOutput.headerInfoList) {
                    list.add(identityHeaderView.new IdentityHeaderBean(comboOutputData.displayName, comboOutputData.displayValue));
                }
                identityHeaderView.populateRows(list);
            }
            identityHeaderView.setEnabled(false);
            final KMHAccountDetailMobileInput kmhAccountDetailMobileInput = new KMHAccountDetailMobileInput();
            kmhAccountDetailMobileInput.kmhAccountItemValue = overdraftOutput.itemValue;
            if (this.accountDetail != null) {
                final ArrayList<AccountDetailGroupMobileOutput> detailGroupList = this.accountDetail.detailGroupList;
                final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
                for (final AccountDetailGroupMobileOutput accountDetailGroupMobileOutput : detailGroupList) {
                    final List<ComboItem> items = new ArrayList<ComboItem>();
                    if (accountDetailGroupMobileOutput.detailInfoList != null) {
                        accountDetailGroupMobileOutput.detailInfoList.size();
                        for (final OutputMobileData outputMobileData : accountDetailGroupMobileOutput.detailInfoList) {
                            // Each entry becomes a ComboItem in one of three ways. A labelled
                            // entry with both texts keeps both, trimmed. A noLabel entry with a
                            // name keeps only its value, or an empty string when the value is
                            // null. Any other entry keeps only its name, and is skipped when the
                            // name is null. For example, noLabel false, name "Rate" and value null
                            // gives ("Rate", "").
                            if (outputMobileData.noLabel || outputMobileData.displayName == null || outputMobileData.displayValue == null) {
                                if (outputMobileData.noLabel && outputMobileData.displayName != null) {
                                    items.add(new ComboItem("", outputMobileData.displayValue == null ? "" : outputMobileData.displayValue.trim()));
                                }
                                else {
                                    if (outputMobileData.displayName == null) {
                                        continue;
                                    }
                                    items.add(new ComboItem(outputMobileData.displayName.trim(), ""));
                                }
                            }
                            else {
                                items.add(new ComboItem(outputMobileData.displayName.trim(), outputMobileData.displayValue.trim()));
                            }
                        }
                    }
                    // The section title is the group label, and the last argument is true when
                    // that label is null or blank.
                    models.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, accountDetailGroupMobileOutput.groupLabel, "", accountDetailGroupMobileOutput.groupLabel == null || accountDetailGroupMobileOutput.groupLabel.trim().equals("")));
                }
                if (this.canBeClosedAccountDetail != null) {
                    final ArrayList<AccountDetailGroupMobileOutput> detailGroupList2 = this.canBeClosedAccountDetail.detailGroupList;
                    final ArrayList<List<ComboItem>> list3 = new ArrayList<List<ComboItem>>();
                    // The merged section takes its title from the first group that has a detail
                    // list; n counts only such groups.
                    String groupLabel = "";
                    int n = 0;
                    for (final AccountDetailGroupMobileOutput accountDetailGroupMobileOutput2 : detailGroupList2) {
                        final List<ComboItem> items2 = new ArrayList<ComboItem>();
                        if (accountDetailGroupMobileOutput2.detailInfoList == null) {
                            continue;
                        }
                        accountDetailGroupMobileOutput2.detailInfoList.size();
                        if (n == 0) {
                            groupLabel = accountDetailGroupMobileOutput2.groupLabel;
                        }
                        // Passed to each ComboItem of this group: the full entry count plus 10,
                        // the same number getViewTypeFor gives a list of that size. The count
                        // includes entries that the loop below skips.
                        final int n2 = accountDetailGroupMobileOutput2.detailInfoList.size() + 10;
                        for (final OutputMobileData outputMobileData2 : accountDetailGroupMobileOutput2.detailInfoList) {
                            if (outputMobileData2.noLabel || outputMobileData2.displayName == null || outputMobileData2.displayValue == null) {
                                if (outputMobileData2.noLabel && outputMobileData2.displayName != null) {
                                    items2.add(new ComboItem("", outputMobileData2.displayValue == null ? "" : outputMobileData2.displayValue.trim(), n2));
                                }
                                else {
                                    if (outputMobileData2.displayName == null) {
                                        continue;
                                    }
                                    items2.add(new ComboItem(outputMobileData2.displayName.trim(), "", n2));
                                }
                            }
                            else {
                                items2.add(new ComboItem(outputMobileData2.displayName.trim(), outputMobileData2.displayValue.trim(), n2));
                            }
                        }
                        // The whole group is added as one list, so the adapter shows it as one
                        // summary cell.
                        list3.add(items2);
                        ++n;
                    }
                    models.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", list3, groupLabel, "", groupLabel == null || groupLabel.trim().equals("")));
                }
                // The explanation text is shown only when it is not blank; otherwise the view
                // keeps its layout visibility.
                if (this.creditApplicationOutput.headerExplanationText != null && !this.creditApplicationOutput.headerExplanationText.trim().equals("")) {
                    final PrefilledSimpleView prefilledSimpleView = (PrefilledSimpleView)this.rootView.findViewById(R.id.headerExplanationText);
                    prefilledSimpleView.setValueText(this.creditApplicationOutput.headerExplanationText);
                    prefilledSimpleView.setVisibility(View.VISIBLE);
                }
                (this.buttonLayout = (LinearLayout)this.rootView.findViewById(R.id.buttonLayout)).removeAllViews();
                for (final ComboOutputData comboOutputData2 : this.creditApplicationOutput.buttonKeyTitleList) {
                    final Button button = (Button)this.inflater.inflate(R.layout.submit_button, (ViewGroup)this.buttonLayout, false);
                    button.setText((CharSequence)comboOutputData2.displayName);
                    // The tag keeps the action key that the click listener sends to listener2.
                    button.setTag((Object)comboOutputData2.displayValue);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View view) {
                            CreditApplicationProposalDetailsFragment.this.listener2.onActionSelected((String)button.getTag());
                        }
                    });
                    this.buttonLayout.addView((View)button);
                }
                if (GBApplication.isTablet()) {
                    this.buttonLayout.setVisibility(View.GONE);
                }
                ((RecyclerView)this.rootView.findViewById(R.id.recyclerView)).setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager((Context)this.getActivity()));
                final DetailRowViewFactory adapterDelegate = new DetailRowViewFactory();
                // On phones the layout leaves the root view and goes into the adapter. On tablets
                // it stays in place and hidden, with no adapter footer.
                if (!GBApplication.isTablet()) {
                    // Buttons move from the layout into the list footer
                    this.buttonLayout = (LinearLayout)this.rootView.findViewById(R.id.buttonLayout);
                    this.rootView.removeView((View)this.buttonLayout);
                    final LinearLayout footer = this.buttonLayout;
                    adapterDelegate.primaryView = null;
                    adapterDelegate.secondaryView = footer;
                }
                final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterDelegate, models);
                // The same args are stored in SessionStore under the list key before
                // setupRecyclerView runs, and are also kept in listArgs.
                SessionStore.put(RecyclerViewListFragment.listArgKey, args);
                this.setupRecyclerView(this.rootView);
                this.listArgs = args;
            }
            return;
        }
        this.overdraftOutput = null;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnActionListener, or this cast throws a
        // ClassCastException.
        this.listener2 = (OnActionListener)activity;
    }
}
