package shared

import app.core.ListItemFactory
import app.core.RequestType
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SelfDrivenAccountRulesModelOutput

/** Lists the customer's defined smart transaction rules (the smart transactions page's second tab). */
class RulesRequest : ListItemFactory(
    RequestType.BASE_URL + "sdarules.json", SelfDrivenAccountRulesModelOutput::class.java.name)
