/*
 * Shows one dashboard product card: it inflates a fixed layout, keeps its child views in fields,
 * and redraws them from a product output paired with a ProductType. bindProduct first clears all
 * text and click listeners. It then chooses between the no-product and product layouts, between a
 * masked amount and a three-part amount, and between an account and a card last-activity row. For
 * cards, the first non-null activity source in a fixed order is used. The final click handlers
 * pass the bound pair to the listener from setListener, and they read that field only when
 * clicked, so the listener can be changed after binding.
 */
package com.solrotro.widget.dashboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput
import java.math.BigDecimal
import common.ColorResolver
import common.DashboardProductInfoListener
import common.ViewTreeHelper

class DashboardProductInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var productDetailLayout: ConstraintLayout

    private lateinit var lastActivityLayout: ConstraintLayout

    private lateinit var applyButton: GBButton

    private lateinit var activityDescription: GBTextView

    private lateinit var activityAmount: GBTextView

    private lateinit var noProductLayout: ConstraintLayout

    private lateinit var productLayout: ConstraintLayout

    private lateinit var noProductMessage: GBTextView

    private lateinit var productTitle: GBTextView

    private lateinit var amountTitle: GBTextView

    private lateinit var hideAmountInfo: GBTextView

    private lateinit var amountPrimary: GBTextView

    private lateinit var amountSecondary: GBTextView

    private lateinit var amountCurrency: GBTextView

    private lateinit var activityTitle: GBTextView

    private lateinit var activityDate: GBTextView

    private lateinit var activityStatus: ImageView

    private lateinit var titleDivider: View

    /**
     * Null is allowed: the click handlers call it with ?., so clicks do nothing until a listener
     * is set.
     */
    private var listener: DashboardProductInfoListener? = null

    init {
        // Inflation must come before the findViewById calls below, because they look up children
        // that this call attaches to the FrameLayout. Each lookup is assigned to a non-null
        // lateinit field, so an id missing from the layout fails here, at construction.
        inflate(context, R.layout.view_dashboard_product_info, this)

        productDetailLayout = findViewById(R.id.layoutProductDetail)
        lastActivityLayout = findViewById(R.id.layoutLastActivity)
        applyButton = findViewById(R.id.buttonApplyProduct)
        activityDescription = findViewById(R.id.textViewActivityDescription)
        activityAmount = findViewById(R.id.textViewActivityAmount)
        noProductLayout = findViewById(R.id.layoutNoProduct)
        productLayout = findViewById(R.id.layoutProduct)
        noProductMessage = findViewById(R.id.textViewNoProductMessage)
        productTitle = findViewById(R.id.textViewProductTitle)
        amountTitle = findViewById(R.id.textViewAmountTitle)
        hideAmountInfo = findViewById(R.id.textViewHideAmountInfo)
        amountPrimary = findViewById(R.id.textViewAmountPrimary)
        amountSecondary = findViewById(R.id.textViewAmountSecondary)
        amountCurrency = findViewById(R.id.textViewAmountCurrency)
        activityTitle = findViewById(R.id.textViewActivityTitle)
        activityDate = findViewById(R.id.textViewActivityDate)
        activityStatus = findViewById(R.id.imageViewActivityStatus)
        titleDivider = findViewById(R.id.titleDivider)
    }

    /**
     * Replaces any earlier listener rather than adding a second one; passing null detaches clicks.
     */
    fun setListener(listener: DashboardProductInfoListener?) {
        this.listener = listener
    }

    fun bindProduct(productList: Pair<DashboardProductCardMobileOutput, ProductType>?) {
        // Each bind starts from blank text, so a view that the chosen branch never sets does not
        // keep the previous product's value. For example, activityAmount stays empty in the
        // no-activity case.
        ViewTreeHelper.getChildViews(this).filterIsInstance<TextView>().forEach {
            it.text = null
        }
        // With the listeners cleared, a null pair leaves the card not clickable, because handlers
        // are only re-registered inside the let below.
        productDetailLayout.setOnClickListener(null)
        lastActivityLayout.setOnClickListener(null)
        applyButton.setOnClickListener(null)

        // When the pair is null, only the text and listener reset above happens; visibility is not
        // touched.
        productList?.let { pair ->
            val productInfo = pair.first
            val productType = pair.second
            // In the no-product case the apply button takes its label from productCardTitle, and
            // the product layout is hidden.
            if (productInfo.hasNoProduct) {
                noProductLayout.visibility = VISIBLE
                productLayout.visibility = GONE

                noProductMessage.text = productInfo.hasNoProductMessage
                applyButton.text = productInfo.productCardTitle
            } else {
                noProductLayout.visibility = GONE
                productLayout.visibility = VISIBLE

                productTitle.text = productInfo.productTitle
                amountTitle.text = productInfo.amountTitle
                // When hidden, one prepared string replaces the three amount parts, and those
                // three views are removed from the layout with GONE.
                if (productInfo.hideAmountInfo) {
                    hideAmountInfo.visibility = VISIBLE
                    hideAmountInfo.text = productInfo.amountStringValue

                    amountPrimary.visibility = GONE
                    amountSecondary.visibility = GONE
                    amountCurrency.visibility = GONE
                } else {
                    hideAmountInfo.visibility = GONE

                    amountPrimary.visibility = VISIBLE
                    amountSecondary.visibility = VISIBLE
                    amountCurrency.visibility = VISIBLE
                    amountPrimary.text = productInfo.amountPrimaryPart
                    amountSecondary.text = productInfo.amountSecondaryPart
                    amountCurrency.text = productInfo.amountThirdPart
                }

                activityTitle.text = productInfo.productActivitiesTitle
                // With no activities, the date, divider and status icon are hidden, and the
                // description shows a fallback message instead.
                if (productInfo.hasNoProductActivities) {
                    activityDate.visibility = GONE
                    titleDivider.visibility = GONE
                    activityStatus.visibility = GONE

                    activityDate.text = null
                    activityDescription.text = productInfo.hasNoProductActivityMessage
                } else {
                    // The divider is shown only when there is a formatted date to separate from
                    // the title.
                    titleDivider.visibility = if (productInfo.lastActivityDateFormatted.isNullOrEmpty()) GONE else VISIBLE
                    activityDate.visibility = VISIBLE
                    activityStatus.visibility = VISIBLE

                    activityDate.text = productInfo.lastActivityDateFormatted

                    if (productType == ProductType.ACCOUNT) {
                        // first() throws on an empty list, so an ACCOUNT product marked as having
                        // activities must carry at least one account activity entry.
                        val account = productInfo.accountActivityDetailList.first()

                        activityDescription.text = account.description
                        activityAmount.text = account.formattedAmountText

                        // A strictly negative amount gives OUTCOME, and zero or positive gives
                        // INCOME; for example -25.00 is OUTCOME and 0 is INCOME.
                        val color = if (account.amount < BigDecimal.ZERO) ActivityIconColor.OUTCOME else ActivityIconColor.INCOME
                        activityStatus.background = createBackground(color)
                    } else if (productType == ProductType.CARD) {
                        // A null model yields null here, but a non-null empty list would throw
                        // from first(). The checks below use the debit, provision, latest credit
                        // and corporate sources in that order, and only the first non-null one is
                        // shown.
                        val debitCardTransaction = productInfo.debitCardActivityModel?.activityList?.first()
                        val creditCardProvisionTransaction = productInfo.creditCardProvisioningModel?.activityList?.first()
                        val creditCardLatestTransaction = productInfo.creditCardActivityModel?.activityList?.first()
                        val corporateTransaction = productInfo.summaryItemMobileOutputList?.first()

                        if (debitCardTransaction != null) {
                            activityDescription.text = debitCardTransaction.merchantName

                            // Without amountInfo the amount text stays blank from the reset, and
                            // the icon background is not changed.
                            debitCardTransaction.amountInfo?.let { amountInfo ->
                                activityAmount.text = amountInfo.amountStrText
                                setActivityStatusColor(amountInfo.amountColor)
                            }

                        } else if (creditCardProvisionTransaction != null) {
                            // Builds "information merchant". For example, information "A" and
                            // merchant "B" give "A B"; information alone gives "A " with a
                            // trailing space; both null give an empty string.
                            var description = creditCardProvisionTransaction.information?.let { "$it " } ?: ""
                            creditCardProvisionTransaction.merchantName?.let { description += it }
                            activityDescription.text = description

                            creditCardProvisionTransaction.amountInfoForIconColor?.let { amountInfo ->
                                activityAmount.text = amountInfo.amountStrText
                                setActivityStatusColor(amountInfo.iconColor)
                            }

                        } else if (creditCardLatestTransaction != null) {
                            // For gold-card entries, the description and icon color are skipped,
                            // and only the amount line below is filled.
                            if (!creditCardLatestTransaction.goldCard) {
                                activityDescription.text = creditCardLatestTransaction.description

                                creditCardLatestTransaction.amountInfoForIconColor?.let { amountInfo ->
                                    setActivityStatusColor(amountInfo.iconColor)
                                }
                            }

                            // The reward text is used when the currency equals the localized
                            // gold-transactions string, or equals "ALT" ignoring case (so "alt"
                            // also matches). Otherwise the formatted amount is shown, or null if
                            // there is no amount info.
                            if ( creditCardLatestTransaction.currency != null &&
                                ((creditCardLatestTransaction.currency == resources.getString(R.string.credit_card_gold_transactions)) || creditCardLatestTransaction.currency.equals("ALT", true))) {
                                activityAmount.text = creditCardLatestTransaction.rewardWithLeftSign
                            } else {
                                activityAmount.text = creditCardLatestTransaction.amountInfoForIconColor?.amountStrText
                            }
                        } else if (corporateTransaction != null) {
                            activityDescription.text = corporateTransaction.detailText
                            activityAmount.text = corporateTransaction.formattedAmountText
                            // For corporate entries, the icon color is mapped from the transaction
                            // type rather than from the sign of the amount.
                            activityStatus.background = createBackground(ActivityIconColor.fromTransactionType(corporateTransaction.transactionType))
                        }
                    }
                }
            }

            // These handlers capture this bind's productInfo and productType, and they are set on
            // all three views whichever layout is visible.
            productDetailLayout.setOnClickListener {
                listener?.onProductDetailClicked(productInfo, productType)
            }
            lastActivityLayout.setOnClickListener {
                listener?.onLastActivityClicked(productInfo, productType)
            }
            applyButton.setOnClickListener {
                listener?.onApplyProductClicked(productInfo, productType)
            }
        }
    }

    /**
     * Builds a new oval drawable on each call, filled with the color that ColorResolver returns
     * for the enum's color resource.
     */
    private fun createBackground(color: ActivityIconColor): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            this.color = ColorStateList.valueOf(ColorResolver.getColor(context, color.colorResId))
        }
    }

    /**
     * Converts the integer color code from the output model into an ActivityIconColor, then draws
     * the same oval background that createBackground produces.
     */
    private fun setActivityStatusColor(activityStatColor: Int) {
        activityStatus.background = ActivityIconColor.fromAmountColor(activityStatColor).let {
            createBackground(it)
        }
    }
}
