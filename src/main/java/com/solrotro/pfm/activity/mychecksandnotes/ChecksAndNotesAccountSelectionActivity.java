/*
 * Presents three selectors: a general option row, a related-firm picker and an account or card
 * picker. It restores any earlier choice into them and returns the one the user taps.
 * applySavedData copies the saved page parameters into fields that createContentView then reads,
 * so it must run first. Every exit path stores a result tag under "DATA_HOLDER_TAG" in
 * SessionStore, plus the chosen firm or account under their own keys, then sets RESULT_OK and
 * finishes the activity. The account picker reports its choice through onEvent.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CheckAndNotesAccountSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import app.core.ComboPickerDialog;
import app.core.AccountCardListUtils;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionStore;

public class ChecksAndNotesAccountSelectionActivity extends BaseTransactionActivity implements AccountInfoProvider {
    private List<TagMobileOutput> firms;
    private ViewGroup             contentView11;
    private List<ComboOutputData> accountOptions;
    private TagMobileOutput       selectedFirm;
    private AccountCardMobileContainerOutput accountCardContainer;
    /**
     * Set just before each exit and stored under "DATA_HOLDER_TAG". onEvent stores whatever value
     * it last held when the picked object is not an account.
     */
    String                        resultTag;
    SelectorView                  relatedFirmsSelector;
    private AccountSelectorView   choosingAccountSelector;
    /**
     * -1 means no account was chosen earlier. createContentView checks this sentinel to decide
     * whether to show the placeholder and whether to restore an account label.
     */
    private int                   selectedAccountIndex            = -1;
    /**
     * Replaced by the page parameters in applySavedData. Its branchName decides both the label
     * suffix and the selector's forceSelection flag.
     */
    private TransAccountMobileOutput    beforeSelectedAccount     = new TransAccountMobileOutput();
    private SelectorView accountSelectionView;
    
    @Override
    public final void applySavedData(BaseOutputBean dataObjectForContinueScreen, BaseOutputBean dataObjectForForwardBackNavigation) {
        super.applySavedData(dataObjectForContinueScreen, dataObjectForForwardBackNavigation);
        // The continue-screen bean must be this parameters type, or the cast throws
        // ClassCastException. Every field that createContentView reads is copied from it here.
        final CheckAndNotesAccountSelectionPageInitializationParameters pageParams = (CheckAndNotesAccountSelectionPageInitializationParameters) dataObjectForContinueScreen;
        this.accountCardContainer = pageParams.accountCardContainer;
        this.firms = pageParams.firmList;
        this.selectedAccountIndex = pageParams.selectedAccountIndex;
        this.beforeSelectedAccount = pageParams.beforeSelectedAccount;
        this.accountOptions = pageParams.accountOption;
        this.selectedFirm = pageParams.selectedFirm;
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }
    
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        this.hideToolbarMenuItems();
        // This screen has no submit step, because each selector returns its result itself when
        // tapped.
        hideSubmitButton();
    }
    
    @Override
    public final View createContentView() {
        this.contentView11 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.corporate_my_promissory_notes_account_selection, (ViewGroup) null);
        
        this.accountSelectionView = (SelectorView) contentView11.findViewById(R.id.accountSelectionView);
        // With neither a firm nor an earlier account, the general row shows its placeholder text
        // and hides its second text line.
        if ((selectedFirm == null) && (selectedAccountIndex == -1)) {
            this.accountSelectionView.setIconResource();
            ((GBTextView) this.accountSelectionView.findViewById(R.id.valueTextView)).setText(getString(2131100311));
            ((GBTextView) this.accountSelectionView.findViewById(R.id.valueTextView2)).setVisibility(View.GONE);
        }
        this.accountSelectionView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view) {
                // Tapping the general row returns only a tag, with no firm or account entry.
                resultTag = getString(2131100310);
                SessionStore.put("DATA_HOLDER_TAG", resultTag);
                setResult(RESULT_OK);
                finish();
            }
        });
        
        this.relatedFirmsSelector = (SelectorView) this.contentView11.findViewById(R.id.related_firms_selector);
        // When accountOptions holds exactly two entries, the firm picker is hidden and no firm
        // items are built. Any other size, including zero, shows it.
        if (this.accountOptions.size() == 2) {
            this.relatedFirmsSelector.setVisibility(View.GONE);
        } else {
            // Each firm becomes a combo item whose name and label are tagName, whose value is
            // tagCode and whose selected flag is copied across, so item order matches firms.
            List firmItems = new ArrayList<ComboItem>();
            for (int i = 0; i < this.firms.size(); i++) {
                ComboItem firmItem = new ComboItem();
                firmItem.setDisplayName(this.firms.get(i).tagName);
                firmItem.setDisplayValue(this.firms.get(i).tagCode);
                firmItem.setLabelText(this.firms.get(i).tagName);
                firmItem.selectedItem = this.firms.get(i).selected;
                firmItems.add(firmItem);
            }
            this.relatedFirmsSelector.setDataSource(firmItems);
            
            // A firm chosen earlier with no account chosen is restored. Its name is shown, it
            // becomes the data object, and its matching list entry is marked selected.
            if ((selectedFirm != null) && (selectedAccountIndex < 0)) {
                this.relatedFirmsSelector.setIconResource();
                ComboItem displayItem = new ComboItem();
                displayItem.setDisplayValue(selectedFirm.tagCode);
                displayItem.setDisplayName(selectedFirm.tagName);
                ((GBTextView) this.relatedFirmsSelector.findViewById(R.id.valueTextView)).setText(displayItem.getTextItemToShow());
                ((GBTextView) this.relatedFirmsSelector.findViewById(R.id.valueTextView2)).setVisibility(View.GONE);
                
                ComboItem selectedItem = new ComboItem();
                selectedItem.setDisplayValue(selectedFirm.tagCode);
                selectedItem.setDisplayName(selectedFirm.tagName);
                selectedItem.selectedItem = true;
                
                ComboItem dataItem = new ComboItem();
                dataItem.setDisplayValue(selectedFirm.tagCode);
                dataItem.setDisplayName(selectedFirm.tagName);
                this.relatedFirmsSelector.setDataObject(dataItem);
                // The selector index is the position of the item whose code matches tagCode.
                ArrayList<ComboItem> comboItemFirms = (ArrayList<ComboItem>) relatedFirmsSelector.getDataSource();
                
                // find the entry whose code matches the selected firm
                int j = 0;
                // Linear scan by tagCode: for codes A, B, C and a selected code B, the loop stops
                // at j = 1. If no code matches, j ends equal to the size and nothing is selected.
                while (j < comboItemFirms.size() && !comboItemFirms.get(j).getDisplayValue().equals(selectedFirm.tagCode)) {
                    j++;
                }
                
                if (j < comboItemFirms.size()) {
                    this.relatedFirmsSelector.setSelectedIndex(j);
                    ((ArrayList<ComboItem>) this.relatedFirmsSelector.getDataSource()).get(j).selectedItem = true;
                }
                
            }
        }
        this.relatedFirmsSelector.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view) {
                
                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // The dialog is given the selector's current data source, which is the firm item
                // list built above.
                ComboPickerDialog pickerDialog = new ComboPickerDialog(ChecksAndNotesAccountSelectionActivity.this, (List) relatedFirmsSelector.getDataSource());
                pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    
                    @Override
                    public final void onItemSelected(int pos, Object selectedItem) {
                        
                        // The picked item is shown and stored before it is read back, so the
                        // non-null check below sees the new choice.
                        relatedFirmsSelector.setValueText(((ComboItem) selectedItem).getTextItemToShow());
                        relatedFirmsSelector.setDataObject(selectedItem);
                        
                        if (relatedFirmsSelector.getDataObject() != null) {
                            ComboItem selected = (ComboItem) relatedFirmsSelector.getDataObject();
                            resultTag = getString(2131100820);
                            SessionStore.put("DATA_HOLDER_TAG", resultTag);
                            // The firm is returned as a TagMobileOutput built from the combo item
                            // by toTagOutput.
                            SessionStore.put("DATA_HOLDER_SELECTED_FIRM", toTagOutput(selected));
                            setResult(RESULT_OK);
                            finish();
                        }
                        
                    }
                });
                pickerDialog.show();
            }
        });
        this.choosingAccountSelector = (AccountSelectorView) this.contentView11.findViewById(R.id.choosing_account_selector);
        // An earlier account is shown as branchNum-accountNum followed by branchName, or by nick
        // when branchName is null. For branch 12, account 3456 and branch name Center, the label
        // reads 12-3456 Center.
        if (selectedAccountIndex != -1) {
            choosingAccountSelector.setIconResource();
            if (beforeSelectedAccount.branchName != null) {
                ((GBTextView) choosingAccountSelector.findViewById(R.id.valueTextView)).setText(beforeSelectedAccount.branchNum + "-" + beforeSelectedAccount.accountNum + " " + beforeSelectedAccount.branchName);
                ((GBTextView) choosingAccountSelector.findViewById(R.id.valueTextView2)).setVisibility(View.GONE);
            } else {
                ((GBTextView) choosingAccountSelector.findViewById(R.id.valueTextView)).setText(beforeSelectedAccount.branchNum + "-" + beforeSelectedAccount.accountNum + " " + beforeSelectedAccount.nick);
                ((GBTextView) choosingAccountSelector.findViewById(R.id.valueTextView2)).setVisibility(View.GONE);
            }
        }
        // forceSelection is true only when the earlier account has a branchName. A null
        // beforeSelectedAccount leaves the flag unchanged.
        if (beforeSelectedAccount != null) {
            if (beforeSelectedAccount.branchName != null) {
                choosingAccountSelector.forceSelection = true;
            } else {
                choosingAccountSelector.forceSelection = false;
            }
        }
        this.choosingAccountSelector.setAccountCardContainer(accountCardContainer, RowTypeConstants.myPromissoryNotesAccountSelection);
        this.choosingAccountSelector.forAccountListService = true;
        
        // Without a container, the picker gets no data source and no preselection.
        if (this.accountCardContainer != null) {
            this.choosingAccountSelector.setDataSource(this.accountCardContainer);
            // The container's own selected entry decides the branch, account or card. Any other
            // type, or null, sets no label or data object here.
            final Object selectedItem = AccountCardListUtils.getSelectedItem(this.accountCardContainer);
            if (selectedItem != null) {
                if (selectedItem instanceof TransAccountMobileOutput) {
                    TransAccountMobileOutput selectedAcc = (TransAccountMobileOutput) selectedItem;
                    // When an earlier account exists, it replaces the selected one for the label
                    // and the index and is flagged selected. The data object set below is still
                    // the container's entry.
                    if (beforeSelectedAccount != null) {
                        selectedAcc = beforeSelectedAccount;
                        this.choosingAccountSelector.setSelectedIndex(selectedAccountIndex);
                        selectedAcc.selected = true;
                    }
                    this.choosingAccountSelector
                            .setValueText(selectedAcc.branchNum + "-" + selectedAcc.accountNum + " " + (selectedAcc.branchName != null ? selectedAcc.branchName : selectedAcc.nick));
                    this.choosingAccountSelector.setDataObject(selectedItem);
                } else if (selectedItem instanceof TransCardMobileOutput) {
                    final TransCardMobileOutput selectedCard = (TransCardMobileOutput) selectedItem;
                    // Cards are labelled by their formatted number alone.
                    this.choosingAccountSelector.setValueText(selectedCard.formattedCardNum);
                    this.choosingAccountSelector.setDataObject(selectedItem);
                }
            }
        }
        return this.contentView11;
    }
    
    /**
     * Builds the firm object returned to the caller from the combo item's value, label text and
     * selected flag.
     */
    protected static TagMobileOutput toTagOutput(ComboItem item) {
        
        TagMobileOutput tagMobileOutput = new TagMobileOutput();
        tagMobileOutput.tagName = item.getDisplayName();
        tagMobileOutput.tagCode = item.getDisplayValue();
        tagMobileOutput.tagName = item.getLabelText();
        tagMobileOutput.selected = item.getSelectedItem();
        return tagMobileOutput;
    }

	/**
	 * Callback from the account selector; a null pick is ignored and any other pick ends the
	 * activity. Only an account sets the account tag and stores its index and object. For other
	 * types, the stored tag is whatever resultTag already held, possibly null.
	 */
	@Override
	public final void onEvent(AccountSelectorView source, Object selectedObject, int selectedIndex, Object extra, List<Integer> productRequirements) {
			if (selectedObject != null) {
				if (selectedObject instanceof TransAccountMobileOutput) {
					resultTag = getString(2131100818);
					SessionStore.put("DATA_HOLDER_SELECTED_ACCOUNT_INDEX", Integer.valueOf(selectedIndex));
					SessionStore.put("DATA_HOLDER_SELECTED_ACCOUNT", selectedObject);
				}
				
				SessionStore.put("DATA_HOLDER_TAG", resultTag);
				setResult(RESULT_OK);
				finish();
			}
	}
}
