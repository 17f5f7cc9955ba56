package app.core;

/**
 * What a list shows when it has no rows: a text (a string resource, or literal text when
 * textResId is 0), an icon, and whether NoDataViews may pick one of its random images instead
 * (detail). empty says whether the list is empty, for the forms that pass it.
 */
public class EmptyStateModel {

    public boolean empty = true;
    public int textResId;
    public String text;
    public int icon;
    public boolean detail;
    /** For a page's own empty state (BaseActivity): offer the add-account header button. */
    public boolean showAddAccount;
    /** For a page's own empty state (BaseAppStepActivity): hide the help and close header buttons. */
    public boolean hideHeaderButtons;

    public EmptyStateModel() {
    }

    public EmptyStateModel(int textResId, int icon, boolean detail) {
        this.textResId = textResId;
        this.icon = icon;
        this.detail = detail;
    }

    public EmptyStateModel(boolean empty, int textResId, int icon, boolean detail) {
        this(textResId, icon, detail);
        this.empty = empty;
    }

    public EmptyStateModel(boolean empty, String text, int icon, boolean detail) {
        this.empty = empty;
        this.text = text;
        this.icon = icon;
        this.detail = detail;
    }

    /** For a page's own empty state with a button (BaseActivity): show it, its icon and its text. */
    public boolean useButton;
    public int buttonIcon;
    public String buttonText;
    /** The page's warning is one of its special kinds (PublicParamatikWithdrawMoneyEntryActivity). */
    public boolean specialWarning;

    public EmptyStateModel(boolean empty, String text, int icon, boolean useButton, int buttonIcon, String buttonText) {
        this(empty, text, icon, false);
        this.useButton = useButton;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
    }

    /** empty, a string resource and an icon; no random image (detail false). */
    public EmptyStateModel(boolean empty, int textResId, int icon) {
        this(empty, textResId, icon, false);
    }

    /** The kind of button the page's empty state offers (pages set it; CommonNoDataInfo.NoDataButtonType). */
    public com.solrotro.android.beans.CommonNoDataInfo.NoDataButtonType buttonType;
}
