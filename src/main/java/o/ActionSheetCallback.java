package o;

/**
 * Listener of the sales-DTY action sheet and full-page popup (DynamicActionSheetDialog,
 * FullPagePopupDialog): told when the sheet is created, when its primary or secondary button is
 * tapped, when its close button dismisses it (onDismissed), and when the full-page popup is closed
 * another way, e.g. by back (onClosed).
 */
public interface ActionSheetCallback {
    void onCreated();

    void onPrimaryClicked();

    void onSecondaryClicked();

    void onDismissed();

    void onClosed();
}
