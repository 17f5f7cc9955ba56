package app.core;

import android.content.Context;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.model.ProfileRowType;

/**
 * One row of the profile and settings lists, drawn by {@link SettingsRowViewProvider}: a title,
 * and by {@link #rowType} an arrow (SIMPLE_ROW), an info icon with a value text (ADVICE_ROW), a
 * switch with the on/off text under it (SWITCH_ROW, SWITCH_ROW_GRAY, and with an account selector
 * SWITCH_ROW_WITH_ACCOUNT_SELECTION), or a page's own layout (CUSTOM).
 */
public class SettingsRow {

    /** What a tap on the row does. */
    public interface ClickAction {
        void onClick();
    }

    /** What a tap on the info icon of an ADVICE_ROW does. */
    public interface AdviceAction {
        void onAdviceClick();
    }

    /** Called when the user flips the row's switch. */
    public interface SwitchListener {
        void onCheckedChanged(boolean isChecked);
    }

    /** Called when the user flips the switch of a SWITCH_ROW_WITH_ACCOUNT_SELECTION row. */
    public interface AccountSwitchListener {
        void onToggled(boolean isChecked, AccountSelectorView accountSelectorView);
    }

    /** Called each time the account selector of a SWITCH_ROW_WITH_ACCOUNT_SELECTION row is bound. */
    public interface AccountBindListener {
        void onBind(AccountSelectorView accountSelectorView);
    }

    /** Fills a CUSTOM row's own layout. */
    public interface ViewBinder {
        void bind(Context context, BaseRecyclerViewAdapter.ViewHolder holder);
    }

    public ProfileRowType rowType = ProfileRowType.SIMPLE_ROW;
    public String title;
    /** Value text at the row's end (ADVICE_ROW, SIMPLE_ROW); null hides it. */
    public String description;
    /** Text under a switch while it is on / off; null hides it. */
    public String onText;
    public String offText;
    public boolean checked;
    /** The on/off text under the switch is shown (SettingsRowViewProvider shows it whenever it is set). */
    public boolean flagged;
    /** The switch can't be flipped (SWITCH_ROW_GRAY). */
    public boolean disabled;
    public boolean badgeVisible;
    public boolean hasAdvice;
    /** Icon before the title; 0 = none. */
    public int iconResId;
    /** Layout of a CUSTOM row. */
    public int layoutResId;
    public ClickAction clickAction;
    public AdviceAction adviceAction;
    public SwitchListener switchListener;
    public AccountSwitchListener accountSwitchListener;
    public AccountBindListener accountBindListener;
    public ViewBinder viewBinder;
    /** The list shows the row (pages that offer a row only when a feature is on set it false). */
    public boolean showRow = true;
}
