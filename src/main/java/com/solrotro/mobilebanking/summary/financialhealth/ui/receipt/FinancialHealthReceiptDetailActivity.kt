/*
 * Shows the detail page of a financial health receipt from two beans that applySavedData stores
 * before createContentView runs. createContentView inflates the layout, binds its views, fills the
 * texts from the page bean and loads the icon image. It then lists the receipt categories and sets
 * up to two buttons from the page's button list. The primary button opens the confirm route,
 * passing both beans along. The secondary button routes to the native URL of the second button
 * entry.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.receipt

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.search.URLNavigationInput
import com.solrotro.pfm.output.dty.DTYDetailOutput
import com.solrotro.pfm.output.dty.DTYDetailPageOutput
import com.solrotro.pfm.output.financialhealth.FinancialHealthReceiptDetailCustomArgs
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator as ScreenNavigator
import app.core.DtyRouter
import o.ReceiptCategoryAdapter as ReceiptCategoryAdapter

class FinancialHealthReceiptDetailActivity : BaseTransactionActivity() {

    private lateinit var dtyDetailOutput: DTYDetailOutput
    private lateinit var dtyDetailPageOutput: DTYDetailPageOutput
    /**
     * Root of the inflated layout, kept so the views can be looked up and the root returned as the
     * content view.
     */
    private lateinit var content: View

    private lateinit var pageTitle : TextView
    private lateinit var detailText : TextView
    private lateinit var infoText : TextView
    private lateinit var detailIcon : ImageView
    private lateinit var infoDescriptionText : TextView
    private lateinit var categoryListView : RecyclerView
    private lateinit var primaryButton : GBButton
    private lateinit var secondaryButton: GBButton

    /**
     * Both casts throw if a bean is null or of another type. This must run before createContentView,
     * which reads these lateinit fields.
     */
    override fun applySavedData(pageBean: BaseOutputBean?, detailBean: BaseOutputBean?) {
        dtyDetailPageOutput = pageBean as DTYDetailPageOutput
        dtyDetailOutput = detailBean as DTYDetailOutput
    }

    override fun createContentView(): View {
        // The cast throws if the layout's root is not a ViewGroup. With a null parent, the root's
        // own layout params are not applied.
        content = this.layoutInflater.inflate(R.layout.activity_content_financial_health_receipt_detail, null) as ViewGroup

        pageTitle = content.findViewById(R.id.receipt_detail_page_title)
        detailText = content.findViewById(R.id.receipt_detail_text)
        infoText = content.findViewById(R.id.receipt_detail_info_text)
        detailIcon = content.findViewById(R.id.receipt_detail_icon)
        infoDescriptionText = content.findViewById(R.id.receipt_detail_info_desc_text)
        categoryListView = content.findViewById(R.id.recyclerView)

        // A RecyclerView lays out no items without a layout manager, so this gives a vertical
        // list.
        categoryListView.layoutManager = LinearLayoutManager(this)

        primaryButton = content.findViewById(R.id.primaryButton)
        secondaryButton = content.findViewById(R.id.secondaryButton)

        // The receipt date and the page title, joined by one space.
        pageTitle.text = "${dtyDetailOutput.receiptDate} ${dtyDetailPageOutput.title}"
        // Html.fromHtml turns the markup in these strings into styled text instead of showing the
        // tags.
        detailText.text = Html.fromHtml(dtyDetailPageOutput.detailText)
        infoText.text = Html.fromHtml(dtyDetailPageOutput.infoText)
        infoDescriptionText.text = Html.fromHtml(dtyDetailPageOutput.infoDescription)

        // Picasso loads the image asynchronously and sets it on the icon when it arrives.
        Picasso.with(this).load(dtyDetailPageOutput.detailPageImage).into(detailIcon)

        val adapter = ReceiptCategoryAdapter(dtyDetailPageOutput.financialHealthReceiptMobileOutput.receiptCategories)
        categoryListView.adapter = adapter
        categoryListView.adapter?.notifyDataSetChanged()

        // Buttons are only set when the list has entries; otherwise both keep the visibility given
        // in the layout. For example, a list of size 1 shows only the primary button, and size 3
        // shows two buttons and ignores the third entry.
        if (dtyDetailPageOutput.buttonList != null && dtyDetailPageOutput.buttonList.isNotEmpty()) {
            primaryButton.text = dtyDetailPageOutput.buttonList[0].title
            primaryButton.isVisible = true

            if (dtyDetailPageOutput.buttonList.size > 1) {
                secondaryButton.text = dtyDetailPageOutput.buttonList[1].title
                secondaryButton.isVisible = true
                // Inside the lambda, this is the activity, so the companion helpers can read its
                // fields.
                secondaryButton.setOnClickListener { navigateToUrl(this) }
            }

            primaryButton.setOnClickListener { navigateToConfirm(this) }
        }

        return content
    }

    companion object {
        /**
         * Copies both beans into the custom args, so the confirm screen gets the same data this
         * page was built from.
         */
        fun navigateToConfirm(activity: FinancialHealthReceiptDetailActivity) {
            val customArgs = FinancialHealthReceiptDetailCustomArgs().apply {
                dtyDetailOutput = activity.dtyDetailOutput
                dtyDetailPageOutput = activity.dtyDetailPageOutput
            }

            // The weak reference keeps the navigator from holding the activity strongly.
            ScreenNavigator(WeakReference(activity))
                .launchServiceOrNavigate("cs//dashboard/financialhealth/receipt/confirm", customArgs, false)
        }

        fun navigateToUrl(activity: FinancialHealthReceiptDetailActivity){
            // Index 1 exists here because this is only wired as a click listener when the list has
            // more than one entry.
            val buttonOutput = activity.dtyDetailPageOutput.buttonList[1]
            val bean = URLNavigationInput().apply {
                navigationURL = buttonOutput.nativeURL
            }

            // Only the URL from the bean is passed to the router; the last argument is null.
            DtyRouter.routeNavigation(bean.navigationURL, WeakReference(activity), null)

        }
    }

}
