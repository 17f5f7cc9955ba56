/*
 * Shows a pre-login dashboard panel that displays either up to two product cards or a permission
 * panel with a sliding password entry. On each resume it logs the page, and while shouldLoad is
 * true it calls checkLoginState. That method chooses requestProductInfo when a stored flag and two
 * runtime checks all pass, and requestActivationInfo otherwise. The activation response fills the
 * permission texts; the permission button then opens security settings or slides in the password
 * input. A password submit is encrypted with the activation timestamp and verified, then product
 * info is fetched with a one-time password and shown through showProductInfo. The callbacks share
 * state through status, productInfoContainer, activationInfo and passwordFlowReady, and every
 * request goes through a launcher built from the hosting BaseActivity held in a WeakReference.
 */
package com.solrotro.pfm.fragment.publicpage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.solrotro.android.analytics.model.LogInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.utils.GBLogger
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.PasswordGBEditText
import com.solrotro.android.widget.PublicPasswordInputView
import com.solrotro.cepsubesi.R
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.fragments.base.BasePFMFragment
import com.solrotro.pfm.input.application.PublicProductInfoRequestMobileInput
import com.solrotro.pfm.input.application.TokenizationInfoInput
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerificationMobileInput
import com.solrotro.pfm.input.search.URLNavigationInput
import com.solrotro.pfm.output.moneytransfers.qr.PublicPasswordVerificationMobileOutput
import com.solrotro.pfm.output.publicpage.PublicProductActivationInfoMobileOutput
import com.solrotro.pfm.output.publicpage.PublicProductInfoContainerMobileOutput
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.LoginStorage
import com.solrotro.pfm.utils.NavigationUtils
import com.solrotro.utils.omniture.common.Value
import com.solrotro.widget.dashboard.DashboardProductInfoView
import com.solrotro.widget.dashboard.ProductType
import java.lang.ref.WeakReference
import o.AppConnectNoOpAutoCaptureClient
import o.FileValidationRule
import o.InAppMessageBroadcastModel
import o.RateLimitingRule
import o.RemoteConfigBlacklistRule
import o.RetentionPolicy
import o.StringListOperator
import o.TextChangeAttributes
import o.addBoolean
import o.checkContext
import o.createCancelPendingIntent
import o.getKeyValueDBI
import o.getLabel
import o.getParentIds
import o.getScrollState
import o.hasNestedScrollingParent
import o.invalidateGlows
import o.isAccessibilityEnabled
import o.onClick
import o.performDestroy
import o.setAlignmentMode

/**
 * Registers itself as the listener of both product info views and of the password input view, so
 * card taps, password submit and back events on the password field all arrive at the overrides
 * below.
 */
