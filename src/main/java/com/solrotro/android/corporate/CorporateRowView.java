/*
 * A configurable list-row widget with optional checkbox, radio, tick, arrow and status-icon
 * controls. Each constructor builds the layout once through initLayout, from a RowType and a
 * status-indicator flag. initLayout stacks an inflated section view above rowLayout, the
 * horizontal strip that holds the controls and contentLayout, which is where the text rows go.
 * Text rows are filled in one of two ways. setDataList builds views straight from CorporateRowItem
 * entries. Or createRowIdList builds empty rows and returns their ids, resolveLabelValueModels
 * turns those ids back into TextViews, and applyDataToModels fills them by position. Touch
 * listeners report taps through the optional CorporateEventListener, always passing -1 for the row
 * and section arguments.
 */
package com.solrotro.android.corporate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.FontHelper;
import app.core.ViewIdGenerator;

/**
 * The title and layout flags are read only while text rows are being built, so their setters must
 * be called before setDataList or createRowIdList for the change to show.
 */
public class CorporateRowView extends LinearLayout {

	/**
	 * Default colour for labels and for values whose item colour is -1; parseColor of a six-digit
	 * hex string gives a fully opaque colour.
	 */
	public static final int GRAY_COLOR = Color.parseColor("#8e8e93");

	/**
	 * getValue returns the same integers 0 to 9 that the XML constructor maps back to constants;
	 * any other rowType attribute value falls back to PLAIN.
	 */
	public enum RowType {
		PLAIN(0),
		PLAIN_WITH_TICK(1),
		CHECK_BOX(2),
		RADIO(3),
		DISABLED_CHECK_BOX(4),
		DISABLED_RADIO(5),
		PLAIN_WITHOUT_TOUCH_EVENT(6),
		PLAIN_WITH_TICK_AND_ARROW(7),
		PLAIN_WITH_TICK_AND_ARROW_AND_CLICK(8),
		STARRED_WITH_TICK_AND_CLICK(9);

		private final int value;

		private RowType (int newValue) {
			value = newValue;
		}

		public final int getValue() {
			return value;
		}
	}

	/**
	 * setRowStatusIndicator switches on the constant itself and never reads getValue; NONE hides
	 * the icon instead of choosing an image.
	 */
	public enum StatusType {
		NONE(-1),
		PENDING(0),
		FAILED(1),
		OK(2),
		OK_GREY(3);

		private final int value;

		private StatusType (int newValue) {
			value = newValue;
		}

		public final int getValue() {
			return value;
		}
	}

	/**
	 * Context captured by the constructors and used for every view, inflater and display-density
	 * lookup.
	 */
	protected Context context;
	/**
	 * Horizontal strip added after the section view; it holds the control wrappers, any status
	 * icon, contentLayout and any tick or arrow, in that order, which depends on the type.
	 */
	protected LinearLayout rowLayout;
	/**
	 * Stored only by the deprecated setDataList and not read again in this class.
	 */
	protected ArrayList<app.core.CorporateRowItem> dataList;
	/**
	 * Vertical container for the label/value rows; every branch of initLayout creates it, so it is
	 * non-null once a constructor returns.
	 */
	protected LinearLayout contentLayout;
	/**
	 * May stay null; every touch listener checks it before calling, so taps without a listener
	 * only change the pressed state.
	 */
	protected CorporateEventListener eventListener;

	/**
	 * Spacing values in dp, turned into pixels with (int)(dp * density + 0.5f); at density 2.0 the
	 * 16dp sides become 32px and the 11dp top and bottom 22px.
	 */
	protected final int paddingStartDp = 16;
	protected final int paddingEndDp = 16;
	protected final int paddingTopDp = 11;
	protected final int paddingBottomDp = 11;
	/**
	 * Always 0, so every normalPadding computed from it is 0px whatever the density.
	 */
	protected final int defaultOffset = 0;

	/**
	 * Flags for the first entry in setDataList: titleWithTwoLabel is tested first, then
	 * noTitleWithTwoLabel, then !noTitle; headerTitleWithBoldValue restyles every entry that none
	 * of these claim.
	 */
	protected boolean noTitle = false;
	protected boolean noTitleWithTwoLabel = false;
	protected boolean titleWithTwoLabel = false;
	protected boolean headerTitleWithBoldValue = false;
	protected boolean withStatusIndicator = false;
	/**
	 * Drives setRowSelection; it must match the type passed to initLayout, which the constructors
	 * ensure by setting both from the same value.
	 */
	protected RowType rowType = RowType.PLAIN;
	/**
	 * 1 makes tick rows get a hidden tick image; any other value puts an arrow in its place, so
	 * getRowControl and setRowSelection then find no tick.
	 */
	protected int tickState = 1;
	/**
	 * Read only from the XML attribute, and used only by RADIO and DISABLED_RADIO rows to append
	 * an arrow.
	 */
	protected boolean hasArrow = false;

	// by default it is false, when it is true the row will be display
	// with 1 line label left side and value right side.
	private boolean singleLineLabel = false;

