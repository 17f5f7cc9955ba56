/*
 * Runs the balance notification settings screen, where up to three account rows each hold an
 * account selector, a notification checkbox group and a minimum amount field. State is
 * entryOutput, set by applySavedData(), plus parallel view fields indexed 0 to 2 and the row
 * flags. createContentView() wires the views, then updateAccountViews() lays out rows from
 * entryOutput. Account choices reach onEvent(), which sends an update request; the remove and save
 * buttons send delete and save requests, and each response handler rewrites entryOutput and the
 * rows. isUpdating is set around programmatic rebinds so onEvent() ignores them.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.accountsandproducts.notification.widget.RemovableAccountSelectorView;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.notification.balancenotification.BalanceNotificationUpdateAccountMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.SessionManager;
import o.LiveDataUtils$1;

/**
 * entryOutput must be set by applySavedData() before createContentView() runs, because
 * updateAccountViews() reads it there at once.
 */
public class BalanceNotificationActivity extends BaseTransactionEntryActivity implements EventListener {

    // service output the screen is built from
    BalanceNotificationEntryMobileOutput entryOutput;

    @Override
    public final void applySavedData(BaseOutputBean in, BaseOutputBean layoutInitializerOutput) {
        // Keeps only the first bean and ignores layoutInitializerOutput; the cast throws
        // ClassCastException if the saved data has another type.
        entryOutput = (BalanceNotificationEntryMobileOutput) in;
    }

    // views
    private ViewGroup contentView;
    private PrefilledSimpleView infoTextView;
    /**
     * Row views are held in parallel fields for rows 0, 1 and 2; listeners such as $6 and $9 use
     * an index to choose the set.
     */
    RemovableAccountSelectorView firstAccountSelector;
    RemovableAccountSelectorView secondAccountSelector;
    RemovableAccountSelectorView thirdAccountSelector;
    CheckboxMultipleSelectionView firstCheckboxGroup;
    CheckboxMultipleSelectionView secondCheckboxGroup;
    CheckboxMultipleSelectionView thirdCheckboxGroup;
    AmountView firstAmount;
    AmountView secondAmount;
    AmountView thirdAmount;
    GBButton addAccountButton;
    private GBButton saveButton;

    // state; isUpdating suppresses account selection callbacks while the views are rebuilt
    boolean isUpdating = false;
    /**
     * Number of visible selector rows, 1 to 3; Save validates the second and third selectors only
     * when this is above 1 and above 2.
     */
    int accountCount = 1;
    /**
     * Set by updateAccountViews() once the account list is non-empty; while it is false, Save
     * validates the first selector.
     */
    boolean firstAccountSelected = false;
    /**
     * True once the row's checkbox group has been populated; it gates checkbox validation in Save
     * and whether $6 removes a row locally or through the server.
     */
    boolean hasFirstAccount;
    boolean hasSecondAccount;
    boolean hasThirdAccount;


    @Override
    public final View createContentView() {

        LayoutInflater inflater = LayoutInflater.from(this);

        contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_balance_notification, null);

