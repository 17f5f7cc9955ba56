/*
 * Draws a section index bar over a ListView and lets a touch on it jump the list to a section. A
 * FastScroller instance holds all the shared state: an int state, alpha, bounds, sections, the
 * SectionIndexer, the current section and the view sizes. This view creates that scroller, fills
 * in its indexer in setAdapter and its bounds in onLayout, reads it in draw, and changes its state
 * and current section from touch and fling events. Intercepting ACTION_DOWN on the bar sends the
 * whole gesture to onTouchEvent, where down starts indexing, move updates the section and up ends
 * it.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import app.core.FastScroller;

/**
 * A ListView with a section index bar drawn along its right edge that can be
 * touched to jump to a section.
 */
public class IndexableListView extends ListView
{
    /**
     * Own flag behind isFastScrollEnabled; setFastScrollEnabled does not call super, so the
     * ListView's built-in fast scroll is not switched on here.
     */
    private boolean fastScrollOn = false;
    /**
     * Created by setFastScrollEnabled(true) or by the first fling, and dropped by
     * setFastScrollEnabled(false); while it is null nothing is drawn over the list and touches go
     * straight to the gesture detector and ListView handling.
     */
    private FastScroller fastScroller = null;

    /**
     * The gesture detector used for detecting if there was a fling
     */
    private GestureDetector gestureDetector = null;
    
    public IndexableListView(Context context)
    {
        super(context);
    }
    
