package app.core;

import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic transaction hub items the server enabled for the session, by hub type. Screens
 * create the shared instance when it is missing and show a hub button only while its type has
 * an item here (the item gives the button's title and new-badge flag).
 */
public class DynamicTransactionHubManager {

    public static DynamicTransactionHubManager instance;

    private final Map<DynamicTransactionHubType, TransactionHubArkParameterListMobileItem> hubItems = new HashMap<>();

    public static DynamicTransactionHubManager getInstance() {
        return instance;
    }

    public static void setInstance(DynamicTransactionHubManager manager) {
        instance = manager;
    }

    public TransactionHubArkParameterListMobileItem getHubItem(DynamicTransactionHubType type) {
        return hubItems.get(type);
    }

    /** The web page the bank gives for the item, null when it lists no such item. */
    public String getPageUrl(DynamicTransactionHubType type) {
        TransactionHubArkParameterListMobileItem item = hubItems.get(type);
        return item == null ? null : item.pageUrl;
    }

    public boolean isAllowed(DynamicTransactionHubType type) {
        return hubItems.get(type) != null;
    }
}
