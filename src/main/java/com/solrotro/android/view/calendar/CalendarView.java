package com.solrotro.android.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.ItemInfo;

/**
 * The day grid of one month (weeks start on Monday). Each day is a DayCell; a day marked through
 * setReminder carries that kind (1 to 3 are the marked kinds) and shows a dot, and
 * setReminderDetail keeps the rows of that day. A tap on a day goes to the OnDayClickListener with
 * the 0-based month.
 */
public class CalendarView extends View {

    public interface OnDayClickListener {
        void onDayClick(int day, int month, int year, DayCell cell);
    }

    public static class DayCell {
        public final int day;
        public int kind;
        public List<ItemInfo> details = new ArrayList<ItemInfo>();
        public final RectF bounds = new RectF();
        /** The calendar the cell is drawn in; bounds are in its coordinates. */
        public View parent;

        DayCell(int day) {
            this.day = day;
        }
    }

    public Date date;
    public int month;
    public int year;

    private final DayCell[] cells;
    private final int firstColumn;
    private OnDayClickListener dayClickListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, Date date) {
        super(context);
        this.date = date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        this.month = cal.get(Calendar.MONTH);
        this.year = cal.get(Calendar.YEAR);
        int dayCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        this.firstColumn = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        this.cells = new DayCell[dayCount];
        for (int i = 0; i < dayCount; i++) {
            cells[i] = new DayCell(i + 1);
            cells[i].parent = this;
        }
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setOnClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * The cell of a day of this month (1 based), or null for a day the month does not have.
     */
    public DayCell getCell(int day) {
        if (day < 1 || day > cells.length) {
            return null;
        }
        return cells[day - 1];
    }

    public void setReminder(int day, int kind) {
        DayCell cell = getCell(day);
        if (cell != null) {
            cell.kind = kind;
        }
    }

    public void setReminderDetail(int day, List<ItemInfo> details) {
        DayCell cell = getCell(day);
        if (cell != null) {
            cell.details = details;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int rows = (firstColumn + cells.length + 6) / 7;
        float cellWidth = w / 7f;
        float cellHeight = h / (float) rows;
        for (int i = 0; i < cells.length; i++) {
            int position = firstColumn + i;
            float left = (position % 7) * cellWidth;
            float top = (position / 7) * cellHeight;
            cells[i].bounds.set(left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DayCell cell : cells) {
            float cx = cell.bounds.centerX();
            float cy = cell.bounds.centerY();
            canvas.drawText(String.valueOf(cell.day), cx, cy, textPaint);
            if (cell.kind >= 1 && cell.kind <= 3) {
                markPaint.setColor(cell.kind == 1 ? Color.rgb(255, 152, 0) : cell.kind == 2 ? Color.rgb(76, 175, 80) : Color.rgb(244, 67, 54));
                canvas.drawCircle(cx, cy + textPaint.getTextSize() / 2, textPaint.getTextSize() / 6, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (DayCell cell : cells) {
                if (cell.bounds.contains(event.getX(), event.getY())) {
                    if (dayClickListener != null) {
                        dayClickListener.onDayClick(cell.day, month, year, cell);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
