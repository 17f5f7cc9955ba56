/*
 * Shows one account's details as a sectioned list of name/value rows, plus a set of action buttons
 * whose taps go to the host activity. When the activity is created, the fragment reads the account
 * output and page output from the session store. It binds them only if a user session exists and
 * the page output has the expected type. Binding fills a two-row identity header and flattens the
 * detail groups into one row list, with section headers that mark where each group starts. It then
 * wraps the row adapter in a sectioned adapter and hands it the inflated button layout. In
 * restricted mode the header and all five buttons are hidden.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.ArrayList;
import java.util.List;

import app.core.SectionedAdapter;
import app.core.SessionManager;
import app.core.SessionStore;

public class AccountDetailsFragment extends BasePFMFragment
{
    /**
     * Set in onCreateView and searched by bindAccountDetails for its child views, so binding can
     * only run after the view has been created.
     */
    private ViewGroup rootView;
    /**
     * Holds the host activity, cast in onAttach; it stays unset if the host does not implement
     * FooterActionListener, because the failed cast is swallowed.
     */
    private FooterActionListener listener7;
    /**
     * Set from the session store in onActivityCreated, and reset to null when that entry is
     * missing or of another type.
     */
    public MyAccountDetailsMobilePageOutput pageOutput = null;
    /**
     * Read from the session store before the page-output check, so it is set even when binding is
     * then skipped.
     */
    public AccountDetailMobileOutput accountOutput = null;

    /**
     * Implemented by the host activity; each method is called from the click listener of exactly
     * one of the five buttons.
     */
    public interface FooterActionListener
    {
        void onAccountActivityClick();

        void onPullMoneyClick();

        public void onInvestMoneyClick();

        void onDepositOrderClick();

        public void onCloseAccountClick();
    }

    /**
     * The cast below throws if the activity does not implement the interface; the exception is
     * caught, so attaching never fails and the listener is left unassigned.
     */
    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        try
        {
            this.listener7 = ((FooterActionListener) paramActivity);
            return;
        }
        catch (Exception localException)
        {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the layout root is not attached to the container here; the
        // cast requires that root to be a LinearLayout.
        this.rootView = ((LinearLayout) inflater.inflate(R.layout.activity_content_account_detail, null));
        this.rootView.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        // Without a session manager or a current user nothing is read or bound, and the inflated
        // layout is shown without content.
        if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
        {
            // This cast is unchecked, unlike the page output check that follows.
            this.accountOutput = (AccountDetailMobileOutput) SessionStore.get("OUTPUT");
            // If the page output is absent or not a MyAccountDetailsMobilePageOutput, binding is
            // skipped entirely.
            if ((SessionStore.get("PAGE_OUTPUT") == null) || (!(SessionStore.get("PAGE_OUTPUT") instanceof MyAccountDetailsMobilePageOutput)))
            {
                this.pageOutput = null;
                return;
            }
            this.pageOutput = ((MyAccountDetailsMobilePageOutput) SessionStore.get("PAGE_OUTPUT"));
            // Only the account output is passed on; pageOutput is stored but not used by binding.
            bindAccountDetails(this.accountOutput);
        }
    }

    /**
     * Each call builds a new header row list, button layout, row adapter and sectioned adapter
     * from the given output and replaces the recycler view's adapter.
     */
    public final void bindAccountDetails(final AccountDetailMobileOutput paramAccountDetailMobileOutput)
    {
        // Passed as attachToRoot, so the inflated button layout is not added to the recycler view
        // directly; it is handed to the row delegate instead.
        boolean bln = false;
        final IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headerDataList = new ArrayList<>();
        if (GBApplication.isRestrictedMode())
        {
            identityHeaderView.setVisibility(View.GONE);
        }
        else
        {
            identityHeaderView.setVisibility(View.VISIBLE);
            // The header always gets exactly two rows, each built from a left and right value of
            // headerData.
            headerDataList.add(identityHeaderView.new IdentityHeaderBean(paramAccountDetailMobileOutput.headerData.firstRowLeft,
                    paramAccountDetailMobileOutput.headerData.firstRowRight));
            headerDataList.add(identityHeaderView.new IdentityHeaderBean(paramAccountDetailMobileOutput.headerData.secondRowLeft,
                    paramAccountDetailMobileOutput.headerData.secondRowRight));
            identityHeaderView.populateRows(headerDataList);
        }

        List<AccountDetailGroupMobileOutput> dataList = paramAccountDetailMobileOutput.detailGroupList;
        List<OutputMobileData> detailList = new ArrayList<>();
        final ArrayList<SectionedAdapter.SectionHeader> sectionList = new ArrayList();

        // Each section header records the row index at which its group starts
        int i = 0;
        // Example: groups with 3, 0 and 2 rows give headers at indices 0, 3 and 3 and a flat list
        // of 5 rows; an empty group's header shares its index with the next group.
        for (Object localObject1 : dataList)
        {
            detailList.addAll(((AccountDetailGroupMobileOutput) localObject1).detailInfoList);
            String groupLabel = ((AccountDetailGroupMobileOutput) localObject1).groupLabel;
            sectionList.add(new SectionedAdapter.SectionHeader(i, (groupLabel)));
            i += ((AccountDetailGroupMobileOutput) localObject1).detailInfoList.size();
        }
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Supplies the row layout and holder for every detail row; it also carries the button
        // layout below.
        RowFactory adapterDelegate = new RowFactory();
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).
                inflate(R.layout.custom_account_detail_footer_buttons, recyclerView, bln);
        final GBButton buttonAccountActivity = (GBButton) linearLayout.findViewById(R.id.accountActivityButton);
        final GBButton buttonPullMoney = (GBButton) linearLayout.findViewById(R.id.pullMoneyButton);
        final GBButton buttonInvestMoney = (GBButton) linearLayout.findViewById(R.id.investMoneyButton);
        final GBButton buttonCloseAccount = (GBButton) linearLayout.findViewById(R.id.closeAccountButton);
        final GBButton buttonDepositOrder = (GBButton) linearLayout.findViewById(R.id.depositOrderButton);
        // In restricted mode no click listeners are attached, so the hidden buttons do nothing.
        if (GBApplication.isRestrictedMode())
        {
            buttonAccountActivity.setVisibility(View.GONE);
            buttonPullMoney.setVisibility(View.GONE);
            buttonInvestMoney.setVisibility(View.GONE);
            buttonCloseAccount.setVisibility(View.GONE);
            buttonDepositOrder.setVisibility(View.GONE);
        }
        else
        {
            buttonAccountActivity.setVisibility(View.VISIBLE);
            buttonAccountActivity.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    AccountDetailsFragment.this.listener7.onAccountActivityClick();
                }
            });
            // Each button's visibility follows its flag, but its click listener is attached either
            // way; a GONE button cannot receive taps.
            if (!paramAccountDetailMobileOutput.etimePullMoneyFlg)
            {
                buttonPullMoney.setVisibility(View.GONE);
            }
            else
            {
                buttonPullMoney.setVisibility(View.VISIBLE);
            }
            buttonPullMoney.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    AccountDetailsFragment.this.listener7.onPullMoneyClick();
                }
            });
            // Hidden when either condition holds: for example, etimeInvestMoneyFlg true with
            // hideInvestMoneybutton also true still gives GONE.
            if ((!paramAccountDetailMobileOutput.etimeInvestMoneyFlg) || (paramAccountDetailMobileOutput.hideInvestMoneybutton))
            {
                buttonInvestMoney.setVisibility(View.GONE);
            }
            else
            {
                buttonInvestMoney.setVisibility(View.VISIBLE);
            }
            buttonInvestMoney.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View paramAnonymousView)
                {
                    AccountDetailsFragment.this.listener7.onInvestMoneyClick();
                }
            });
            if (!paramAccountDetailMobileOutput.etimeDepositOrderFlg)
            {
                buttonDepositOrder.setVisibility(View.GONE);
            }
            else
            {
                buttonDepositOrder.setVisibility(View.VISIBLE);
            }
            buttonDepositOrder.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    AccountDetailsFragment.this.listener7.onDepositOrderClick();
                }
            });
            if (!paramAccountDetailMobileOutput.etimeCloseAccFlg)
            {
                buttonCloseAccount.setVisibility(View.GONE);
            }
            else
            {
                buttonCloseAccount.setVisibility(View.VISIBLE);
            }
            buttonCloseAccount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    AccountDetailsFragment.this.listener7.onCloseAccountClick();
                }
            });
        }
        // The button layout is given to the delegate as its secondary view, and no primary view is
        // set.
        adapterDelegate.primaryView = null;
        adapterDelegate.secondaryView = linearLayout;
        BaseRecyclerViewAdapter recyclerViewAdapter = new BaseRecyclerViewAdapter(getActivity(), adapterDelegate, (ArrayList) detailList);
        // Sized to the list so toArray fills this array in order rather than allocating a new one.
        SectionedAdapter.SectionHeader[] sectionData = new SectionedAdapter.SectionHeader[sectionList.size()];

        SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, recyclerViewAdapter);
        sectionedAdapter.setSections(sectionList.toArray(sectionData));
        recyclerView.setAdapter(sectionedAdapter);

        // Asks the newly set adapter to rebind all rows.
        recyclerView.getAdapter().notifyDataSetChanged();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same row layout and holder type for every row, ignoring the row index and holder
     * id.
     */
    public final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final int getItemLayoutId(int row)
        {
            return R.layout.row_type_account_detail_layout;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View v, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int holderId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            return new DetailViewHolder(v, adapterDelegate, listener);
        }

        /**
         * Row views are made non-clickable; only the value text can respond to taps, and only for
         * IBAN and label-less rows.
         */
        private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder
        {
            GBTextView nameView;
            GBTextView valueView;

            public DetailViewHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
            {
                super(v, adapterDelegate, listener);
                this.nameView = (GBTextView) v.findViewById(R.id.nameText);
                this.valueView = (GBTextView) v.findViewById(R.id.valueText);
                v.setClickable(false);
            }

            @Override
            public final void bindData(Context ctx, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder)
            {
                // There are three display modes. longDisplay shows the value alone in the name
                // view, noLabel shows it alone in the value view with an accent colour, and any
                // other row shows name and value side by side.
                if (data != null && (data instanceof OutputMobileData))
                {
                    OutputMobileData mobileData = (OutputMobileData) data;
                    // Holders are recycled, so each branch resets visibility, text colour and
                    // context-menu registration left over from the previous row.
                    if (mobileData.longDisplay)
                    {
                        valueView.setVisibility(View.GONE);
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(mobileData.displayValue.trim());
                        // A recycled holder may have been registered by an earlier IBAN or
                        // label-less row, so the registration is removed here.
                        unregisterForContextMenu(valueView);
                        getResources();
                        valueView.setTextColor(0xFF212121);
                    }
                    else if (mobileData.noLabel) {
                        nameView.setVisibility(View.GONE);
                        valueView.setVisibility(View.VISIBLE);
                        valueView.setText(mobileData.displayValue.trim());
                        getResources();
                        valueView.setTextColor(0xFF2FA8AC);
                        // Registers the value view with the fragment so that a tap, via
                        // openContextMenu on the activity, opens the fragment's context menu for
                        // it.
                        registerForContextMenu(valueView);
                        valueView.setOnClickListener(new View.OnClickListener() {
                            public final void onClick(View paramAnonymousView)
                            {
                                getActivity().openContextMenu(paramAnonymousView);
                            }
                        });
                    }
                    else
                    {
                        nameView.setVisibility(View.VISIBLE);
                        valueView.setVisibility(View.VISIBLE);
                        getResources();
                        valueView.setTextColor(0xFF212121);
                        nameView.setText(mobileData.displayName.trim());
                        // IBAN values can be copied through the context menu
                        if (mobileData.displayName.trim().equals("IBAN"))
                        {
                            getResources();
                            valueView.setTextColor(0xFF2FA8AC);
                            registerForContextMenu(valueView);
                            valueView.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View paramAnonymousView)
                                {
                                    getActivity().openContextMenu(paramAnonymousView);
                                }
                            });
                        }
                        else
                        {
                            // Clears any context menu and tap handler left by a previous IBAN row
                            // bound to this holder.
                            unregisterForContextMenu(valueView);
                            valueView.setOnClickListener(null);
                        }
                        // Only this branch checks displayValue for null; a null value is shown as
                        // empty text.
                        if (mobileData.displayValue != null)
                        {
                            valueView.setText(mobileData.displayValue.trim());
                        }
                        else
                        {
                            valueView.setText("");
                        }
                    }
                }
            }
        }
    }
}
