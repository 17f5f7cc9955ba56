package com.solrotro.cepsubesi.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.input.login.DtyPromotionSeenInput
import com.solrotro.mobilebanking.smartdashboard.data.model.output.DashboardAlertOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.utils.dty.DTYUtils
import com.solrotro.android.navigation.ServiceLauncher
import common.DtyManager
import common.NotificationContentView
import common.NotificationListener
import common.ServiceLaunchOption
import common.ThemedContext
import common.ViewUtils
import common.DtyPromotionSeenCallback
import common.AnalyticsManager
import common.NotificationInterpolator
import java.lang.ref.WeakReference
import kotlin.math.pow
import kotlin.math.sqrt

class NotificationView : FrameLayout, LifecycleEventObserver {

    private enum class NotificationContent(
        @AttrRes val heightAttr: Int,
        val visual: ContainerVisual = ContainerVisual.DEFAULT,
        val showCount: Int = 2
    ) {
        DTY(R.attr.dtyHeight),
        DASHBOARD_ALERT(
            R.attr.smartDashboardAlertHeight,
            ContainerVisual.CONTRAST
        )
    }

    /**
     * Colors are resolved against the context passed in, so they follow that context's theme.
     */
    private enum class ContainerVisual(
        @AttrRes private val backgroundColorAttr: Int,
        @AttrRes private val iconColorAttr: Int
    ) {
        DEFAULT(
            R.attr.dashboardNotificationContainerBackgroundColorDefault,
            R.attr.dashboardNotificationCloseButtonColorDefault
        ),
        CONTRAST(
            R.attr.dashboardNotificationContainerBackgroundColorContrast,
            R.attr.dashboardNotificationCloseButtonColorContrast
        ),
        ;

        @ColorInt
        fun iconColor(context: Context): Int = ViewUtils.resolveColor(context, iconColorAttr)

        @ColorInt
        fun backgroundColor(context: Context): Int = ViewUtils.resolveColor(context, backgroundColorAttr)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationView)
        // Attribute index 1 selects the public style of the count badge.
        isPublic = typedArray.getBoolean(1, false)
        typedArray.recycle()

        inflate(context, R.layout.notification_view, this)

        countText = findViewById(R.id.notificationCountText)
        icon = findViewById(R.id.notificationIcon)
        closeButton = findViewById(R.id.notificationButtonClose)
        container = findViewById(R.id.notificationContainer)
        iconLayout = findViewById(R.id.notificationIconLayout)

        countText.setBackgroundResource(
            if (isPublic) {
                R.drawable.notification_count_bg_public
            } else {
                R.drawable.notification_count_bg
            }
        )

        icon.setOnClickListener {
            notificationIconClickListener?.onClick(it)
        }

        closeButton.setOnClickListener {
            // Restores the default container and close icon that showDashboardAlert replaces with
            // its alert styling.
            container.setBackgroundResource(R.drawable.dashboard_notification_button_container_background)
            closeButton.setImageResource(R.drawable.ic_close)
            findContentView()?.let {
                // animateContent reads the content's current geometry, so only laid-out content is
                // closed.
                if (it.isLaidOut) {
                    // showListener is true only on this path, which tells the listener the close
                    // came from the close button.
                    animateContent(it, isClosing = true, isAnimated = true, showListener = true)
                }
            }
            AnalyticsManager.tracker().trackClick(
                resources.getString(R.string.page_name_dashboard),
                resources.getString(R.string.button_name_internal_close)
            )
            notificationCloseIconClickListener?.onClick(it)
        }

        container.setOnHierarchyChangeListener(
            object : OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    countChild(child)
                }

