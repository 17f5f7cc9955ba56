/*
 * Shows the entry step of a private pension application: two product cards, an optional video and
 * an empty state for users with no available account. applySavedData stores the server output and
 * sends its tracking event. getContentConfig, createContentView and onSelect all read that output,
 * so applySavedData must run before them. createContentView inflates the layout, fills the video
 * view, and fills each card with server amounts inserted into resource strings. Tapping a card
 * calls onSelect, which builds the step 2 model for the chosen plan and navigates to the
 * simulation route.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.widget.AdvantageLabelWithInfo
import com.solrotro.android.widget.GBMainScrollView
import com.solrotro.android.widget.ProductCardWithAdvantage
import com.solrotro.android.widget.VideoViewWithPreviewImageAndText
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.applications.digibes.DigiBesStep1EntryMobileOutput
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import app.core.EmptyStateModel
import app.core.IntValued
import app.core.NumberFormatter
import o.getTransitionValues

class DigiBesStep1EntryActivity: BaseTransactionActivity(),
        VideoViewWithPreviewImageAndText.VideoClickedCallback,
        ProductCardWithAdvantage.ProductCardSelection,
        AdvantageLabelWithInfo.AdvantageInfoSelection
{
    // Assigned only in applySavedData. Reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var entryOutput: DigiBesStep1EntryMobileOutput
    // Rebuilt on every card selection, so it always reflects the most recently tapped card.
    private lateinit var step2Model: DigiBesStep2SimulationPart1Model

    private var viewContext: Context? = null
    private lateinit var content: LinearLayout
    private lateinit var scrollView: GBMainScrollView
    private lateinit var videoViewWithText: VideoViewWithPreviewImageAndText
    private lateinit var firstProductPlan: ProductCardWithAdvantage
    private lateinit var secondProductPlan: ProductCardWithAdvantage

    override fun getContentConfig(): EmptyStateModel? {
        // The server's no-available-account flag drives the empty state, shown with the private
        // pension no-data message and image. Its button opens a new account.
        val info = EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.private_pension_no_data_msg, R.drawable.no_data_accounts, true)
        info.showAddAccount = true
        info.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
        return info
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION
    }

    // Retries the currently selected menu item when the no-data button is clicked
    override fun getNoDataClickListener(): View.OnClickListener? {
        return View.OnClickListener {
            // Looks up the add-account header item by key and triggers it. If no item has that
            // key, the click does nothing.
            val item = findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG")
            if (item != null) {
                onOptionsItemSelected(item)
            }
        }
    }

    override fun applySavedData(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {
        // The output must be a DigiBesStep1EntryMobileOutput. A null or any other type makes this
        // cast throw before the tracking call runs.
        entryOutput = output as DigiBesStep1EntryMobileOutput
        AdjustTracker.trackEvent(entryOutput.trackingCode)
    }

    override fun onVideoClicked() {
        // Launches the navigator with an empty input, the current transition values and no further
        // arguments.
        AccountDetailNavigator(WeakReference(this)).launch(BaseGsonInput(), getTransitionValues(), null, null)
    }

    override fun createContentView(): View? {
        // The layout is inflated into a new LinearLayout, which is returned as the screen content.
        // The !! lookups below throw if any of the four ids is missing from that layout.
        content = LinearLayout(this)
        View.inflate(this, R.layout.activity_digi_bes_step1_entry, content)
        viewContext = this

        scrollView = content.findViewById<GBMainScrollView>(R.id.scrollViewDigiBes)!!
        videoViewWithText = content.findViewById<VideoViewWithPreviewImageAndText>(R.id.videoViewDigiBes)!!
        firstProductPlan = content.findViewById<ProductCardWithAdvantage>(R.id.productPlanFirst)!!
        secondProductPlan = content.findViewById<ProductCardWithAdvantage>(R.id.productPlanSecond)!!

        // The video block is shown only when a video exists and is marked active. Every other
        // combination hides the view.
        if (entryOutput.videoInfoMobileOutput.video != null
            && entryOutput.videoInfoMobileOutput.videoActive) {
            val videoText = getResources().getString(R.string.digibes_video_description)
            val videoInfo: PublicVideoInfoMobileOutput? = entryOutput.videoInfoMobileOutput
            // The same host activity is given to the view and to the preview click, so
            // openVideoStream has an activity to play from.
            val host = this as BaseActivity
            videoViewWithText.activity = host
            if (videoInfo != null) {
                videoViewWithText.videoText.setText(Html.fromHtml(videoText))
                videoViewWithText.videoOutput = videoInfo
                // The preview picture is loaded asynchronously into previewImage with no
                // completion callback.
                Picasso.with(videoViewWithText.getContext())
                        .load(videoViewWithText.videoOutput!!.previewPictureUrl)
                        .into(videoViewWithText.previewImage, null)
                videoViewWithText.setVisibility(View.VISIBLE)
                videoViewWithText.previewImage.setOnClickListener {
                        VideoViewWithPreviewImageAndText.openVideoStream(videoViewWithText, videoInfo, host) }
            } else {
                videoViewWithText.setVisibility(View.GONE)
            }
            // Registering this activity routes the view's video clicks to onVideoClicked.
            videoViewWithText.setVideoClickedCallback(this)
        } else {
            videoViewWithText.setVisibility(View.GONE)
        }

        // Both cards report taps to onSelect. The index passed there comes from setIndex on each
        // card.
        val clickListener = this as ProductCardWithAdvantage.ProductCardSelection

        firstProductPlan.setProductClick(clickListener)
        val firstProductName = getResources().getString(R.string.digibes_first_product_name)
        firstProductPlan.setProductName(firstProductName)
        // Amounts are formatted with a grouped whole-number pattern. Only scaledCutRate further
        // down uses two decimals.
        var firstProductDescription = getResources().getString(R.string.digibes_first_product_description,
                NumberFormatter.format(entryOutput.infoTextParams.minContributionAmount, "###,###,###,###,##0"))
        firstProductPlan.setProductDescription(firstProductDescription)
        val firstAdvantage = getResources().getString(R.string.digibes_standard_advantage)
        firstProductPlan.addAdvantage(firstAdvantage)
        // Index 0 makes onSelect pick firstPlan for this card.
        firstProductPlan.setIndex(0)

        secondProductPlan.setProductClick(clickListener)
        val secondProductName = getResources().getString(R.string.digibes_second_product_name)
        secondProductPlan.setProductName(secondProductName)
        // The array order, contribution share amount then kpAmount, is the order the values are
        // passed into the resource string.
        val secondProductDescriptionParams =
                arrayOfNulls<String>(2)
        secondProductDescriptionParams[0] = NumberFormatter.format(entryOutput.infoTextParams.contributionShareAmount, "###,###,###,###,##0")
        secondProductDescriptionParams[1] = NumberFormatter.format(entryOutput.infoTextParams.kpAmount, "###,###,###,###,##0")
        val secondProductDescription = getResources().getString(R.string.digibes_second_product_description, *secondProductDescriptionParams)
        secondProductPlan.setProductDescription(secondProductDescription)
        val advantage1 = getResources().getString(R.string.digibes_advantage1)
        secondProductPlan.addAdvantage(advantage1)

        // The text behind the info button on the cut advantage, built from four server values in
        // this fixed order.
        val cutInfo: String =
                getResources().getString(R.string.digibes_cut_advantage_info_message,
                        NumberFormatter.format(entryOutput.infoTextParams.contributionShareAmount, "###,###,###,###,##0"),
                        NumberFormatter.format(entryOutput.infoTextParams.scaledDigibesAmount, "###,###,###,###,##0"),
                        NumberFormatter.format(entryOutput.infoTextParams.kpAmount, "###,###,###,###,##0"),
                        NumberFormatter.format(entryOutput.infoTextParams.scaledCutRate, "###,###,###,###,##0.00"))

        val advantage2 = getResources().getString(R.string.digibes_cut_advantage,
                NumberFormatter.format(entryOutput.infoTextParams.kpAmount, "###,###,###,###,##0"))

        val infoSelectionListener = this as AdvantageLabelWithInfo.AdvantageInfoSelection

        // The cut advantage is a custom label with an info button. It is added straight into the
        // second card's advantage field instead of through addAdvantage.
        val advantageLabel = AdvantageLabelWithInfo(secondProductPlan.getContext())
        advantageLabel.enableStaticInfo(secondProductPlan.getContext())
        advantageLabel.setInfoButtonData(infoSelectionListener, cutInfo)
        advantageLabel.setLabelText(advantage2)
        advantageLabel.infoButton.setVisibility(View.VISIBLE)
        secondProductPlan.productAdvantageField.addView(advantageLabel)
        // Index 1 makes onSelect pick secondPlan for this card.
        secondProductPlan.setIndex(1)


        return content
    }

    override fun onSelect(index: Int) {
        // Index 0 selects firstPlan. Any other value, including 1, selects secondPlan.
        val selectedPlanInfo = if (index == 0) entryOutput.firstPlan else entryOutput.secondPlan
        // The monthly and saving-aim recommended amounts always come from secondPlan, whichever
        // card was tapped.
        step2Model = DigiBesStep2SimulationPart1Model(
                selectedPlanInfo,
                entryOutput.minPensionDate,
                entryOutput.secondPlan.monthlyRecommendation.recommendedAmount,
                entryOutput.secondPlan.savingAimRecommendation.recommendedAmount,
                entryOutput.minDkContributionShareAmount,
                entryOutput.maxDkContributionShareAmount,
                entryOutput.infoTextParams,
                entryOutput.contribInterval)
        val call = AccountDetailNavigator(WeakReference(this))
        // Navigates to the simulation route with the new model as its input.
        call.launchServiceOrNavigate("cs//appl/digibes/simulation", step2Model, true)
    }

    override fun onInfoSelected(message: String) {
        // Shows the message in an info dialog under the generic description title.
        showInfoDialog(getResources().getString(R.string.description),
                message ?: getResources().getString(R.string.server_err))
    }

    override fun isSubmitButtonHidden(): Boolean {
        // The submit button stays hidden. Moving on to the simulation happens only through
        // onSelect.
        return true
    }
}
