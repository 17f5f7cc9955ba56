package common

import android.view.View
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingParacardBottomSheetFragment

/** The paracard sheet's close button: closes the sheet. */
class DismissClickListener(private val sheet: DigitalCrossSellingParacardBottomSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) = sheet.dismissSheet()
}

/** The paracard sheet's show-all row: opens the list of every paracard. */
class ShowAllClickListener(private val sheet: DigitalCrossSellingParacardBottomSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) = sheet.openParacardList()
}