                override fun onChildViewRemoved(parent: View, child: View) {
                    // Dropping the entry restarts the count if the same view is added again.
                    childCountMap.remove(child)
                }
            }
        )
    }

    private lateinit var countText: GBTextView
    private lateinit var icon: AppCompatImageView
    private lateinit var closeButton: AppCompatImageButton
    private lateinit var container: FrameLayout
    private lateinit var iconLayout: ConstraintLayout
    private var currentAnimator: AnimatorSet? = null
    /**
     * Resolved on the first animation, from the platform's long animation time.
     */
    private val animDuration: Long by lazy {
        context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    }
    private val childCountMap: HashMap<View, Int> = HashMap()
    private val isPublic: Boolean
    private var notificationIconClickListener: OnClickListener? = null
    private var notificationCloseIconClickListener: OnClickListener? = null
    private var notificationListener: NotificationListener? = null

    fun setNotificationIconClickListener(listener: OnClickListener?) {
        notificationIconClickListener = listener
    }

    fun setNotificationCloseIconClickListener(listener: OnClickListener?) {
        notificationCloseIconClickListener = listener
    }

    fun setListener(listener: NotificationListener?) {
        notificationListener = listener
    }

    fun updateCount(count: Int) {
        // INVISIBLE keeps the badge's space in the layout.
        val visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        // 99 itself already shows as "99+". Zero and negative counts show "0", hidden.
        val countString = when {
            count >= 99 -> {
                "99+"
            }
            count > 0 -> {
                "$count"
            }
            else -> {
                "0"
            }
        }
        countText.visibility = visibility
        countText.text = countString
        // Title, count and unread text are joined without separators. The count part is left out
        // when count is 0 or less.
        icon.contentDescription = StringBuilder()
            .append(resources.getString(R.string.notification_center_title_text))
            .apply {
                if (count > 0) {
                    append(count.toString())
                        .append(resources.getString(R.string.unread_notification))
                }
            }
    }

    fun showDashboardAlert(dashboardAlertOutput: DashboardAlertOutput) {
        val wrapper = ThemedContext(
            context,
            R.style.SmartDashboardAlertTheme
        )
        val notificationHeight = ViewUtils.obtainHeightAttributes(context)
            .getDimensionPixelSize(0, 0)
        container.setBackgroundResource(R.drawable.smart_dashboard_notification_container_background)
        closeButton.setImageResource(R.drawable.ic_close_smartdashboard)
        NotificationContentView(wrapper).apply {
            setupSmartDashboardAlertView(dashboardAlertOutput)
            setActionListener {
                this@NotificationView.findContentView()?.let {
                    if (it.isLaidOut) {
                        animateContent(it, isClosing = true, isAnimated = true)
                    }
                }
            }
            animateContent(
                this, isClosing = false, isAnimated = true, height = notificationHeight
            )
        }
    }

    fun showDtyPromotion(campaignId: String) {
        // Creates the manager on first use before its list is read.
        if (DtyManager.instance == null) {
            DtyManager.instance = DtyManager()
        }
        val dtyList = DtyManager.getDtyList("0", false)
        // Without a matching campaign nothing is sent, opened or animated.
        dtyList.find { it.campaignNum == campaignId }
            ?.let { dtyItem ->
                val dtyPromotionSeenInput = DtyPromotionSeenInput()
                    .apply {
                        setCampaignNum(dtyItem.campaignNum)
                    }
                // The host activity must be a BaseActivity, or this cast throws.
                val activity = ViewUtils.findActivity(this) as BaseActivity
                ServiceLauncher(WeakReference(activity))
                    .send(
                        dtyPromotionSeenInput as BaseInputBean,
                        DtyPromotionSeenCallback(),
                        ServiceLaunchOption.DEFAULT,
                        null
                    )
                DTYUtils.openDetail(activity, dtyItem)
                val wrapper = ThemedContext(
                    context,
                    R.style.DtyNotificationTheme
                )
                container.setBackgroundResource(R.drawable.dashboard_notification_container_background)
                NotificationContentView(wrapper).apply {
                    setupOfferView(dtyItem, true, false)
                    setActionListener {
                        this@NotificationView.findContentView()?.let {
                            if (it.isLaidOut) {
                                animateContent(it, isClosing = true, isAnimated = true)
                            }
                        }
                    }
                    // The content is not attached yet, so it is measured at this view's exact
                    // width with an open height to get the target height for the animation.
                    val widthSpec = MeasureSpec.makeMeasureSpec(
                        this@NotificationView.width,
                        MeasureSpec.EXACTLY
                    )
                    val heightSpec = MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE,
                        MeasureSpec.AT_MOST
                    )
                    measure(widthSpec, heightSpec)
                    animateContent(
                        this,
                        isClosing = false,
                        isAnimated = true,
                        height = this.measuredHeight
                    )
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (ViewUtils.findActivity(this) as BaseActivity).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (ViewUtils.findActivity(this) as BaseActivity).lifecycle.removeObserver(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            return
        }
        findContentView()
            ?.run {
                if (isLaidOut) {
                    // The child was counted once when added to the container, so this collapses
                    // the content without animation the second time the window regains focus after
                    // that.
                    countChild(this) {
                        if (it) {
                            findContentView()?.run {
                                if (isLaidOut) {
                                    animateContent(this, isClosing = true, isAnimated = false)
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // end() makes the end listener apply the final state, so a paused screen never keeps a
            // half-finished transition.
            Lifecycle.Event.ON_PAUSE -> {
                currentAnimator?.run {
                    if (isRunning) {
                        end()
                    }
                }
            }
            else -> {
                // NOP.
            }
        }
    }

    fun findContentView(): View? =
        container.children.firstOrNull()

    // Counts how often a child was seen; on the third time the count is reset and reported as ready.
    private fun countChild(view: View, onReady: ((Boolean) -> Unit)? = null) {
        childCountMap[view] = (childCountMap[view] ?: 0) + 1
        if (childCountMap[view] == 3) {
            childCountMap.remove(view)
            onReady?.invoke(true)
        } else {
            onReady?.invoke(false)
        }
    }

    private fun animateContent(
        content: View,
        isClosing: Boolean,
        isAnimated: Boolean = true,
        height: Int? = null,
        showListener: Boolean = false
    ) {
        // An explicit height wins. Otherwise the laid-out height is used, and the measured height
        // is the fallback for content not laid out yet.
        val contentHeight = height ?: if (content.isLaidOut) {
            content.height
        } else {
            content.measuredHeight
        }
        val iconLayoutHeight = iconLayout.height
        val center = Point().apply {
            x = (iconLayout.x + iconLayout.width / 2.0f).toInt()
            y = (iconLayout.y + iconLayout.height / 2.0f).toInt()
        }
        val startRadius = iconLayout.width / 2.0f
        // Distance from the reveal center to the point (0, contentHeight), so the circle reaches
        // the bottom-left of the content. For example, a center of (300, 40) and contentHeight 200
        // give sqrt(300² + 160²) = 340.
        val endRadius = sqrt(
            center.x.toDouble().pow(2) + (contentHeight - center.y).toDouble().pow(2)
        ).toFloat()
        // Opening replaces any earlier content. Closing keeps the child until showIconState
        // removes it at the end.
        if (!isClosing) {
            container.removeAllViews()
            container.addView(
                content,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // Start and end radius are both the icon radius, so in the closing sequence this holds the
        // reveal at the icon's circle while the icon fades.
        val circularAnimatorStart = ViewAnimationUtils.createCircularReveal(
            container,
            center.x,
            center.y,
            startRadius,
            startRadius
        )
        val circularAnimatorEnd = ViewAnimationUtils.createCircularReveal(
            container,
            center.x,
            center.y,
            startRadius,
            endRadius
        )
        val heightAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            .apply {
                addUpdateListener { animation ->
                    content.updateLayoutParams {
                        // Grows linearly from the icon height to the content height. With an icon
                        // of 48 px and content of 200 px, a fraction of 0.5 gives 48 + 76 = 124
                        // px.
                        this.height = iconLayoutHeight + ((contentHeight - iconLayoutHeight) * (animation.animatedValue as Float)).toInt()
                    }
                }
            }
        val fadeContentAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            .apply {
                addUpdateListener { animation ->
                    content.alpha = animation.animatedValue as Float
                }
            }
        val fadeIconAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            .apply {
                addUpdateListener { animation -> iconLayout.alpha = 1 - (animation.animatedValue as Float) }
            }
        val fadeCloseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            .apply {
                addUpdateListener { animation ->
                    closeButton.alpha = animation.animatedValue as Float
                }
            }

        // Opening grows the height and expands the reveal together. Closing plays content fade,
        // height, reveal and close-button fade together. Both directions run these animators
        // forward, and only the interpolator built from isClosing differs.
        val startAnimatorSet = AnimatorSet()
            .apply {
                if (!isClosing) {
                    playTogether(
                        heightAnimator,
                        circularAnimatorEnd
                    )
                } else {
                    playTogether(
                        fadeContentAnimator,
                        heightAnimator,
                        circularAnimatorEnd,
                        fadeCloseAnimator
                    )
                }
            }

        // Opening order: size and reveal, then content fade-in with icon fade-out, then the close
        // button appears.
        currentAnimator = AnimatorSet().apply {
            if (!isClosing) {
                playSequentially(
                    startAnimatorSet,
                    AnimatorSet().apply {
                        playTogether(
                            fadeContentAnimator,
                            fadeIconAnimator
                        )
                    },
                    fadeCloseAnimator
                )
            } else {
                playSequentially(
                    startAnimatorSet,
                    AnimatorSet().apply {
                        playTogether(circularAnimatorStart, fadeIconAnimator)
                    }
                )
            }
            // Duration set on the AnimatorSet applies to every child. Zero jumps straight to the
            // end states through the same listeners.
            duration = if (isAnimated) {
                animDuration
            } else {
                0
            }
            interpolator = NotificationInterpolator(isClosing)
            // This listener applies the starting state, and the next one applies the final state
            // when the set ends.
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        if (!isClosing) {
                            showCloseButtonState()
                            notificationListener?.onContentHidden()
                        } else {
                            showContentVisible()
                            notificationListener?.onContentShown(content, showListener)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }
                }
            )
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (isClosing) {
                            showIconState()
                        } else {
                            showContentState()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                }
            )
            // Inside apply, currentAnimator still holds the previous set because the assignment
            // happens only after apply returns. Its listeners are removed before end() so its end
            // state cannot overwrite the state this new set applies.
            currentAnimator?.run {
                if (isRunning) {
                    removeAllListeners()
                    end()
                }
            }
            this
        }.also {
            currentAnimator = it
            it.start()
        }
    }

    private fun showIconState() {
        iconLayout.isVisible = true
        iconLayout.alpha = 1.0f
        closeButton.isInvisible = true
        closeButton.alpha = 0.0f
        container.isInvisible = true
        container.removeAllViews()
        // Matches showContentState, which hides the icon background while content is shown.
        icon.background?.alpha = 255
    }

    private fun showCloseButtonState() {
        iconLayout.isVisible = true
        iconLayout.alpha = 1.0f
        closeButton.isVisible = true
        closeButton.alpha = 0.0f
        container.isVisible = true
        // Content starts transparent so the later fade brings it in.
        findContentView()?.alpha = 0.0f
    }

    private fun showContentState() {
        iconLayout.isInvisible = true
        iconLayout.alpha = 0.0f
        closeButton.isVisible = true
        closeButton.alpha = 1.0f
        container.isVisible = true
        findContentView()?.alpha = 1.0f
        icon.background?.alpha = 0
    }

    private fun showContentVisible() {
        iconLayout.isVisible = true
        iconLayout.alpha = 0.0f
        closeButton.isVisible = true
        closeButton.alpha = 1.0f
        container.isVisible = true
        findContentView()?.alpha = 1.0f
    }

    companion object {
        private val TAG = "NotificationView"
    }
}
