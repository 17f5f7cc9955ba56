/*
 * Shows a bar graph that compares spending or earnings for up to three tags over time, and lets
 * the user choose those tags. On phones, three selector labels open a shared picker dialog, and
 * each choice starts a new query through pickedTagsInput. On tablets, tag buttons and filled slots
 * are dragged into three selection slots, and each drop starts a query through autoUpdateInput.
 * Each successful response goes through bindOutput, which rebuilds the period list, the tag
 * picker, the graph and the tablet tag buttons. The response is then cached in output, so a
 * configuration change can redraw from it without a new request.
 */
package com.solrotro.pfm.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsAndEarningsOvertimeMobileInput;
import com.solrotro.pfm.output.common.Data;
import com.solrotro.pfm.output.common.Time;
import com.solrotro.pfm.output.common.TimeIntervalTimeLine;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsOvertimeMobileOutput;
import com.solrotro.widget.graph.BarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.LabelFormatter;
import app.core.ScreenUtils;
import app.core.SpendingsAndEarningsOvertimeService;
import app.core.AccountDetailNavigator;

public class SpendingEarningTagComparisonActivity extends BaseAppStepActivity
{
	/**
	 * Redraws from the cached response rather than fetching again, so the graph and tag buttons
	 * are rebuilt for the new screen size or orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		bindOutput(this.output);
	}

	/**
	 * Last response received, set by applySavedData and by each successful fetchComparison; it may
	 * be null until one of them runs.
	 */
	private SpendingsAndEarningsOvertimeMobileOutput output;
	private String periodValue;
	/**
	 * Period entry currently chosen in the dropdown; its display value becomes the request's
	 * periodType and is also passed to the axis label formatter.
	 */
	private ComboItem periodItem;
	/**
	 * Tags chosen through the phone picker, one per selector label; only pickedTagsInput reads
	 * them.
	 */
	private ComboItem tagItem0, tagItem1, tagItem2;
	private LinearLayout buttonLayout;

	private LinearLayout contentLayout;
	private ScrollView scrollView;

	private LinearLayout selection0Layout;
	private LinearLayout selection1Layout;
	private LinearLayout selection2Layout;

	/**
	 * Rebuilt from output.periodTypeList; the dropdown listener indexes into it by spinner
	 * position, so it must match the data given to the dropdown.
	 */
	private List<ComboItem> periodItems = null;
	/**
	 * Keeps the previous list when a response arrives with an empty tag list, so the picker and
	 * the tablet buttons still have entries.
	 */
	private List<ComboItem> tagItems = null;
	private ComboPickerDialog tagPickerSpare = null;
	/**
	 * Recreated on every bindOutput with a non-empty tag list; the selector clicks do nothing
	 * while it is still null.
	 */
	private ComboPickerDialog tagPicker = null;
	/**
	 * Records which of the three selector labels opened the shared picker, so the selection
	 * handler knows which label and which tagItem field to fill.
	 */
	private View lastClickedView = null;
	/**
	 * True for spending, false for earnings; set from COMPARE_TYPE and sent as spendingsActive in
	 * every request.
	 */
	private boolean spendingsMode = false;

	private DropDown periodDropDown;

	private TextView tagSelect0View;
	private TextView tagSelect1View;
	private TextView tagSelect2View;
	private TextView selection0View;
	private TextView selection1View;
	private TextView selection2View;
	/**
	 * Tags held by the three tablet drop slots; null means the slot shows the placeholder.
	 * autoUpdateInput reads only these fields.
	 */
	private SelectedTag tagSelection0;
	private SelectedTag tagSelection1;
	private SelectedTag tagSelection2;

	/** bos secim alanlarinda gosterilen yer tutucu metin. */
	private String placeholderText;

	/**
	 * Raw COMPARE_TYPE string read from the saved bundle; only the two known values keep the
	 * activity open.
	 */
	private String compareType = null;
	
	/**
	 * Pairs a slot's visible label with the tag value found for that label by findTagValueByName;
	 * tagId is null when no tag item has that display name.
	 */
	private final class SelectedTag {
		public String label;
		public String tagId;
	}
	
	/**
	 * Starts a drag on touch-down and hides the dragged view; TagDragListener makes it visible
	 * again on ACTION_DRAG_ENDED. The touch is not consumed when the view shows the placeholder,
	 * so empty slots cannot be dragged.
	 */
	private final class TagTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				TextView selectedText = (TextView) v;
				
