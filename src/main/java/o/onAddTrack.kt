package o

import app.core.ListItemFactory
import app.core.RequestType
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraSelectEtimeDepositAccountMobileOutput

/** Save extra: the accounts to draw from for the chosen time deposit (SaveExtraSelectEtimeDepositAccountMobileInput). */
class onAddTrack : ListItemFactory(
    RequestType.BASE_URL + "saveextraselectetimedepositaccount.json", SaveExtraSelectEtimeDepositAccountMobileOutput::class.java.name)
