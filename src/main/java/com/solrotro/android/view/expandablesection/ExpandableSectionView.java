/*
 * A collapsible section: the constructor inflates a header (title, number, image, arrow) and a
 * list area holding a RecyclerView, and tapping the header flips the expanded flag, showing or
 * hiding the list area and swapping the arrow image. setAdapter fills the list and hides the arrow
 * when there is nothing to show, while the other setters adjust only the header's look.
 */
package com.solrotro.android.view.expandablesection;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

import app.core.MeasuringLinearLayoutManager;

public class ExpandableSectionView extends LinearLayout
{
    private TextView titleView;
    private TextView sectionNumberView;
    private ImageView sectionImageView;
    private ImageView arrowImageView;
    private RecyclerView contentList;
    private View topBorder;

    private LinearLayout headerLayout;
    LinearLayout listLayout;
    SectionListener listener;

    /**
     * Starts false, so the first header tap makes the list visible; only the header click changes
     * it.
     */
    private boolean expanded;

    public ExpandableSectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attach set to true places the layout inside this view, so each
        // findViewById below searches this view's own children.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.expandable_section_view, this, true);

        titleView = (TextView) parent.findViewById(R.id.title_text_view);
        sectionNumberView = (TextView) parent.findViewById(R.id.section_number_text_view);
        sectionImageView = (ImageView) parent.findViewById(R.id.section_image_view);
        arrowImageView = (ImageView) parent.findViewById(R.id.arrow_image_view);
        contentList = (RecyclerView) parent.findViewById(R.id.recyclerView);
        listLayout = (LinearLayout) parent.findViewById(R.id.list_layout);
        headerLayout = (LinearLayout) parent.findViewById(R.id.header_layout);
        topBorder = (View) parent.findViewById(R.id.top_border);

        expanded = false;
        // toggle the section's list when the header is tapped
        headerLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                expanded = !expanded;
                if (expanded)
                {
                    // The listener removes itself on its first call, so it runs once, on the first
                    // layout after the list becomes visible.
                    listLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        @SuppressWarnings("deprecation")
                        public void onGlobalLayout()
                        {
                            listLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            listLayout.getMeasuredHeight();
                        }
                    });
                    listLayout.setVisibility(View.VISIBLE);
                    // One drawable id marks the expanded state and the other the collapsed state.
                    arrowImageView.setImageResource(2130838357);
                }
                else
                {
                    listLayout.setVisibility(View.GONE);
                    arrowImageView.setImageResource(2130838355);
                }
            }
        });

        // With nested scrolling off, the list does not join nested scrolling with an enclosing
        // scroll container.
        contentList.setLayoutManager(new MeasuringLinearLayoutManager(context));
        contentList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Nested scrolling is switched off again after every layout pass, not only at
        // construction.
        contentList.setNestedScrollingEnabled(false);
    }

    public void setTitle(String title)
    {
        // Guards against the inflated layout lacking this id, so the call does nothing rather than
        // throw.
        if (titleView != null)
            titleView.setText(title);
    }

    public void setSectionNumber(String sectionNumber)
    {
        if (sectionNumberView != null)
            sectionNumberView.setText(sectionNumber);
    }

    public void setSectionImage(int imageRes)
    {
        if (sectionImageView != null)
            sectionImageView.setImageResource(imageRes);
    }

    /**
     * The arrow reflects the item count only at the moment the adapter is set; later changes to
     * the adapter's data do not show or hide it.
     */
    public void setAdapter(RecyclerView.Adapter adapter)
    {
        contentList.setAdapter(adapter);
        if (adapter.getItemCount() == 0)
            arrowImageView.setVisibility(View.GONE);
        else
            arrowImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing in this class shows the border again once it is hidden.
     */
    public void setTopBorderHidden()
    {
        topBorder.setVisibility(View.GONE);
    }

    /**
     * Changes only the title colour; the header stays clickable and can still expand the list.
     */
    public void setDisabled(boolean disabled)
    {
        if(disabled)
            titleView.setTextColor(ContextCompat.getColor(getContext(), 2131492973));
        else
            titleView.setTextColor(ContextCompat.getColor(getContext(), 2131493005));
    }

    /**
     * The listener is only stored; SectionListener declares no methods.
     */
    public void setListener(SectionListener listener)
    {
        this.listener = listener;
    }

    public interface SectionListener
    {
    }
}
