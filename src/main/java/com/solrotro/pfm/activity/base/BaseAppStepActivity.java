/*
 * Base for step pages of a flow that adds a help header button and, on tablets, a close button and
 * a dialog-style layout. Two flags from the launch bundle drive this: initFromBundle reads
 * needChangeKey and addCloseButton, and onSaveState writes them under the same keys. onResume and
 * onConfigurationChanged reapply the dialog layout while needChangeKey holds on a tablet. A help
 * click opens the how-to service, and a close click runs closeTransaction, which clears the
 * refresh flags and returns to a stored sub-menu, the dashboard or the public page.
 */
package com.solrotro.pfm.activity.base;

import android.content.res.Configuration;
import android.os.Bundle;

import client.android.CaptureActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.activity.NotificationCenterActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public abstract class BaseAppStepActivity extends BaseActivity {
    public static String transactionHelpContent = "transaction_help_content";
    /**
     * Read from ADD_CLOSE_BTN_KEY. A close button is shown only together with needChangeKey on a
     * tablet, and a CLOSE click acts only while this flag is true.
     */
    protected boolean addCloseButton = false;
    /**
     * Read from NEED_CHANGE_KEY. On a tablet it switches the page to the dialog layout at bundle
     * setup, on every resume and on every configuration change.
     */
    protected boolean needChangeKey = false;
    /** Whether the page is a step of a flow (the e-commerce loan's last pages and the first-use permission pages say they are not). */
    protected boolean stepFlowEnabled = true;

    @Override
    public void initFromBundle(Bundle parameters) {
        // With a null bundle, both flags keep their current values.
        if (parameters != null) {
            this.needChangeKey = parameters.getBoolean("NEED_CHANGE_KEY");
            this.addCloseButton = parameters.getBoolean("ADD_CLOSE_BTN_KEY");
        }
        // This runs before super.initFromBundle, so the dialog layout is already applied when the
        // superclass setup runs.
        if (this.needChangeKey && GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }
        super.initFromBundle(parameters);
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        // The superclass setup runs first. The buttons below go into headerButtons keyed by tag,
        // so a second put with the same tag replaces the earlier button.
        super.onLayoutReady(savedInstanceState);
        // A null content configuration hides nothing, so both header buttons below are then
        // allowed.
        EmptyStateModel contentConfiguration = getContentConfig();
        // Help button for pages with a how-to entry, unless the configuration hides it for non-corporate sessions
        if ((contentConfiguration != null && (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
                && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate
                || !contentConfiguration.hideHeaderButtons) || contentConfiguration == null)
                && getHowToType() instanceof HowToType && getHowToType() != HowToType.HowToTypeNone) {
            BaseActivity.HeaderButton helpButton = new BaseActivity.HeaderButton();
            helpButton.tag = "HELP";
            helpButton.iconResId = 2130837980;
            this.headerButtons.put(helpButton.tag, helpButton);
        }
        // The close button needs all three conditions: addCloseButton, needChangeKey and a tablet.
        if (this.addCloseButton && this.needChangeKey && GBApplication.isTablet()) {
            if (contentConfiguration == null || (contentConfiguration != null && !contentConfiguration.hideHeaderButtons)) {
                String titleStr = getResources().getString(2131100824);
                BaseActivity.HeaderButton closeButton = new BaseActivity.HeaderButton();
                closeButton.tag = "CLOSE";
                closeButton.title = titleStr;
                this.headerButtons.put(closeButton.tag, closeButton);
            } else if (this instanceof NotificationCenterActivity) {
                String titleStr = getResources().getString(2131100824);
                BaseActivity.HeaderButton closeBtn = new BaseActivity.HeaderButton();
                closeBtn.tag = "CLOSE";
                closeBtn.title = titleStr;
                this.headerButtons.put(closeBtn.tag, closeBtn);
            }
        }
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {
        // The superclass handles the click first. HELP and TRANS_HELP then open the transaction
        // how-to page for getHowToType's value and finish this page.
        super.onHeaderButtonClicked(tag);
        if ("HELP".equals(tag) || "TRANS_HELP".equals(tag)) {
            IntValued howTo = getHowToType();
            TransactionHelpTextMobileInput input = new TransactionHelpTextMobileInput();
            // getHowToType must return non-null here, since getValue is called on it directly.
            input.howToID = howTo.getValue();
            AccountDetailNavigator helpLauncher = new AccountDetailNavigator(new WeakReference(this));
            helpLauncher.intentFlags = 536870912;
            helpLauncher.launchServiceAndFinish("cs//transaction/transactionHowTo", (BaseInputBean) input, (BaseOutputBean) null);
        }
        // A CLOSE click is ignored unless addCloseButton is set.
        if ("CLOSE".equals(tag) && this.addCloseButton) {
            closeTransaction();
        }
    }

    /**
     * Clears both refresh flags, then returns to a sub-menu page, with SUB_MENU_ITEM_FOR_CLOSE
     * winning over SUB_MENU_ITEM. A null path and the hub, definitions-entry and settings paths go
     * to the dashboard instead. With no stored sub-menu, it goes to the dashboard when
     * currentUserInfo is set, or else to the public page with NORMAL logout.
     */
    public void closeTransaction() {
        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.valueOf(false));
        SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, Boolean.valueOf(false));
        Object subMenuObject = SessionStore.get("SUB_MENU_ITEM");
        Object closeSubMenuObject = SessionStore.get("SUB_MENU_ITEM_FOR_CLOSE");
        if (subMenuObject != null) {
            SubMenuItem subMenu = (SubMenuItem) subMenuObject;
            // The close-specific item is removed only when SUB_MENU_ITEM is also present;
            // otherwise it stays in the session store.
            if (closeSubMenuObject != null) {
                SessionStore.remove("SUB_MENU_ITEM_FOR_CLOSE");
                subMenu = (SubMenuItem) closeSubMenuObject;
            }
            // Paths are compared without regard to case, so "CS//Settings" also leads to the
            // dashboard.
            if (subMenu.path == null || subMenu.path.equalsIgnoreCase("cs//transactionhubview") || subMenu.path.equalsIgnoreCase("cs//transactionsubhubview") || subMenu.path.equalsIgnoreCase("cs//appl/definitions/entry") || subMenu.path.equalsIgnoreCase("cs//settings")) {
                navigateToDashboard();
                return;
            }
            AccountDetailNavigator openSubMenuItem = new AccountDetailNavigator(new WeakReference(this));
            openSubMenuItem.intentFlags = 603979776;
            openSubMenuItem.launchServiceOrNavigate(subMenu.path, null, false);
        } else if (SessionManager.getInstance().currentUserInfo != null) {
            navigateToDashboard();
        } else {
            navigateToPublicPage(LogoutType.NORMAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needChangeKey && GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (this.needChangeKey && GBApplication.isTablet()) {
            ScreenUtils.applyDialogLayout(this);
        }
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getBackgroundResId() {
        return 2130837609;
    }

    @Override
    public String getDefaultTitle() {
        // With no default title, BaseActivity$7$1 sends a null page name when the header title is
        // empty, unless a subclass overrides this.
        return null;
    }

    @Override
    public boolean requiresSession() {
        // Only CaptureActivity instances report that they require a session; every other step page
        // reports false.
        return this instanceof CaptureActivity;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // These are the same keys that initFromBundle reads.
        outState.putBoolean("NEED_CHANGE_KEY", this.needChangeKey);
        outState.putBoolean("ADD_CLOSE_BTN_KEY", this.addCloseButton);
    }

    /**
     * Ends this step of the flow with success: the page that opened it gets RESULT_OK.
     */
    protected final void finishWithSuccess() {
        // setResult must come before finish for the result to reach the page that started this
        // one.
        setResult(RESULT_OK);
        finish();
    }
}
