/*
 * Shows the notification time choices for one interval, lets the user toggle them, and saves them.
 * applySavedData turns the choices response into a list of ChoiceRowData, with the all-options row
 * first when there is one. A single shared listener edits those rows in place. createContentView
 * reads choicesOutput and listArgs, so it relies on applySavedData having run first. The save
 * button turns the current rows back into an update request and sends it. On success the screen
 * shows either an information dialog and then a toast, or the toast alone, and finishes.
 */
package com.solrotro.pfm.activity.settings.notificationtimesettings;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsChoice;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetChoicesMobileOutput;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsUpdateChoicesMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.ChoiceListCallback;
import o.ChoiceRowData;
import app.core.IntValued;
import app.core.NotificationTimeSettingsUpdateChoicesService;

public class NotificationTimeSettings2ChoiceActivity extends RecyclerViewListActivity {


	/**
	 * This is the choices response. It decides whether an all-options row exists, and it supplies
	 * the header text and the interval id sent on save.
	 */
	private NotificationTimeSettingsGetChoicesMobileOutput choicesOutput;
	/**
	 * The same row objects are shown by the adapter, changed by the listener and read on save, so
	 * a toggle reaches the request without any copying.
	 */
	private List<ChoiceRowData> choiceItems;
	private TextView headerTextView;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean outputBean)
	{
		choicesOutput = (NotificationTimeSettingsGetChoicesMobileOutput) baseOutputBean;
		
		// Setting row 0 sets every row to the same value. Clearing any other row also clears row
		// 0, so row 0 never stays selected while another row is cleared. Row 0 gets this treatment
		// only when getAllOptionsChoice() was not null.
		final boolean hasAllOptionsRow = choicesOutput.getAllOptionsChoice() != null;
		// The same listener is set on every row. Its position is an index into choiceItems, which
		// lines up with list positions because the container model wraps this same list.
		ChoiceRowData.OnSelectionChangedListener selectionChangeListener = new ChoiceRowData.OnSelectionChangedListener() {
			
			@Override
			public void onSelectionChanged(int position, boolean selected) {
				
				// Position 0 is the "all options" row and toggles every row
				if (position == 0 && hasAllOptionsRow) {
					if (choiceItems != null) {
						for (int i = 0; i < choiceItems.size(); i++) {
							choiceItems.get(i).selected = selected;
						}
						// The whole data set is reported as changed, because every row's value may
						// have moved.
						recyclerView.getAdapter().notifyDataSetChanged();
					}
				}
				else {
					// Positions past the end of the list are ignored. For example, with 3 rows a
					// position of 5 changes nothing.
					if (choiceItems != null && choiceItems.size() > position) {
						choiceItems.get(position).selected = selected;
					}
					// Example: the rows are [all=true, A=true, B=true] and the user clears B at
					// position 2. B becomes false, and because row 0 is still selected it is also
					// set to false and the list refreshes, giving [false, true, false].
					if (hasAllOptionsRow && !selected && choiceItems!=null && !choiceItems.isEmpty() && choiceItems.get(0).selected) {
						choiceItems.get(0).selected = false;
						recyclerView.getAdapter().notifyDataSetChanged();
					}
				}
				
				if (choiceItems != null && choiceItems.size() > position) {
					choiceItems.get(position).selected = selected;
				}
				if (hasAllOptionsRow && !selected && choiceItems!=null && !choiceItems.isEmpty() && choiceItems.get(0).selected) {
					choiceItems.get(0).selected = false;
					recyclerView.getAdapter().notifyDataSetChanged();
				}
			}
		};

		// The all-options row, when there is one, is added first and the choices follow in
		// response order. Saving relies on this order and sends that row as the all-options choice.
		choiceItems = new ArrayList<ChoiceRowData>();
		// The all-options row takes its id, label and selected state straight from the response.
		if (choicesOutput.getAllOptionsChoice() != null) {
			ChoiceRowData allOptionChoice = new ChoiceRowData();
			allOptionChoice.id = choicesOutput.getAllOptionsChoice().getId();
			allOptionChoice.label = choicesOutput.getAllOptionsChoice().getLabel();
			allOptionChoice.selected = choicesOutput.getAllOptionsChoice().getSelected();
			allOptionChoice.listener = selectionChangeListener;

			choiceItems.add(allOptionChoice);

		}
		// A null choices list leaves only the all-options row, or no rows at all.
		if (choicesOutput.getChoices() != null) {
			for (NotificationTimeSettingsChoice choice : choicesOutput.getChoices()) {
				ChoiceRowData choiceRowData = new ChoiceRowData();
				choiceRowData.id = choice.getId();
				choiceRowData.label = choice.getLabel();
				choiceRowData.selected = choice.getSelected();
				choiceRowData.listener = selectionChangeListener;
				choiceItems.add(choiceRowData);
			}
		}
		
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", choiceItems, null);

		// The adapter args pair a ChoiceListCallback for this activity with the container model
		// built from choiceItems.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ChoiceListCallback(this), containerModel);	
	}

	@Override
	public final View createContentView()
	{
		rootView = new LinearLayout(this);
		// The content layout is inflated into a new LinearLayout, which becomes rootView.
		View.inflate(this, R.layout.activity_content_notification_time_settings, rootView);
		initViews(rootView);
		setupList(rootView, listArgs);
		final GBButton saveButton = (GBButton) rootView.findViewById(R.id.footerSaveButton);

		RecyclerView mChoicesRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		// A RecyclerView lays out no items without a LayoutManager, so one is attached here before
		// bindList runs.
		mChoicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		bindList(rootView, listArgs, true);
		headerTextView = (TextView) rootView.findViewById(R.id.headerText);
		// The header keeps the layout's own text when the response has no header text.
		if(choicesOutput.getHeaderText() != null) {
			headerTextView.setText(choicesOutput.getHeaderText());
		}
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The click is passed to AppConnectInternal before the request is built.
				AppConnectInternal.collectButtonClickEvent(view);
				List<ChoiceRowData> choiceRowDatas = choiceItems;
				NotificationTimeSettingsUpdateChoicesMobileInput updateChoice = new NotificationTimeSettingsUpdateChoicesMobileInput();
				// Index 0 is sent as the all-options choice when the response had one. With no
				// ordinary rows no choices list is set. With no rows only the interval id is sent.
				if(choiceRowDatas != null && !choiceRowDatas.isEmpty()) {
					// Example: with an all-options row and rows [all, A, B], row 0 becomes the
					// all-options choice and the loop sends A and B from index 1. Without one, the
					// loop starts at 0 and every row becomes a choice.
					int firstChoiceIndex = 0;
					if (choicesOutput.getAllOptionsChoice() != null) {
						updateChoice.setAllOptionsChoice(new NotificationTimeSettingsChoice(choiceRowDatas.get(0).id, choiceRowDatas.get(0).label, choiceRowDatas.get(0).selected));
						firstChoiceIndex = 1;
					}
					if(choiceRowDatas.size() > firstChoiceIndex) {
						List<NotificationTimeSettingsChoice> choiceList = new ArrayList<>();
						for( int i = firstChoiceIndex; i < choiceRowDatas.size(); i++) {
							choiceList.add(new NotificationTimeSettingsChoice(choiceRowDatas.get(i).id, choiceRowDatas.get(i).label, choiceRowDatas.get(i).selected));
						}
						updateChoice.setChoices(choiceList);
					}
				}
				// The interval id comes from the response, not from the rows, and it is set
				// whatever the rows hold.
				updateChoice.setIntervalId(choicesOutput.getSelectedIntervalId());

				final NotificationTimeSettings2ChoiceActivity choiceActivity = NotificationTimeSettings2ChoiceActivity.this;

				ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(choiceActivity));

				// The success callback never reads the returned bean. Which path it takes depends
				// only on the local rows.
				serviceLauncher.launch(updateChoice, new NotificationTimeSettingsUpdateChoicesService(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						// The flag is true only when choiceItems exists and no row in it is
						// selected. A null list leaves it false, so that case takes the dialog
						// path.
						boolean allOptionUnchecked = false;
						if (choiceItems != null) {
							allOptionUnchecked = true;
							for (ChoiceRowData choiceRowData : choiceItems) {
								if (choiceRowData.selected) {
									allOptionUnchecked = false;
									break;
								}
							}
						}
						// If any row is still selected, an information dialog is shown first, and
						// the toast and finish wait for its button. If no row is selected, both
						// happen at once.
						if (!allOptionUnchecked) {
							GTDialog.ButtonListener confirmationClickListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int buttonId) {

									LayoutInflater inflater = choiceActivity.getLayoutInflater();
									// The custom layout is inflated with a parent looked up by id
									// in this activity's view tree.
									View toastView = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
									TextView toastText = (TextView) AppConnectInternal.findViewById(toastView, R.id.toastTextView);
									toastText.setText(R.string.notification_time_settings_saved);
									Toast toast = new Toast(choiceActivity);
									toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast.setDuration(Toast.LENGTH_SHORT);
									toast.setView(toastView);
									toast.show();
									// The toast is shown before finish is called, so it appears as
									// the screen closes.
									choiceActivity.finish();
								}
							};
							choiceActivity.showInfoDialogWithListener(getString(R.string.information),
									getString(R.string.notification_time_settings_security_popup),
									confirmationClickListener);
						} else {
							// This branch repeats the dialog's toast-and-finish steps without
							// asking first.
							LayoutInflater inflater = choiceActivity.getLayoutInflater();
							View toastView = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
							TextView toastText = (TextView) AppConnectInternal.findViewById(toastView, R.id.toastTextView);
							toastText.setText(R.string.notification_time_settings_saved);
							Toast toast = new Toast(choiceActivity);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(toastView);
							toast.show();
							choiceActivity.finish();
						}

					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});
		return rootView;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HOW_TO_TYPE_NOTIFICATION_TIME_SETTINGS;
	}


}
