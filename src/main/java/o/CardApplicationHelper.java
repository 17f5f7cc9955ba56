package o;

import android.app.Activity;

import app.core.ActivityHelper;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

/**
 * The card applications' helpers: a selector that opens its choices as a selection list, the code
 * of a selector's chosen item, and the hand-over to the card application tracking list after a
 * card step.
 */
public final class CardApplicationHelper {
    private CardApplicationHelper() {
    }

    /** Hands over to the caller's callback, which reopens the tracking list. */
    public static void returnToTrackingList(Activity activity, String pagePath, EncryptionDao.IconCompatParcelizer callback) {
        if (callback != null) {
            callback.MediaBrowserCompat$CustomActionResultReceiver();
        }
    }

    /**
     * Gives the selector its choices and opens them as a selection list (selectionType, at
     * pageUrl) on each tap; an item the list marks as selected is shown at once.
     */
    public static void setupSelector(BaseTransactionActivity activity, SelectorView view, List<?> items, int selectionType, String pageUrl) {
        view.setDataSource(items);
        ActivityHelper.setupSelector(activity, view, null, selectionType,
                new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, ""), pageUrl);
    }

    /** The code the application sends for a selector's chosen item; null while nothing is chosen. */
    public static String selectedCode(Object chosen) {
        if (chosen instanceof ComboOutputData) {
            return ((ComboOutputData) chosen).displayValue;
        }
        if (chosen instanceof CustomerAddressMobileOutput) {
            return ((CustomerAddressMobileOutput) chosen).addressType;
        }
        return chosen == null ? null : chosen.toString();
    }
}
