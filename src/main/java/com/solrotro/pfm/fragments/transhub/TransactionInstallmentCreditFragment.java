/*
 * Builds the installment-credit transaction hub. newInstance puts its parameters in the argument
 * bundle, and onCreate unpacks them to keep the installment credit output. That output's flags
 * decide which items createSections puts into the "new process" section, while the "existing
 * process" section always holds one item. The sectioned base class calls createSections when the
 * view is built and sends each tapped item back to onHubItemSelected, which passes the same output
 * and the item's id to the navigator. onCreate must therefore run before the view is created, as
 * the fragment lifecycle ensures.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationHubOutput;

import common.InstallmentCreditNavigator;

public class TransactionInstallmentCreditFragment extends TransactionSectionedHubBaseFragment {
    /**
     * Set only in onCreate when the arguments carry hub data; it stays null otherwise.
     */
    private InstallmentCreditApplicationHubOutput installmentCreditOutput;

    @Override
    public final String getScreenName() {
        return getClass().getName();
    }

    /**
     * The parameters travel in the argument bundle under the key that onCreate reads back, so they
     * survive the system recreating the fragment.
     */
    public static TransactionInstallmentCreditFragment newInstance(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionInstallmentCreditFragment transactionInstallmentCreditFragment = new TransactionInstallmentCreditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionInstallmentCreditFragment.setArguments(bundle);
        return transactionInstallmentCreditFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Missing arguments, missing parameters, or parameters without hubData all leave
        // installmentCreditOutput unset.
        if (getArguments() != null) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = (TransactionHubViewInitializationParameters) getArguments().getParcelable("HubViewInitializationParameters");
            if (!(transactionHubViewInitializationParameters == null || transactionHubViewInitializationParameters.hubData == null)) {
                this.installmentCreditOutput = transactionHubViewInitializationParameters.hubData.installmentCreditApplicationHubOutput;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initParameters comes from the base class; the title is set again on each resume, so it
        // is restored when the user returns to this screen.
        getActivity().setTitle(initParameters.customPageTitle);
    }

    @Override
    public final TransactionHubBaseFragment.Sections createSections() {
        // Each new-process item is added only when the matching flag on the output is true, so
        // with all three flags false this section has a title and no items.
        TransactionHubBaseFragment.Section.Builder newProcessBuilder = new TransactionHubBaseFragment.Section.Builder((byte) 0);
        newProcessBuilder.title = getResources().getString(R.string.new_tkmh_process_section_title);
        TransactionHubBaseFragment.HubItem cashItem = new TransactionHubBaseFragment.HubItem(R.string.tkmh_hub_item_name, 0, 1002);
        if (this.installmentCreditOutput.isCashUsage()) {
            newProcessBuilder.items.add(cashItem);
        }
        TransactionHubBaseFragment.HubItem debtItem = new TransactionHubBaseFragment.HubItem(R.string.debt_installment_hub_item_name, 0, 1003);
        if (this.installmentCreditOutput.isDebtUsage()) {
            newProcessBuilder.items.add(debtItem);
        }
        // The spendings item is the only one here built with the four-argument HubItem constructor
        // and its extra true flag.
        TransactionHubBaseFragment.HubItem spendingsItem = new TransactionHubBaseFragment.HubItem(R.string.spendings_installment_hub_item_name, 0, 1004, true);
        if (this.installmentCreditOutput.isProcessInstallment()) {
            newProcessBuilder.items.add(spendingsItem);
        }
        TransactionHubBaseFragment.Section newProcessSection = new TransactionHubBaseFragment.Section(newProcessBuilder);
        TransactionHubBaseFragment.Section.Builder existingProcessBuilder = new TransactionHubBaseFragment.Section.Builder((byte) 0);
        existingProcessBuilder.title = getResources().getString(R.string.existing_tkmh_process_section_title);
        TransactionHubBaseFragment.HubItem installmentProcessItem = new TransactionHubBaseFragment.HubItem(R.string.installment_process_hub_item_name, 0, 1005);
        // The existing-process section always gets its single item, whatever the output's flags
        // are.
        existingProcessBuilder.items.add(installmentProcessItem);
        TransactionHubBaseFragment.Section existingProcessSection = new TransactionHubBaseFragment.Section(existingProcessBuilder);
        TransactionHubBaseFragment.Sections.Builder sectionsBuilder = new TransactionHubBaseFragment.Sections.Builder((byte) 0);
        if (!this.installmentCreditOutput.isCashUsage() && !this.installmentCreditOutput.isDebtUsage()) {
            this.installmentCreditOutput.isProcessInstallment();
        }
        // Both sections are always added, in a fixed order: new processes first, then existing
        // ones.
        sectionsBuilder.sections.add(newProcessSection);
        this.installmentCreditOutput.isInstallmentProcessExist();
        sectionsBuilder.sections.add(existingProcessSection);
        return new TransactionHubBaseFragment.Sections(sectionsBuilder);
    }

    @Override
    public final void onHubItemSelected(TransactionHubBaseFragment.HubItem hubItem) {
        // The cast assumes the hosting activity is a BaseActivity; the item's id, set when
        // createSections built it, is passed on together with the stored output.
        InstallmentCreditNavigator.navigate((BaseActivity) getActivity(), this.installmentCreditOutput, hubItem.itemId);
    }
}
