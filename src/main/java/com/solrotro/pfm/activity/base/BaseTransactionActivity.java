/*
 * Abstract base for transaction entry pages. It adds a submit button to the contentLayout
 * LinearLayout; the button validates the visible form fields, then either hands off to a
 * SubmitCallback page or runs a single-transfer limit check before onSubmit. When the limit is
 * exceeded, a confirm dialog stands in for the submit until OK is pressed. Results from child
 * pages are routed by request code to optional listener interfaces the subclass may implement. Two
 * statics are shared by every page: a cached value list and a back-to-entry flag. A confirm page's
 * layout sets the flag, and the next onDestroy of any page consumes it instead of clearing the
 * cache. The flag and the pending credit amount are saved and restored across recreation.
 */
package com.solrotro.pfm.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.beans.SingleAccountInfoWithCommission;
import com.solrotro.android.common.pageinitializationparameters.BranchCodeListWithTabPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.mychecksandnotes.ChecksAndNotesAccountSelectionActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;
import com.solrotro.pfm.activity.publicpage.MakingAppointmentActivity;
import com.solrotro.pfm.activity.trans.CommissionActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.ProposedBranchListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import core.AccountSelectionResultListener;
import app.core.ActivityHelper;
import app.core.ActivityResultHandler;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.BalanceLimitChecker;
import app.core.DecimalParser;
import app.core.SessionStore;
import app.core.ReflectionLoader2;
import core.ResultReturnListener;
import app.core.ScreenUtils;
import core.SelectionRefreshListener;
import app.core.SessionManager;
import app.core.ValidatableView;

public abstract class BaseTransactionActivity extends BaseAppStepActivity {
    /**
     * Shared by all pages: onDestroy empties it unless closedFromBackToEntry is set. Nothing in
     * this class adds to it.
     */
    public static List<String> cachedValues = new ArrayList();
    /**
     * Static, so one value spans every page. It is set true when a TransactionConfirmActivity's
     * layout is ready, and reset to false by whichever page's onDestroy runs next. That onDestroy
     * then keeps cachedValues.
     */
    public static boolean closedFromBackToEntry = false;
    /**
     * Scratch result for validateForm, reset to null before each scan. Only the first failing view
     * is kept.
     */
    private View firstInvalidView;
    /**
     * Set by the two dialog methods to the amount from ActivityHelper.calculateRequiredAmount. It
     * is cleared when the limit dialog returns -2 and in onDestroy, and is saved as a decimal
     * string across recreation.
     */
    public BigDecimal singleAccountCreditUsed = null;
    /**
     * Null until modifyContentView adds the button. It stays null when the content is not a
     * LinearLayout or the button is hidden, so the show and hide methods check for null.
     */
    public View submitButton;
    /** A page that starts afresh when recreated (the e-commerce loan's pages) sets it false before initFromBundle: the saved flag and pending credit are not put back. */
    protected boolean restoreFromBundle = true;

    /**
     * A page implementing this takes over after validation: the button calls onConfirmed and skips
     * both the limit check and onSubmit.
     */
    public interface SubmitCallback {
        void onConfirmed();
    }

    /**
     * Null keeps the text of the inflated submit_button layout.
     */
    protected String getSubmitButtonText() {
        return null;
    }

    /**
     * True stops the button from being created at all, rather than hiding it.
     */
    protected boolean isSubmitButtonHidden() {
        return false;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
        this.needChangeKey = true;
        this.addCloseButton = true;
        // The restore runs before super.initFromBundle, so both values are already in place during
        // the base class's initialisation.
        if (bundle != null && restoreFromBundle) {
            boolean z = bundle.getBoolean("IS_CLOSED_FROM_BACK_TO_ENTRY_KEY");
            // A missing key reads as false, and this overwrites the static flag for every page.
            closedFromBackToEntry = z;
            String string = bundle.getString("SINGLE_ACCOUNT_CREDIT_USED_KEY");
            // A missing or empty string leaves the field null. Any other string must be in a form
            // new BigDecimal accepts, or a NumberFormatException is thrown.
            if (!TextUtils.isEmpty(string)) {
                this.singleAccountCreditUsed = new BigDecimal(string);
            }
        }
        super.initFromBundle(bundle);
    }

