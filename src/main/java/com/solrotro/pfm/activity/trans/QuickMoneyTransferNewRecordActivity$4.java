/*
 * Handles a pick in the transaction-type combo of the quick transfer screen: it stores the chosen
 * ComboOutputData on the selector and the host, then, for indexes 0 to 3, replaces the form fields
 * below the combo with a freshly inflated layout. Each branch removes the views between the combo
 * and an end marker view, inflates its own layout, moves that layout's contentLayout children into
 * the host form, and calls the matching static setUp method on the host. The host's dataChanged
 * flag gates all four branches, so a pick rebuilds the form only while that flag is false. Other
 * indexes only update the selector.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;


final class QuickMoneyTransferNewRecordActivity$4 implements ComboPickerDialog.ComboItemSelectListener
{
    final QuickMoneyTransferNewRecordActivity host;

    QuickMoneyTransferNewRecordActivity$4(final QuickMoneyTransferNewRecordActivity host) {
        this.host = host;
    }
    
    @Override
    public final void onItemSelected(final int selectedIndex, final Object dataObject) {
        this.host.clearContentFocus();
        // The data source is cast to a list of ComboOutputData, and selectedIndex must lie within
        // it or get throws IndexOutOfBoundsException.
        final ComboOutputData comboOutputData = ((List<ComboOutputData>)this.host.transactionSelector.getDataSource()).get(selectedIndex);
        this.host.transactionSelector.setValueText(comboOutputData.displayName);
        this.host.transactionSelector.setDataObject(comboOutputData);
        // Stores the string form of the chosen data object in the host field under its existing
        // name.
        this.host.getLastPositionUpdateTime = this.host.transactionSelector.getDataObject().toString();
        this.host.transactionSelector.setSelectedIndex(selectedIndex);
        // The form container is looked up again on every pick, so each branch works on the current
        // contentLayout inside host.contentLayout.
        this.host.transferFormLayout = (ViewGroup)AppConnectInternal.findViewById(this.host.contentLayout, R.id.contentLayout);
        // The children of the inflated layout are moved into the content layout right after the combo
        if (this.host.transactionSelector.selectedIndex == 0 && !this.host.dataChanged) {
            // Records which layout was built, and dataChanged becomes true so that a later pick
            // skips every branch while the flag stays set.
            this.host.selectedTransactionIndex = 0;
            this.host.dataChanged = true;
            final int indexOfChild = this.host.transferFormLayout.indexOfChild(this.host.transactionSelector);
            final int indexOfChild2 = this.host.transferFormLayout.indexOfChild(this.host.submitButton);
            // For example, with the selector at 0 and submitButton at 5, removeViews(1, 4) clears
            // positions 1 to 4 and keeps both ends; a form holding only the selector is left
            // alone.
            if (this.host.transferFormLayout.getChildCount() > 1) {
                this.host.transferFormLayout.removeViews(indexOfChild + 1, indexOfChild2 - 1);
            }
            // The layout is inflated with no parent and serves only as a source of views; its root
            // stays in host.moneyTransferLayout.
            this.host.moneyTransferLayout = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_quick_money_transfer_to_account_update, null);
            final ViewGroup viewGroup = (ViewGroup)this.host.moneyTransferLayout.findViewById(R.id.contentLayout);
            // childCount is read once before the loop, and index 0 is taken each time because
            // removing a child shifts the rest down.
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                final View child = viewGroup.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // A view must leave its old parent before addView, or Android throws
                // IllegalStateException.
                viewGroup.removeView(child);
                // Insertion at i + 1 keeps the inflated order, filling positions 1, 2, 3 and so on
                // after the first child.
                this.host.transferFormLayout.addView(child, i + 1, layoutParams);
            }
            // Setup runs only after all the moved views are attached to the form.
            QuickMoneyTransferNewRecordActivity.setUpMoneyTransferToAccount(this.host);
        }
        else if (this.host.transactionSelector.selectedIndex == 1 && !this.host.dataChanged) {
            this.host.selectedTransactionIndex = 1;
            this.host.dataChanged = true;
            final int indexOfChild3 = this.host.transferFormLayout.indexOfChild(this.host.transactionSelector);
            final int indexOfChild4 = this.host.transferFormLayout.indexOfChild(this.host.submitButton);
            if (this.host.transferFormLayout.getChildCount() > 1) {
                this.host.transferFormLayout.removeViews(indexOfChild3 + 1, indexOfChild4 - 1);
            }
            // The same steps as index 0, using the transfer-to-name layout.
            this.host.nameTransferLayout = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_qmt_to_name_update, null);
            final ViewGroup viewGroup2 = (ViewGroup)this.host.nameTransferLayout.findViewById(R.id.contentLayout);
            for (int childCount2 = viewGroup2.getChildCount(), j = 0; j < childCount2; ++j) {
                final View child2 = viewGroup2.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams2 = child2.getLayoutParams();
                viewGroup2.removeView(child2);
                this.host.transferFormLayout.addView(child2, j + 1, layoutParams2);
            }
            QuickMoneyTransferNewRecordActivity.setUpMoneyTransferToName(this.host);
        }
        else if (this.host.transactionSelector.selectedIndex == 2 && !this.host.dataChanged) {
            this.host.selectedTransactionIndex = 2;
            this.host.dataChanged = true;
            final int indexOfChild5 = this.host.transferFormLayout.indexOfChild(this.host.transactionSelector);
            // In this branch the end marker comes from a static accessor rather than
            // submitButton.
            final int indexOfChild6 = this.host.transferFormLayout.indexOfChild(QuickMoneyTransferNewRecordActivity.getTransactionView(this.host));
            if (this.host.transferFormLayout.getChildCount() > 1) {
                this.host.transferFormLayout.removeViews(indexOfChild5 + 1, indexOfChild6 - 1);
            }
            // The same move as the earlier branches, using the EFT-to-account layout.
            this.host.eftAccountLayout = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_content_quick_eft_to_account_update, null);
            final ViewGroup viewGroup3 = (ViewGroup)this.host.eftAccountLayout.findViewById(R.id.contentLayout);
            for (int childCount3 = viewGroup3.getChildCount(), k = 0; k < childCount3; ++k) {
                final View child3 = viewGroup3.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams3 = child3.getLayoutParams();
                viewGroup3.removeView(child3);
                this.host.transferFormLayout.addView(child3, k + 1, layoutParams3);
            }
            QuickMoneyTransferNewRecordActivity.setUpEftToAccount(this.host);
        }
        else if (this.host.transactionSelector.selectedIndex == 3 && !this.host.dataChanged) {
            this.host.selectedTransactionIndex = 3;
            this.host.dataChanged = true;
            final int indexOfChild7 = this.host.transferFormLayout.indexOfChild(this.host.transactionSelector);
            // Here the end marker comes from the transactionViewOf accessor.
            final int indexOfChild8 = this.host.transferFormLayout.indexOfChild(QuickMoneyTransferNewRecordActivity.transactionViewOf(this.host));
            if (this.host.transferFormLayout.getChildCount() > 1) {
                this.host.transferFormLayout.removeViews(indexOfChild7 + 1, indexOfChild8 - 1);
            }
            this.host.eftNameLayout = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_content_eft_to_name_update, null);
            final ViewGroup viewGroup4 = (ViewGroup)this.host.eftNameLayout.findViewById(R.id.contentLayout);
            final int childCount4 = viewGroup4.getChildCount();
            // Unlike the other branches, the target is switched to the contentLayout of
            // host.contentLayout before the moves. The removal above still
            // applied to the earlier layout.
            this.host.transferFormLayout = (LinearLayout)this.host.contentLayout.findViewById(R.id.contentLayout);
            for (int l = 0; l < childCount4; ++l) {
                final View child4 = viewGroup4.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams4 = child4.getLayoutParams();
                viewGroup4.removeView(child4);
                this.host.transferFormLayout.addView(child4, l + 1, layoutParams4);
            }
            // Runs after the moved views are attached to the newly looked-up container.
            QuickMoneyTransferNewRecordActivity.setUpEftToName(this.host);
        }
    }
}
