package app.core;

import java.util.List;

/**
 * What a page or a list shows when it has no rows: a message (a string resource, or literal text
 * when messageResId is 0), an icon (the lists' no-data row) or images (the page's), and whether NoDataViews may pick one of its random images
 * instead (detail). The forms that pass a first argument (is the page or list empty) set both enabled
 * and visible from it; a page may set enabled itself afterwards, and the empty view shows while both are true.
 */
public class EmptyStateModel {

    public boolean enabled = true;
    public boolean visible = true;
    public int messageResId;
    public String messageText;
    public int icon;
    /** The images BaseActivity's empty page picks one of (a part of NoDataViews.RANDOM_IMAGES); none set: */
    public List<Integer> imageIds;
    /** the images it picks from then. */
    public List<Integer> defaultImageIds = NoDataViews.RANDOM_IMAGES;
    public boolean detail;
    /** For a page's own empty state (BaseActivity): offer the add-account header button. */
    public boolean showAddAccount;
    /** For a page's own empty state (BaseAppStepActivity): hide the help and close header buttons. */
    public boolean hideHeaderButtons;
    /** The empty state stands for the whole page (the page's own empty state), not for one part. */
    public boolean fullPage;
    /** The empty state shows inside the form, in place of one field (AccountSelectorView.setCustomNoData). */
    public boolean inline;

    public EmptyStateModel() {
    }

    public EmptyStateModel(int messageResId, int icon, boolean detail) {
        this.messageResId = messageResId;
        this.icon = icon;
        this.detail = detail;
    }

    public EmptyStateModel(boolean visible, int messageResId, int icon, boolean detail) {
        this(messageResId, icon, detail);
        this.enabled = visible;
        this.visible = visible;
    }

    public EmptyStateModel(boolean visible, String messageText, int icon, boolean detail) {
        this.enabled = visible;
        this.visible = visible;
        this.messageText = messageText;
        this.icon = icon;
        this.detail = detail;
    }

    /** For a page's own empty state with a button (BaseActivity): show it, its icon and its text. */
    public boolean buttonVisible;
    public int buttonResId;
    public String buttonText;
    /** The page's warning is one of its special kinds (PublicParamatikWithdrawMoneyEntryActivity). */
    public boolean specialWarning;

    public EmptyStateModel(boolean visible, String messageText, int icon, boolean buttonVisible, int buttonResId, String buttonText) {
        this(visible, messageText, icon, false);
        this.buttonVisible = buttonVisible;
        this.buttonResId = buttonResId;
        this.buttonText = buttonText;
    }

    /** visible, a string resource and an icon; no random image (detail false). */
    public EmptyStateModel(boolean visible, int messageResId, int icon) {
        this(visible, messageResId, icon, false);
    }

    /** The kind of button the page's empty state offers (pages set it; CommonNoDataInfo.NoDataButtonType). */
    public com.solrotro.android.beans.CommonNoDataInfo.NoDataButtonType buttonType;
}
