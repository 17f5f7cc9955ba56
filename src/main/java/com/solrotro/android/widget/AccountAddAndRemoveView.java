package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accounts of an account/card container as check boxes: the user adds an account to the
 * selection by checking it and removes it by unchecking it. The checked items (getSelectedItems)
 * carry each account's itemValue as displayValue; validators see the checked accounts through
 * getDataObject.
 */
public class AccountAddAndRemoveView extends CheckboxMultipleSelectionBaseView {
    private List<TransAccountMobileOutput> accounts = new ArrayList<>();
    private List<ComboItem> accountItems = new ArrayList<>();
    private AccountCardMobileContainerOutput accountCardContainer;

    public AccountAddAndRemoveView(Context context) {
        super(context);
    }

    public AccountAddAndRemoveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Shows the container's accounts anew; an account is checked when its index is among
     * selectedIndexes or its itemValue among selectedData. With editable false no box can be
     * toggled.
     */
    public void setAccountCardContainer(List<Integer> selectedIndexes, AccountCardMobileContainerOutput container,
            String selectionType, List<Object> selectedData, boolean editable) {
        ((LinearLayout) findViewById(R.id.radioGroupLayout)).removeAllViews();
        this.accountCardContainer = container;
        this.accounts = new ArrayList<>();
        if (container != null && container.accountContainer != null && container.accountContainer.transAccounts != null) {
            this.accounts.addAll(container.accountContainer.transAccounts);
        }
        this.accountItems = new ArrayList<>();
        for (int i = 0; i < this.accounts.size(); i++) {
            TransAccountMobileOutput account = this.accounts.get(i);
            String name = account.branchName + " " + account.accountNum + " " + account.currency;
            boolean selected = (selectedIndexes != null && selectedIndexes.contains(i))
                    || (selectedData != null && selectedData.contains(account.itemValue));
            this.accountItems.add(new ComboItem(name, account.itemValue, selected));
        }
        setDataObject(this.accountItems);
        for (ComboItem item : this.accountItems) {
            setCheckBoxEnabled(item.displayValue, editable);
        }
    }

    /** The accounts at these indexes stay as they are: their boxes cannot be toggled. */
    public void setUnCheckableIndexes(List<Integer> indexes) {
        if (indexes == null) {
            return;
        }
        for (Integer index : indexes) {
            if (index != null && index >= 0 && index < this.accountItems.size()) {
                setCheckBoxEnabled(this.accountItems.get(index).displayValue, false);
            }
        }
    }

    /** The container the accounts were last shown from. */
    public AccountCardMobileContainerOutput getAccountCardContainer() {
        return this.accountCardContainer;
    }

    /** The indexes of the checked accounts in the container's account list, in list order. */
    public List<Integer> getSelectedIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < this.accountItems.size(); i++) {
            if (this.accountItems.get(i).selectedItem) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /** The checked accounts, which the validators check. */
    @Override
    public Object getDataObject() {
        List<TransAccountMobileOutput> selected = new ArrayList<>();
        for (int i = 0; i < this.accountItems.size(); i++) {
            if (this.accountItems.get(i).selectedItem) {
                selected.add(this.accounts.get(i));
            }
        }
        return selected;
    }
}