	/**
	 * Constructors
	 */
	public CorporateRowView (Context context, AttributeSet attrs) {
		// Only the context goes to the superclass; attrs is read solely through the
		// CorporateRowView styleable below.
		super(context);
		this.context = context;

		// Sets the selector background on the outer row; each constructor sets it before building
		// children.
		setBackgroundResource(R.drawable.list_row_bg_selector);

		int typeValue = 0;
		RowType rowTypeValue = RowType.PLAIN;
		boolean withStatusIndicatorValue = false;

		// With null attrs the row is a PLAIN row without a status icon and tickState keeps its
		// field default of 1.
		if (null != attrs) {
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CorporateRowView);
			withStatusIndicatorValue = arr.getBoolean(R.styleable.CorporateRowView_withStatusIndicator, false);
			hasArrow = arr.getBoolean(R.styleable.CorporateRowView_hasArrow, false);
			// Integer from the rowType attribute; the if-chain below maps 0 to 9 onto constants in
			// declaration order.
			typeValue = arr.getInteger(R.styleable.CorporateRowView_rowType, 0);

			if (0 == typeValue) {
				rowTypeValue = RowType.PLAIN;
			} else if (1 == typeValue) {
				rowTypeValue = RowType.PLAIN_WITH_TICK;
				// istick is read only for type 1, so for every other type,
				// STARRED_WITH_TICK_AND_CLICK included, tickState stays 1 when initLayout runs.
				tickState = arr.getInteger(R.styleable.CorporateRowView_istick, 1);
			} else if (2 == typeValue) {
				rowTypeValue = RowType.CHECK_BOX;
			} else if (3 == typeValue) {
				rowTypeValue = RowType.RADIO;
			} else if (4 == typeValue) {
				rowTypeValue = RowType.DISABLED_CHECK_BOX;
			} else if (5 == typeValue) {
				rowTypeValue = RowType.DISABLED_RADIO;
			} else if (6 == typeValue) {
				rowTypeValue = RowType.PLAIN_WITHOUT_TOUCH_EVENT;
			} else if (7 == typeValue) {
				rowTypeValue = RowType.PLAIN_WITH_TICK_AND_ARROW;
			} else if (8 == typeValue) {
				rowTypeValue = RowType.PLAIN_WITH_TICK_AND_ARROW_AND_CLICK;
			} else if (9 == typeValue) {
				rowTypeValue = RowType.STARRED_WITH_TICK_AND_CLICK;
			}
			// rowType is set here, before initLayout, so setRowSelection later knows which control
			// lookup to use.
			rowType = rowTypeValue;

			// We must call recycle() as soon as we are done with TypedArray
			arr.recycle();
		}
		// The attribute flag only adds the icon to the layout; the withStatusIndicator field stays
		// false here, so setRowStatusIndicator does nothing until setWithStatusIndicator(true) is
		// called.
		initLayout(rowTypeValue, withStatusIndicatorValue);
	}

	/**
	 * Builds the layout for the given type with no status icon; tickState is always 1 here, so
	 * tick types get a tick image.
	 */
	public CorporateRowView (Context context, RowType newRowType) {
		super(context);
		this.context = context;
		rowType = newRowType;

		setBackgroundResource(R.drawable.list_row_bg_selector);

		initLayout(newRowType, false);
	}

	/**
	 * Variant that both adds the status icon and sets withStatusIndicator, so
	 * setRowStatusIndicator works right away; the byte argument only picks this overload.
	 */
	@SuppressWarnings ("unused")
	@Deprecated
	public CorporateRowView (Context context, RowType newRowType, byte deprecated) {
		super(context);
		this.context = context;
		rowType = newRowType;

		setBackgroundResource(R.drawable.list_row_bg_selector);
		// Set before initLayout so the flag and the created icon agree from the start.
		withStatusIndicator = true;

		initLayout(newRowType, true);
	}

	/**
	 * Replaces any earlier listener; the touch listeners read the field on each event, so a later
	 * call takes effect for later taps.
	 */
	public void setCorporateEventListener (CorporateEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Affects only the first entry in setDataList: when true and neither two-label flag is set,
	 * that entry is built like the rest instead of as a title line.
	 */
	public void setNoTitle (boolean noTitle) {
		this.noTitle = noTitle;
	}

	public void setNoTitleWithTwoLabel (boolean noTitleWithTwoLabel) {
		this.noTitleWithTwoLabel = noTitleWithTwoLabel;
	}

	public void setHeaderTitleWithBoldValue (boolean headerTitleWithBoldValue) {
		this.headerTitleWithBoldValue = headerTitleWithBoldValue;
	}

	public void setTitleWithTwoLabel (boolean titleWithTwoLabel) {
		this.titleWithTwoLabel = titleWithTwoLabel;
	}

	/**
	 * Rebuilds contentLayout from the items, one horizontal row per item except a plain title
	 * entry, which adds a bare TextView. A size of -1 picks the branch default in sp, and a colour
	 * of -1 picks GRAY_COLOR; since -1 is also opaque white (0xFFFFFFFF), white cannot be passed
	 * as an item colour.
	 */
	@SuppressWarnings ("deprecation")
	@Deprecated
	public void setDataList (ArrayList<app.core.CorporateRowItem> dataList) {
		// Requires initLayout to have run; contentLayout is always created there.
		this.dataList = dataList;

		// Clears earlier rows so repeated calls replace content instead of appending to it.
		contentLayout.removeAllViews();
		contentLayout.removeAllViews();
		int i = 0;
		// i counts entries in list order, and only i == 0 can pick one of the first three
		// branches.
		for (app.core.CorporateRowItem item: dataList) {
			String leftText = item.leftText;
			String rightText = item.rightText;
			int leftColor = item.leftColor;
			int rightColor = item.rightColor;
			int leftTextSize = item.leftTextSize;
			int rightTextSize = item.rightTextSize;

			LinearLayout rowLinear = null;
			TextView leftView = null;
			TextView rightView = null;

			// first entry shown as a title with two labels
			if ((i == 0) && titleWithTwoLabel) {
				// Header row: gray label at 17sp by default (14sp in the next branch) next to a
				// value that fills the rest of the width through weight 1.
				rowLinear = new LinearLayout(context);
				rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
				rowLinear.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams rowLinearParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						1);
				rowLinear.setLayoutParams(rowLinearParams);
				// defaultOffset is 0, so this top padding is 0px on every screen.
				int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLinear.setPadding(0, normalPadding, 0, 0);

				leftView = new TextView(context);
				leftView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams leftViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				leftView.setLayoutParams(leftViewParams);
				int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
				leftView.setPadding(0, 0, rightPadding, 0);

				leftView.setText(leftText);
				// -1 means no size was given; for example leftTextSize 20 gives 20sp and -1 gives
				// 17sp here.
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				}
				FontHelper.applySansSerif(leftView);
				leftView.setTextColor(GRAY_COLOR);


				// The value view matches parent width with weight 1, so it takes the space left
				// after the wrap-content label and ellipsizes at its end.
				rightView = new TextView(context);
				rightView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				rightView.setLayoutParams(rightViewParams);
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				// The item colour, when not -1, overrides the gray set a few lines earlier.
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				} else {
					leftView.setTextColor(GRAY_COLOR);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}
				rightView.setEllipsize(TextUtils.TruncateAt.END);

			} else if ((i == 0) && noTitleWithTwoLabel) {
				// first entry with two labels and no title
				rowLinear = new LinearLayout(context);
				// Same structure as the branch above, but the label defaults to 14sp instead of
				// 17sp.
				rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
				rowLinear.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams rowLinearParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						1);
				rowLinear.setLayoutParams(rowLinearParams);
				int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLinear.setPadding(0, normalPadding, 0, 0);

				leftView = new TextView(context);
				leftView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams leftViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				leftView.setLayoutParams(leftViewParams);
				int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
				leftView.setPadding(0, 0, rightPadding, 0);
				leftView.setText(leftText);
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				FontHelper.applySansSerif(leftView);
				leftView.setTextColor(GRAY_COLOR);

				rightView = new TextView(context);
				rightView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				rightView.setLayoutParams(rightViewParams);
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				} else {
					leftView.setTextColor(GRAY_COLOR);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}
				rightView.setEllipsize(TextUtils.TruncateAt.END);

			} else if ((i == 0) && (!noTitle)) {
				// first entry shown as a single title line
				rightView = new TextView(context);
				// Title entry: only rightText is shown, black at 17sp and on one line; leftText
				// and the item size and colour fields are ignored.
				rightView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				rightView.setLayoutParams(rightViewParams);
				rightView.setText(rightText);
				rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				FontHelper.applySansSerif(rightView);
				rightView.setTextColor(Color.BLACK);
				rightView.setEllipsize(TextUtils.TruncateAt.END);
				rightView.setSingleLine(true);

				// Added straight to contentLayout with no horizontal wrapper, so it must skip the
				// shared code after the if-chain, which expects rowLinear and leftView.
				contentLayout.addView(rightView);
				// The counter is advanced here because continue skips the increment at the end of
				// the loop.
				i++;
				continue;

			} else if (headerTitleWithBoldValue) {
				// label takes only the space it needs, value fills the rest
				rowLinear = new LinearLayout(context);
				// Same as the no-title two-label layout, but it applies to every later entry, and
				// the value also gets the sans-serif font.
				rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
				rowLinear.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams rowLinearParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						1);
				rowLinear.setLayoutParams(rowLinearParams);
				int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLinear.setPadding(0, normalPadding, 0, 0);

				leftView = new TextView(context);
				leftView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams leftViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				leftView.setLayoutParams(leftViewParams);
				int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
				leftView.setPadding(0, 0, rightPadding, 0);
				leftView.setText(leftText);
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				FontHelper.applySansSerif(leftView);
				leftView.setTextColor(GRAY_COLOR);

				rightView = new TextView(context);
				rightView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				rightView.setLayoutParams(rightViewParams);
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				FontHelper.applySansSerif(rightView);
				rightView.setTextColor(GRAY_COLOR);
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				} else {
					leftView.setTextColor(GRAY_COLOR);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}
				rightView.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				// Default body row. Texts go through Html.fromHtml, so inline markup is shown
				// styled and a null text becomes empty; sizes are fixed at 14sp and the item size
				// fields are ignored.
				rowLinear = new LinearLayout(context);
				rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
				rowLinear.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams rowLinearParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						1);
				rowLinear.setLayoutParams(rowLinearParams);
				// Always 0px, for the same reason as in the header branch.
				int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLinear.setPadding(0, normalPadding, 0, 0);

				leftView = new TextView(context);
				leftView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams leftViewParams;
				// Single-line mode: the label takes the leftover width (0 width, weight 1) and
				// ellipsizes, while the value wraps its content; otherwise the label wraps and the
				// value fills the rest.
				if (singleLineLabel) {
					leftViewParams =
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
					leftView.setSingleLine(true);
					leftView.setEllipsize(TextUtils.TruncateAt.END);
				} else {
					leftViewParams =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				leftView.setLayoutParams(leftViewParams);
				int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
				leftView.setPadding(0, 0, rightPadding, 0);
				// A null label is shown as an empty string so fromHtml is never handed null.
				if (null != leftText) {
					leftView.setText(Html.fromHtml(leftText));
				} else {
					leftView.setText("");
				}
				leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				leftView.setGravity(Gravity.CENTER_VERTICAL);
				leftView.setTextColor(GRAY_COLOR);

				rightView = new TextView(context);
				rightView.setId(app.core.ViewIdGenerator.generateViewId());
				ViewGroup.LayoutParams rightViewParams;
				// The value ellipsizes only in the fill-width layout; in single-line mode it wraps
				// content and is still forced to one line after the chain.
				if (singleLineLabel) {
					rightViewParams =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				} else {
					rightViewParams =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
							1);
					rightView.setEllipsize(TextUtils.TruncateAt.END);
				}
				((LinearLayout.LayoutParams) rightViewParams).gravity = Gravity.CENTER_VERTICAL;
				// The cast is valid because both branches above created LinearLayout.LayoutParams;
				// the CENTER_VERTICAL there places the view inside rowLinear.
				rightView.setLayoutParams(rightViewParams);
				if (null != rightText) {
					rightView.setText(Html.fromHtml(rightText));
				} else {
					rightView.setText("");
				}
				rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				rightView.setGravity(Gravity.CENTER_VERTICAL);

				// Item colours are applied last, after the gray defaults, so a non -1 colour wins.
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				} else {
					leftView.setTextColor(GRAY_COLOR);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}

			}
			// Runs for every branch except the title entry: the value goes on one line and its
			// text gravity becomes RIGHT, replacing the CENTER_VERTICAL text gravity of the
			// default branch.
			rightView.setSingleLine(true);
			// Label is added before value so the label sits at the start and the value text at the
			// end of the row.
			rightView.setGravity(Gravity.RIGHT);
			rowLinear.addView(leftView);
			rowLinear.addView(rightView);

			// Rows are appended in list order, so the item at index n is the nth child of
			// contentLayout.
			contentLayout.addView(rowLinear);
			i++;
		}
	}

	/**
	 * Fills existing label, value and image views in place by position: item n goes to
	 * viewModelList.get(n), so the list needs at least as many models as dataList has items.
	 * Styling follows item flags in this order: a first-entry two-label title, a first-entry
	 * single title, leftSideSansSerif, leftSideGrayColor, then the default. The same list is
	 * returned.
	 */
	@SuppressWarnings ("deprecation")
	public static ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> applyDataToModels (
		ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> viewModelList,
		java.util.List<app.core.CorporateRowItem> dataList) {

		// i pairs each item with the model at the same index and picks the first-entry branches.
		int i = 0;
		for (app.core.CorporateRowItem item: dataList) {
			// Throws IndexOutOfBoundsException when dataList is longer than viewModelList.
			BaseRecyclerViewAdapter.LabelValueTextViewModel model = viewModelList.get(i);

			String leftText				 = item.leftText;
			String rightText			 = item.rightText;
			boolean rightTextStrong		 = item.rightTextStrong;
			boolean leftTextStrong		 = item.leftTextStrong;
			Drawable drawable			 = item.drawable;
			int leftColor				 = item.leftColor;
			int rightColor				 = item.rightColor;
			int leftTextSize			 = item.leftTextSize;
			int rightTextSize			 = item.rightTextSize;
			boolean titleWithTwoLabel	 = item.titleWithTwoLabel;
			boolean leftSideSansSerif	 = item.leftSideSansSerif;
			boolean leftSideGrayColor	 = item.leftSideGrayColor;
			boolean showTitle			 = item.showTitle;
			boolean rightSideBold		 = item.rightSideBold;

			TextView leftView = null;
			TextView rightView = null;

			// first entry shown as a title with two labels
			if ((i == 0) && (titleWithTwoLabel)) {
				// Title branch: here a leftColor of -1 leaves the label's current colour in place,
				// unlike the other branches, which fall back to GRAY_COLOR.
				leftView = model.labelTextView;
				leftView.setText(leftText);
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				FontHelper.applySansSerif(leftView);

				rightView = model.valueTextView;
				if (rightTextStrong) {
					FontHelper.applySansSerif(rightView);
				}
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				// No else here, so the colour from the view's earlier binding or layout carries
				// over when leftColor is -1.
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}

				rightView.setEllipsize(TextUtils.TruncateAt.END);
				rightView.setSingleLine(true);
				rightView.setGravity(Gravity.RIGHT);
				// An image is set only when both the model has an ImageView and the item has a
				// drawable; otherwise the image view is left as it was.
				if (null != model.drawableImg) {
					ImageView drawableImg = model.drawableImg;
					if (null != drawable) {
						drawableImg.setImageDrawable(drawable);
						// INVISIBLE, not GONE, so the image keeps its space and the row does not
						// shift when it is hidden.
						if (item.drawableVisible) {
							drawableImg.setVisibility(View.VISIBLE);
						} else {
							drawableImg.setVisibility(View.INVISIBLE);
						}
					}
				}

			} else if ((i == 0) && (!showTitle) && !item.noTitle) {
				// first entry shown as a single title line
				rightView = model.labelTextView;
				// Single title line on the label view, showing rightText in black at 17sp;
				// leftText and the value view are not touched.
				rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				FontHelper.applySansSerif(rightView);
				rightView.setTextColor(Color.BLACK);
				rightView.setEllipsize(TextUtils.TruncateAt.END);
				rightView.setSingleLine(true);
				rightView.setText(rightText);

			} else if (leftSideSansSerif) {

				// Black text on both sides: the label in normal sans-serif, the value through
				// FontHelper, with item sizes when not -1 and item colours ignored.
				leftView = model.labelTextView;
				leftView.setText(leftText);
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}

				rightView = model.valueTextView;
				// Applied after the size so only the typeface changes; the value's typeface comes
				// from FontHelper on the next line.
				leftView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
				FontHelper.applySansSerif(rightView);
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				// Fixed black colours; leftColor and rightColor are not read in this branch.
				leftView.setTextColor(Color.BLACK);
				rightView.setTextColor(Color.BLACK);
				rightView.setEllipsize(TextUtils.TruncateAt.END);
				rightView.setSingleLine(true);
				rightView.setGravity(Gravity.RIGHT);
				if (null != model.drawableImg) {
					ImageView drawableImg = model.drawableImg;
					if (null != drawable) {
						drawableImg.setImageDrawable(drawable);
						if (item.drawableVisible) {
							drawableImg.setVisibility(View.VISIBLE);
						} else {
							drawableImg.setVisibility(View.INVISIBLE);
						}
					}

				}
			} else if (leftSideGrayColor) {
				// Gray label whatever leftColor is; the value uses rightColor or GRAY_COLOR.
				leftView = model.labelTextView;
				leftView.setText(leftText);
				if (-1 != leftTextSize) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
				} else {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				leftView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

				rightView = model.valueTextView;
				rightView.setText(rightText);
				if (-1 != rightTextSize) {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				} else {
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}

				// Always gray here; the leftSideGrayColor flag itself is what selects this colour.
				leftView.setTextColor(GRAY_COLOR);
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}

				rightView.setEllipsize(TextUtils.TruncateAt.END);
				rightView.setSingleLine(true);
				rightView.setGravity(Gravity.RIGHT);
				if (null != model.drawableImg) {
					ImageView drawableImg = model.drawableImg;
					if (null != drawable) {
						drawableImg.setImageDrawable(drawable);
						if (item.drawableVisible) {
							drawableImg.setVisibility(View.VISIBLE);
						} else {
							drawableImg.setVisibility(View.INVISIBLE);
						}
					}

				}
			} else {
				// Default branch: texts go through Html.fromHtml as in setDataList, and null
				// becomes an empty string.
				leftView = model.labelTextView;
				if (null != leftText) {
					leftView.setText(Html.fromHtml(leftText));
				} else {
					leftView.setText("");
				}
				// Only ever hides the label; this method has no path that sets it back to VISIBLE.
				if (item.hideLabel) {
					leftView.setVisibility(View.GONE);
				}
				// A strong label is 14sp in sans-serif-medium; the size is set only when this flag
				// is true.
				if (leftTextStrong) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					Typeface typeFaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
					leftView.setTypeface(typeFaceMedium);
				}

				// A strong value gets the FontHelper sans-serif typeface; the other branches here
				// do not change the value typeface.
				rightView = model.valueTextView;
				if (rightTextStrong) {
					FontHelper.applySansSerif(rightView);
				}
				if (null != rightText) {
					rightView.setText(Html.fromHtml(rightText));
				} else {
					rightView.setText("");
				}
				if (-1 != leftColor) {
					leftView.setTextColor(leftColor);
				} else {
					leftView.setTextColor(GRAY_COLOR);
				}
				if (-1 != rightColor) {
					rightView.setTextColor(rightColor);
				} else {
					rightView.setTextColor(GRAY_COLOR);
				}
				// Same drawable rule as above: both the ImageView and the drawable must be
				// non-null.
				if (null != model.drawableImg) {
					ImageView drawableImg = model.drawableImg;
					if (null != drawable) {
						drawableImg.setImageDrawable(drawable);
						if (item.drawableVisible) {
							drawableImg.setVisibility(View.VISIBLE);
						} else {
							drawableImg.setVisibility(View.INVISIBLE);
						}
					}

				}
				// Comes after the colour block so that the black value colour here wins over
				// rightColor, and the label typeface is reset to the default normal style.
				if (rightSideBold) {
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					leftView.setTypeface(null, Typeface.NORMAL);
					rightView.setTextColor(Color.BLACK);
				}
			}
			// Advanced for every item, so later items never enter the i == 0 branches.
			i++;
		}
		// The same list passed in, now with views updated; no new models are created.
		return viewModelList;
	}

	/**
	 * Removes the status icon from rowLayout if it is present; after that setRowStatusIndicator
	 * finds no view and does nothing.
	 */
	public final void clearStatusIndicator() {
		if (null != rowLayout) {
			View statusIndicator = rowLayout.findViewById(R.id.corporate_row_view_status_image_view_id);
			if (null != statusIndicator)
				rowLayout.removeView(statusIndicator);
		}
	}

	/**
	 * Builds the whole view tree for the type; it runs once, from a constructor. The section view
	 * is added first and rowLayout last, so in this vertical layout the section sits above the
	 * row. Every RowType constant reaches one branch, so contentLayout is always created.
	 */
	@SuppressLint ("InflateParams")
	private void initLayout (RowType newRowType, boolean statusIndicatorValue) {
		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root layout params in the XML are not applied; addView
		// then gives it default params.
		View rowSection = layoutInflater.inflate(R.layout.corporate_row_section_view, null);
		addView(rowSection);

		// WRAP_CONTENT height, so the row grows with its tallest child.
		rowLayout = new LinearLayout(context);
		rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		// Plain rows: optional status icon, then contentLayout filling the strip; the padding sits
		// on contentLayout, not on rowLayout.
		if ((RowType.PLAIN == newRowType) || (RowType.PLAIN_WITHOUT_TOUCH_EVENT == newRowType)) {
			int paddingRight = (int) (paddingEndDp * context.getResources().getDisplayMetrics().density + 0.5f);

			rowLayout.setPadding(0, 0, 0, 0);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			// 18dp left inset; at density 2.0 that gives (int)(36 + 0.5) = 36px.
			int paddingLeft = (int) (18 * context.getResources().getDisplayMetrics().density + 0.5f);

			if (statusIndicatorValue) {
				// With a status icon the content inset halves to 9dp, and the icon itself has a
				// 9dp left margin.
				paddingLeft = (int) (9 * context.getResources().getDisplayMetrics().density + 0.5f);
				ImageView statusIndicator = new ImageView(context);
				statusIndicator.setId(R.id.corporate_row_view_status_image_view_id);
				statusIndicator.setImageResource(R.drawable.icon_cashflow_pending);
				LinearLayout.LayoutParams statusIndicatorParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				statusIndicatorParams.gravity = Gravity.CENTER_VERTICAL;
				// The icon's id is the one clearStatusIndicator and setRowStatusIndicator search
				// for.
				statusIndicatorParams.leftMargin = (int) (9 * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLayout.addView(statusIndicator, statusIndicatorParams);
			}

			// MATCH_PARENT in both directions, so the text block fills what is left of the strip
			// after the icon.
			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setPadding(paddingLeft, (int) (paddingTopDp * context.getResources().getDisplayMetrics().density + 0.5f), paddingRight,
				(int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f));
			// PLAIN_WITHOUT_TOUCH_EVENT skips all of this, leaving rowLayout without a listener
			// and not clickable.
			if (RowType.PLAIN_WITHOUT_TOUCH_EVENT != newRowType) {

				contentLayout.setClickable(false);
				contentLayout.setFocusable(false);
				contentLayout.setFocusableInTouchMode(false);
				rowLayout.setClickable(true);
				rowLayout.setFocusable(true);
				rowLayout.setFocusableInTouchMode(true);
				// Taps go to rowLayout and not to contentLayout, which is made non-clickable just
				// above, so the whole strip acts as one target.
				rowLayout.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch (View rowView, MotionEvent motionEvent) {
						// Reports a click on each ACTION_UP, wherever the finger was lifted.
						if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
							if (null != eventListener)
								eventListener.onRowClick(-1, -1);
						}
						// Masking removes the pointer index bits so the cases match plain action
						// codes.
						switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
							rowView.setPressed(true);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_OUTSIDE:
							rowView.setPressed(false);
							break;
						}
						// Returning true consumes every event, including ACTION_DOWN, so the view
						// keeps receiving the rest of the gesture.
						return true;
					}
				});
			}
			// Added after any status icon so the icon stays at the start of the strip.
			rowLayout.addView(contentLayout);

		} else if ((RowType.PLAIN_WITH_TICK == newRowType) || (RowType.STARRED_WITH_TICK_AND_CLICK == newRowType)) {
			// Tick rows: padding on rowLayout, a content block that takes the width through weight
			// 1, then either a tick image or an arrow at the end.
			int paddingLeft = (int) (paddingStartDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingRight = (int) (paddingEndDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingTop = (int) (paddingTopDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingBottom = (int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f);
			// At density 2.0 this padding is 32, 22, 32 and 22 px.
			rowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			int contentPaddingRight = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
			contentLayout.setPadding(0, 0, contentPaddingRight, 0);

			LinearLayout.LayoutParams tickImageParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tickImageParams.gravity = Gravity.CENTER_VERTICAL;
			rowLayout.addView(contentLayout);
			// tickState is always 1 for STARRED_WITH_TICK_AND_CLICK (see the constructors), so
			// only PLAIN_WITH_TICK can end up with an arrow here.
			if (tickState == 1) {
				ImageView statusIndicator = new ImageView(context);
				statusIndicator.setId(R.id.corporate_row_view_tick_image_view_id);
				statusIndicator.setLayoutParams(tickImageParams);
				// Starts INVISIBLE so it keeps its width; setRowSelection shows or hides it
				// without the content moving.
				statusIndicator.setVisibility(View.INVISIBLE);
				statusIndicator.setBackgroundResource(R.drawable.checkmark_list);

				rowLayout.addView(statusIndicator);
			} else {
				// Used when tickState is not 1; the arrow has no id, so the tick lookups return
				// null for such rows.
				ImageView arrow = createArrowImage(0);
				rowLayout.addView(arrow);
			}

		} else if (RowType.PLAIN_WITH_TICK_AND_ARROW == newRowType) {
			// Same as the tick row, but with both a tick and an arrow; the tick has a 10dp right
			// margin so it does not touch the arrow.
			int paddingLeft = (int) (paddingStartDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingRight = (int) (paddingEndDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingTop = (int) (paddingTopDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingBottom = (int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			int contentPaddingRight = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
			contentLayout.setPadding(0, 0, contentPaddingRight, 0);

			LinearLayout.LayoutParams tickImageParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tickImageParams.gravity = Gravity.CENTER_VERTICAL;
			// 10dp right margin; at density 3.0 that is (int)(30 + 0.5) = 30px.
			int arrowRightMargin = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
			tickImageParams.setMargins(0, 0, arrowRightMargin, 0);
			ImageView statusIndicator = new ImageView(context);
			statusIndicator.setId(R.id.corporate_row_view_tick_image_view_id);
			statusIndicator.setLayoutParams(tickImageParams);
			statusIndicator.setVisibility(View.INVISIBLE);
			statusIndicator.setBackgroundResource(R.drawable.checkmark_list);

			ImageView arrow = createArrowImage(0);
			// Order gives content, tick, arrow from start to end.
			rowLayout.addView(contentLayout);
			rowLayout.addView(statusIndicator);
			rowLayout.addView(arrow);

		} else if (RowType.PLAIN_WITH_TICK_AND_ARROW_AND_CLICK == newRowType) {
			// Clickable row with arrow: optional status icon first, then content with an 18dp left
			// inset, then the arrow; the listener sits on rowLayout.
			int paddingLeft = (int) (paddingStartDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingRight = (int) (paddingEndDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingTop = (int) (paddingTopDp * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingBottom = (int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			// At density 2.0 these are 36px on the left and 20px on the right.
			int contentPaddingLeft = (int) (18 * context.getResources().getDisplayMetrics().density + 0.5f);
			int contentPaddingRight = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
			contentLayout.setPadding(contentPaddingLeft, 0, contentPaddingRight, 0);

			ImageView arrow = createArrowImage(0);

			// The icon is added before contentLayout so it sits at the start of the strip.
			if (statusIndicatorValue) {
				ImageView statusIndicator = new ImageView(context);
				statusIndicator.setId(R.id.corporate_row_view_status_image_view_id);
				statusIndicator.setImageResource(R.drawable.icon_cashflow_pending);
				LinearLayout.LayoutParams statusIndicatorParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				statusIndicatorParams.gravity = Gravity.CENTER_VERTICAL;
				statusIndicatorParams.leftMargin = (int) (9 * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLayout.addView(statusIndicator, statusIndicatorParams);
			}

			rowLayout.addView(contentLayout);
			rowLayout.addView(arrow);
			// Same handling as the plain-row listener, but ACTION_CANCEL is not among the cases
			// that clear the pressed state.
			rowLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch (View rowView, MotionEvent motionEvent) {
					if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
						if (null != eventListener)
							eventListener.onRowClick(-1, -1);
					}
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						rowView.setPressed(true);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_OUTSIDE:
						rowView.setPressed(false);
						break;
					}
					return true;
				}
			});

		} else if ((RowType.CHECK_BOX == newRowType) || (RowType.DISABLED_CHECK_BOX == newRowType)) {
			// Checkbox rows: a full-height wrapper around the box, an optional status icon, a
			// tappable content block, then an arrow with a 10dp margin.
			int paddingLeft = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
			int paddingRight = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLayout.setPadding(0, 0, 0, 0);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			// 7dp horizontal padding around the box; at density 2.0 that is 14px on each side.
			int widthPixel = (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f);
			LinearLayout checkBoxLayout = new LinearLayout(context);
			// -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the wrapper takes the
			// full row height and gives a tall touch target.
			checkBoxLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1));
			checkBoxLayout.setPadding(widthPixel, 0, widthPixel, 0);
			checkBoxLayout.setGravity(Gravity.CENTER_VERTICAL);
			checkBoxLayout.setBackgroundResource(0);

			// Only the enabled type makes the wrapper clickable; the disabled wrapper gets no
			// listener below.
			if (RowType.CHECK_BOX == newRowType) {
				checkBoxLayout.setClickable(true);
				checkBoxLayout.setFocusable(true);
				checkBoxLayout.setFocusableInTouchMode(true);
			} else {
				checkBoxLayout.setClickable(false);
				checkBoxLayout.setFocusable(false);
				checkBoxLayout.setFocusableInTouchMode(false);
			}

			// Only the enabled checkbox gets the lookup id, so getRowControl, setRowSelection and
			// the listener find nothing on a disabled row.
			CheckBox checkboxView = null;
			if (RowType.CHECK_BOX == newRowType) {
				checkboxView = (CheckBox) layoutInflater.inflate(R.layout.checkbox_corporate_layout, null);
				checkboxView.setId(R.id.corporate_row_view_check_box_view_id);
			} else {
				checkboxView = (CheckBox) layoutInflater.inflate(R.layout.checkbox_corporate_disabled_layout, null);
			}

			// The box itself is disabled and not clickable, so taps reach the wrapper's listener,
			// which toggles it by code.
			checkboxView.setBackgroundColor(Color.TRANSPARENT);
			checkBoxLayout.addView(checkboxView);
			checkboxView.setClickable(false);
			checkboxView.setFocusable(false);
			checkboxView.setFocusableInTouchMode(false);
			// setEnabled(false) does not block setChecked, so the listener and setRowSelection can
			// still change the state.
			checkboxView.setEnabled(false);

			if (RowType.CHECK_BOX == newRowType) {
				// Toggles the box on each ACTION_UP and then tells the listener the new checked
				// state; onSelectionChanged is given false and -1 in both cases.
				checkBoxLayout.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch (View rowView,
						MotionEvent motionEvent) {
						if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
							// Looked up by id within the wrapper, which contains only the
							// checkbox.
							View checkBoxView = rowView.findViewById(R.id.corporate_row_view_check_box_view_id);
							if (null != checkBoxView && checkBoxView instanceof CheckBox) {
								if (((CheckBox) checkBoxView).isChecked()) {
									((CheckBox) checkBoxView).setChecked(false);
									if (null != eventListener) {
										eventListener.onCheckChanged(false, (CheckBox) checkBoxView);
										eventListener.onSelectionChanged(false, -1);
									}
								} else {
									((CheckBox) checkBoxView).setChecked(true);
									if (null != eventListener) {
										eventListener.onCheckChanged(true, (CheckBox) checkBoxView);
										eventListener.onSelectionChanged(false, -1);
									}
								}
							}
						}

						switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
							rowView.setPressed(true);
							break;
						case MotionEvent.ACTION_UP:
							rowView.setPressed(false);
						case MotionEvent.ACTION_OUTSIDE:
							rowView.setPressed(false);
							break;
						}
						return true;
					}
				});
			}

			// The wrapper is added first, so the box sits at the start of the strip.
			rowLayout.addView(checkBoxLayout);

			// With a status icon the content inset drops from 8dp to 4dp, and the icon gets a 4dp
			// left margin.
			if (statusIndicatorValue) {
				paddingLeft = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);

				ImageView statusIndicator = new ImageView(context);
				statusIndicator.setId(R.id.corporate_row_view_status_image_view_id);
				statusIndicator.setImageResource(R.drawable.icon_cashflow_pending);
				LinearLayout.LayoutParams statusIndicatorParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				statusIndicatorParams.gravity = Gravity.CENTER_VERTICAL;
				statusIndicatorParams.leftMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLayout.addView(statusIndicator, statusIndicatorParams);
			}

			// Weight 1 lets the content take the width between the box (or icon) and the arrow.
			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setPadding(paddingLeft, (int) (paddingTopDp * context.getResources().getDisplayMetrics().density + 0.5f), paddingRight,
				(int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f));
			// The content block has its own listener, so tapping the text reports a row click
			// without toggling the box.
			contentLayout.setClickable(true);
			contentLayout.setFocusable(true);
			contentLayout.setFocusableInTouchMode(true);
			contentLayout.setBackgroundResource(0);

			// Reports onRowClick on ACTION_UP and handles only the pressed state of the content
			// block.
			contentLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch (View rowView, MotionEvent motionEvent) {
					if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
						if (null != eventListener)
							eventListener.onRowClick(-1, -1);
					}
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						rowView.setPressed(true);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_OUTSIDE:
						rowView.setPressed(false);
						break;
					}
					return true;
				}
			});

			// Added after the wrapper and any icon, and before the arrow.
			rowLayout.addView(contentLayout);

			// Checkbox rows always get an arrow, with a 10dp right margin.
			ImageView arrow = createArrowImage(10);
			rowLayout.addView(arrow);

		} else if ((RowType.RADIO == newRowType) || (RowType.DISABLED_RADIO == newRowType)) {
			// Radio rows: full-height wrapper, optional status icon, content block with zero width
			// and weight 1, then an arrow only when hasArrow is set.
			int paddingRight = (int) (paddingEndDp * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLayout.setPadding(0, 0, 0, 0);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			// Same 7dp padding as the checkbox wrapper.
			int widthPixel = (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f);
			LinearLayout radioLayout = new LinearLayout(context);
			radioLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1));
			radioLayout.setPadding(widthPixel, 0, widthPixel, 0);
			radioLayout.setGravity(Gravity.CENTER_VERTICAL);

			if (RowType.RADIO == newRowType) {
				radioLayout.setClickable(true);
				radioLayout.setFocusable(true);
				radioLayout.setFocusableInTouchMode(true);
			} else {
				radioLayout.setClickable(false);
				radioLayout.setFocusable(false);
				radioLayout.setFocusableInTouchMode(false);
			}

			RadioButton radioButtonView = null;
			// As with checkboxes, only the enabled button gets the lookup id.
			if (RowType.RADIO == newRowType) {
				radioButtonView = (RadioButton) layoutInflater.inflate(R.layout.radio_button_corporate_layout, null);
				radioButtonView.setId(R.id.corporate_row_view_radio_button_view_id);
			} else {
				radioButtonView = (RadioButton) layoutInflater.inflate(R.layout.radio_button_corporate_disabled_layout, null);
			}
			radioButtonView.setBackgroundColor(Color.TRANSPARENT);
			// Button disabled and not clickable so the wrapper listener controls it.
			radioButtonView.setClickable(false);
			radioButtonView.setFocusable(false);
			radioButtonView.setFocusableInTouchMode(false);
			radioButtonView.setEnabled(false);

			// -1 is MATCH_PARENT, so the button stretches to the wrapper's height.
			radioLayout.addView(radioButtonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1));

			// Installed for both radio types; on a disabled row the id lookup finds nothing, so
			// only the pressed state changes.
			radioLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch (View rowView,
					MotionEvent motionEvent) {
					if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
						View radioView = rowView.findViewById(R.id.corporate_row_view_radio_button_view_id);
						if (null != radioView && radioView instanceof RadioButton) {
							// for radio button we can not set it 'false' again
							((RadioButton) radioView).setChecked(true);
							// onRadioClick fires on every tap of an enabled radio, even when it
							// was already checked.
							if (null != eventListener)
								eventListener.onRadioClick(-1);
						}
					}
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						rowView.setPressed(true);
						break;
					case MotionEvent.ACTION_UP:
						rowView.setPressed(false);
					case MotionEvent.ACTION_OUTSIDE:
						rowView.setPressed(false);
						break;
					}
					return true;
				}
			});

			rowLayout.addView(radioLayout);

			if (statusIndicatorValue) {
				ImageView statusIndicator = new ImageView(context);
				statusIndicator.setId(R.id.corporate_row_view_status_image_view_id);
				statusIndicator.setImageResource(R.drawable.icon_cashflow_pending);
				LinearLayout.LayoutParams statusIndicatorParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				statusIndicatorParams.gravity = Gravity.CENTER_VERTICAL;
				statusIndicatorParams.leftMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
				rowLayout.addView(statusIndicator, statusIndicatorParams);
			}

			// Zero width with weight 1 makes the content share the strip by weight, leaving room
			// for a trailing arrow.
			contentLayout = new LinearLayout(context);
			ViewGroup.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			contentLayout.setLayoutParams(contentLayoutParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setPadding((int) (8 * context.getResources().getDisplayMetrics().density + 0.5f),
				(int) (11 * context.getResources().getDisplayMetrics().density + 0.5f), paddingRight,
				(int) (11 * context.getResources().getDisplayMetrics().density + 0.5f));
			contentLayout.setClickable(true);
			contentLayout.setFocusable(true);
			contentLayout.setFocusableInTouchMode(true);
			contentLayout.setBackgroundResource(R.color.transparent);

			// Reports a row click only when an enabled radio button exists in the parent strip.
			contentLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch (View rowView, MotionEvent motionEvent) {
					if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
						// The parent is rowLayout, which holds the radio wrapper, so the radio can
						// be found from the content block.
						View radioView = ((View) rowView.getParent()).findViewById(R.id.corporate_row_view_radio_button_view_id);
						if (null != radioView && radioView instanceof RadioButton) {
							if (null != eventListener)
								eventListener.onRowClick(-1, -1);
						}
					}
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						rowView.setPressed(true);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_OUTSIDE:
						rowView.setPressed(false);
						break;
					}
					return true;
				}
			});

			rowLayout.addView(contentLayout);
			// hasArrow is set only from the XML attribute, so rows built with a RowType
			// constructor never get this arrow.
			if (hasArrow) {
				ImageView arrow = createArrowImage(10);

				rowLayout.addView(arrow);
			}
		}
		// Added last so it sits below the inflated section view in the vertical layout.
		addView(rowLayout);
	}

	/**
	 * Builds an arrow image, centred vertically, with a right margin of margin dp; 10 at density
	 * 2.0 gives (int)(20 + 0.5) = 20px, and 0 gives no margin.
	 */
	private ImageView createArrowImage (int margin) {
		LinearLayout.LayoutParams arrowParams =
			new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		arrowParams.gravity = Gravity.CENTER_VERTICAL;
		// The same dp to px rounding as the rest of the class.
		int arrowRightMargin = (int) (margin * context.getResources().getDisplayMetrics().density + 0.5f);
		arrowParams.setMargins(0, 0, arrowRightMargin, 0);
		ImageView arrow = new ImageView(getContext());
		arrow.setLayoutParams(arrowParams);
		arrow.setVisibility(View.VISIBLE);
		// The arrow is set as the background, as with the tick, so its size comes from the
		// drawable.
		arrow.setBackgroundResource(R.drawable.list_arrow);
		return arrow;
	}

	/**
	 * Warning: You can not set status if row does not has a status indicator
	 */
	public void setRowStatusIndicator (StatusType newStatus) {
		// Does nothing unless withStatusIndicator is true, and also when the icon is missing
		// because the row was built without one or clearStatusIndicator removed it.
		if (withStatusIndicator) {
			View statusView = findViewById(R.id.corporate_row_view_status_image_view_id);
			// in order to be sure that there is status when there is supposed to
			if (null != statusView && statusView instanceof ImageView) {
				ImageView statusImage = (ImageView) statusView;

				statusImage.setVisibility(View.VISIBLE);
				// Every status except NONE makes the icon visible and swaps its image; NONE keeps
				// its space but hides it.
				switch (newStatus) {
				case PENDING:
					statusImage.setImageResource(R.drawable.icon_cashflow_pending);
					break;
				case FAILED:
					statusImage.setImageResource(R.drawable.icon_cashflow_failed);
					break;
				case OK:
					statusImage.setImageResource(R.drawable.icon_cashflow_ok);
					break;
				case OK_GREY:
					statusImage.setImageResource(R.drawable.icon_cashflow_ok_gray);
					break;
				// INVISIBLE instead of GONE, so the row content does not shift when the status is
				// cleared.
				case NONE:
					statusImage.setVisibility(View.INVISIBLE);
					break;

				}
			}
		}
	}

	/**
	 * Returns the control view for the given type by id, or null for other types or when the row
	 * has no such control, as with disabled rows and tick rows whose tickState is not 1.
	 */
	public final View getRowControl (RowType expectedType) {
		if (RowType.CHECK_BOX == expectedType) {
			return (View) findViewById(R.id.corporate_row_view_check_box_view_id);
		} else if (RowType.RADIO == expectedType) {
			return (View) findViewById(R.id.corporate_row_view_radio_button_view_id);
		} else if ((RowType.PLAIN_WITH_TICK == expectedType) || (RowType.PLAIN_WITH_TICK_AND_ARROW == expectedType)) {
			return (View) findViewById(R.id.corporate_row_view_tick_image_view_id);
		} else {
			return null;
		}
	}

	/**
	 * Uses the row's own type: it checks or unchecks the box or radio, or shows or hides the tick.
	 * Types without a control are ignored.
	 */
	public void setRowSelection (boolean newSelectionStatus) {
		// Unlike the wrapper listener, setChecked here calls no CorporateEventListener method.
		if (RowType.CHECK_BOX == rowType) {
			View checkBoxView = (View) findViewById(R.id.corporate_row_view_check_box_view_id);
			if ((null != checkBoxView) && (checkBoxView instanceof CheckBox)) {
				((CheckBox) checkBoxView).setChecked(newSelectionStatus);
			}
		} else if (RowType.RADIO == rowType) {
			View radioButtonView = (View) findViewById(R.id.corporate_row_view_radio_button_view_id);
			if ((null != radioButtonView) && (radioButtonView instanceof RadioButton)) {
				((RadioButton) radioButtonView).setChecked(newSelectionStatus);
			}
		} else if ((RowType.PLAIN_WITH_TICK == rowType) || (RowType.PLAIN_WITH_TICK_AND_ARROW == rowType)) {
			// Returns quietly when the tick is missing, which happens for PLAIN_WITH_TICK rows
			// built with tickState other than 1.
			View tickImageView = (View) findViewById(R.id.corporate_row_view_tick_image_view_id);

			if (null == tickImageView) {
				return;
			}
			if (newSelectionStatus) {
				tickImageView.setVisibility(View.VISIBLE);
			} else {
				tickImageView.setVisibility(View.INVISIBLE);
			}
		} else if (RowType.STARRED_WITH_TICK_AND_CLICK == rowType) {
			// Starred rows always have a tick, because tickState is 1 whenever they are built.
			View tickImageView = (View) findViewById(R.id.corporate_row_view_tick_image_view_id);
			if (newSelectionStatus) {
				tickImageView.setVisibility(View.VISIBLE);
			} else {
				tickImageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Rebuilds the content rows and returns the ids of their label and value views.
	 */
	public final ArrayList<BaseRecyclerViewAdapter.IdListClass> createRowIdList(int viewCount) {
		// Replaces all rows with viewCount empty ones; the returned ids are in row order, and row
		// 0 uses the header style.
		contentLayout.removeAllViews();
		int i = 0;
		ArrayList<BaseRecyclerViewAdapter.IdListClass> idList = new ArrayList<BaseRecyclerViewAdapter.IdListClass>();

		// A viewCount of 0 or less leaves contentLayout empty and returns an empty list.
		for (i = 0; i < viewCount; i++) {
			idList.add(createIdListRow(i, false));
		}

		return idList;
	}

	/**
	 * Same as createRowIdList, but each row also gets a trailing ImageView whose id goes into
	 * imageId.
	 */
	public final ArrayList<BaseRecyclerViewAdapter.IdListClass> createRowIdListWithImage(int viewCount) {
		contentLayout.removeAllViews();
		int i = 0;
		ArrayList<BaseRecyclerViewAdapter.IdListClass> idList = new ArrayList<BaseRecyclerViewAdapter.IdListClass>();

		for (i = 0; i < viewCount; i++) {
			idList.add(createIdListRow(i, true));
		}

		return idList;
	}

	/**
	 * Builds one label/value row, appends it to contentLayout and returns the generated ids;
	 * without an image, imageId keeps whatever value IdListClass gives it.
	 */
	private BaseRecyclerViewAdapter.IdListClass createIdListRow (int index, boolean hasImage) {

		BaseRecyclerViewAdapter.IdListClass idsRow = new BaseRecyclerViewAdapter.IdListClass();
		LinearLayout rowLinear = null;
		TextView leftView = null;
		TextView rightView = null;

		// Row 0 is a header: a black 17sp sans-serif label and a 14sp gray value at the end,
		// ignoring singleLineLabel.
		if (index == 0) {

			rowLinear = new LinearLayout(context);
			rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
			rowLinear.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams rowLinearParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					1);
			rowLinear.setLayoutParams(rowLinearParams);
			int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLinear.setPadding(0, normalPadding, 0, 0);

			leftView = new TextView(context);
			leftView.setId(app.core.ViewIdGenerator.generateViewId());
			ViewGroup.LayoutParams leftViewParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			leftView.setLayoutParams(leftViewParams);
			int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
			leftView.setPadding(0, 0, rightPadding, 0);
			// These styles are only the starting look; applyDataToModels may later change size,
			// colour and typeface.
			leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			FontHelper.applySansSerif(leftView);
			leftView.setTextColor(Color.BLACK);

			rightView = new TextView(context);
			rightView.setId(app.core.ViewIdGenerator.generateViewId());
			ViewGroup.LayoutParams rightViewParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			rightView.setLayoutParams(rightViewParams);

			rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			rightView.setEllipsize(TextUtils.TruncateAt.END);
			rightView.setSingleLine(true);
			rightView.setGravity(Gravity.RIGHT);
			rightView.setTextColor(GRAY_COLOR);

			rowLinear.addView(leftView);
			rowLinear.addView(rightView);

			// The image is added after the value, so it sits at the end of the row.
			if (hasImage) {
				ImageView imageView = new ImageView(context);
				imageView.setId(app.core.ViewIdGenerator.generateViewId());
				LinearLayout.LayoutParams imageviewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageviewParams.gravity = Gravity.CENTER_VERTICAL;
				imageView.setLayoutParams(imageviewParams);
				rowLinear.addView(imageView);
				idsRow.imageId = imageView.getId();
			}

			idsRow.labelId = leftView.getId();
			idsRow.valueId = rightView.getId();

		} else {

			// Later rows follow the default body layout of setDataList, including its
			// singleLineLabel handling.
			rowLinear = new LinearLayout(context);
			rowLinear.setId(app.core.ViewIdGenerator.generateViewId());
			rowLinear.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams rowLinearParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					1);
			rowLinear.setLayoutParams(rowLinearParams);
			int normalPadding = (int) (defaultOffset * context.getResources().getDisplayMetrics().density + 0.5f);
			rowLinear.setPadding(0, normalPadding, 0, 0);

			leftView = new TextView(context);
			leftView.setId(app.core.ViewIdGenerator.generateViewId());

			ViewGroup.LayoutParams leftViewParams;
			// Read when the row is built, so setSingleLineLabel must be called before
			// createRowIdList to take effect.
			if (singleLineLabel) {
				leftViewParams =
					new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				leftView.setSingleLine(true);
				leftView.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				leftViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			leftView.setLayoutParams(leftViewParams);

			int rightPadding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
			leftView.setPadding(0, 0, rightPadding, 0);
			leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			leftView.setGravity(Gravity.CENTER_VERTICAL);
			leftView.setTextColor(GRAY_COLOR);

			rightView = new TextView(context);
			rightView.setId(app.core.ViewIdGenerator.generateViewId());

			ViewGroup.LayoutParams rightViewParams;
			if (singleLineLabel) {
				rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				rightViewParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				rightView.setEllipsize(TextUtils.TruncateAt.END);
			}
			// Forced to one line in both width modes, matching setDataList.
			rightView.setSingleLine(true);
			((LinearLayout.LayoutParams) rightViewParams).gravity = Gravity.CENTER_VERTICAL;
			rightView.setLayoutParams(rightViewParams);
			rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The RIGHT set two lines later replaces this text gravity; vertical centring comes
			// from the layout params gravity.
			rightView.setGravity(Gravity.CENTER_VERTICAL);
			rightView.setTextColor(GRAY_COLOR);
			rightView.setGravity(Gravity.RIGHT);

			// The label goes first, so the value and any image follow it from start to end.
			rowLinear.addView(leftView);
			rowLinear.addView(rightView);

			idsRow.labelId = leftView.getId();
			idsRow.valueId = rightView.getId();

			// Here the image is made after the ids are stored, unlike row 0; the order does not
			// change the ids.
			if (hasImage) {
				ImageView imageView = new ImageView(context);
				imageView.setId(app.core.ViewIdGenerator.generateViewId());
				LinearLayout.LayoutParams ImageParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				ImageParams.gravity = Gravity.CENTER_VERTICAL;
				imageView.setLayoutParams(ImageParams);
				rowLinear.addView(imageView);
				idsRow.imageId = imageView.getId();
			}
		}

		// Appended in call order, so index n is the nth child of contentLayout.
		contentLayout.addView(rowLinear);

		return idsRow;
	}

	/**
	 * Sets the outer view and rowLayout together; touch listeners set up in initLayout stay
	 * attached either way.
	 */
	public void setSelectable(boolean bSelectable) {
		setClickable(bSelectable);
		setFocusable(bSelectable);
		setFocusableInTouchMode(bSelectable);

		rowLayout.setClickable(bSelectable);
		rowLayout.setFocusable(bSelectable);
		rowLayout.setFocusableInTouchMode(bSelectable);
	}

	/**
	 * Turns id entries back into view references by searching rowView's subtree, one model per
	 * entry in the same order, ready for applyDataToModels. An id of -1 gives a null reference,
	 * and rowView must contain the rows for the lookups to succeed.
	 */
	public static ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> resolveLabelValueModels(
		View rowView, ArrayList<BaseRecyclerViewAdapter.IdListClass> idList) {
		ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> resolvedList = new ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel>();

		// An empty id list gives an empty model list.
		for (int i = 0; i < idList.size(); i++) {
			BaseRecyclerViewAdapter.LabelValueTextViewModel model = new BaseRecyclerViewAdapter.LabelValueTextViewModel();

			// The casts assume each id belongs to a TextView, as createIdListRow makes it.
			model.labelTextView = (-1 != idList.get(i).labelId) ? (TextView) rowView.findViewById(idList.get(i).labelId) : null;
			model.valueTextView = (-1 != idList.get(i).valueId) ? (TextView) rowView.findViewById(idList.get(i).valueId) : null;
			// The same rule for images: -1 gives null, and applyDataToModels then skips the
			// drawable.
			model.drawableImg   = (-1 != idList.get(i).imageId) ? (ImageView) rowView.findViewById(idList.get(i).imageId) : null;

			resolvedList.add(model);
		}

		return resolvedList;
	}

	/**
	 * Works on a control returned by getRowControl: it checks or unchecks a CheckBox or
	 * RadioButton, or shows or hides an ImageView tick. A null view is ignored.
	 */
	public static void setRowSelection(View view, boolean newSelectionStatus) {
		if ((null != view) && (view instanceof CheckBox)) {
			((CheckBox) view).setChecked(newSelectionStatus);
		}
		// A CheckBox fails both tests that follow, so it is only handled by the check above.
		if ((null != view) && (view instanceof RadioButton)) {
			((RadioButton) view).setChecked(newSelectionStatus);
		} else if ((null != view) && (view instanceof ImageView)) {
			// INVISIBLE keeps the tick's space, as in the instance method.
			if (newSelectionStatus) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 *
	 * @param singleLineLabel : by default false
	 */
	public void setSingleLineLabel(boolean singleLineLabel) {
		// Read only when rows are built, so rows that already exist keep their layout until
		// setDataList or createRowIdList runs again.
		this.singleLineLabel = singleLineLabel;
	}

	/**
	 * Only gates setRowStatusIndicator; it neither adds nor removes the icon view, which is
	 * decided when the layout is built.
	 */
	public void setWithStatusIndicator(boolean withStatusIndicator) {
		this.withStatusIndicator = withStatusIndicator;
	}
}