        //init views
        infoTextView = (PrefilledSimpleView) contentView.findViewById(R.id.balance_notification_info_text);
        // Corporate users get a different info text; for other users the layout's own text stays.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            infoTextView.setValueText(R.string.balance_notification_info_text_corp);
        }

        // Each selector gets its numbered title and a remove listener carrying its row index.
        firstAccountSelector = setupAccountSelector(R.id.accountSelector0, buildAccountLabel("1"), 0);
        secondAccountSelector = setupAccountSelector(R.id.accountSelector1, buildAccountLabel("2"), 1);
        thirdAccountSelector = setupAccountSelector(R.id.accountSelector2, buildAccountLabel("3"), 2);

        CheckboxMultipleSelectionView checkboxGroup = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup0);
        checkboxGroup.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
        firstCheckboxGroup = checkboxGroup;


        CheckboxMultipleSelectionView checkboxGroup1 = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup1);
        checkboxGroup1.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
        secondCheckboxGroup = checkboxGroup1;


        CheckboxMultipleSelectionView checkboxGroup2 = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup2);
        checkboxGroup2.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
        thirdCheckboxGroup = checkboxGroup2;

        // Required is set on every group, but Save calls validate() on a group only when that
        // row's has-flag is true.
        firstCheckboxGroup.required = true;
        secondCheckboxGroup.required = true;
        thirdCheckboxGroup.required = true;


        firstAmount = (AmountView) contentView.findViewById(R.id.amountView0);
        firstAmount.setDoublePartEnabilty(false);

        secondAmount = (AmountView) contentView.findViewById(R.id.amountView1);
        secondAmount.setDoublePartEnabilty(false);

        thirdAmount = (AmountView) contentView.findViewById(R.id.amountView2);
        thirdAmount.setDoublePartEnabilty(false);

        firstAmount = (AmountView) contentView.findViewById(R.id.amountView0);
        firstAmount.setDoublePartEnabilty(false);

        addAccountButton = (GBButton) contentView.findViewById(R.id.addAccountButton);
        saveButton = (GBButton) contentView.findViewById(R.id.saveButton);

        addAccountButton.setOnClickListener(new BalanceNotificationActivity$2(this));

        saveButton.setOnClickListener(new BalanceNotificationActivity$5(this));

        // Rows are laid out from entryOutput before the view is returned.
        updateAccountViews();
        return contentView;
    }

    /**
     * Account selection callback, ignored while isUpdating is set. Otherwise selectedAccountList
     * is rebuilt from the rows in order, taking a row only when both getDataSource() and getDataObject() are non-null.
     * The list is therefore compacted: with rows 1 and 3 filled it has two entries, and row 3's
     * account sits at index 1.
     */
    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object oldValue,
                        int oldPosition, Object newValue, List<Integer> validationIndexes) {

        if (!isUpdating) {

            // A new list replaces the old one, so a row emptied locally by $6 drops out of it
            // here.
            entryOutput.selectedAccountList = new ArrayList<>();
            if ((firstAccountSelector.getDataSource() != null && firstAccountSelector.getDataObject() != null)) {
                entryOutput.selectedAccountList.add((TransAccountMobileOutput) firstAccountSelector.getDataObject());
            }

            if ((secondAccountSelector.getDataSource() != null && secondAccountSelector.getDataObject() != null)) {
                entryOutput.selectedAccountList.add((TransAccountMobileOutput) secondAccountSelector.getDataObject());
            }

            if ((thirdAccountSelector.getDataSource() != null && thirdAccountSelector.getDataObject() != null)) {
                entryOutput.selectedAccountList.add((TransAccountMobileOutput) thirdAccountSelector.getDataObject());
            }

            // Only item values are sent; the response goes to $3 with the selector that fired, and
            // errors go to $10.
            BalanceNotificationUpdateAccountMobileInput input = new BalanceNotificationUpdateAccountMobileInput();
            input.selectedAccounts = new ArrayList<>();
            for(TransAccountMobileOutput transAccountMobileOutput : entryOutput.selectedAccountList) {
                input.selectedAccounts.add(transAccountMobileOutput.itemValue);
            }
            new ServiceLauncher(new WeakReference<>(this)).launch(input,  new LiveDataUtils$1(),
                    new BalanceNotificationActivity$3(this, accountSelectorView), new BalanceNotificationActivity$10(this),
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Rows two and three each add one to accountCount when shown, so accountCount must be 1 on
     * entry, as the field default and $8 make it. If the list is shorter than a row accountCount
     * already counts, the row is kept visible through showAccountRow(). For example, with
     * accountCount 2 and one account, the count drops to 1 and showAccountRow(1) raises it back to
     * 2.
     */
    final void updateAccountViews() {

        isUpdating = true;

        if (entryOutput.container0 != null) {
            RemovableAccountSelectorView firstView = firstAccountSelector;
            firstView.setTitleText(buildAccountLabel("1"));
            firstView.setRemoveButtonClickListener(new BalanceNotificationActivity$6(BalanceNotificationActivity.this, 0));
            firstAccountSelector.setAccountCardContainer(entryOutput.container0, (String) null);

            // The has-flags are cleared only when container0 is present; the blocks below set them
            // again for each filled row.
            hasFirstAccount =   false;
            hasSecondAccount = false;
            hasThirdAccount  = false;
        }
        // Rows fill in order: one account fills row one, two add row two, three add row three.
        if(entryOutput.selectedAccountList.size() > 0) {

            firstAccountSelected = true;
            firstCheckboxGroup.setVisibility(View.VISIBLE);
            CheckboxMultipleSelectionView checkboxGroup = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup0);
            checkboxGroup.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
            firstCheckboxGroup = checkboxGroup;
            firstCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList0));
            firstCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(BalanceNotificationActivity.this, firstCheckboxGroup, 0));

            // compareTo returning 1 means above zero, so a stored minimum of 0 leaves the amount
            // field hidden.
            if(entryOutput.minimumAmounts.get(0).compareTo(BigDecimal.ZERO) == 1) {
                firstAmount.setVisibility(View.VISIBLE);
                firstAmount.setAmount(entryOutput.minimumAmounts.get(0));
                firstAmount.setCurrency(((TransAccountMobileOutput)firstAccountSelector.getDataObject()).currency);
            }

            // The add button shows only while the user has more accounts than rows in use: more
            // than 1 here and more than 2 after row two. After row three it is always hidden.
            if(entryOutput.accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 1) {
                addAccountButton.setVisibility(View.VISIBLE);
            }
            else {
                addAccountButton.setVisibility(View.GONE);
            }

            hasFirstAccount = true;
        }

        if (entryOutput.selectedAccountList.size() > 1) {

            secondAccountSelector.setVisibility(View.VISIBLE);
            RemovableAccountSelectorView secondView = secondAccountSelector;
            secondView.setTitleText(buildAccountLabel("2"));
            secondView.setRemoveButtonClickListener(new BalanceNotificationActivity$6(BalanceNotificationActivity.this, 1));
            secondAccountSelector.setAccountCardContainer(entryOutput.container1, (String) null);

            CheckboxMultipleSelectionView checkboxGroup1 = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup1);
            checkboxGroup1.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
            secondCheckboxGroup = checkboxGroup1;

            secondCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList1));
            secondCheckboxGroup.setVisibility(View.VISIBLE);
            secondCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(BalanceNotificationActivity.this, secondCheckboxGroup, 1));
            if(entryOutput.minimumAmounts.get(1).compareTo(BigDecimal.ZERO) == 1) {
                secondAmount.setVisibility(View.VISIBLE);

                secondAmount.setAmount(entryOutput.minimumAmounts.get(1));
                secondAmount.setCurrency(((TransAccountMobileOutput)secondAccountSelector.getDataObject()).currency);
            }


            if(entryOutput.accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 2) {
                addAccountButton.setVisibility(View.VISIBLE);
            }
            else {
                addAccountButton.setVisibility(View.GONE);
            }

            hasSecondAccount = true;
            accountCount++;
        }
        else {
            if (accountCount == 2) {
                accountCount--;
                showAccountRow(1);
            }
        }

        if(entryOutput.selectedAccountList.size() > 2) {

            thirdAccountSelector.setVisibility(View.VISIBLE);
            RemovableAccountSelectorView thirdView = thirdAccountSelector;
            thirdView.setTitleText(buildAccountLabel("3"));
            thirdView.setRemoveButtonClickListener(new BalanceNotificationActivity$6(BalanceNotificationActivity.this, 2));
            thirdAccountSelector.setAccountCardContainer(entryOutput.container2, (String) null);

            CheckboxMultipleSelectionView checkboxGroup2 = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.checkboxGroup2);
            checkboxGroup2.findViewById(R.id.radioLabelTextView).setVisibility(View.GONE);
            thirdCheckboxGroup = checkboxGroup2;

            thirdCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList2));
            thirdCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(BalanceNotificationActivity.this, thirdCheckboxGroup, 2));
            thirdCheckboxGroup.setVisibility(View.VISIBLE);
            if(entryOutput.minimumAmounts.get(2).compareTo(BigDecimal.ZERO) == 1) {
                thirdAmount.setVisibility(View.VISIBLE);
                thirdAmount.setAmount(entryOutput.minimumAmounts.get(2));
                thirdAmount.setCurrency(((TransAccountMobileOutput)thirdAccountSelector.getDataObject()).currency);
            }

            addAccountButton.setVisibility(View.GONE);

            hasThirdAccount = true;
            accountCount++;
        }
        else {
            if (accountCount == 3) {
                accountCount--;
                showAccountRow(2);
            }
        }

        isUpdating = false;
    }

    /**
     * For "2" it returns "2." followed by the balance_notification_account string.
     */
    private String buildAccountLabel(String firstPart) {
        return new StringBuilder().append(firstPart).append(".").append(getString(R.string.balance_notification_account)).toString();
    }

    /**
     * Must run after contentView is inflated, since it looks the selector up there.
     */
    private RemovableAccountSelectorView setupAccountSelector(int layoutId, String label, int accountIndex) {
        RemovableAccountSelectorView selector = (RemovableAccountSelectorView) contentView.findViewById(layoutId);
        selector.setTitleText(label);
        selector.setRemoveButtonClickListener(new BalanceNotificationActivity$6(BalanceNotificationActivity.this, accountIndex));
        return selector;
    }

    /**
     * Shows row two or three bound to container1 or container2, hides the add button and counts
     * the row; any other index only toggles isUpdating. The row's has-flag is not set here; $3
     * sets it through restoreAccountRow() once an update response covers that row.
     */
    private void showAccountRow(int index) {
        isUpdating = true;
        if (index == 1) {
            secondAccountSelector.setVisibility(View.VISIBLE);
            secondAccountSelector.setAccountCardContainer(entryOutput.container1, (String) null);
            addAccountButton.setVisibility(View.GONE);
            accountCount++;
        }
        else if (index == 2){
            thirdAccountSelector.setVisibility(View.VISIBLE);
            thirdAccountSelector.setAccountCardContainer(entryOutput.container2, (String) null);
            addAccountButton.setVisibility(View.GONE);
            accountCount++;
        }

        isUpdating = false;
    }

    /**
     * Always returns six flags in row order, item 0 then item 1 for each group; each list needs at
     * least two items, or get() throws IndexOutOfBoundsException.
     */
    static List<Boolean> buildSelectionList(List<ComboOutputData> firstGroup, List<ComboOutputData> secondGroup, List<ComboOutputData> thirdGroup) {
        List<Boolean> selectionList = new ArrayList<>();
        selectionList.add(firstGroup.get(0).selectedItem);
        selectionList.add(firstGroup.get(1).selectedItem);
        selectionList.add(secondGroup.get(0).selectedItem);
        selectionList.add(secondGroup.get(1).selectedItem);
        selectionList.add(thirdGroup.get(0).selectedItem);
        selectionList.add(thirdGroup.get(1).selectedItem);

        return selectionList;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_BALANCE_NOTIFICATION;
    }

    @Override
    public final EmptyStateModel getContentConfig() {

        // The empty state applies when there is no account container or it holds no accounts; a
        // non-null container must also have a non-null accountContainer.
        final EmptyStateModel createInput = new EmptyStateModel(
                entryOutput.accountCardMobileContainerOutput == null || entryOutput.accountCardMobileContainerOutput.accountContainer.transAccounts.size() <= 0,
                getString(R.string.balance_notification_no_data_info), R.drawable.no_data_accounts, true);
        createInput.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;

        return createInput;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConnectInternal.collectButtonClickEvent(view);
                // The no-data button runs the same action as the header's add-account menu item.
                MenuItem menuItem = findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG");
                onOptionsItemSelected(menuItem);
            }
        };
    }

    /**
     * Opens row three when row two has an account, otherwise row two when row one has one; with no
     * account on row one it does nothing.
     */
    void addAccountRow() {
        if (hasSecondAccount) {
            showAccountRow(2);
        }
        else if (hasFirstAccount) {
            showAccountRow(1);
        }
    }

    /**
     * Called from $3 when an update response covers a row with no account yet. It rebuilds the
     * row's checkbox group from its combo list, attaches a new listener and sets the has-flag; row
     * three leaves the add button unchanged.
     */
    void restoreAccountRow(int index) {

        if (index == 0) {
            firstCheckboxGroup.setVisibility(View.VISIBLE);
            ((ViewGroup) firstCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            firstCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList0));
            firstCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this, firstCheckboxGroup, 0));

            // Same thresholds as updateAccountViews(): more than 1 account for row one, more than
            // 2 for row two. Below the threshold the button is left as it is.
            if(entryOutput.accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 1) {
                addAccountButton.setVisibility(View.VISIBLE);
            }

            hasFirstAccount = true;
        } else if (index == 1) {
            secondCheckboxGroup.setVisibility(View.VISIBLE);
            ((ViewGroup) secondCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            secondCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList1));
            secondCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this, secondCheckboxGroup, 1));

            if(entryOutput.accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 2) {
                addAccountButton.setVisibility(View.VISIBLE);
            }

            hasSecondAccount = true;
        } else if (index == 2) {
            thirdCheckboxGroup.setVisibility(View.VISIBLE);
            ((ViewGroup) thirdCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            thirdCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(entryOutput.comboList2));
            thirdCheckboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this, thirdCheckboxGroup, 2));

            hasThirdAccount = true;
        }
    }

    /**
     * Writes item 0, the checkbox0 box, of the row's combo list; an index outside 0 to 2 changes
     * nothing.
     */
    static void setComboFirstItem(BalanceNotificationActivity activity, int index, boolean checked) {
        if (index == 0) {
            activity.entryOutput.comboList0.get(0).selectedItem = checked;
        } else if (index == 1) {
            activity.entryOutput.comboList1.get(0).selectedItem = checked;
        } else if (index == 2) {
            activity.entryOutput.comboList2.get(0).selectedItem = checked;
        }
    }

    /**
     * Static accessors used by $9 to reach the groups of rows 0 and 2.
     */
    static CheckboxMultipleSelectionView getFirstCheckboxGroup(BalanceNotificationActivity activity) {
        return activity.firstCheckboxGroup;
    }

    static CheckboxMultipleSelectionView getThirdCheckboxGroup(BalanceNotificationActivity activity) {
        return activity.thirdCheckboxGroup;
    }

}