				/* bos seceneklerin yeniden surukenmesi engellendi. */
				if(selectedText.getText().equals(placeholderText))
					return false;
				
				// Below Honeycomb the touch is consumed but no drag starts, because startDrag is
				// not available there.
				if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
					return true;
				// The clip data carries nothing; the dropped view itself travels as the local
				// state, and the drop handler reads its text and identity from it.
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
				v.startDrag(data, shadowBuilder, v, 0);
				// Hidden only while the drag lasts; the ACTION_DRAG_ENDED branch of
				// TagDragListener shows it again.
				v.setVisibility(View.INVISIBLE);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Handles drops on the three slot layouts and, on tablets, on the content area and scroll
	 * view. A drop on a slot fills that slot. When the dragged view is itself a slot, the two
	 * texts are swapped and both slots' SelectedTag fields are rebuilt. For example, dragging slot
	 * 2 showing B onto slot 0 showing A leaves slot 0 with B and slot 2 with A. A slot dropped
	 * anywhere else is cleared.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	final class TagDragListener implements View.OnDragListener {
		@SuppressWarnings("unused")
		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Only ACTION_DROP and ACTION_DRAG_ENDED are handled; every event returns true, so the
			// listener keeps receiving the drag's later events.
			int dragEvent = event.getAction();

			switch (dragEvent) {
			case DragEvent.ACTION_DROP:
				String s;
				// This is the view passed to startDrag, either a tablet tag button or one of the
				// three slot text views.
				TextView selectedText = (TextView) event.getLocalState();

				// The target is compared with the slot layouts, not the text views, because the
				// drag listeners are attached to the layouts.
				if (v == selection0Layout) {
					tagSelection0 = new SelectedTag();
					tagSelection0.label = selectedText.getText().toString();
					tagSelection0.tagId = findTagValueByName(tagSelection0.label);
					// Source is a slot, so the texts are exchanged instead of copied. For example,
					// moving slot 1 showing Food onto an empty slot 0 gives slot 1 the
					// placeholder: it turns gray, tagSelection1 becomes null, and slot 0 shows
					// Food.
					if (selectedText == selection0View
							|| selectedText == selection1View
							|| selectedText == selection2View) {
						// var olan etiketlerse yer degistir
						s = selectedText.getText().toString();
						// The target's old text moves into the source before the target is
						// overwritten; s keeps the source's text for the last step.
						selectedText.setText(selection0View.getText());
						selection0View.setBackgroundColor(Color.rgb(241, 228,
								16));
						// A source that received the placeholder is emptied; otherwise it is
						// recolored for its own slot and its SelectedTag is rebuilt from the text
						// it received.
						if (selectedText.getText().toString().trim()
								.equals(placeholderText)) {
							selectedText.setBackgroundColor(Color.LTGRAY);
							if (selectedText == selection0View) {
								tagSelection0 = null;
							} else if (selectedText == selection1View) {
								tagSelection1 = null;
							} else if (selectedText == selection2View) {
								tagSelection2 = null;
							}
						} else {
							// Each slot has a fixed color: yellow for slot 0, green for slot 1 and
							// teal for slot 2.
							if (selectedText == selection0View) {
								selectedText.setBackgroundColor(Color.rgb(241,
										228, 16));
								tagSelection0 = new SelectedTag();
								tagSelection0.label = selectedText.getText()
										.toString();
								tagSelection0.tagId = findTagValueByName(tagSelection0.label);
							} else if (selectedText == selection1View) {
								selectedText.setBackgroundColor(Color
										.rgb(156, 240, 8));
								tagSelection1 = new SelectedTag();
								tagSelection1.label = selectedText.getText()
										.toString();
								tagSelection1.tagId = findTagValueByName(tagSelection1.label);
							} else if (selectedText == selection2View) {
								selectedText.setBackgroundColor(Color.rgb(1,
										193, 173));
								tagSelection2 = new SelectedTag();
								tagSelection2.label = selectedText.getText()
										.toString();
								tagSelection2.tagId = findTagValueByName(tagSelection2.label);
							}
						}

						// Written last so the swap above could read the target's previous text
						// first.
						selection0View.setText(s);

					} else {
						// yeni eklenen etiketlerse, isleri kolay
						selection0View.setBackgroundColor(Color.rgb(241, 228,
								16));
						// A tag button's text is copied, and the button itself stays where it was.
						selection0View.setText(selectedText.getText().toString());
					}

				} else if (v == selection1Layout) {
					// Same steps as the slot 0 branch, with slot 1 as the target.
					tagSelection1 = new SelectedTag();
					tagSelection1.label = selectedText.getText().toString();
					tagSelection1.tagId = findTagValueByName(tagSelection1.label);
					if (selectedText == selection0View
							|| selectedText == selection1View
							|| selectedText == selection2View) {
						// var olan etiketlerse yer degistir
						s = selectedText.getText().toString();
						selectedText.setText(selection1View.getText());
						selection1View.setBackgroundColor(Color
								.rgb(156, 240, 8));

						if (selectedText.getText().toString().trim()
								.equals(placeholderText)) {
							selectedText.setBackgroundColor(Color.LTGRAY);
							if (selectedText == selection0View) {
								tagSelection0 = null;
							} else if (selectedText == selection1View) {
								tagSelection1 = null;
							} else if (selectedText == selection2View) {
								tagSelection2 = null;
							}
						} else {
							if (selectedText == selection0View) {
								selectedText.setBackgroundColor(Color.rgb(241,
										228, 16));
								tagSelection0 = new SelectedTag();
								tagSelection0.label = selectedText.getText()
										.toString();
								tagSelection0.tagId = findTagValueByName(tagSelection0.label);
							} else if (selectedText == selection1View) {
								selectedText.setBackgroundColor(Color
										.rgb(156, 240, 8));
								tagSelection1 = new SelectedTag();
								tagSelection1.label = selectedText.getText()
										.toString();
								tagSelection1.tagId = findTagValueByName(tagSelection1.label);
							} else if (selectedText == selection2View) {
								selectedText.setBackgroundColor(Color.rgb(1,
										193, 173));
								tagSelection2 = new SelectedTag();
								tagSelection2.label = selectedText.getText()
										.toString();
								tagSelection2.tagId = findTagValueByName(tagSelection2.label);
							}
						}

						selection1View.setText(s);

					} else {
						// yeni eklenen etiketlerse, isleri kolay
						selection1View.setBackgroundColor(Color
								.rgb(156, 240, 8));
						selection1View.setText(selectedText.getText().toString());
					}
				} else if (v == selection2Layout) {
					// Same steps as the slot 0 branch, with slot 2 as the target.
					tagSelection2 = new SelectedTag();
					tagSelection2.label = selectedText.getText().toString();
					tagSelection2.tagId = findTagValueByName(tagSelection2.label);
					if (selectedText == selection0View
							|| selectedText == selection1View
							|| selectedText == selection2View) {
						// var olan etiketlerse yer degistir
						s = selectedText.getText().toString();
						selectedText.setText(selection2View.getText());
						selection2View.setBackgroundColor(Color.rgb(1, 193, 173));

						if (selectedText.getText().toString().trim()
								.equals(placeholderText)) {
							selectedText.setBackgroundColor(Color.LTGRAY);
							if (selectedText == selection0View) {
								tagSelection0 = null;
							} else if (selectedText == selection1View) {
								tagSelection1 = null;
							} else if (selectedText == selection2View) {
								tagSelection2 = null;
							}
						} else {
							if (selectedText == selection0View) {
								selectedText.setBackgroundColor(Color.rgb(241,
										228, 16));
								tagSelection0 = new SelectedTag();
								tagSelection0.label = selectedText.getText()
										.toString();
								tagSelection0.tagId = findTagValueByName(tagSelection0.label);
							} else if (selectedText == selection1View) {
								selectedText.setBackgroundColor(Color
										.rgb(156, 240, 8));
								tagSelection1 = new SelectedTag();
								tagSelection1.label = selectedText.getText()
										.toString();
								tagSelection1.tagId = findTagValueByName(tagSelection1.label);
							} else if (selectedText == selection2View) {
								selectedText.setBackgroundColor(Color.rgb(1,
										193, 173));
								tagSelection2 = new SelectedTag();
								tagSelection2.label = selectedText.getText()
										.toString();
								tagSelection2.tagId = findTagValueByName(tagSelection2.label);
							}
						}

						selection2View.setText(s);

					} else {
						// yeni eklenen etiketlerse, isleri kolay
						selection2View.setBackgroundColor(Color.rgb(1, 193, 173));
						selection2View.setText(selectedText.getText().toString());
					}
				} else if(selectedText == selection0View
						|| selectedText == selection1View
						|| selectedText == selection2View){
					// secim alanindan disari birakilan etiket temizlenir
					selectedText.setBackgroundColor(Color.LTGRAY);
					// Reached only for drops on the content area or scroll view, which get this
					// listener on tablets.
					selectedText.setText(placeholderText);
					if (selectedText == selection0View) {
						tagSelection0 = null;
					} else if (selectedText == selection1View) {
						tagSelection1 = null;
					} else if (selectedText == selection2View) {
						tagSelection2 = null;
					}
				} else {
					// A tag button dropped outside every slot changes nothing, so no new request
					// is sent.
					break;
				}
				// Every drop that changed a slot queries again with the slot contents as they now
				// stand.
				fetchComparison(autoUpdateInput());
				break;

			// Restores the view hidden by TagTouchListener, whether or not the drop landed on a
			// target.
			case DragEvent.ACTION_DRAG_ENDED:
				TextView selectedViewMain = (TextView) event.getLocalState();
				selectedViewMain.setVisibility(View.VISIBLE);
				break;
			}
			return true;
		}
	}

	/**
	 * Reads the comparison type from the bundle carried by the page parameters. A missing bundle
	 * or an unknown type closes the activity. COMPARE_EARNINGS selects earnings mode and
	 * COMPARE_SPENDINGS selects spending mode.
	 */
	@Override
	public void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean savedInputBean)
	{
		super.applySavedData(savedOutputBean, savedInputBean);
		output = (SpendingsAndEarningsOvertimeMobileOutput) savedOutputBean;
		// The cast assumes this page is always opened with
		// SpendingEarningComparisonPageInitializationParameters.
		Bundle b = ((SpendingEarningComparisonPageInitializationParameters)savedInputBean).saveInstance;
		if(b != null){
			this.compareType = b.getString("COMPARE_TYPE");
		} else {
			this.finish();
			this.compareType = null;
			return;
		}
		if("COMPARE_EARNINGS".equals(compareType)){
			this.spendingsMode = false;
		} else
			if("COMPARE_SPENDINGS".equals(compareType)){
				this.spendingsMode = true;
			} else
				finish();
	}
	
	@Override
	public String getCustomTitle() {
		if(this.spendingsMode)
			return this.getResources().getString(R.string.CMPR_spendings_tags);
		else
			return this.getResources().getString(R.string.CMPR_earning_tags);
	}
	
	@Override
	public void initFromBundle(Bundle params)
	{
		// Cleared before the base initialisation runs.
		virtualAssistantAvailable = false;
		super.initFromBundle(params);
	}

	@Override
	public void onBundleReady(Bundle savedInstanceState) {
		ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(R.integer.screen_orientation));
	}
	
	/**
	 * Loads the placeholder text before the first bind, because isNoTagSelected on tablets and the
	 * touch listener both compare slot text against it.
	 */
	@Override
	protected void onLayoutReady(Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);
		
		placeholderText = getResources().getString(R.string.drag_drop_activity_placeholder_text);
		
		bindOutput((SpendingsAndEarningsOvertimeMobileOutput) output);
	}

	/**
	 * Builds the layout in code around the inflated resource. Touch and click listeners are
	 * attached only when all three views of each group are present. Drag listeners are attached
	 * only on Honeycomb and later.
	 */
	@Override
	public View createContentView()
	{
		LinearLayout rootLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_spending_earning_tag_comparison, rootLayout);

		barGraph = new BarGraphView(this);
		barGraph.setVerticalSeperatorEnabled(true);
		barGraph.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
		barGraph.setBubbleEnabled(false);
		// Sets three preset series colors.
		barGraph.setPreColorSetLength(3);

		tagSelect0View = (TextView) rootLayout
				.findViewById(R.id.select0);
		tagSelect1View = (TextView) rootLayout
				.findViewById(R.id.select1);
		tagSelect2View = (TextView) rootLayout
				.findViewById(R.id.select2);
		selection0View = (TextView) rootLayout
				.findViewById(R.id.selection0);
		selection1View = (TextView) rootLayout
				.findViewById(R.id.selection1);
		selection2View = (TextView) rootLayout
				.findViewById(R.id.selection2);

		selection0Layout = (LinearLayout) rootLayout
				.findViewById(R.id.selection0_layout);
		selection1Layout = (LinearLayout) rootLayout
				.findViewById(R.id.selection1_layout);
		selection2Layout = (LinearLayout) rootLayout
				.findViewById(R.id.selection2_layout);

		// Slots start gray and empty; the drop handler gives them their slot colors once they hold
		// a tag.
		if (selection0View != null && selection1View != null
				&& selection2View != null) {
			selection0View.setOnTouchListener(new TagTouchListener());
			selection1View.setOnTouchListener(new TagTouchListener());
			selection2View.setOnTouchListener(new TagTouchListener());

			selection0View.setBackgroundColor(Color.LTGRAY);
			selection1View.setBackgroundColor(Color.LTGRAY);
			selection2View.setBackgroundColor(Color.LTGRAY);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				selection0Layout.setOnDragListener(new TagDragListener());
				selection1Layout.setOnDragListener(new TagDragListener());
				selection2Layout.setOnDragListener(new TagDragListener());
			}

		}

		if (tagSelect0View != null && tagSelect1View != null
				&& tagSelect2View != null) {

			tagSelect0View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recorded before the picker opens, so the selection callback fills this
					// label; the picker is not shown once the activity is stopped.
					lastClickedView = tagSelect0View;
					if (tagPicker != null
							&& activityStatus != ActivityStatus.STOPPED) {
						tagPicker.show();
					}
				}
			});
			tagSelect1View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lastClickedView = tagSelect1View;
					if (tagPicker != null
							&& activityStatus != ActivityStatus.STOPPED) {
						tagPicker.show();
					}
				}
			});
			tagSelect2View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lastClickedView = tagSelect2View;
					if (tagPicker != null
							&& activityStatus != ActivityStatus.STOPPED) {
						tagPicker.show();
					}
				}
			});
		}

		contentLayout = (LinearLayout) rootLayout
				.findViewById(R.id.layout);
		contentLayout.addView(barGraph);

		scrollView = (ScrollView) rootLayout
				.findViewById(R.id.scroll_view);
		// On tablets the area around the slots also accepts drops, which is how a slot dragged out
		// of place gets cleared.
		if (contentLayout != null && scrollView != null
				&& GBApplication.isTablet()
				&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			contentLayout.setOnDragListener(new TagDragListener());
			scrollView.setOnDragListener(new TagDragListener());
		}

		buttonLayout = (LinearLayout) rootLayout
				.findViewById(R.id.buttonLayout);

		// dropdown
		if (periodDropDown == null) {
			// Looked up only once, so a later layout rebuild keeps the dropdown instance that
			// setupPeriodDropDown configured.
			periodDropDown = ((DropDown) rootLayout
					.findViewById(R.id.periodTypeDropDown));
		}
		
		return rootLayout;
	}

	@Override
	public String getDefaultTitle()
	{
		if(!this.spendingsMode)
			return getResources().getString(R.string.series_title_earnings);
		else
			return getResources().getString(R.string.series_title_spendings);
	}
	
	@Override
	public int getBackgroundResId() {
		return R.drawable.pfm_bg_fullscreen;
	}

	/**
	 * Sends the request through AccountDetailNavigator with default error handling; the activity
	 * is held weakly. On success the response is drawn and then cached as output for configuration
	 * changes.
	 */
	private void fetchComparison(final SpendingsAndEarningsOvertimeMobileInput input){
		new AccountDetailNavigator(new WeakReference<>(SpendingEarningTagComparisonActivity.this))
		.launch(input, new SpendingsAndEarningsOvertimeService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				bindOutput((SpendingsAndEarningsOvertimeMobileOutput) output);
				SpendingEarningTagComparisonActivity.this.output = (SpendingsAndEarningsOvertimeMobileOutput)output;
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private BarGraphView barGraph;
	/**
	 * Rebuilds the screen from one response. The graph is cleared first, then the period dropdown
	 * and tag picker are refreshed from the response lists. Bars are drawn only when at least one
	 * tag is selected. Last, the tablet tag buttons are recreated. A null output leaves an empty
	 * graph.
	 */
	@SuppressWarnings("deprecation")
	private void bindOutput(SpendingsAndEarningsOvertimeMobileOutput output) {
		barGraph.reset();

		if (output != null) {
			if (output.periodTypeList != null
					&& output.periodTypeList.size() > 0) {
				periodItems = ComboItemMapper.toComboItems(output.periodTypeList);
				
				if(periodDropDown != null){
					periodDropDown.setData(this.periodItems);
				}
				setupPeriodDropDown();
			}

			// Enters when the response has tags, or when it has an empty list but earlier tags
			// exist; in the second case the picker is rebuilt from the earlier tagItems.
			if (output.tagList != null
					&& (output.tagList.size() > 0 || tagItems != null)) {
				if (output.tagList.size() > 0) {
					tagItems = ComboItemMapper.toComboItems(output.tagList);
				}

				// tag picker
				String[] values = new String[tagItems.size()];
				for (int i = 0; i < tagItems.size(); i++) {
					values[i] = tagItems.get(i).getDisplayName();
				}

				// The picker shows display names in tagItems order, so the index it reports maps
				// straight back into tagItems.
				tagPicker = new ComboPickerDialog(
						SpendingEarningTagComparisonActivity.this,
						java.util.Arrays.asList(values));
				// The picker title reuses the None label resource.
				tagPicker.title = getResources().getString(
						R.string.ANALYTICS_label_None);

				tagPicker
						.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
							@Override
							public void onItemSelected(int selectIndex,
									Object selectedItem) {

								// Clears every selected flag first, so only the chosen item stays
								// marked.
								for (ComboItem tagItem : tagItems) {
									tagItem.setSelectedItem(false);
								}

								ComboItem tagItem = tagItems.get(selectIndex);

								String tag = tagItem.getDisplayName();

								if (lastClickedView == tagSelect0View) {
									tagSelect0View.setText(tag);
									tagItem0 = tagItem;
								} else if (lastClickedView == tagSelect1View) {
									tagSelect1View.setText(tag);
									tagItem1 = tagItem;
								} else if (lastClickedView == tagSelect2View) {
									tagSelect2View.setText(tag);
									tagItem2 = tagItem;
								}
								
								// Phone selections always query with the picker-based input; the
								// slot selections are not consulted.
								fetchComparison(pickedTagsInput());
							}
						});
			}

			// With no tag chosen, the graph stays empty apart from the currency symbol.
			if (!isNoTagSelected()) {
				if (output.timeIntervalGraph != null
						&& output.timeIntervalGraph.timeline != null) {

					for (int i = 0; i < output.timeIntervalGraph.timeline
							.size(); i++) {
						TimeIntervalTimeLine interval = output.timeIntervalGraph.timeline
								.get(i);
						Time time = interval.time;
						List<Data> data = interval.data;

						if (data != null && data.size() > 0) {

							// LinkedHashMap keeps the bars of one period in data order. Keys
							// include the index, so equal labels stay separate: labels Food, blank
							// and Food give Food0, 1 and Food2.
							Map<String, BigDecimal> amountsByField = new LinkedHashMap<String, BigDecimal>();
							for (int j = 0; j < data.size(); j++) {
								Data point = data.get(j);
								BigDecimal y = new BigDecimal(point.amount);
								String fieldName = "";
								if (point.label != null
										&& !point.label.trim().equals("")) {
									fieldName = point.label + j;
								} else {
									fieldName = String.valueOf(j);
								}
								amountsByField.put(fieldName, y);
							}
							
							// Every period gets at least three bars. For example, one point
							// labelled Rent yields Rent0 with its amount, then keys 1 and 2 set to
							// zero. Padding keys start at the data size, so they never repeat a
							// blank-label key such as 0.
							if(data.size()<3){
								/* en az uc deger olacak sekilde sifirla doldurulur. */
								int sz = data.size();
								for (int ii = sz; ii < 3; ii++) {
									amountsByField.put(String.valueOf(ii), BigDecimal.ZERO);
								}
							}

							// The raw duration is shortened according to the chosen period type,
							// or with an empty type when none is chosen.
							String periodLabel = time.range.duration;
							String selectedPeriodType = periodItem != null ? periodItem
									.getDisplayValue() : "";
							periodLabel = LabelFormatter.formatShortLabel(
									periodLabel, selectedPeriodType);

							barGraph.addSeries(periodLabel, amountsByField);
						} else {

							// A period without data still gets one zero bar, keyed by the period
							// index, so the time axis has no gaps.
							Map<String, BigDecimal> amountsByField = new LinkedHashMap<String, BigDecimal>();
							/* veri yoksa sifir degerli tek bir kayit eklenir. */
							amountsByField.put(String.valueOf(i), BigDecimal.ZERO);

							String periodLabel = time.range.duration;
							String selectedPeriodType = periodItem != null ? periodItem
									.getDisplayValue() : "";
							periodLabel = LabelFormatter.formatShortLabel(
									periodLabel, selectedPeriodType);
							barGraph.addSeries(periodLabel, amountsByField);
						}
						
					}

				}
			}

		}

		// The currency symbol is set even when no bars were added.
		if (output != null && output.currency != null) {
			barGraph.setGraphSymbol(output.currency);
		}
		barGraph.invalidate();

		// Recreates the draggable tag buttons, five per row; for example, 12 tags give rows of 5,
		// 5 and 2.
		if(buttonLayout != null && GBApplication.isTablet() && tagItems != null){
			LinearLayout linearButtonLayout = null;
			buttonLayout.removeAllViews();
			for (int i = 0; i < tagItems.size(); i++) {
				
				// A new row starts at every fifth tag, and the following buttons are added to that
				// same row.
				if(i%5 == 0){
					linearButtonLayout = new LinearLayout(SpendingEarningTagComparisonActivity.this);
					linearButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams linear_constraints_layout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					linear_constraints_layout.gravity=Gravity.CENTER_HORIZONTAL;
					linearButtonLayout.setLayoutParams(linear_constraints_layout);
				}
				
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int widthPixels = metrics.widthPixels;
				Button newButton = new Button(SpendingEarningTagComparisonActivity.this);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				param.setMargins(5, 5, 5, 5);
				newButton.setLayoutParams(param);
				newButton.setText(tagItems.get(i).getDisplayName());
				newButton.setTextColor(Color.WHITE);
				newButton.setId(newButton.hashCode());
				newButton.setBackgroundColor(Color.rgb(47, 168, 172));
				newButton.setOnTouchListener(new TagTouchListener());
				// Each button is 9/50 of the screen width, so 1280 pixels gives 230 pixels. Five
				// buttons take 90 percent of the width plus their margins.
				newButton.setWidth(widthPixels*9/50);
				linearButtonLayout.addView(newButton);
				// The row is attached when it is created; buttons added to it afterwards still
				// appear because the row is already in the layout.
				if(i%5 == 0){
					buttonLayout.addView(linearButtonLayout);
				}
			}

		}
	}

	/**
	 * Takes the spinner's current position as the initial period and then listens for changes.
	 * This must run after periodItems is filled, because both the initial lookup and the listener
	 * index into that list.
	 */
	private void setupPeriodDropDown() {
		if(periodDropDown != null){
			periodDropDown.setPrompt(getResources().getString(
					R.string.expense_details_period_type));

			ComboItem selectedPeriodType = periodItems.get(periodDropDown.spinner.getSelectedItemPosition());
			periodValue = selectedPeriodType.getDisplayValue();
			selectedPeriodType.setSelectedItem(true);
			periodItem = selectedPeriodType;
			// On tablets a period change re-queries with the slot selections, and on phones with
			// the picker selections, matching how each device chooses tags.
			periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					for (ComboItem periodItem : periodItems) {
						periodItem.setSelectedItem(false);
					}

					ComboItem periodItem = periodItems.get(position);
					periodValue = periodItem.getDisplayValue();
					periodItem.setSelectedItem(true);
					SpendingEarningTagComparisonActivity.this.periodItem = periodItem;
					if (GBApplication.isTablet()) {
						fetchComparison(autoUpdateInput());
						return;
					}
					fetchComparison(pickedTagsInput());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

	}

	/**
	 * Decides whether the graph should be drawn. Phones check the three selector labels, and
	 * tablets check the three drop slots. The result is true only when all three are blank, or all
	 * three show the empty text (None on phones, the placeholder on tablets). Mixed states return
	 * false; for example, two placeholders and one Food on a tablet still draw the graph.
	 */
	private boolean isNoTagSelected() {
		if (!GBApplication.isTablet()) {
			if ((null != tagSelect0View.getText())
					&& (null != tagSelect1View.getText())
					&& (null != tagSelect2View.getText())) {
				if ((null == tagSelect0View.getText().toString())
						&& (null == tagSelect1View.getText().toString())
						&& (null == tagSelect2View.getText().toString())) {
					return true;
				} else if ((("").equals(tagSelect0View.getText().toString()
						.trim()))
						&& (("").equals(tagSelect1View.getText().toString()
								.trim()))
						&& (("").equals(tagSelect2View.getText().toString()
								.trim()))) {
					return true;
				} else if (((this.getResources()
						.getString(R.string.ANALYTICS_label_None))
						.equals(tagSelect0View.getText().toString().trim()))
						&& ((this.getResources()
								.getString(R.string.ANALYTICS_label_None)
								.equals(tagSelect1View.getText().toString()
										.trim())))
						&& ((this.getResources()
								.getString(R.string.ANALYTICS_label_None)
								.equals(tagSelect2View.getText().toString()
										.trim())))) {
					return true;
				}
				return false;
			}
		} else {
			if ((null != selection0View.getText())
					&& (null != selection1View.getText())
					&& (null != selection2View.getText())) {
				if ((null == selection0View.getText().toString())
						&& (null == selection1View.getText().toString())
						&& (null == selection2View.getText().toString())) {
					return true;
				} else if ((("").equals(selection0View.getText().toString()
						.trim()))
						&& (("").equals(selection1View.getText().toString()
								.trim()))
						&& (("").equals(selection2View.getText().toString()
								.trim()))) {
					return true;
				} else if (((placeholderText).equals(selection0View.getText()
						.toString().trim()))
						&& ((placeholderText).equals(selection1View.getText()
								.toString().trim()))
						&& ((placeholderText).equals(selection2View.getText()
								.toString().trim()))) {
					return true;
				}
				return false;
			}
		}

		// Reached only when one of the checked views returns null text.
		return true;
	}

	/**
	 * Linear search by display name that returns the matching item's display value. The first
	 * match wins when names repeat, and the result is null when no item matches.
	 */
	public String findTagValueByName(String tagName) {
		for (int i = 0; i < tagItems.size(); i++) {
			if (tagItems.get(i).getDisplayName().equals(tagName)) {
				return tagItems.get(i).getDisplayValue();
			}
		}
		return null;
	}

	/**
	 * acilir listeden secilen etiketlerden input olusturur.
	 * @return secimlerle olusan ve etiket degerlerini iceren input
	 * 	*/
	private SpendingsAndEarningsOvertimeMobileInput pickedTagsInput() {
		// Builds the phone request from the picker selections.
		SpendingsAndEarningsOvertimeMobileInput input = new SpendingsAndEarningsOvertimeMobileInput();
		
		// Marked as a filtering request as soon as a period or any tag is present.
		input.filteringInput = false;
		if (SpendingEarningTagComparisonActivity.this.periodItem != null) {
			input.periodType = SpendingEarningTagComparisonActivity.this.periodItem
					.getDisplayValue();
			input.filteringInput = true;
		}
		if (tagItem0 != null) {
			input.tagId0 = tagItem0.getDisplayValue();
			input.filteringInput = true;
		}

		if (tagItem1 != null) {
			input.tagId1 = tagItem1.getDisplayValue();
			input.filteringInput = true;
		}

		if (tagItem2 != null) {
			input.tagId2 = tagItem2.getDisplayValue();
			input.filteringInput = true;
		}
		
		// spendingsMode is set here whether or not anything else is filled in.
		input.spendingsActive = spendingsMode;
		
		return input;
	}

	/**
	 * gecerli secim ve giristen input olusturur.
	 * @return secimlerle olusan ve etiket id'leri iceren input
	 * 	*/
	private SpendingsAndEarningsOvertimeMobileInput autoUpdateInput() {
		// Builds the tablet request from the drop-slot selections; it mirrors pickedTagsInput but
		// takes tag ids from tagSelection0, tagSelection1 and tagSelection2.
		SpendingsAndEarningsOvertimeMobileInput input = new SpendingsAndEarningsOvertimeMobileInput();
		
		input.filteringInput = false;
		if (SpendingEarningTagComparisonActivity.this.periodItem != null) {
			input.periodType = SpendingEarningTagComparisonActivity.this.periodItem
					.getDisplayValue();
			input.filteringInput = true;
		}
		// An empty slot leaves its tag id unset, and a slot whose label matched no tag sends a
		// null id.
		if (tagSelection0 != null) {
			input.tagId0 = tagSelection0.tagId;
			input.filteringInput = true;
		}

		if (tagSelection1 != null) {
			input.tagId1 = tagSelection1.tagId;
			input.filteringInput = true;
		}

		if (tagSelection2 != null) {
			input.tagId2 = tagSelection2.tagId;
			input.filteringInput = true;
		}
		
		input.spendingsActive = spendingsMode;
		
		return input;
	}

}
