package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationUpdateOutput;

/**
 * The card abroad usage notification page's update (CardAbroadUsageNotificationUpdateInput: the
 * cards with their SMS choice), answered with the bank's message.
 */
public final class CardAbroadUsageUpdateHandler extends ListItemFactory {
    public CardAbroadUsageUpdateHandler() {
        super(RequestType.BASE_URL + "cardabroadusagenotificationupdate.json", CardAbroadUsageNotificationUpdateOutput.class.getName());
    }
}
