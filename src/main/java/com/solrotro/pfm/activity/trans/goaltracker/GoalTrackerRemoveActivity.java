/*
 * Screen for removing a goal: it shows the goal's account and amounts in a header, lets the user
 * pick an account, and on submit passes the goal number and that account on to a confirm page.
 * createContentView reads goalOutput, so applySavedData must have stored the response first. The
 * account selector reports picks through onEvent, which keeps the item value in selectedAccount,
 * and onSubmit reads that field. If no matching pick ever arrives, selectedAccount is still null
 * when it goes into the input.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.goaltracker.GoalTrackerRemoveConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerRemoveGoal1OutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import app.core.SessionStore;

public class GoalTrackerRemoveActivity extends BaseTransactionEntryActivity implements AccountInfoProvider
{
    AccountSelectorView accountSelector;
    PrefilledSimpleViewWithHeader goalTransferAmount;
    /**
     * Response stored by applySavedData and read both when building the view and when building the
     * submit input.
     */
    GoalTrackerRemoveGoal1OutputContainer goalOutput;
    /**
     * Item value of the latest account pick; null until onEvent receives a
     * TransAccountMobileOutput.
     */
    String selectedAccount;

    @Override
    public final void applySavedData(final BaseOutputBean respBean, final BaseOutputBean rawOutputBean) {
        super.applySavedData(respBean, rawOutputBean);
        // The cast throws ClassCastException if the response is any other output type.
        goalOutput = (GoalTrackerRemoveGoal1OutputContainer) respBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_GOAL_TRACKER_REMOVE;
    }

    @Override
    public final View createContentView() {
        final LinearLayout llLayout = new LinearLayout(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Passing llLayout as the root attaches the inflated layout to it, so the findViewById
        // calls below find their views inside llLayout.
        inflater.inflate(R.layout.activity_content_goal_tracker_remove, llLayout);

        accountSelector = (AccountSelectorView) llLayout.findViewById(R.id.goal_tracker_accountselector);
        goalTransferAmount = (PrefilledSimpleViewWithHeader) llLayout.findViewById(R.id.goalTransferAmount);
        final IdentityHeaderView identityHeaderView = (IdentityHeaderView) llLayout.findViewById(R.id.goalRemoveIdentityHeader);

        final ArrayList<IdentityHeaderView.IdentityHeaderBean> headerItems = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // Html.fromHtml strips the markup so the header shows plain text; this first row pairs the
        // account-to-pay text with the total amount.
        final IdentityHeaderView.IdentityHeaderBean identityHeaderBean = identityHeaderView.new IdentityHeaderBean(goalOutput.getAccountToPay(), Html.fromHtml(goalOutput.getTotalAmount()).toString());
        final IdentityHeaderView.IdentityHeaderBean identityHeaderBean1 = identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.goal_tracker_goal_remove_amount), Html.fromHtml(goalOutput.getTargetAmount()).toString());

        headerItems.add(identityHeaderBean);
        headerItems.add(identityHeaderBean1);
        // Rows appear in the order they were added: account and total first, then the removal
        // label with the target amount.
        identityHeaderView.populateRows(headerItems);

        // A new container is filled with only the accountContainer list from the response; its
        // other fields keep their defaults.
        final AccountCardMobileContainerOutput accountCardContainer = new AccountCardMobileContainerOutput();
        accountCardContainer.accountContainer = goalOutput.getAccountCardMobileContainerOutput().accountContainer;
        accountSelector.setAccountCardContainer(accountCardContainer, null);
        // The transfer amount is prefilled with the same plain-text total shown in the first
        // header row.
        goalTransferAmount.setValueText(Html.fromHtml(goalOutput.getTotalAmount()).toString());
        return llLayout;
    }

    @Override
    public final void initFromBundle(final Bundle savedInstanceState) {
        super.initFromBundle(savedInstanceState);
    }

    @Override
    public final void onEvent(AccountSelectorView view, Object o, int i, Object selectedAmountTypeListItem, List<Integer> list) {
        // Selections of any other type are ignored, so the previous selectedAccount stays in
        // place.
        if (o instanceof TransAccountMobileOutput) {
            selectedAccount = ((TransAccountMobileOutput) o).itemValue;
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        final GoalTrackerRemoveConfirmInput input = new GoalTrackerRemoveConfirmInput();
        input.setSelectedGoalNumber(goalOutput.getSelectedGoalNumber());
        input.setSelectedAccount(selectedAccount);
        // Marks the plan data to be reloaded after the goal is removed
        SessionStore.put("PLAN_REFRESH_KEY", Boolean.TRUE);
        // The confirm page receives the input built above; the navigator gets this activity only
        // through a weak reference.
        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//acandpr/goaltrackerremove/confirm", null, input, null, null, null, true);
    }

}
