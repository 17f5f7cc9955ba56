package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationEntryOutput;

/**
 * The card abroad usage notification page (cs//crds/abroadusagenotification/entry): the customer's
 * cards with their SMS choice, and the bank's information text.
 */
public final class CardAbroadUsageNotificationEntryBinding extends ListItemFactory {
    public CardAbroadUsageNotificationEntryBinding() {
        super(RequestType.BASE_URL + "cardabroadusagenotificationentry.json", CardAbroadUsageNotificationEntryOutput.class.getName());
    }
}
