package common

import android.view.View
import com.solrotro.mobilebanking.accountsandproducts.sda.ui.VirtualCardNoDataActivity

/** The virtual card no-data page's button: it opens the card family list (a new card). */
class VirtualCardNoDataClickListener(private val activity: VirtualCardNoDataActivity) : View.OnClickListener {
    override fun onClick(v: View?) = VirtualCardNoDataActivity.openCardFamilyList(activity)
}

/** The regular gold saving ok page's button: back to the smart transactions (cs//sda). */
class SmartTransactionsButtonListener(private val activity: com.solrotro.mobilebanking.accountsandproducts.sda.ui.regulargoldsaving.RegularGoldSavingConfirmActivity) : View.OnClickListener {
    override fun onClick(v: View?) = com.solrotro.mobilebanking.accountsandproducts.sda.ui.regulargoldsaving.RegularGoldSavingConfirmActivity.navigateToSda(activity)
}

/** The save extra deposit list's no-data button: it opens the time deposit account opening. */
class OpenNewAccountClickListener(private val activity: com.solrotro.mobilebanking.accountsandproducts.sda.ui.saveextra.SaveExtraEtimeDepositListActivity) : View.OnClickListener {
    override fun onClick(v: View?) = com.solrotro.mobilebanking.accountsandproducts.sda.ui.saveextra.SaveExtraEtimeDepositListActivity.openEtimeDepositEntry(activity)
}

/** The spend and save detail's buttons: change the rule, or cancel it. */
class SpendAndSaveUpdateClickListener(private val activity: com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui.SpendAndSaveDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui.SpendAndSaveDetailActivity.openUpdateEntry(activity)
}

class SpendAndSaveCancelClickListener(private val activity: com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui.SpendAndSaveDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) = com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui.SpendAndSaveDetailActivity.openCancelConfirm(activity)
}
