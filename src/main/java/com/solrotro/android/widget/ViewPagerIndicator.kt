/*
 * Draws one rounded indicator view per page of a ViewPager's adapter, laid out in a row with Space
 * gaps between them, and widens the current page's indicator. The pager is attached either from
 * the viewPager attribute, looked up just before the first draw, or through setViewPager. Page
 * scroll callbacks feed updateIndicators, which splits the widening between the current and the
 * neighbouring indicator by scroll offset. populate rebuilds every view when the adapter, its data
 * set or a styling property changes, and registers the shared data set observer on the current
 * adapter.
 */
package com.solrotro.android.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.solrotro.cepsubesi.R
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import app.core.DensityUtil

/**
 * A horizontal indicator that shows [ViewPager] page position and changes its
 * width in order to animate page transitions
 *
 * Rebuilds its indicators when the [ViewPager]'s adapter or the adapter's data set changes
 **/
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener,
    ViewPager.OnAdapterChangeListener {

    /**
     * Shared by all styling properties: rebuilds only when the value really changed and the view
     * has been laid out, so the attribute assignments in init do not trigger a rebuild.
     */
    private val onPropertyChanged: (property: KProperty<*>, oldValue: Any?, newValue: Any?) -> Unit =
        { _, oldValue, newValue ->
            if (oldValue != newValue && isLaidOut) populate()
        }

    /**
     * Base size from DensityUtil.toPx for 4f; the expanded default is three times this value.
     */
    private val defaultSize = DensityUtil.toPx(context, 4f)

    /**
     * Whether to set view alpha while animating width
     *
     * Default set to false
     **/
    var animateAlpha: Boolean by Delegates.observable(false, onPropertyChanged)

    /**
     * Color of indicators
     *
     * Default set to white
     **/
    var indicatorColor: Int by Delegates.observable(Color.WHITE, onPropertyChanged)

    /**
     * Height of static indicators
     *
     * Default set to 4dp
     **/
    var indicatorHeight: Int by Delegates.observable(defaultSize, onPropertyChanged)

    /**
     * Width of unselected indicators
     *
     * Default set to 4dp
     **/
    var indicatorWidthCollapsed: Int by Delegates.observable(defaultSize, onPropertyChanged)

    /**
     * Width of selected indicators
     *
     * Default set to 12dp
     **/
    var indicatorWidthExpanded: Int by Delegates.observable(defaultSize * 3, onPropertyChanged)

    /**
     * Page whose indicator is fully expanded; it is only updated when a scroll offset is a whole
     * number, meaning the pager has settled on a page.
     */
    private var selectedPosition: Int = 0

    private var viewPager: ViewPager? = null

    /**
     * Holds only indicator views, not the Space gaps, so an index here equals a page index.
     */
    private val tabs = ArrayList<View>()

    /**
     * Maps each adapter to the observer registered on it, so populate can unregister before
     * registering again; the adapter's observable throws if the same observer is registered twice.
     */
    private val observers = HashMap<PagerAdapter, DataSetObserver>()

    /**
     * One observer instance serves every adapter; any data set change or invalidation rebuilds all
     * indicators.
     */
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            populate()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            populate()

        }
    }

    init {

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)

        animateAlpha = attributes.getBoolean(
            R.styleable.ViewPagerIndicator_animateAlpha,
            animateAlpha
        )

        indicatorColor = attributes.getInt(
            R.styleable.ViewPagerIndicator_indicatorColor,
            indicatorColor
        )

        indicatorHeight = attributes.getDimensionPixelSize(
            R.styleable.ViewPagerIndicator_indicatorHeight,
            indicatorHeight
        )

        indicatorWidthCollapsed = attributes.getDimensionPixelSize(
            R.styleable.ViewPagerIndicator_indicatorWidthCollapsed,
            indicatorWidthCollapsed
        )

        indicatorWidthExpanded = attributes.getDimensionPixelSize(
            R.styleable.ViewPagerIndicator_indicatorWidthExpanded,
            indicatorWidthExpanded
        )

        val viewPagerId =
            attributes.getResourceId(
                R.styleable.ViewPagerIndicator_viewPager,
                -1
            )

        attributes.recycle()

        // Wait for views to be inflated
        doOnPreDraw {
            // doOnPreDraw runs once, when sibling views exist; without the attribute the id is -1,
            // findViewById returns null and no pager is attached.
            rootView.findViewById<ViewPager>(viewPagerId)?.also(::setViewPager)
        }

    }

    // ViewPager.OnAdapterChangeListener

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {

        // Detaches from the old adapter; populate then registers on the new one.
        oldAdapter?.also { observers.remove(it)?.also(it::unregisterDataSetObserver) }

        populate()
    }

    // ViewPager.OnPageChangeListener

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // All indicator movement comes from scroll callbacks, which is why the selection callbacks
        // below are empty.
        updateIndicators(position, positionOffset)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    private fun createTab() = View(context).apply {

        // Half the height as every corner radius gives fully rounded ends; the array holds an x
        // and y radius for each of the four corners.
        val crn = indicatorHeight / 2f

        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(crn, crn, crn, crn, crn, crn, crn, crn)
            setColor(indicatorColor)
        }

        layoutParams = LayoutParams(
            indicatorWidthCollapsed,
            indicatorHeight
        )

    }

    private fun createSpace() = Space(context).apply {

        // Gap width is indicatorHeight and gap height is indicatorWidthCollapsed.
        layoutParams = LayoutParams(
            indicatorHeight,
            indicatorWidthCollapsed
        )

    }

    private fun setTabSelected(position: Int, selected: Boolean) {
        // Positions outside tabs are ignored.
        tabs.getOrNull(position)?.also { animateTab(it, if (selected) 1f else 0f) }
    }

    private fun updateIndicators(position: Int, positionOffset: Float) {

        // Requires an attached pager with an adapter; an empty adapter leaves nothing to animate.
        if (viewPager!!.adapter!!.count <= 0) return

        if (positionOffset % 1 == 0f) selectedPosition = position

        val fromPosition = position + positionOffset
        val toPosition = selectedPosition

        if (fromPosition == toPosition.toFloat()) {

            for (index in 0 until tabs.size)
                if (index != selectedPosition)
                    setTabSelected(index, false)

            setTabSelected(selectedPosition, true)

            return
        }

        // Forward example: selected 2, position 2, offset 0.3 gives fromPosition 2.3, so tab 2
        // gets progress 0.7 and tab 3 gets 0.3. Backward: position 1, offset 0.7 gives 1.7 < 2,
        // relativeProgress 0.3, so tab 2 gets 0.7 and tab 1 gets 0.3.
        val forward = fromPosition >= toPosition

        val fromIndex = toPosition
        val toIndex = if (forward) selectedPosition + 1 else selectedPosition - 1

        val currentTab = tabs.getOrNull(fromIndex)
        val nextTab = tabs.getOrNull(toIndex)

        val relativeProgress = if (forward) positionOffset else 1f - positionOffset

        currentTab?.also { animateTab(it, 1f - relativeProgress) }
        nextTab?.also { animateTab(it, relativeProgress) }

    }

    private fun populate() {

        // Clearing first leaves the indicator empty when there is no pager or adapter.
        tabs.clear()
        removeAllViews()

        val viewPager = viewPager ?: return
        val adapter = viewPager.adapter ?: return

        val observer = observers[adapter]

        if (observer != null) {
            adapter.unregisterDataSetObserver(observer)
            adapter.registerDataSetObserver(dataSetObserver)
        } else {
            adapter.registerDataSetObserver(dataSetObserver)
            observers[adapter] = dataSetObserver
        }

        val count = adapter.count

        if (count <= 0) return

        for (index: Int in 0 until count) {

            // Adds a gap before every tab except the first, giving count tabs and count - 1 gaps.
            if (index > 0 && index < count) addView(createSpace())

            tabs.add(
                createTab().apply {
                    setOnClickListener {
                        this@ViewPagerIndicator.viewPager?.also { pager ->
                            pager.removeOnPageChangeListener(this@ViewPagerIndicator)
                            pager.setCurrentItem(index, true)
                            pager.postDelayed({
                                // Removing before adding keeps a single registration even after
                                // repeated clicks within 600 ms.
                                pager.removeOnPageChangeListener(this@ViewPagerIndicator)
                                pager.addOnPageChangeListener(this@ViewPagerIndicator)
                            }, 600)
                            updateIndicators(index, 0f)
                        }
                    }
                    addView(this)
                }
            )
        }

        // Syncs with the pager so a rebuild keeps the current page expanded.
        selectedPosition = viewPager.currentItem

        updateIndicators(selectedPosition, 0f)
    }

    private fun animateTab(view: View, relativeProgress: Float) {

        val wTo = indicatorWidthExpanded
        val wFrom = indicatorWidthCollapsed

        view.updateLayoutParams {
            // Linear interpolation: collapsed 4, expanded 12, progress 0.25 gives 4 + 8 * 0.25 = 6
            // pixels.
            width = (wFrom + (wTo - wFrom) * relativeProgress).toInt()
        }

        if (animateAlpha)
            // Alpha runs from 0.5 when collapsed to 1 when expanded.
            view.alpha = 0.5f + relativeProgress * 0.5f

    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Scroll callbacks move the indicators and adapter callbacks trigger rebuilds; populate
        // then builds the indicators and registers the data set observer.
        viewPager.addOnPageChangeListener(this)
        viewPager.addOnAdapterChangeListener(this)
        populate()
    }

    companion object

}
