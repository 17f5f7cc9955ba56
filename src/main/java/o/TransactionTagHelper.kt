package o

import android.view.View
import app.core.AccountDetailNavigator
import com.solrotro.mobilebanking.corporate.accountactivities.data.Tag

/**
 * What a list of the firm's account movements needs to tag a movement: the firm's tags, the
 * page's service launcher and the account's consent, bank and category.
 */
class TransactionTagHelper(
    val tags: List<Tag>,
    val launcher: AccountDetailNavigator,
    val consentId: String?,
    val bankName: String?,
    val categoryId: String?
) {
    object Callbacks {
        /** Told of a tap on a movement's row: the view, the row's position and two item codes. */
        interface Listener {
            fun onItemClick(view: View?, i: Int, j: Int, k: Int)
        }
    }
}