    @Override
    protected void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Four page types pass the outer test, but only a TransactionConfirmActivity changes the
        // flag.
        if ((this instanceof TransactionConfirmActivity) || (this instanceof ChecksAndNotesAccountSelectionActivity) || (((Object) this instanceof MyChecksListActivity) || ((Object) this instanceof MyPromissoryNotesListActivity))) {
            if (this instanceof TransactionConfirmActivity) {
                closedFromBackToEntry = true;
            }
        }
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return -855310;
    }

    /**
     * Marks the caller's output bean as public and gets tokenization info reflectively, as
     * BaseTransactionActivity$1 does. It then sends a first-request proposed-branch query for the
     * given coordinates through a navigator on the passed page.
     */
    public final void loadPublicBranchList(MakingAppointmentActivity context, String latitude, String longitude, BranchCodeListWithTabPageOutput branchCodeListWithTabPageOutput) {
        BaseTransactionActivity baseTransactionActivity = this;
        branchCodeListWithTabPageOutput.isFromPublic = true;
        ProposedBranchListMobileInput proposedBranchListMobileInput = new ProposedBranchListMobileInput();
        TokenizationInfoInput tokenizationInfo;
        try {
            tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                    .getMethod("\u02cb", Context.class).invoke(null, baseTransactionActivity);
        } catch (Throwable e) {
            // passes on the reflected method's own exception unchecked
            throw BaseTransactionActivity.<RuntimeException>sneakyThrow(e.getCause());
        }
        proposedBranchListMobileInput.tokenizationInfo = tokenizationInfo;
        proposedBranchListMobileInput.firstRequest = true;
        proposedBranchListMobileInput.currentOffset = "";
        proposedBranchListMobileInput.latitude = latitude;
        proposedBranchListMobileInput.longitude = longitude;
        new AccountDetailNavigator(new WeakReference<>((BaseTransactionActivity) context)).launchServiceAndFinish("cs//common/branchselectionpublic", proposedBranchListMobileInput, branchCodeListWithTabPageOutput);
    }

    public final GTDialog showCommissionDialog(BaseTransactionActivity commissionActivity, BigDecimal amount, TransAccountMobileOutput withdrawAccount, BigDecimal commissionAmount, String commissionCurrency) {
        BaseTransactionActivity baseTransactionActivity = this;
        String currency = "TL";
        // The required amount is stored on commissionActivity, which may not be this page.
        BigDecimal requiredAmount = ActivityHelper.calculateRequiredAmount(amount, withdrawAccount);
        ((BaseTransactionActivity) commissionActivity).singleAccountCreditUsed = requiredAmount;
        // The currency falls back to "TL" when the account's currency is null, empty or the
        // literal text "null".
        if (!(withdrawAccount.currency == null || "null".equals(withdrawAccount.currency) || "".equals(withdrawAccount.currency))) {
            currency = withdrawAccount.currency;
        }
        Resources resources = baseTransactionActivity.getResources();
        String string = resources.getString(2131101546);
        String string2 = resources.getString(2131101543);
        String string3 = resources.getString(2131101544);
        String commissionFormat = resources.getString(2131101545);
        // The default message uses the plain required amount, shown as BigDecimal text with every
        // dot turned into a comma; for example, 150.25 becomes "150,25 TL".
        String message = String.format(string2, String.valueOf(requiredAmount).replace(".", ",") + " " + currency);
        // Without a commission, a non-zero amount switches to the second format, and zero keeps
        // the default. With a commission, the remainder is shown when it is non-zero. For example,
        // a required amount of 150.25 with a commission of 5.00 leaves 145.25, so the message
        // shows "5,00" in the commission currency and "145,25" in the account currency.
        if (commissionAmount == null || commissionAmount.compareTo(BigDecimal.ZERO) == 0) {
            if (requiredAmount.compareTo(BigDecimal.ZERO) != 0) {
                message = String.format(string3, String.valueOf(requiredAmount).replace(".", ",") + " " + currency);
            }
        } else {
            BigDecimal remainingAmount = requiredAmount.subtract(commissionAmount);
            if (remainingAmount.compareTo(BigDecimal.ZERO) != 0) {
                message = String.format(commissionFormat, String.valueOf(commissionAmount).replace(".", ",") + " " + commissionCurrency,
                        String.valueOf(remainingAmount).replace(".", ",") + " " + currency);
            }
        }
        GTDialog gtDialog = GTDialog.newInstanceWithButtons(string, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, baseTransactionActivity.getResources().getString(2131105721), baseTransactionActivity.getResources().getString(2131103004));
        // The warning-image flag is set only when the dialog has an arguments bundle.
        if (gtDialog.getArguments() != null) {
            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        // The dialog is shown only while the page is not STOPPED, and any exception from show is
        // swallowed. The dialog is still returned, so callers can attach listeners to it.
        if (ActivityStatus.STOPPED != baseTransactionActivity.activityStatus) {
            try {
                gtDialog.show(((FragmentActivity) baseTransactionActivity).getSupportFragmentManager(), "SINGLE_ACCOUNT_DIALOG");
            } catch (Throwable e) {
            }
        }
        return gtDialog;
    }

    /**
     * Unlike showCommissionDialog, this always uses the default message. It formats the amount
     * with NumberFormatter and a grouped two-decimal pattern instead of turning dots into commas,
     * and stores the amount on context.
     */
    public final GTDialog showAmountDialog(BaseTransactionActivity context, BigDecimal transactionAmount, TransAccountMobileOutput accountDetail) {
        BaseTransactionActivity baseTransactionActivity = this;
        String abnCurrency = "TL";
        Resources resources = baseTransactionActivity.getResources();
        String yesButtonText = resources.getString(2131101546);
        String message = resources.getString(2131101543);
        BigDecimal singleAccountCredit = ActivityHelper.calculateRequiredAmount(transactionAmount, accountDetail);
        context.singleAccountCreditUsed = singleAccountCredit;
        if (!(accountDetail.currency == null || "null".equals(accountDetail.currency) || "".equals(accountDetail.currency))) {
            abnCurrency = accountDetail.currency;
        }
        message = String.format(message, NumberFormatter.format(singleAccountCredit, "###,###,###,###,##0.00") + " " + abnCurrency);
        GTDialog gtDialog = GTDialog.newInstanceWithButtons(yesButtonText, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, baseTransactionActivity.getResources().getString(2131105721), baseTransactionActivity.getResources().getString(2131103004));
        if (ActivityStatus.STOPPED != baseTransactionActivity.activityStatus) {
            try {
                gtDialog.show(((FragmentActivity) baseTransactionActivity).getSupportFragmentManager(), "SINGLE_ACCOUNT_DIALOG");
            } catch (Throwable e) {
            }
        }
        return gtDialog;
    }

    @Override
    protected void onDestroy() {
        // When the flag is set, this destroy consumes it and keeps cachedValues. Any later destroy
        // clears the list again.
        if (!closedFromBackToEntry) {
            cachedValues.clear();
        } else {
            closedFromBackToEntry = false;
        }
        this.singleAccountCreditUsed = null;
        super.onDestroy();
    }

    /**
     * Returns true when there is no content view or no visible field fails; otherwise it focuses
     * the first failure and returns false. The content view must contain a contentLayout
     * ViewGroup.
     */
    public boolean validateForm() {
        View currentView = getCurrentContentView();
        if (currentView == null) {
            return true;
        }
        this.firstInvalidView = null;
        findFirstInvalidView((ViewGroup) currentView.findViewById(R.id.contentLayout));
        if (this.firstInvalidView == null) {
            return true;
        }
        ((ViewWithErrorView) this.firstInvalidView).focusView();
        return false;
    }

    /**
     * Depth-first scan of visible children. The children of a ValidatableView are never scanned,
     * and an AccountSelectorView counts only when autoCloseEnabled is true. A plain ViewGroup is
     * entered only when tagged has_validatable_components with Boolean true.
     */
    private View findFirstInvalidView(ViewGroup cont) {
        for (int i = 0; i < cont.getChildCount(); i++) {
            View child = cont.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (child instanceof ValidatableView) {
                    // validate() is evaluated before the null check, so every visible validatable
                    // view is validated even after a failure has been found.
                    if ((!(child instanceof AccountSelectorView) || ((AccountSelectorView) child).autoCloseEnabled) && !((ValidatableView) child).validate() && this.firstInvalidView == null) {
                        this.firstInvalidView = child;
                    }
                } else if (child instanceof ViewGroup) {
                    Object hasValidatableComponents = child.getTag(R.id.has_validatable_components);
                    // A tag set here must be a Boolean, or the cast throws.
                    if (hasValidatableComponents != null && ((Boolean) hasValidatableComponents).booleanValue()) {
                        findFirstInvalidView((ViewGroup) child);
                    }
                }
            }
        }
        return this.firstInvalidView;
    }

    public boolean showLimitDialogIfExceeded() {
        // The default getSingleAccountInfo returns null, so this check does nothing unless a subclass
        // supplies info.
        SingleAccountInfo info = getSingleAccountInfo();
        if (info == null) {
            return false;
        }
        BigDecimal commissionAmount;
        // withdrawAccount is assigned to a TransAccountMobileOutput below without a cast, so this
        // test fails only for null.
        if (!(info.withdrawAccount instanceof TransAccountMobileOutput)) {
            return false;
        }
        if (info instanceof SingleAccountInfoWithCommission) {
            BigDecimal commission = ((SingleAccountInfoWithCommission) info).commAccountSelectionInfo.commissionAmount;
            // Holds the total to check: amountToCheck plus the commission when both exist, for
            // example 1000 + 7.50 = 1007.50. A null amountToCheck stays null and returns false
            // below. commAccountSelectionInfo must not be null.
            commissionAmount = (info.amountToCheck == null || commission == null) ? info.amountToCheck : info.amountToCheck.add(commission);
        } else {
            commissionAmount = info.amountToCheck;
        }
        // Only a missing date or today's date goes on to the check, so dated transactions return
        // false.
        if (!(info.transactionDate == null || info.transactionDate.equals(info.todayDate))) {
            return false;
        }
        if (commissionAmount == null) {
            return false;
        }
        TransAccountMobileOutput transAccountMobileOutput = info.withdrawAccount;
        boolean fromMoneyTransfer = info.fromMoneyTransfer;
        boolean corporate = SessionManager.getInstance().currentUserInfo.corporate;
        boolean z;
        // Corporate users on money-transfer pages skip the limit check entirely.
        if (fromMoneyTransfer && corporate) {
            z = false;
        } else {
            z = BalanceLimitChecker.exceedsSingleTransferLimit(commissionAmount, transAccountMobileOutput);
        }
        if (z) {
            // showAmountDialog stores the amount in singleAccountCreditUsed before the user
            // answers.
            final GTDialog localDialog = showAmountDialog(this, commissionAmount, info.withdrawAccount);
            if (localDialog.getArguments() != null) {
                localDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            localDialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int resultCode) {
                    // -2 drops the stored credit amount. RESULT_OK (-1) dismisses and then
                    // submits. Any other code leaves the dialog open.
                    if (resultCode == -2) {
                        BaseTransactionActivity.this.singleAccountCreditUsed = null;
                        localDialog.dismiss();
                    } else if (resultCode == RESULT_OK) {
                        localDialog.dismiss();
                        BaseTransactionActivity.this.onSubmit();
                    }
                }
            };
        }
        // True tells the submit button not to call onSubmit, because the dialog now decides.
        return z;
    }

    public SingleAccountInfo getSingleAccountInfo() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only direct ViewWithErrorView children of contentLayout lose focus; nested ones keep it.
        clearFocusOnlyComponents(findViewById(R.id.contentLayout));
    }

    @Override
    public final void clearContentFocus() {
        clearFocusOnlyComponents(findViewById(R.id.contentLayout));
    }

    public static void clearFocusOnlyComponents(View container) {
        // Nothing is cleared when the container is null, not visible, not a ViewGroup or empty.
        if (container != null && View.VISIBLE == container.getVisibility() && (container instanceof ViewGroup) && ((ViewGroup) container).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                if (((ViewGroup) container).getChildAt(i) instanceof ViewWithErrorView) {
                    ((ViewWithErrorView) ((ViewGroup) container).getChildAt(i)).clearFocus();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // needChangeKey is set before super runs, as in initFromBundle.
        this.needChangeKey = true;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void modifyContentView(View rootView) {
        super.modifyContentView(rootView);
        View contentView = rootView;
        // The root may itself be contentLayout; otherwise it is searched for among the root's
        // descendants.
        if (contentView.getId() != R.id.contentLayout) {
            contentView = contentView.findViewById(R.id.contentLayout);
        }
        if (contentView != null && (contentView instanceof LinearLayout) && !isSubmitButtonHidden()) {
            this.submitButton = View.inflate(this, R.layout.submit_button, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // dp values are turned into pixels with +0.5f rounding. At density 2.625, 16dp gives
            // 42.5 → 42, 11dp gives 29.375 → 29, and the 14dp padding gives 37.25 → 37.
            params.setMargins((int) ((16.0f * getResources().getDisplayMetrics().density) + 0.5f), (int) ((11.0f * getResources().getDisplayMetrics().density) + 0.5f), (int) ((16.0f * getResources().getDisplayMetrics().density) + 0.5f), (int) ((16.0f * getResources().getDisplayMetrics().density) + 0.5f));
            this.submitButton.setPadding(0, (int) ((14.0f * getResources().getDisplayMetrics().density) + 0.5f), 0, (int) ((14.0f * getResources().getDisplayMetrics().density) + 0.5f));
            // The inflated layout's root must be a Button for this cast.
            if (null != getSubmitButtonText()) {
                ((Button) this.submitButton).setText(getSubmitButtonText());
            }
            ((LinearLayout) contentView).addView(this.submitButton, params);
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Nothing happens when validation fails. validateForm has already focused the
                    // bad field.
                    if (BaseTransactionActivity.this.validateForm()) {
                        if (BaseTransactionActivity.this instanceof SubmitCallback) {
                            ((SubmitCallback) BaseTransactionActivity.this).onConfirmed();
                        } else if (!BaseTransactionActivity.this.showLimitDialogIfExceeded()) {
                            BaseTransactionActivity.this.onSubmit();
                        }
                    }
                }
            });
        }
    }

    /**
     * Default does nothing. It is called by the submit button and by OK in the limit dialog.
     */
    protected void onSubmit() {
    }

    // Applies the account/card selection returned in the intent to the selector view that started it.
    private void handleAccountCardResult(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // The back flag is read, then cleared in the extras before they are handed to the
            // selector view.
            boolean backPressed = extras.getBoolean("BACK_PRESSED", false);
            extras.putBoolean("BACK_PRESSED", false);
            int selectorViewId = extras.getInt("ACCOUNT_CARD_SELECTOR_VIEW_ID", 0);
            extras.getBoolean("BACK_PRESSED", false);
            if (extras.getBoolean("MULTIPLE_SELECTION_FULL_BACK_PRESSED", false)) {
                return;
            }
            // An id of 0 means the result names no selector, so nothing is applied.
            if (selectorViewId != 0) {
                // The view must exist on the current content and be an AccountSelectorView.
                AccountSelectorView selectorView = (AccountSelectorView) getCurrentContentView().findViewById(selectorViewId);
                selectorView.setBundle(extras);
                Object container = SessionStore.get("ACCOUNT_CARD_CONTAINER");
                // SessionStore must hold an Integer here, because unboxing a missing value throws.
                int selectedIndex = (Integer) SessionStore.get("SELECTED_ACCOUNT_OR_CARD_INDEX");
                Object selectedItem = SessionStore.get("SELECTED_ACCOUNT_OR_CARD_ITEM");
                ArrayList selectedItems = (ArrayList) SessionStore.get("SELECTED_ACCOUNT_OR_CARD_ITEMS");
                List selectedIndexes = (List) SessionStore.get("SELECTED_ACCOUNT_OR_CARD_INDEXES");
                String investmentType = extras.getString("ACCOUNT_CARD_INVESTMENT_TYPE", null);
                // Nothing chosen resets the selector. A normal return applies the selection with
                // true; a back press applies it with false. On a back press, an unchanged single
                // selection only refreshes the data source and notifies a SelectionRefreshListener
                // context.
                if (selectedIndex == -1 && selectedItem == null && (selectedIndexes == null || selectedIndexes.size() == 0)) {
                    selectorView.resetSelection((AccountCardMobileContainerOutput) container, selectorView);
                } else if (!backPressed) {
                    selectorView.navigationPending = true;
                    selectorView.setAccountCardContainer(selectedItem, selectedIndex, selectedIndexes, (AccountCardMobileContainerOutput) container, investmentType,
                            selectedItems, true);
                } else if (selectedIndexes != null && selectedIndexes.size() != 0) {
                    selectorView.navigationPending = true;
                    selectorView.setAccountCardContainer(selectedItem, selectedIndex, selectedIndexes, (AccountCardMobileContainerOutput) container, investmentType,
                            selectedItems, false);
                } else if (selectedIndex == selectorView.selectedIndex && selectedItem == selectorView.getDataObject()) {
                    selectorView.setDataSource((AccountCardMobileContainerOutput) container);
                    if (selectorView.getContext() instanceof SelectionRefreshListener) {
                        ((SelectionRefreshListener) selectorView.getContext()).onSelectionRefreshed();
                    }
                } else {
                    selectorView.navigationPending = true;
                    selectorView.setAccountCardContainer(selectedItem, selectedIndex, selectedIndexes, (AccountCardMobileContainerOutput) container, investmentType,
                            selectedItems, false);
                }
                // The previous session's tab, search and view state is restored from the extras.
                // The group number arrives as a string and is parsed into a BigDecimal.
                String groupNumber = extras.getString("SELECTED_GROUP_NUMBER", null);
                selectorView.selectedCorporationGroupNumber = groupNumber != null ? new BigDecimal(groupNumber) : null;
                selectorView.selectedTabIndex = extras.getInt("PREV_SESSION_SELECTED_TAB_INDEX", 0);
                selectorView.searchAndFirmSelectionViewForAccounts = extras.getBoolean("PREV_SESSION_SEARCH_AND_FIRM_SELECTION_VIEW_MUST_BE_SHOWN_FOR_ACCOUNTS",
                        false);
                selectorView.searchAndFirmSelectionViewForCards = extras.getBoolean("PREV_SESSION_SEARCH_AND_FIRM_SELECTION_VIEW_MUST_BE_SHOWN_FOR_CARDS",
                        false);
                selectorView.lastSearchTextForAccounts = extras.getString("PREV_SESSION_LAST_SEARCH_TEXT_FOR_ACCOUNTS", null);
                selectorView.lastSearchTextForCards = extras.getString("PREV_SESSION_LAST_SEARCH_TEXT_FOR_CARDS", null);
                selectorView.prevSessionSelectionViewType = extras.getInt("PREV_SESSION_SELECTION_VIEW_TYPE", -1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Codes 93, 98 and 111 call their interface only when this page implements it;
            // otherwise the switch ends with no effect. Code 99 is always handled.
            switch (requestCode) {
                case 93:
                    if (this instanceof AccountSelectionResultListener) {
                        ((AccountSelectionResultListener) this).onAccountSelected();
                        return;
                    }
                    break;
                case 98:
                    if (this instanceof ActivityResultHandler) {
                        // The selected branch is read from SessionStore, not from the intent.
                        Object selectedBranch = SessionStore.get(CardSelectionKeys.SELECTED_BRANCH_ITEM_ALT);
                        ((ActivityResultHandler) this).handleResult(data, selectedBranch);
                        return;
                    }
                    break;
                case 99:
                    handleAccountCardResult(data);
                    return;
                case 111:
                    if (this instanceof ResultReturnListener) {
                        ((ResultReturnListener) this).onResultReturned();
                        return;
                    }
                    break;
                default:
                    return;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only 99 is handled on cancel, so backing out of the account/card selection still
            // restores the selector's state.
            switch (requestCode) {
                case 99:
                    handleAccountCardResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    public final void showSubmitButton() {
        if (this.submitButton != null) {
            this.submitButton.setVisibility(View.VISIBLE);
        }
    }

    public final void hideSubmitButton() {
        if (this.submitButton != null) {
            // INVISIBLE keeps the button's layout space.
            this.submitButton.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isSubmitButtonVisible() {
        return this.submitButton != null && this.submitButton.getVisibility() != View.GONE;
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // The flag is always saved. The credit is saved only when set, and initFromBundle reads
        // both back.
        state.putBoolean("IS_CLOSED_FROM_BACK_TO_ENTRY_KEY", closedFromBackToEntry);
        if (this.singleAccountCreditUsed != null) {
            state.putString("SINGLE_ACCOUNT_CREDIT_USED_KEY", DecimalParser.toDecimalString(this.singleAccountCreditUsed));
        }
    }

    /**
     * The same unchecked rethrow helper as in BaseTransactionActivity$1, used by
     * loadPublicBranchList.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A branch picker's button on a page with more than one picker: it asks the branch list of
     * listType and opens it, as BaseTransactionActivity$1 does for a first request, and keeps the
     * picker's tag in pendingPickerId so the page knows which picker the returned branch is for.
     */
    public static final class BranchButtonClickListener implements com.solrotro.android.widget.PickerView.OnButtonClickedListener {
        /**
         * Static, so the last clicked picker wins across all pages. It holds the picker id as
         * text.
         */
        public static String pendingPickerId;
        private final String listType;
        private final int pickerId;
        private final BaseTransactionActivity activity;

        /**
         * The view argument is not kept.
         */
        public BranchButtonClickListener(String listType, int pickerId, com.solrotro.android.widget.BranchPickerView view, BaseTransactionActivity activity) {
            this.listType = listType;
            this.pickerId = pickerId;
            this.activity = activity;
        }

        @Override
        public final void onButtonClicked() {
            // Written before launching, so the id is already set when the branch list request
            // starts.
            pendingPickerId = String.valueOf(pickerId);
            com.solrotro.pfm.input.moneytransfers.BranchListMobileInput input = new com.solrotro.pfm.input.moneytransfers.BranchListMobileInput();
            input.firstRequest = true;
            input.listType = listType;
            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//common/branchselection", input,
                    new com.solrotro.android.common.pageinitializationparameters.BranchCodeListPageOutput());
        }
    }
}
