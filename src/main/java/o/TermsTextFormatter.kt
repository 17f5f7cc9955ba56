package o

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.core.AccountDetailNavigator
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTermsOfUseMobileOutput
import com.solrotro.pfm.activity.base.BaseActivity
import common.TermsFactory
import java.lang.ref.WeakReference

/**
 * The digital cross-selling information text (HTML) with its links turned into links that open the
 * terms page with the advantage rules.
 */
object TermsTextFormatter {
    @JvmStatic
    fun format(context: Context, information: String?, termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput?, activity: BaseActivity): CharSequence {
        val text = SpannableStringBuilder(Html.fromHtml(information ?: ""))
        for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            text.removeSpan(link)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/application/terms",
                        TermsFactory.create(context, termsOfUse?.advantageDefinitionRules, termsOfUse?.advantageChargeBackRules), true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.turquoiseTextColor)
                    ds.isUnderlineText = false
                }
            }, start, end, 0)
        }
        return text
    }
}
