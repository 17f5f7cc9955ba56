package app.core;

import java.util.Collections;
import java.util.List;

/**
 * What a page or a list shows when it has no rows: a message (a string resource, or literal text
 * when messageResId is 0), its images, and whether NoDataViews may pick one of its random images
 * instead (detail). enabled says whether the page or list is empty, for the forms that pass it.
 */
public class EmptyStateModel {

    public boolean enabled = true;
    public int messageResId;
    public String messageText;
    public int icon;
    /** The page's own images (BaseActivity picks one); empty when the page gives no icon. */
    public List<Integer> imageIds = Collections.emptyList();
    /** The images used when the page gives none: 0, the image of the no-data layout itself. */
    public List<Integer> defaultImageIds = Collections.singletonList(0);
    public boolean detail;
    /** For a page's own empty state (BaseActivity): offer the add-account header button. */
    public boolean showAddAccount;
    /** For a page's own empty state (BaseAppStepActivity): hide the help and close header buttons. */
    public boolean hideHeaderButtons;

    public EmptyStateModel() {
    }

    public EmptyStateModel(int messageResId, int icon, boolean detail) {
        this.messageResId = messageResId;
        setIcon(icon);
        this.detail = detail;
    }

    public EmptyStateModel(boolean enabled, int messageResId, int icon, boolean detail) {
        this(messageResId, icon, detail);
        this.enabled = enabled;
    }

    public EmptyStateModel(boolean enabled, String messageText, int icon, boolean detail) {
        this.enabled = enabled;
        this.messageText = messageText;
        setIcon(icon);
        this.detail = detail;
    }

    /** For a page's own empty state with a button (BaseActivity): show it, its icon and its text. */
    public boolean buttonVisible;
    public int buttonResId;
    public String buttonText;
    /** The page's warning is one of its special kinds (PublicParamatikWithdrawMoneyEntryActivity). */
    public boolean specialWarning;

    public EmptyStateModel(boolean enabled, String messageText, int icon, boolean buttonVisible, int buttonResId, String buttonText) {
        this(enabled, messageText, icon, false);
        this.buttonVisible = buttonVisible;
        this.buttonResId = buttonResId;
        this.buttonText = buttonText;
    }

    /** enabled, a string resource and an icon; no random image (detail false). */
    public EmptyStateModel(boolean enabled, int messageResId, int icon) {
        this(enabled, messageResId, icon, false);
    }

    /** The kind of button the page's empty state offers (pages set it; CommonNoDataInfo.NoDataButtonType). */
    public com.solrotro.android.beans.CommonNoDataInfo.NoDataButtonType buttonType;

    private void setIcon(int icon) {
        this.icon = icon;
        this.imageIds = icon != 0 ? Collections.singletonList(icon) : Collections.emptyList();
    }
}
