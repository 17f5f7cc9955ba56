package common

import android.content.Context
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingExpandableBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationTermsOutput

/**
 * The digital cross-selling terms page's output: the advantage definition rules and the advantage
 * charge-back rules, each a titled row (a rule text may be null).
 */
object TermsFactory {
    @JvmStatic
    fun create(context: Context, definitionRules: String?, chargeBackRules: String?): DigitalCrossSellingApplicationTermsOutput {
        return DigitalCrossSellingApplicationTermsOutput(mutableListOf(
            DigitalCrossSellingExpandableBean(context.getString(R.string.dcs_terms_advantage_definition_rules), definitionRules),
            DigitalCrossSellingExpandableBean(context.getString(R.string.dcs_terms_advantage_charge_back_rules), chargeBackRules)))
    }
}
