/*
 * Draws a month header as a custom ViewGroup: a centered month-and-year title, a previous and a
 * next arrow button, an optional caller-supplied LinearLayout, and a bottom row of day-name
 * labels. The constructors set up the Paint objects and add the children. onMeasure sizes the
 * container from the smaller available dimension, stores headerHeight and measures each child by
 * type, and onLayout then places each child by type. setMonthNames and setMonthAndYear have to run
 * before the title first draws, because MonthTitleView indexes monthNames with monthIndex. Arrow
 * taps are passed to the MonthChangeListener given to setOnClickListener.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.pfm.activity.CalendarTabletActivity;

import java.util.Locale;

public final class CalendarView2 extends ViewGroup {
   private static final int accentColor = Color.parseColor("#1a8083");
   private static final int COLOR_GRAY = Color.parseColor("#6d6d72");
   /**
    * Static, so setDayNames on any instance changes the labels every instance draws; while it is
    * null, DayNamesView draws nothing.
    */
   private static String[] dayNames = null;
   /**
    * Must be set, and long enough for monthIndex, before the title draws, because the title draw
    * dereferences and indexes it without a check.
    */
   private String[] monthNames = null;
   private MonthTitleView monthTitleView;
   /**
    * Used as a direct array index into monthNames.
    */
   private int monthIndex;
   /**
    * Kept as the decimal string of the int passed to setMonthAndYear; until that call it is null,
    * and the title then reads the month name followed by "null".
    */
   private String year;
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG; the constructors also call setAntiAlias(true) on the other
    * three paints.
    */
   private Paint gridPaint = new Paint(1);
   private Paint titlePaint = new Paint(1);
   private Paint dayPaint = new Paint(1);
   private Paint fillPaint = new Paint(1);
   /**
    * Set in onMeasure to a third of the measured height; the DayNamesView strip gets this height,
    * and the arrows and title get the rest.
    */
   private int headerHeight;
   /**
    * Null until setOnClickListener is called; taps on the arrows are ignored while it is null.
    */
   private CalendarView2.MonthChangeListener monthChangeListener;

   public CalendarView2(Context ctx) {
      super(ctx);
      // A ViewGroup skips onDraw by default; without this the full-size fill in onDraw would never
      // be painted.
      this.setWillNotDraw(false);
      this.getResources();
      titlePaint.setColor(-14606047);
      titlePaint.setAntiAlias(true);
      titlePaint.setStyle(Paint.Style.STROKE);
      // Phones get a 20dp title and tablets a 16dp one; the size is dp times display density, e.g.
      // 20 x 2.0 = 40 px.
      GBApplication.DeviceType deviceType = GBApplication.getDeviceType();
      if (!GBApplication.DeviceType.TABLET.equals(deviceType)) {
         titlePaint.setTextSize(20.0F * this.getResources().getDisplayMetrics().density);
      } else {
         titlePaint.setTextSize(16.0F * this.getResources().getDisplayMetrics().density);
      }

      FontHelper.applySansSerif(titlePaint);
      dayPaint.setColor(COLOR_GRAY);
      dayPaint.setAntiAlias(true);
      dayPaint.setStyle(Paint.Style.STROKE);
      if (GBApplication.DeviceType.TABLET.equals(deviceType)) {
         ;
      }

      // Day labels are 12dp on every device type.
      dayPaint.setTextSize(12.0F * this.getResources().getDisplayMetrics().density);
      dayPaint.setTypeface(Typeface.DEFAULT);
      fillPaint.setColor(accentColor);
      fillPaint.setAntiAlias(true);
      fillPaint.setStyle(Paint.Style.FILL);
      // Children are added in this order: title, previous arrow (-1), next arrow (1), day names.
      // onLayout finds them by type, not by index.
      this.monthTitleView = new MonthTitleView(ctx);
      this.addView(this.monthTitleView);
      this.addView(new CalendarView2.ArrowButton(ctx, -1));
      this.addView(new CalendarView2.ArrowButton(ctx, 1));
      this.addView(new CalendarView2.DayNamesView(ctx));
      this.setBackgroundColor(-16711936);
   }

   /**
    * Same setup as the one-argument constructor, but also adds the given LinearLayout, which
    * onLayout right-aligns and centers vertically above the day-name strip.
    */
   public CalendarView2(CalendarTabletActivity context, LinearLayout tv) {
      super(context);
      this.setWillNotDraw(false);
      this.getResources();
      titlePaint.setColor(-14606047);
      titlePaint.setAntiAlias(true);
      titlePaint.setStyle(Paint.Style.STROKE);
      GBApplication.DeviceType deviceType = GBApplication.getDeviceType();
      if (!GBApplication.DeviceType.TABLET.equals(deviceType)) {
         titlePaint.setTextSize(20.0F * this.getResources().getDisplayMetrics().density);
      } else {
         titlePaint.setTextSize(16.0F * this.getResources().getDisplayMetrics().density);
      }

      FontHelper.applySansSerif(titlePaint);
      dayPaint.setColor(COLOR_GRAY);
      dayPaint.setAntiAlias(true);
      dayPaint.setStyle(Paint.Style.STROKE);
      if (GBApplication.DeviceType.TABLET.equals(deviceType)) {
         ;
      }

      dayPaint.setTextSize(12.0F * this.getResources().getDisplayMetrics().density);
      dayPaint.setTypeface(Typeface.DEFAULT);
      fillPaint.setColor(accentColor);
      fillPaint.setAntiAlias(true);
      fillPaint.setStyle(Paint.Style.FILL);
      this.monthTitleView = new MonthTitleView(context);
      this.addView(this.monthTitleView);
      this.addView(new CalendarView2.ArrowButton(context, -1));
      this.addView(new CalendarView2.ArrowButton(context, 1));
      this.addView(tv);
      this.addView(new CalendarView2.DayNamesView(context));
      this.setBackgroundColor(-16711936);
   }

   /**
    * Stores the array reference as given, so later changes to the caller's array show on the next
    * title draw.
    */
   public final void setMonthNames(String[] monthNames) {
      this.monthNames = monthNames;
   }

   public final void setDayNames(String[] dayNames) {
      CalendarView2.dayNames = dayNames;
   }

   /**
    * Invalidates only the title child, the one part that shows the month and year; no new measure
    * or layout is requested.
    */
   public final void setMonthAndYear(int monthTitle, int year) {
      this.monthIndex = monthTitle;
      this.year = String.valueOf(year);
      this.monthTitleView.invalidate();
   }

   @Override
   protected final void onDraw(Canvas can) {
      super.onDraw(can);
      RectF rect = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
      Paint paint = this.gridPaint;
      this.getResources();
      paint.setColor(-1);
      can.drawRect(rect, this.gridPaint);
   }

   @Override
   protected final void onLayout(boolean changed, int l, int t, int r, int b) {
      GBApplication.DeviceType deviceType = GBApplication.getDeviceType();

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if (child instanceof CalendarView2.ArrowButton) {
            // Arrows start at the top and take their measured height, which is wh from onMeasure.
            int cBot = child.getMeasuredHeight() + 0;
            if (((CalendarView2.ArrowButton)child).direction == -1) {
               if (!GBApplication.DeviceType.TABLET.equals(deviceType)) {
                  // Phone: the previous arrow sits one arrow-width in from the left, e.g. a 60 px
                  // arrow spans 60 to 120.
                  child.layout(child.getMeasuredWidth(), 0, child.getMeasuredWidth() * 2, cBot);
               } else {
                  // Orientation comes from the whole display's size, not from this view's size.
                  int[] displaySize = ScreenUtils.getDisplaySize(this.getContext());
                  int orientation;
                  if (displaySize[0] > displaySize[1]) {
                     orientation = StateFlags.STATE_ON;
                  } else {
                     orientation = StateFlags.STATE_OFF;
                  }

                  // Wider than tall: the arrow sits 40% in from the left edge
                  if (StateFlags.STATE_ON == orientation) {
                     // Example: a width of 1000 gives a left edge at 400.
                     int pl = (int)((double)this.getWidth() * 0.4D);
                     child.layout(pl, 0, pl + child.getMeasuredWidth(), cBot);
                  } else {
                     // Tablet display taller than wide: the arrow sits three arrow-widths in, e.g.
                     // 60 px arrows span 180 to 240.
                     child.layout(child.getMeasuredWidth() * 3, 0, child.getMeasuredWidth() * 4, cBot);
                  }
               }
            } else if (((CalendarView2.ArrowButton)child).direction == 1) {
               if (!GBApplication.DeviceType.TABLET.equals(deviceType)) {
                  // Phone mirror of the previous arrow: width 500 and a 60 px arrow give 380 to
                  // 440, one arrow-width from the right edge.
                  int pl = this.getWidth() - child.getMeasuredWidth() * 2;
                  child.layout(pl, 0, pl + child.getMeasuredWidth(), cBot);
               } else {
                  int[] displaySize = ScreenUtils.getDisplaySize(this.getContext());
                  int orientation;
                  if (displaySize[0] > displaySize[1]) {
                     orientation = StateFlags.STATE_ON;
                  } else {
                     orientation = StateFlags.STATE_OFF;
                  }

                  // Wider than tall: the arrow sits 40% in from the right edge
                  if (StateFlags.STATE_ON == orientation) {
                     // Example: width 1000 and a 60 px arrow give 540 to 600, so the right edge is
                     // 400 px in.
                     int pl = this.getWidth() - (int)((double)this.getWidth() * 0.4D) - child.getMeasuredWidth();
                     child.layout(pl, 0, pl + child.getMeasuredWidth(), cBot);
                  } else {
                     // Mirrors the previous arrow's three-width inset: width 500 and 60 px arrows
                     // give 260 to 320.
                     int pl = this.getWidth() - child.getMeasuredWidth() * 4;
                     child.layout(pl, 0, pl + child.getMeasuredWidth(), cBot);
                  }
               }
            }
         } else if (child instanceof CalendarView2.MonthTitleView) {
            int cBot = child.getMeasuredHeight() + 0;
            // The title spans the full width at the top and is as tall as the arrows, so the
            // arrows overlap its ends.
            child.layout(0, 0, this.getWidth(), cBot);
         } else if (child instanceof CalendarView2.DayNamesView) {
            // The day-name strip is pinned to the bottom and is headerHeight tall.
            child.layout(0, this.getHeight() - child.getMeasuredHeight(), this.getWidth(), this.getHeight());
         } else if (child instanceof LinearLayout) {
            int pl = this.getWidth() - child.getMeasuredWidth();
            // Centered in the height above the day-name strip: height 140, headerHeight 46 and a
            // 30 px child give a top of (140 - 46 - 30) / 2 = 32.
            int pt = (this.getHeight() - this.headerHeight - child.getMeasuredHeight()) / 2;
            child.layout(pl, pt, pl + child.getMeasuredWidth(), pt + child.getMeasuredHeight());
         }
      }

   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int heightSize = 500;
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
      if (heightMode == Integer.MIN_VALUE) {
         heightSize = heightSpecSize;
      } else if (heightMode == 1073741824) {
         heightSize = heightSpecSize;
      }

      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
      int widthSize = 500;
      if (widthMode == Integer.MIN_VALUE) {
         widthSize = widthSpecSize;
      } else if (widthMode == 1073741824) {
         widthSize = widthSpecSize;
      }

      GBApplication.DeviceType deviceType = GBApplication.getDeviceType();
      int measuredWidth = widthSize;
      // Phones use the smaller of width and height as their width; tablets take the full available
      // width.
      if (!GBApplication.DeviceType.TABLET.equals(deviceType)) {
         measuredWidth = Math.min(heightSize, widthSize);
      }

      // Height is min(width, height) / 7 in integer division, plus 20dp. Example: a minimum of 700
      // at density 2.0 gives 100 + 40 = 140.
      int measuredHeight = (int)(Math.min(heightSize, widthSize) / 7 + 0.5F) + (int)(20.0F * this.getResources().getDisplayMetrics().density);
      this.setMeasuredDimension(measuredWidth, measuredHeight);
      // Example: 140 / 3 = 46 in integer division, which leaves wh = 94 for the arrows and title.
      this.headerHeight = (int)(measuredHeight / 3 + 0.5F);
      int wh = measuredHeight - this.headerHeight;

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if (child instanceof CalendarView2.ArrowButton) {
            // Arrows are exact squares, wh by wh.
            child.measure(MeasureSpec.makeMeasureSpec(wh, 1073741824), MeasureSpec.makeMeasureSpec(wh, 1073741824));
         } else if (child instanceof CalendarView2.MonthTitleView) {
            // getWidth() is the width from the previous layout pass, not the measuredWidth just
            // set, and it is 0 before the first layout; onLayout still gives these children the
            // full width.
            child.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), 1073741824), MeasureSpec.makeMeasureSpec(wh, 1073741824));
         } else if (child instanceof CalendarView2.DayNamesView) {
            child.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), 1073741824), MeasureSpec.makeMeasureSpec(this.headerHeight, 1073741824));
         } else if (child instanceof LinearLayout) {
            UIUtils.measureView(child);
         }
      }

   }

   /**
    * An overload taking a MonthChangeListener. It does not replace
    * View.setOnClickListener(OnClickListener) and registers no click on the container itself.
    */
   public final void setOnClickListener(CalendarView2.MonthChangeListener onMonthChangeListener) {
      this.monthChangeListener = onMonthChangeListener;
   }

   /**
    * Direction -1 is the previous-month arrow and 1 is the next-month arrow; both onLayout and the
    * click handler branch on it.
    */
   private final class ArrowButton extends View {
      int direction;

      public ArrowButton(Context context, int direction) {
         super(context);
         this.direction = 1;
         this.direction = direction;
         this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
               // With no listener, or with a direction other than -1 or 1, a tap does nothing.
               if (CalendarView2.this.monthChangeListener != null) {
                  if (-1 == CalendarView2.ArrowButton.this.direction) {
                     CalendarView2.this.monthChangeListener.onPreviousMonth();
                  } else if (1 == CalendarView2.ArrowButton.this.direction) {
                     CalendarView2.this.monthChangeListener.onNextMonth();
                  }

               }
            }
         });
      }

      @Override
      protected final void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         Drawable drawable;
         if (this.direction == -1) {
            drawable = this.getResources().getDrawable(R.drawable.prev_month);
         } else {
            drawable = this.getResources().getDrawable(R.drawable.next_month);
         }

         int dwidth = drawable.getIntrinsicWidth();
         int dheight = drawable.getMinimumHeight();
         int dx = (this.getWidth() - dwidth) / 2;
         int dy = (this.getHeight() - dheight) / 2;
         drawable.setBounds(dx, dy, dx + dwidth, dy + dheight);
         drawable.draw(canvas);
      }
   }

   private final class DayNamesView extends View {
      public DayNamesView(Context context) {
         super(context);
      }

      @Override
      protected final void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         if (CalendarView2.dayNames != null) {
            // Each label gets an equal column: width 700 with 7 names gives 100 px. An empty array
            // makes this integer division throw ArithmeticException.
            int dayWidth = (int)(this.getWidth() / CalendarView2.dayNames.length + 0.5F);
            int px = 0;

            for(int i = 0; i < CalendarView2.dayNames.length; ++i) {
               Rect textBounds = new Rect();
               // Read once per label; a null or empty preference falls back to the Turkish locale
               // "tr" for uppercasing.
               String language = PreferenceStore2.getString3(this.getContext(), "languagePref");
               // Uppercasing depends on the locale; under Turkish rules a lowercase i becomes a
               // dotted capital I.
               String text = String.valueOf(CalendarView2.dayNames[i]).toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language));
               CalendarView2.this.dayPaint.getTextBounds(text, 0, text.length(), textBounds);
               // Text bounds are measured from the baseline with a negative top, so subtracting
               // both edges centers the glyphs in the cell. Example: bounds 10..50 in a 100 px
               // cell give xPos (100 - 50 - 10) / 2 = 20, so the glyphs cover 30 to 70.
               int xPos = (dayWidth - textBounds.right - textBounds.left) / 2;
               int yPos = (this.getHeight() - textBounds.bottom - textBounds.top) / 2;
               canvas.drawText(text, (float)(px + xPos), (float)yPos, CalendarView2.this.dayPaint);
               px += dayWidth;
            }
         }

      }
   }

   private final class MonthTitleView extends View {
      public MonthTitleView(Context context) {
         super(context);
      }

      @Override
      protected final void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         Rect textBounds = new Rect();
         // Throws if monthNames is null or if monthIndex falls outside it.
         String text = String.valueOf(CalendarView2.this.monthNames[CalendarView2.this.monthIndex] + " " + CalendarView2.this.year);
         CalendarView2.this.titlePaint.getTextBounds(text, 0, text.length(), textBounds);
         int xPos = (this.getWidth() - textBounds.right - textBounds.left) / 2;
         int yPos = (this.getHeight() - textBounds.bottom - textBounds.top) / 2;
         canvas.drawText(text, (float)xPos, (float)yPos, CalendarView2.this.titlePaint);
      }
   }

   /**
    * Implemented by the owner to react to the arrows; ArrowButton calls onPreviousMonth for
    * direction -1 and onNextMonth for 1.
    */
   public interface MonthChangeListener {
      void onNextMonth();

      void onPreviousMonth();
   }
}