    public IndexableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public IndexableListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (fastScroller != null)
        {
            if (fastScroller.state == 0)
            {
                fastScroller.setState(1);
                return;
            }
            if (fastScroller.state == 3)
            {
                fastScroller.setState(3);
            }
        }
    }
    
    @Override
    public boolean isFastScrollEnabled()
    {
        return fastScrollOn;
    }
    
    @Override
    public void setFastScrollEnabled(boolean enabled)
    {
        fastScrollOn = enabled;
        if (fastScrollOn)
        {
            if (fastScroller == null)
            {
                fastScroller = new FastScroller(getContext(), this);
            }
        }
        else
        {
            if (fastScroller != null)
            {
                // State 2 is the state set while a touch is indexing; it is moved to 3 before the
                // reference is released.
                if (fastScroller.state == 2)
                {
                    fastScroller.setState(3);
                }
                // Dropping the reference stops all drawing and touch handling of the bar;
                // setAdapter copies an indexer only into a scroller that exists when it runs.
                fastScroller = null;
            }
        }
    }
    
    @Override
    public void draw(Canvas canvas)
    {
        // The list is drawn first so that the bar and the bubble paint over its rows.
        super.draw(canvas);
        
        // state 0 means the scroller is not drawn
        if (fastScroller != null && fastScroller.state != 0)
        {
            // Draw the fast scroller
            Paint pGray = new Paint();
            pGray.setColor(Color.BLACK);
            // The bar background is black with alpha 64 times fastScroller.alpha, so alpha 1.0
            // gives 64 of 255 and 0.5 gives 32.
            pGray.setAlpha((int)(64 * fastScroller.alpha));
            pGray.setAntiAlias(true);
            // The corner radius is 5 scaled by density, for example 10 px at density 2.
            canvas.drawRoundRect(fastScroller.bounds, 5 * fastScroller.density, 5 * fastScroller.density, pGray);
            
            if ((fastScroller.sections != null) && (fastScroller.sections.length > 0))
            {
                // ACTION_UP sets currentSection to -1, so the bubble appears only while a touch is
                // indexing the bar.
                if (fastScroller.currentSection >= 0)
                {
                    // Draw the current section in a bubble
                    Paint pBlack = new Paint();
                    pBlack.setColor(Color.BLACK);
                    pBlack.setAlpha(96);
                    pBlack.setAntiAlias(true);
                    pBlack.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
                    
                    Paint pWhite = new Paint();
                    pWhite.setColor(Color.WHITE);
                    pWhite.setAntiAlias(true);
                    pWhite.setTextSize(50 * fastScroller.textScale);
                    float tWidth = pWhite.measureText(fastScroller.sections[fastScroller.currentSection]);

                    // The bubble is a square whose side is one text line height plus bubblePadding
                    // on both sides; an ascent of -46, a descent of 12 and a padding of 20 give a
                    // side of 98.
                    final float bubbleSize = 2 * fastScroller.bubblePadding + pWhite.descent() - pWhite.ascent();
                    // The square is centred using viewWidth and viewHeight from onLayout; width
                    // 480, height 800 and side 98 give left 191 and top 351.
                    RectF b = new RectF(
                        (fastScroller.viewWidth - bubbleSize) / 2,
                        (fastScroller.viewHeight - bubbleSize) / 2,
                        (fastScroller.viewWidth - bubbleSize) / 2 + bubbleSize,
                        (fastScroller.viewHeight - bubbleSize) / 2 + bubbleSize
                    );
                    canvas.drawRoundRect(b, 5 * fastScroller.density, 5 * fastScroller.density, pBlack);
                    // The text is centred by its measured width and its baseline sits at top +
                    // padding - ascent; the -1 and +1 shift it by one pixel.
                    canvas.drawText(
                        fastScroller.sections[fastScroller.currentSection],
                        b.left + (bubbleSize - tWidth) / 2 - 1,
                        b.top + fastScroller.bubblePadding - pWhite.ascent() + 1, 
                        pWhite
                    );
                }
                
                // Draw the letters
                Paint pWhite = new Paint();
                pWhite.setColor(Color.WHITE);
                pWhite.setAlpha((int)( 255 * fastScroller.alpha));
                pWhite.setAntiAlias(true);
                pWhite.setTextSize(12 * fastScroller.textScale);
                // The bar height minus two margins is split evenly among the sections; a bar
                // height of 780, a margin of 10 and 26 sections give about 29.2 px per section.
                float sectionHeight = (fastScroller.bounds.height() - 2 * fastScroller.margin) / fastScroller.sections.length;
                // Centres one text line vertically in its slot; the value goes negative when a
                // slot is shorter than the line, and then letters overlap.
                float paddingTop = (sectionHeight - (pWhite.descent() - pWhite.ascent())) / 2;            
                for (int i = 0; i < fastScroller.sections.length; i++)
                {
                    // Each letter is centred across thumbWidth by its own measured width.
                    float paddingLeft = (fastScroller.thumbWidth - pWhite.measureText(fastScroller.sections[i])) / 2;
                    // drawText takes a baseline, so the top of slot i (bar top + margin + i *
                    // sectionHeight + paddingTop) is shifted down by -ascent.
                    canvas.drawText(
                        fastScroller.sections[i], 
                        fastScroller.bounds.left + paddingLeft, 
                        fastScroller.bounds.top + fastScroller.margin + i * sectionHeight + paddingTop - pWhite.ascent(), 
                        pWhite
                    );
                }
            }
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // A press on the visible index bar is routed to this list's onTouchEvent. Other touches
        // follow normal ListView handling, so row children still receive them.
        if (fastScroller != null && ev.getAction() == MotionEvent.ACTION_DOWN
                && fastScroller.state != 0 && fastScroller.contains(ev.getX(), ev.getY()))
        {
            // Once this returns true for the down, the later moves and the up of the same gesture
            // also reach onTouchEvent instead of the children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (this.fastScroller != null)
        {
            boolean intercepted;
            // getAction() is compared as a whole, so the extra-finger ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP fall to default and are not consumed.
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Start indexing when the touch lands on the visible index bar
                    if (fastScroller.state != 0 && fastScroller.contains(ev.getX(), ev.getY()))
                    {
                        // State 2 marks an active indexing touch; ACTION_UP and
                        // setFastScrollEnabled(false) move it on to 3.
                        fastScroller.setState(2);
                        fastScroller.isIndexing = true;
                        // getSectionByPoint maps y to a section index and getPositionForSection
                        // turns that into the row to select; indexer is dereferenced here, so
                        // setAdapter must already have supplied it.
                        fastScroller.currentSection = fastScroller.getSectionByPoint(ev.getY());
                        fastScroller.listView.setSelection(fastScroller.indexer.getPositionForSection(fastScroller.currentSection));
                        // A consumed event skips the gesture detector and ListView scrolling.
                        intercepted = true;
                        break;
                    }
                    intercepted = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (fastScroller.isIndexing)
                    {
                        fastScroller.isIndexing = false;
                        // -1 hides the bubble in draw.
                        fastScroller.currentSection = -1;
                    }
                    if (fastScroller.state == 2)
                    {
                        fastScroller.setState(3);
                    }
                    // The up is passed on so that ListView can finish its own gesture handling.
                    intercepted = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (fastScroller.isIndexing)
                    {
                        // Moves outside the bar keep the last section but are still consumed while
                        // indexing, so the list does not scroll under the finger.
                        if (fastScroller.contains(ev.getX(), ev.getY()))
                        {
                            fastScroller.currentSection = fastScroller.getSectionByPoint(ev.getY());
                            fastScroller.listView.setSelection(fastScroller.indexer.getPositionForSection(fastScroller.currentSection));
                        }
                        intercepted = true;
                        break;
                    }
                    intercepted = false;
                    break;
                default:
                    intercepted = false;
                    break;
            }
            if (intercepted)
            {
                return true;
            }
        }

        if (gestureDetector == null)
        {
            // Built lazily by the first touch that gets past the index bar handling.
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
                {
                    // A fling makes the bar visible; a missing scroller is created here even when
                    // setFastScrollEnabled was never called, and fastScrollOn is left unchanged.
                    if (null != fastScroller)
                    {
                        // State 0 becomes 1; state 3 is set to 3 again; any other state is left as
                        // it is.
                        if (fastScroller.state == 0)
                        {
                            fastScroller.setState(1);
                        }
                        else if (fastScroller.state == 3)
                        {
                            fastScroller.setState(3);
                        }
                    }
                    else
                    {
                        fastScroller = new FastScroller(getContext(), IndexableListView.this);
                        if (fastScroller.state == 0)
                        {
                            fastScroller.setState(1);
                        }
                        else if (fastScroller.state == 3)
                        {
                            fastScroller.setState(3);
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        // The detector sees every event not consumed above, so flings during ordinary list
        // scrolling are caught; its result is ignored and ListView still handles the event.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
    
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        if (fastScroller != null)
        {
            // An adapter that is not a SectionIndexer leaves the previous indexer and sections in
            // place.
            if (adapter instanceof SectionIndexer)
            {
                fastScroller.indexer = (SectionIndexer) adapter;
                // getSections() must return a String[] at runtime, or this cast throws
                // ClassCastException.
                fastScroller.sections = (String[]) fastScroller.indexer.getSections();
            }
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Bounds are set on the first layout after a scroller exists, while viewHeight is 0
        // or less, and again whenever the layout changes. Width 480, margin 10 and thumbWidth 40
        // give a bar from x 430 to 470.
        if (fastScroller != null && (changed || fastScroller.viewHeight <= 0))
        {
            int width = r - l;
            int height = b - t;
            fastScroller.viewWidth = width;
            fastScroller.viewHeight = height;
            fastScroller.bounds = new RectF(width - fastScroller.margin - fastScroller.thumbWidth, fastScroller.margin,
                    width - fastScroller.margin, height - fastScroller.margin);
        }
    }
}