class PublicInfoFragment : BasePFMFragment(), StringListOperator,
    PublicPasswordInputView.CustomActionResultReceiver, PasswordGBEditText.write {

    /**
     * Visible only when a second product card is bound.
     */
    private var productDivider: View? = null
  /**
   * Last product info shown. It stays null until products are displayed, so request errors raise a
   * dialog only while nothing is on screen; its updateTimestamp is sent back as
   * lastRefreshTimestamp.
   */
  private var productInfoContainer: PublicProductInfoContainerMobileOutput? = null
  /**
   * Filled by the activation request. write() reads its timestamp with !!, so a password submit
   * needs the activation response to have arrived first.
   */
  private var activationInfo: PublicProductActivationInfoMobileOutput? = null

  private var permissionDescription: GBTextView? = null
  private var permissionContainer: ConstraintLayout? = null
  private var passwordInput: PublicPasswordInputView? = null
  private var permissionButton: GBButton? = null
  private var infoContainer: ConstraintLayout? = null
  private var firstProductInfo: DashboardProductInfoView? = null
  private var secondProductInfo: DashboardProductInfoView? = null
  private var permissionTitle: GBTextView? = null
  /**
   * Current slide animation, kept so a running one can be ended before the next one starts.
   */
  private var animator: ValueAnimator? = null
  /**
   * True while the permission button is showing. It turns false when the button opens the password
   * input and true again in onPasswordReset, so neither transition runs twice in a row.
   */
  private var passwordFlowReady = true
  /**
   * While true, every onResume runs checkLoginState again.
   */
  private var shouldLoad = true
  /**
   * Null until the first request, set to INFO, PERMISSION or PERMISSION_ACTIVATE. It supplies the
   * analytics page name and selects the permission button action; while it is null, onResume skips
   * logging and the button does nothing.
   */
  private var status: PublicInfoStatus? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_content_public_info, container, false)
        productDivider = view.findViewById(R.id.viewProductDivider)
        infoContainer = view.findViewById(R.id.infoContainer)
        permissionButton = view.findViewById(R.id.permissionButton)
        passwordInput = view.findViewById(R.id.passwordInputView)
        permissionContainer = view.findViewById(R.id.permissionContainer)
        permissionTitle = view.findViewById(R.id.permissionTitleTextView)
        permissionDescription = view.findViewById(R.id.permissionDescriptionTextView)
        firstProductInfo = view.findViewById(R.id.productInfoViewFirst)
        secondProductInfo = view.findViewById(R.id.productInfoViewSecond)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionButton?.setOnClickListener { onPermissionButtonClick() }

        // The !! relies on the layout containing passwordInputView; without it the fragment fails
        // here.
        passwordInput!!.setListener(this as PublicPasswordInputView.CustomActionResultReceiver)
        // Registers this fragment as the back listener of the inner text field of the password
        // view.
        passwordInput!!.`MediaBrowserCompat$CustomActionResultReceiver`.setPasswordTextBackListener(this)
    }

    override fun onResume() {
        super.onResume()

        // The page name comes from the keyResId of the current status, so no view event is logged
        // before the first request sets a status.
        val pageName = status?.let { getString(status!!.keyResId) }
        pageName?.let { name ->
            try {
                // Builds the client log with the page_name parameter; any exception raised here is
                // written to GBLogger and does not stop the analytics call below.
                val logInput = LogInput().apply { eventName = "publicdashboard_viewpage" }

                val pageName = hashMapOf(
                    "page_name" to name
                )

                logInput.customParameters = pageName

            } catch (exception: Exception) {
                GBLogger.write(
                    "Client logging public dashboard view page",
                    exception.message
                )
            }

            // Reports the page view, passing the status page name both as the page and as the
            // PAGE_NAME eVar value.
            val inAppMessageBroadcastModel = InAppMessageBroadcastModel(activity as BaseActivity?)
            inAppMessageBroadcastModel.IconCompatParcelizer(
                name,
                Value.Evar.PAGE_NAME.getName(),
                name,
                java.lang.Boolean.TRUE,
                java.lang.Boolean.FALSE
            )
        }

        if (shouldLoad) checkLoginState()
    }

    /**
     * Returns from the password input to the permission button. The early return makes repeated
     * back or cancel events harmless once the flow is already reset.
     */
    fun onPasswordReset(animate: Boolean) {
        if (passwordFlowReady) return

        passwordFlowReady = true
        // The parent is told about the reset with false unless the lifecycle state is CREATED; the
        // cast requires any parent to be an AppConnectNoOpAutoCaptureClient.
        if (lifecycle.RemoteActionCompatParcelizer() != Lifecycle.State.CREATED) {
            val parent = parentFragment as AppConnectNoOpAutoCaptureClient?
            parent?.write(false)
        }

        // Passing true restores the button and hides the input, which is the reverse of the
        // opening slide.
        if (view != null) animatePasswordVisibility(true, animate)
    }

    /**
     * Handles a tap on a card's detail link. ACCOUNT and CARD each log their own taxonomy and
     * other types log nothing. A card with allCardsSummary opens productNavigationURL through
     * NavigationUtils in PERSONAL login mode and returns early. Any other card sends the URL
     * through the activity launcher.
     */
    override fun write(card: DashboardProductCardMobileOutput, type: ProductType) {

        if (type == ProductType.ACCOUNT) {
            val taxonomy = resources.getString(R.string.show_account_detail_taxonomy)
            logPublicDashboardClick(taxonomy)
        } else if (type == ProductType.CARD) {
            val taxonomy = resources.getString(R.string.show_card_detail_taxonomy)
            logPublicDashboardClick(taxonomy)
        }

        val navigationUrl = card.productNavigationURL
        val urlInput = URLNavigationInput()
        urlInput.navigationURL = navigationUrl
        if (card.allCardsSummary != null) {
            NavigationUtils.IconCompatParcelizer(navigationUrl, context, LoginLauncher.LoginOpenMode.PERSONAL)
            return
        }

        val launcher = (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }
        launcher!!.write(createCancelPendingIntent(), urlInput)

    }
    /**
     * Same flow as the detail tap, but it logs the transaction taxonomies and navigates to
     * productActivitiesURL.
     */
    override fun `MediaBrowserCompat$CustomActionResultReceiver`(card: DashboardProductCardMobileOutput, type: ProductType) {

        if (type == ProductType.ACCOUNT) {
            val taxonomy = resources.getString(R.string.show_account_transaction_taxonomy)
            logPublicDashboardClick(taxonomy)
        } else if (type == ProductType.CARD) {
            val taxonomy = resources.getString(R.string.show_card_transaction_taxonomy)
            logPublicDashboardClick(taxonomy)
        }

        val navigationUrl = card.productActivitiesURL
        val urlInput = URLNavigationInput()
        urlInput.navigationURL = navigationUrl

        if (card.allCardsSummary != null) {
            NavigationUtils.IconCompatParcelizer(navigationUrl, context, LoginLauncher.LoginOpenMode.PERSONAL)
            return
        }

        val launcher = (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }
        launcher!!.write(createCancelPendingIntent(), urlInput)
    }

    /**
     * Handles a tap on the apply link. It logs the apply taxonomy and always routes
     * productNavigationURL through the launcher, with no allCardsSummary shortcut.
     */
    override fun RemoteActionCompatParcelizer(card: DashboardProductCardMobileOutput, type: ProductType) {
        if (type == ProductType.ACCOUNT) {
            val taxonomy = resources.getString(R.string.account_apply_taxonomy)
            logPublicDashboardClick(taxonomy)
        } else if (type == ProductType.CARD) {
            val taxonomy = resources.getString(R.string.card_apply_taxonomy)
            logPublicDashboardClick(taxonomy)
        }

        val input = URLNavigationInput()
        input.navigationURL = card.productNavigationURL

        val launcher = (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }
        launcher!!.write(createCancelPendingIntent(), input)
    }

    /**
     * A back event from the password field cancels the password flow with animation.
     */
    override fun read() = onPasswordReset(true)

    /**
     * Submits the password. The login button is disabled first so a second tap cannot send a
     * second request; every failure path re-enables it.
     */
    override fun write() {
        val taxonomy = resources.getString(R.string.activate_taxonomy)
        trackProductClick(taxonomy)

        passwordInput?.setLoginButtonEnabled(false)

        // When fromMediaItemList() returns false, nothing is sent and the button becomes usable
        // again.
        if (!passwordInput!!.fromMediaItemList()) {
            passwordInput!!.setLoginButtonEnabled(true)
            return
        }

        val data = PublicPasswordVerificationMobileInput()
        // Encrypts the entered text with the timestamp from the activation response.
        val encrypted = getKeyValueDBI.IconCompatParcelizer(passwordInput!!.write(), activationInfo!!.timestamp, false)
        val activityContext = activity as Context?
        // Tokenization info is produced by a class resolved at runtime
        val tokenInfo = try {
            // The three computed arguments select the class; its static read(Context) returns the
            // tokenization info.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (RetentionPolicy.RemoteActionCompatParcelizer(
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 51,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            ) as Class<*>).getMethod("read", Context::class.java)
                .invoke(null, activityContext) as TokenizationInfoInput?
        } catch (e: Throwable) {
            // Reflection wraps errors thrown by the invoked method, so the cause is rethrown to
            // surface the original exception; errors that have no cause are rethrown as they are.
            throw e.cause ?: e
        }
        data.tokenizationInfo = tokenInfo
        // The encrypted value passes through getKeyValueDBI.read before it is sent as
        // hiddenENCFIELDS.
        data.hiddenENCFIELDS = getKeyValueDBI.read(encrypted)

        val launcher = (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }
        // With NoErrPopUpAction, failures reach showPasswordError and this fragment shows its own
        // dialog, which can also reset the input or navigate.
        launcher!!.`MediaBrowserCompat$CustomActionResultReceiver`(
            data,
            isAccessibilityEnabled(),
            { response ->
                onPasswordVerified(response as BaseOutputBean)
            },
            { errorOutput -> showPasswordError(errorOutput) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction)

    }

    /**
     * A second cancel callback that also resets the password flow with animation.
     */
    override fun `MediaBrowserCompat$CustomActionResultReceiver`() = onPasswordReset(true)

    /**
     * The click name travels as the click_name custom parameter; any exception is logged to
     * GBLogger and not rethrown.
     */
    private fun logPublicDashboardClick(clickName: String) {
        try {
            val logInput = LogInput().apply { eventName = "publicdashboard_click" }
            logInput.customParameters = hashMapOf("click_name" to clickName)
        } catch (exception: Exception) {
            GBLogger.write("Client logging public dashboard click", exception.message)
        }
    }

    /**
     * Logs the click, then records an EXIT_CLICK_LINKS event with count 1 and an eVar built as
     * "internal:<productName>:<converted page name>". For productName "settings" the eVar starts
     * with "internal:settings:" followed by the result of RateLimitingRule.IconCompatParcelizer on
     * the page name. Without a status only the click log is sent.
     */
    private fun trackProductClick(productName: String) {
        logPublicDashboardClick(productName)

        val pageName = status?.let { getString(status!!.keyResId) } ?: return
        val model = InAppMessageBroadcastModel(activity as BaseActivity?)

        val map = hashMapOf(
            Value.Event.EXIT_CLICK_LINKS.getDescription() to 1,
            Value.Evar.EXIT_CLICK_LINKS.getName() to
                    "internal:${productName}:${RateLimitingRule.IconCompatParcelizer(pageName)}"
        )

        // Adds the EXIT_CLICK_LINKS event entry to the same map before it is sent with the page
        // name.
        FileValidationRule.IconCompatParcelizer(map, Value.Event.EXIT_CLICK_LINKS.getName(), 1)
        model.`MediaBrowserCompat$CustomActionResultReceiver`(pageName, map)
    }

    /**
     * toVisible refers to the permission button: true shows the button and hides the password
     * input, and false slides the input in. The input text is cleared only when the input opens.
     */
    private fun animatePasswordVisibility(toVisible: Boolean, animate: Boolean) {

        if (!toVisible) passwordInput!!.setText("")

        if (animate) {

            // Ending the old animator first lets its end listener apply its final state before the
            // new one takes over.
            animator?.let {
                if (it.isRunning) it.end()
            }

            // One 250 ms animator drives both views from a 0 to 1 fraction.
            val newAnimator = ValueAnimator
                .ofFloat(0f, 1f)
                .setDuration(250)
                .apply { interpolator = setAttachListener() }
            animator = newAnimator
            // At fraction p the button alpha is 1 - p and the input sits at -(1 - p) times its
            // right edge. For example, with right = 1080 and p = 0.5, alpha is 0.5 and
            // translationX is -540; at p = 1 the input reaches 0 and the button is fully
            // transparent.
            newAnimator.addUpdateListener {
                val position = it.animatedValue as Float
                permissionButton!!.alpha = 1 - position
                passwordInput!!.translationX = -(1 - position) * passwordInput!!.right
            }

            // At start both views are made visible so both show during the slide; at end the final
            // visibility, focus and layout are applied.
            newAnimator.addListener(object : addBoolean() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    showPasswordViews(toVisible)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setPasswordVisibility(toVisible)
                }
            })

            // reverse() runs the fraction from 1 back to 0, sliding the input out left while the
            // button fades in; start() runs it the other way.
            if (toVisible) newAnimator.reverse()
            else newAnimator.start()
        } else setPasswordVisibility(toVisible)
    }

    /**
     * Shows a generic error dialog whose button action comes from getParentIds. Any Throwable from
     * showing it, such as a context that is not a FragmentActivity, is caught so the caller
     * continues.
     */
    private fun showError(errorOutput: ErrorOutput) {
        val dialog = GTDialog.write(getString(R.string.information_popup_title), errorOutput.exceptionInfo,
            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG)
        dialog.IconCompatParcelizer = getParentIds(dialog, this)
        try {
            dialog.show((context as FragmentActivity).describeContents(), "COMMON_ERR_DIALOG")
        } catch (t: Throwable) {
        }
    }

    /**
     * Same dialog, but its action comes from getLabel together with errorOutput, and it runs the
     * password error reset below.
     */
    private fun showPasswordError(errorOutput: ErrorOutput) {
        val dialog = GTDialog.write(getString(R.string.information_popup_title), errorOutput.exceptionInfo,
            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG)
        dialog.IconCompatParcelizer = getLabel(dialog, this, errorOutput)
        try {
            dialog.show((context as FragmentActivity).describeContents(), "COMMON_ERR_DIALOG")
        } catch (t: Throwable) {
            // If the dialog cannot be shown its reset never runs, so the login button disabled by
            // write() is re-enabled here instead.
            GBLogger.write("Public password error dialog", t.message)
            passwordInput?.setLoginButtonEnabled(true)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE for the permission container, so it keeps its layout space
     * while the product views show; then it tracks the detail page name.
     */
    private fun showProductsAndTrack() {
        infoContainer!!.visibility = View.VISIBLE
        permissionContainer!!.visibility = View.INVISIBLE

        performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`().IconCompatParcelizer(
            this, getString(R.string.page_name_public_limit_bakiye_goruntule_detay)
        )
    }

    /**
     * Runs at animation start. Both views become visible; when the input is opening, its text
     * field takes focus, and otherwise the input view receives the false call.
     */
    private fun showPasswordViews(toVisible: Boolean) {
        permissionButton!!.visibility = View.VISIBLE
        val input = passwordInput!!
        input.visibility = View.VISIBLE
        if (!toVisible) {
            input.`MediaBrowserCompat$CustomActionResultReceiver`.requestFocus()
            return
        }
        input.`MediaBrowserCompat$CustomActionResultReceiver`(false)
    }

    /**
     * Final state after a transition. The button and the input are always set to opposite
     * visibility, and focus moves to the text field only when the input is shown.
     */
    private fun setPasswordVisibility(toVisible: Boolean) {
        permissionButton!!.apply {
            visibility = if (toVisible) View.VISIBLE else View.INVISIBLE
            alpha = if (toVisible) 1f else 0f
        }

        passwordInput!!.apply {
            visibility = if (toVisible) View.INVISIBLE else View.VISIBLE
            if (!toVisible)
                this.`MediaBrowserCompat$CustomActionResultReceiver`.requestFocus()
            else
                clearFocus()
        }

        permissionContainer!!.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The equals field is set to 0.5 while the button is showing and to 0 while the input
            // is; assigning layoutParams again makes the layout apply the change.
            params.equals = if (toVisible) 0.5f else 0f
            layoutParams = params
        }
    }

    /**
     * Binds the product response. A null or empty product list hides the info container and
     * returns before showProductsAndTrack, so the permission container keeps its current
     * visibility.
     */
    private fun showProductInfo(productInfoContainer: PublicProductInfoContainerMobileOutput) {
        status = PublicInfoStatus.INFO
        this.productInfoContainer = productInfoContainer

        if (productInfoContainer.productOutputList == null ||
            productInfoContainer.productOutputList.isEmpty()) {
            infoContainer!!.visibility = View.GONE
            return
        } else infoContainer!!.visibility = View.VISIBLE

        // firstItemAccount decides which list entry fills the account slot. For example, a list
        // [card, account] with firstItemAccount false puts the card in secondProduct and the
        // account in firstProduct.
        var firstProduct: DashboardProductCardMobileOutput?
        var secondProduct: DashboardProductCardMobileOutput?

        if (productInfoContainer.firstItemAccount) {
            firstProduct = productInfoContainer.productOutputList.first()
            secondProduct = if (productInfoContainer.productOutputList.size > 1)
                productInfoContainer.productOutputList[1] else null
        } else {
            secondProduct = productInfoContainer.productOutputList.first()
            firstProduct = if (productInfoContainer.productOutputList.size > 1)
                productInfoContainer.productOutputList[1] else null
        }

        // The first slot is tagged ACCOUNT and the second CARD, whatever order the list had.
        var first = if (firstProduct != null)
            firstProduct to ProductType.ACCOUNT else null

        var second = if (secondProduct != null)
            secondProduct to ProductType.CARD else null

        if (first != null && second != null) {
            val firstHasValue = !first.first.hasNoProduct
            val secondHasValue = !second.first.hasNoProduct

            // If first product has no value but second does, swap them
            if (!firstHasValue && (firstHasValue || secondHasValue)) {
                // Pairs swap as a whole, so each product keeps its type tag in its new slot.
                val swapped = first
                first = second
                second = swapped
            }
        } else if (first == null) {
            first = second
            second = null
        }

        firstProductInfo!!.run {
            visibility = View.VISIBLE
            // Copied to a val so the posted lambda binds the pair chosen here; binding waits until
            // the view has been posted.
            val info = first
            post { DashboardProductInfoView.write(this, info) }
            setListener(this@PublicInfoFragment)
        }

        val secondInfo = second
        secondProductInfo!!.let {
            // The second binding is posted even when the pair is null, and null is passed to
            // DashboardProductInfoView.write.
            it.post { DashboardProductInfoView.write(it, secondInfo) }
            if (secondInfo != null) {
                it.visibility = View.VISIBLE
                it.setListener(this@PublicInfoFragment)
                productDivider!!.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
                // The hidden view gets no listener, so it cannot send card taps.
                it.setListener(null)
                productDivider!!.visibility = View.GONE
            }
        }
        showProductsAndTrack()
    }

    /**
     * Refreshes product data. The previous updateTimestamp is sent so the server can reply with
     * shouldRefresh false; in that case, or on a null response, the current display stays as it
     * is.
     */
    private fun requestProductInfo() {
        status = PublicInfoStatus.INFO

        val input = PublicProductInfoRequestMobileInput()
        val activityContext = activity as Context?
        // Tokenization info is produced by a class resolved at runtime
        input.tokenizationInfo = try {
            (RetentionPolicy.RemoteActionCompatParcelizer(
                ViewConfiguration.getDoubleTapTimeout() shr 16,
                TextUtils.indexOf("", "", 0) + 51,
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
            ) as Class<*>).getMethod("read", Context::class.java)
                .invoke(null, activityContext) as TokenizationInfoInput?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Null on the first request, because productInfoContainer has not been set yet.
        input.lastRefreshTimestamp = productInfoContainer?.updateTimestamp

        (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }!!.let {
            it.`MediaBrowserCompat$CustomActionResultReceiver`(
                input,
                hasNestedScrollingParent(), { result ->
                    val response = result as PublicProductInfoContainerMobileOutput?
                    if (response != null && response.shouldRefresh) showProductInfo(response)
                },
                { errorOutput ->
                    if (productInfoContainer == null) showError(errorOutput)
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction)

        }

    }

    /**
     * Picks the panel to load. hasPassword is the stored flag that onPasswordVerified sets to
     * true. isLoginComplete is true only when both reflective checks return true, and the second
     * runs only after the first passes. Both true leads to product info; otherwise activation info
     * is requested, with PERMISSION_ACTIVATE when only hasPassword is false.
     */
    fun checkLoginState() {

        val hasPassword = RemoteConfigBlacklistRule.`MediaBrowserCompat$CustomActionResultReceiver`(requireContext())
        var isLoginComplete = false

        // The checks below run on classes resolved at runtime
        val checker = try {
            // A static read() on the resolved class returns the instance whose check is invoked
            // next.
            val minVolume = AudioTrack.getMinVolume()
            (RetentionPolicy.RemoteActionCompatParcelizer(
                183 - (KeyEvent.getMaxKeyCode() shr 16),
                (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 16,
                (ImageFormat.getBitsPerPixel(0) + 1).toChar()
            ) as Class<*>).getMethod("read").invoke(null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val activityContext = activity as Context?
        val isAvailable = try {
            // Calls the MediaBrowserCompat$MediaItem(Context) method on that instance and reads
            // its Boolean result.
            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (RetentionPolicy.RemoteActionCompatParcelizer(
                Color.blue(0) + 183,
                (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 16,
                (KeyEvent.getMaxKeyCode() shr 16).toChar()
            ) as Class<*>).getMethod("MediaBrowserCompat\$MediaItem", Context::class.java)
                .invoke(checker, activityContext) as Boolean
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (isAvailable) {
            // The second check uses another resolved instance and its onReceiveResult(Context)
            // method; both must be true to count the login as complete.
            val secondChecker = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(
                    Gravity.getAbsoluteGravity(0, 0) + 183,
                    15 - TextUtils.indexOf("", '0', 0, 0),
                    (Process.myPid() shr 22).toChar()
                ) as Class<*>).getMethod("read").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val secondContext = activity as Context?
            val isEnabled = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(
                    TextUtils.getOffsetAfter("", 0) + 183,
                    16 - View.getDefaultSize(0, 0),
                    TextUtils.indexOf("", "", 0).toChar()
                ) as Class<*>).getMethod("onReceiveResult", Context::class.java)
                    .invoke(secondChecker, secondContext) as Boolean
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (isEnabled) isLoginComplete = true
        }

        // The product request needs both the stored password flag and a complete login; every
        // other case goes to activation.
        if (hasPassword && isLoginComplete) requestProductInfo()
        else requestActivationInfo(isLoginComplete)

    }

    /**
     * Requests the activation texts. productInfoContainer is cleared first, so an error shows a
     * dialog unless showProductInfo has run in the meantime.
     */
    private fun requestActivationInfo(isLoginComplete: Boolean) {
        productInfoContainer = null

        status = if (isLoginComplete) PublicInfoStatus.PERMISSION_ACTIVATE else PublicInfoStatus.PERMISSION

        val input = PublicProductInfoRequestMobileInput()

        // Tokenization info is sent only when the runtime checks passed; otherwise the input goes
        // without it.
        if (isLoginComplete) {
            val activityContext = activity as Context?
            // Tokenization info is produced by a class resolved at runtime
            input.tokenizationInfo = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    51 - Drawable.resolveOpacity(0, 0),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                ) as Class<*>).getMethod("read", Context::class.java)
                    .invoke(null, activityContext) as TokenizationInfoInput?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        (activity as BaseActivity?)
            ?.let { setAlignmentMode(WeakReference(it)) }!!
            .`MediaBrowserCompat$CustomActionResultReceiver`(
                input, getScrollState(),
                { response ->
                    (response as PublicProductActivationInfoMobileOutput).let {
                        // Stored for write(), which needs its timestamp to encrypt the password.
                        activationInfo = it
                        permissionTitle!!.text = it.activationInfoTitle
                        permissionDescription!!.text = it.activationInfoExplanation
                        permissionButton!!.text = it.activationInfoButtonTitle

                        // Only in PERMISSION_ACTIVATE is the password input prepared, with its own
                        // hint and a login button label; the PERMISSION state never opens the
                        // input.
                        if (status == PublicInfoStatus.PERMISSION_ACTIVATE) {
                            passwordInput!!.run {
                                this.`MediaBrowserCompat$CustomActionResultReceiver`.hint =
                                    this@PublicInfoFragment.resources.getString(R.string.public_paramatik_password)
                                RemoteActionCompatParcelizer_4.text = resources.getString(R.string.btn_login_text)
                            }
                        }
                    }
                    // The permission panel replaces the product panel and the activation page name
                    // is tracked.
                    infoContainer!!.visibility = View.INVISIBLE
                    permissionContainer!!.visibility = View.VISIBLE
                    performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`().IconCompatParcelizer(
                        this, getString(R.string.page_name_public_limit_bakiye_goruntule)
                    )
                },
                { errorOutput ->
                    if (productInfoContainer == null) showError(errorOutput)
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction
            )
    }

    /**
     * PERMISSION tracks a settings click and opens the security settings route. INFO and
     * PERMISSION_ACTIVATE load stored password info into the input and, only while
     * passwordFlowReady is true, start the password flow.
     */
    private fun onPermissionButtonClick() {
        val currentStatus = status ?: return
        when (currentStatus) {
            PublicInfoStatus.PERMISSION -> {
                val taxonomy = resources.getString(R.string.settings_taxonomy)
                trackProductClick(taxonomy)
                NavigationUtils.RemoteActionCompatParcelizer(
                    "cs//profile/loginandsecuritysettings/securitysettings",
                    context, LoginLauncher.LoginOpenMode.PERSONAL,
                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false, null, null, true
                )
            }
            else -> {
                passwordInput!!.setPasswordInfo(LoginStorage.RemoteActionCompatParcelizer(context, true))
                if (passwordFlowReady) {
                    // Cleared before the animation starts, so a second tap cannot run the flow
                    // again until onPasswordReset.
                    passwordFlowReady = false
                    // Calls the onClick singleton and then a static read() on a resolved class
                    // before the parent is notified.
                    onClick.IconCompatParcelizer().RemoteActionCompatParcelizer()
                    try {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (TextChangeAttributes.RemoteActionCompatParcelizer(
                            (32168 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 14,
                            TextUtils.indexOf("", '0') + 1
                        ) as Class<*>).getMethod("read").invoke(null)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (parentFragment as AppConnectNoOpAutoCaptureClient?)!!.write()
                    if (view != null) animatePasswordVisibility(false, true)
                }
            }
        }
    }

    /**
     * Second step after the password is accepted. The encToken from the verification is passed
     * with the context to a resolved static method, which returns the otp; the same token is sent
     * as the challenge for the product request.
     */
    private fun onPasswordVerified(response: BaseOutputBean) {
        val output = response as PublicPasswordVerificationMobileOutput
        val input = PublicProductInfoRequestMobileInput()
        val currentContext = context
        val encToken = output.encToken
        // The one-time password is produced by a class resolved at runtime
        val otp = try {
            val minVolume = AudioTrack.getMinVolume()
            (RetentionPolicy.RemoteActionCompatParcelizer(
                (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 183,
                15 - Process.getGidForName(""),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            ) as Class<*>).getMethod("IconCompatParcelizer", Context::class.java, String::class.java)
                .invoke(null, currentContext, encToken) as String?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        input.otp = otp
        input.challenge = output.encToken
        val activityContext = activity as Context?
        input.tokenizationInfo = try {
            val uptimeMillis = SystemClock.uptimeMillis()
            (RetentionPolicy.RemoteActionCompatParcelizer(
                View.MeasureSpec.getMode(0),
                52 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                View.combineMeasuredStates(0, 0).toChar()
            ) as Class<*>).getMethod("read", Context::class.java)
                .invoke(null, activityContext) as TokenizationInfoInput?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // Unlike the other requests here this one uses ErrorHandlingBehaviourDefault, and its own
        // error callback only re-enables the login button.
        val launcher = (activity as BaseActivity?)?.let { setAlignmentMode(WeakReference(it)) }
        launcher!!.`MediaBrowserCompat$CustomActionResultReceiver`(
            input,
            invalidateGlows(),
            { bean ->
                passwordInput!!.setLoginButtonEnabled(true)
                // Clears the entered password before the products show.
                passwordInput!!.`MediaBrowserCompat$CustomActionResultReceiver`.setText("")
                passwordInput!!.getDescription()
                showProductInfo(bean as PublicProductInfoContainerMobileOutput)
                // Sets the same RemoteConfigBlacklistRule value to true that checkLoginState
                // reads, and stores AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED as true.
                RemoteConfigBlacklistRule.`MediaBrowserCompat$CustomActionResultReceiver`(requireContext(), true)
                checkContext.read(context, "AUTO_LOGIN_FOR_NUMERIC_PASSWORD_ENABLED", true)
            },
            { passwordInput!!.setLoginButtonEnabled(true) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Error text from the password view is ignored.
     */
    override fun IconCompatParcelizer(error: String) {
    }

    companion object {
        @JvmStatic
        fun newInstance(): PublicInfoFragment {
            // Takes no arguments; all state is loaded when the fragment resumes.
            return PublicInfoFragment()
        }

        // Closes the error dialog and returns to the main public page
        @JvmStatic
        fun RemoteActionCompatParcelizer(dialog: GTDialog, fragment: PublicInfoFragment) {
            // The parent is told to show PublicPage.MAIN only when it is non-null; a parent of
            // another type fails the cast.
            dialog.dismiss()
            val parent = fragment.parentFragment as AppConnectNoOpAutoCaptureClient?
            parent?.read(PublicPage.MAIN)
        }

        // Closes the password error dialog and resets the password input
        @JvmStatic
        fun read(dialog: GTDialog, fragment: PublicInfoFragment, errorOutput: ErrorOutput) {
            // Always clears the password and re-enables the login button. If the password flow is
            // still open, the input receives the true call.
            dialog.dismiss()
            fragment.passwordInput!!.setLoginButtonEnabled(true)
            val input = fragment.passwordInput!!
            input.`MediaBrowserCompat$CustomActionResultReceiver`.setText("")
            input.getDescription()
            if (!fragment.passwordFlowReady) {
                fragment.passwordInput!!.`MediaBrowserCompat$CustomActionResultReceiver`(true)
            }
            // For errorID "020004" the reset is followed by navigation to the same security
            // settings route that the PERMISSION button opens.
            if (errorOutput.errorID == "020004") {
                NavigationUtils.RemoteActionCompatParcelizer(
                    "cs//profile/loginandsecuritysettings/securitysettings",
                    fragment.context, LoginLauncher.LoginOpenMode.PERSONAL,
                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false, null, null, true
                )
            }
        }
    }
}
