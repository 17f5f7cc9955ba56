/*
 * Builds a contact list of two or three rows (account manager or branch, an optional mailbox row,
 * and ATM) and turns taps on them into call dialogs, the mailbox page or the ATM finder.
 * applySavedData picks the row ids from the session user info and hands them to RowTypeFactory.
 * Its RowViewHolder fills each row by id and, while binding, calls back into the activity to load
 * the manager photo or the unread message count. onItemClick maps the tapped position back to a
 * row id. For the first row it runs a chain of dialogs and service calls that can end in
 * callRrmWord, showCallAccountManagerDialog, a phone dial or the video call page. Nearly every
 * path reads SessionManager's current user info at bind or tap time instead of keeping a copy.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.VideoCallPageInitializationParameters;
import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.input.accountmanagerphoto.AccountManagerPhotoMobileInput;
import com.solrotro.pfm.input.contactus.ContactUsLogRecordMobileInput;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.output.accountmanagerphoto.AccountManagerPhotoMobileOutput;
import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;
import com.solrotro.pfm.output.contactus.RrmWordOutput;
import com.solrotro.pfm.output.mailbox.MailboxUnreadMessageCountMobileOutput;
import com.solrotro.pfm.utils.VersionCapabilitiesUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountManagerPhotoRequest;
import app.core.AnalyticsTracker;
import app.core.ContactUsInfoRequest;
import app.core.ContactUsLogRecordRequest;
import app.core.EmptyStateModel;
import app.core.PhoneDialer;
import core.NavigationTarget;
import app.core.RrmWordRequest;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.UnreadMessageCountService;
import app.core.VideoCallLinkRequest;

public class GetInTouchActivity extends RecyclerViewListActivity {

	/**
	 * Holds the last error dialog shown when dialing fails; both the branch-call path in
	 * onItemClick and showCallAccountManagerDialog dismiss the one still showing before they show
	 * a new one.
	 */
	GTDialog currentDialog;

	/**
	 * Called while rows are bound, not on taps: onIconClick asks the activity to load the manager
	 * photo into the given image view, and onTextClick asks it to put the unread count into the
	 * given title view.
	 */
	private interface RowClickListener {
		void onIconClick(ImageView iv);
		void onTextClick(GBTextView tv);
	}

	/**
	 * Uses one layout for every row and returns the row id itself (1, 2 or 3) as the view type, so
	 * each id gets its own holder type; every holder it creates gets the same id list and
	 * listener.
	 */
	public static final class RowTypeFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		/**
		 * Row ids in display order, shared with each holder; positions index straight into it, so
		 * its size must match the item count set in applySavedData.
		 */
		private List<Integer> itemIds;
		private RowClickListener clickListener;

		public RowTypeFactory(ArrayList<Integer> itemIds, RowClickListener clickListener) {
			this.itemIds = itemIds;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemLayoutId(int position) {
			return R.layout.row_type_get_in_touch;
		}

		@Override
		public final int getViewTypeFor(int position, Object someItem) {
			// Example: without the mailbox the list is [1, 3], so position 1 gives view type 3.
			return itemIds.get(position);
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View layoutResource, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new RowViewHolder(layoutResource, adapterDelegate, position, itemClickListener, clickListener, itemIds);
		}


	}

	/**
	 * Looks up the icon and the two text views once, then fills them according to the row id at
	 * the bound position.
	 */
	private static final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public ImageView icon;
		public GBTextView primaryText, secondaryText;
		private RowClickListener listener;
		private List<Integer> itemIds;

		public RowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, RowClickListener listener, List<Integer> itemIds) {
			super(view, adapterDelegate, itemClickListener, position);
			this.icon = (ImageView) view.findViewById(R.id.get_in_touch_icon);
			this.primaryText = (GBTextView) view.findViewById(R.id.get_in_touch_text);
			this.secondaryText = (GBTextView) view.findViewById(R.id.get_in_touch_text_2);
			this.listener = listener;
			this.itemIds = itemIds;
		}

		@Override
		public final void bindPosition(Context context, int dataPosition, int viewTypeId, BaseRecyclerViewAdapter.ViewHolder holder) {
			// Switches on the row id rather than the position, so the ATM row binds the same way
			// at position 1 or 2.
			switch (itemIds.get(dataPosition)) {
				case 1:
					// Row 1 shows the main branch when there is no session user or the account
					// manager is hidden, and shows the account manager otherwise.
					if ((SessionManager.instance == null || SessionManager.instance.currentUserInfo == null || !SessionManager.getInstance().currentUserInfo.accountManagerVisible)) {
						primaryText.setText(context.getResources().getString(R.string.call_unit_error_title));
						// The branch name is set only when user info exists; otherwise the
						// secondary text keeps its previous text.
						if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
							secondaryText.setText(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchName);
						}
						icon.setImageResource(R.drawable.icon_branch_dark);
					} else {
						icon.setImageResource(R.drawable.icon_account_manager_dark);
						// The photo is requested only for a register number above zero: a register
						// number of 5 gives ZERO.compareTo(5) = -1. This branch is reached only
						// when the instance and the user info are both non-null, so the unchecked
						// read here cannot hit a missing session.
						if (BigDecimal.ZERO.compareTo(SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum) < 0 && listener != null) {
							listener.onIconClick(icon);
						}
						if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
							primaryText.setText(SessionManager.getInstance().currentUserInfo.accountManagerName + " " + SessionManager.getInstance().currentUserInfo.accountManagerSurname);
						}
						secondaryText.setText(context.getResources().getString(R.string.account_manager));
					}
					break;
				case 2:
					// Row 2 is filled only when the mailbox is visible, the same condition under
					// which applySavedData adds id 2.
					if ((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null && SessionManager.getInstance().currentUserInfo.mailboxVisible)) {
						icon.setImageResource(R.drawable.icon_mail_dark);
						primaryText.setText(context.getResources().getString(R.string.title_message_box));
						secondaryText.setText(context.getResources().getString(R.string.mailbox_contact_subtitle));
						if (listener != null) {
							// Requests a fresh unread count every time the mailbox row is bound.
							listener.onTextClick(primaryText);
						}
					}
					break;
				case 3:
					icon.setImageResource(R.drawable.icon_atm_dark);
					primaryText.setText(context.getResources().getString(R.string.atm));
					secondaryText.setText(context.getResources().getString(R.string.atm_and_branch));
					break;
			}
		}
	}

	@Override
	public final void initFromBundle(Bundle changedInput) {
		// Fixes the orientation from a resource value before the base class builds the page.
		ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.portrait_only_form));

		super.initFromBundle(changedInput);
	}

	@Override
	public final void applySavedData(BaseOutputBean pageSavedOutput, BaseOutputBean previousOutput) {
		// Ids 1 and 3 are always added, with 2 between them only when the session user has
		// mailboxVisible; a hidden mailbox gives [1, 3].
		ArrayList<Integer> itemIds = new ArrayList<>();
		itemIds.add(1);
		if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null && SessionManager.getInstance().currentUserInfo.mailboxVisible) {
			itemIds.add(2);
		}
		itemIds.add(3);
		RowTypeFactory factory = new RowTypeFactory(itemIds, new RowClickListener() {


			@Override
			public void onIconClick(final ImageView iv) {
				ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(GetInTouchActivity.this));
				AccountManagerPhotoMobileInput input = new AccountManagerPhotoMobileInput();
				input.registerNum = SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum;
				// The manager's register number is the only field sent; the error callback is
				// empty, so a failed request leaves the dark account manager icon that bind set.
				launcher.launchGson(input, new AccountManagerPhotoRequest(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutput) {
						AccountManagerPhotoMobileOutput output = (AccountManagerPhotoMobileOutput) baseOutput;
						// The returned bitmap replaces the icon and is center-cropped to fill the
						// view.
						iv.setImageBitmap(output.accountManagerPhotoBitmap);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
					}
				});
			}

			@Override
			public void onTextClick(final GBTextView textView) {
				ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(GetInTouchActivity.this));
				launcher.launchGson(new BaseGsonInput(), new UnreadMessageCountService(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean output) {
								MailboxUnreadMessageCountMobileOutput result = (MailboxUnreadMessageCountMobileOutput) output;
								int unreadMessage = result.unreadMessageCount;
								if (unreadMessage > 0) {
									// Counts above nine show as 9+: a count of 4 appends (4), 12
									// appends (9+), and 0 sets the plain title.
									String newMessageCountStr = (unreadMessage > 9) ? "9+" : String.valueOf(unreadMessage);
									String titleWithMessageCount = getResources().getString(R.string.title_message_box) + "(" + newMessageCountStr + ")";
									textView.setText(titleWithMessageCount);
								} else {
									textView.setText(getResources().getString(R.string.title_message_box));
								}
							}
						},
						new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(ErrorOutput errorOutput) {
							}
						});
			}

		});

		// The item count comes from the id list, so the adapter gets exactly two or three rows.
		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		containerModel.itemSize = itemIds.size();
		// listArgs is kept so that onActivityResult can set the list up again with the same
		// factory.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(factory, containerModel);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return null;
	}

	@Override
	protected final void onPageDestroy() {

	}

	/**
	 * Taps arrive by visual position; pos is first mapped onto the fixed numbering 0 for the
	 * manager, 1 for the mailbox and 2 for the ATM row.
	 */
	@Override
	public final void onItemClick(View itemView, int position, int resourceId, int id) {
		int pos = position;
		// without the mailbox row, the second row is the ATM row
		if ((SessionManager.instance == null || SessionManager.instance.currentUserInfo == null || !SessionManager.getInstance().currentUserInfo.mailboxVisible) && pos == 1) {
			// With rows [1, 3], a tap at position 1 becomes pos 2 and opens the ATM finder.
			pos++;
		}

		// Row 0 takes one of three paths: the video-call capable manager dialog, the plain manager
		// call dialog, or the branch call dialog when the manager is hidden or the SDK check
		// fails.
		if (pos == 0) {
			// video calling needs API level 15 or later
			if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null && SessionManager.getInstance().currentUserInfo.accountManagerVisible
					&& VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// videoCallButtonVisible chooses between the three-button dialog that can lead to
				// a video call and the plain call dialog in the else branch.
				if (SessionManager.getInstance().currentUserInfo.videoCallButtonVisible) {
					try {
						String phoneNumber = null;
						if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
							// If the formatted number is null, trim throws, and the catch at the
							// end of this block shows nothing.
							phoneNumber = SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted.trim();
						}
						final String title = getResources().getString(R.string.send_receipt_contact_message);
						final String content = "";
						final String helpText = getResources().getString(R.string.call_account_manager_title);
						AccountStatementDialog accountDialog = null;
						accountDialog = AccountStatementDialog.newInstanceWithThreeButtons(helpText, content,
									GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT,
									title, getResources().getString(R.string.call_account_manager_message), phoneNumber);
						// The warning-image flag is written into the dialog's arguments before
						// show is called.
						if (accountDialog.getArguments() != null) {
							accountDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}
						try {
							accountDialog.show(getSupportFragmentManager(), "SEND_RECEIPT_DIALOG");
						} catch (Throwable t) {
						}

						final GTDialog finalAccountDialog = accountDialog;

						// Neutral goes to the rrmWord flow and closes this dialog; positive starts
						// the video-call checks; any other button only closes it.
						accountDialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int buttonId) {

								if (buttonId == DialogInterface.BUTTON_NEUTRAL) {
									callRrmWord();
									finalAccountDialog.dismiss();
								} else {
									if (buttonId == DialogInterface.BUTTON_POSITIVE) {

										// The session flag decides whether the server is asked at
										// all; when it is false, the session's stored
										// popupMessageFromServer is shown instead.
										if (SessionManager.getInstance().currentUserInfo.canStartVideoCall) {

											// First server check: the ContactUsInfoOutput tells
											// whether it is within working hours for RRM, and
											// outside them its popupMessageFromServer is shown. No
											// error callback is passed;
											// ErrorHandlingBehaviourDefault is requested instead.
											new AccountDetailNavigator(new WeakReference<>(GetInTouchActivity.this)).launch(null, new ContactUsInfoRequest(), new ServiceLauncher.SuccessCallback() {
												@Override
												public void onSuccess(BaseOutputBean result) {

													ContactUsInfoOutput contactUsInfoOutput = (ContactUsInfoOutput) result;
													if(contactUsInfoOutput.workingHourForRRM) {

														String title = getResources().getString(R.string.video_call_middle_message);
														// A confirmation dialog; only its positive button
														// asks for a video-call link, and other buttons take
														// no action in this listener.
														GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.video_call_first_message), title, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
																getResources().getString(R.string.video_call_start), getResources().getString(R.string.call_account_manager_cancel));
														if (dialog.getArguments() != null) {
															dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
														}
														dialog.buttonListener = new GTDialog.ButtonListener() {
															@Override
															public void onButtonClick(int buttonId) {
																if (DialogInterface.BUTTON_POSITIVE == buttonId) {
																	new AccountDetailNavigator(new WeakReference<>(GetInTouchActivity.this)).launch(null, new VideoCallLinkRequest(), new ServiceLauncher.SuccessCallback() {
																		@Override
																		public void onSuccess(BaseOutputBean result) {
																			ContactUsInfoOutput contactUsInfoOutput = (ContactUsInfoOutput) result;

																			// When a link is generated, the URI and server go
																			// into the session user info before the video call
																			// page is opened with the full-RRM start location;
																			// otherwise the server's popup message is shown.
																			if (contactUsInfoOutput.videoCallLinkGenerated) {
																				SessionManager.getInstance().currentUserInfo.videoCallURI = contactUsInfoOutput.videoCallURI;
																				SessionManager.getInstance().currentUserInfo.videoCallServer = contactUsInfoOutput.videoCallServer;
																				VideoCallPageInitializationParameters videoCallPageInitializationParameters = new VideoCallPageInitializationParameters();
																				videoCallPageInitializationParameters.videoCallComesFrom = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_FULL_RRM;
																				new AccountDetailNavigator(new WeakReference<>(GetInTouchActivity.this)).launchServiceOrNavigate("cs//videocall", videoCallPageInitializationParameters, false);
																			} else {

																				GTDialog gtDialog = null;
																				// Each refusal in this video flow follows the same
																				// pattern: an alert with the server text, the
																				// warning-image flag set, then shown under
																				// VIDEO_TAG.
																				gtDialog = showInfoDialogWithListener(getResources().getString(R.string.alert), contactUsInfoOutput.popupMessageFromServer, null);

																				if (gtDialog.getArguments() != null) {
																					gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
																				}
																				try {
																					gtDialog.show(getSupportFragmentManager(), "VIDEO_TAG");
																				} catch (Throwable t) {

																				}
																			}
																		}
																	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
																}
															}
														};
														try {
															dialog.show(getSupportFragmentManager(), "CALL_VIDEO");
														} catch (Throwable t) {
														}
													}
													else
													{
														GTDialog gtDialog = null;
														gtDialog = showInfoDialogWithListener(getResources().getString(R.string.alert), contactUsInfoOutput.popupMessageFromServer, null);

														if (gtDialog.getArguments() != null) {
															gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
														}
														try {
															gtDialog.show(getSupportFragmentManager(), "VIDEO_TAG");
														} catch (Throwable t) {

														}
													}

												}
											}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
										} else {
											GTDialog gtDialog = null;
											gtDialog = showInfoDialogWithListener(getResources().getString(R.string.alert), SessionManager.getInstance().currentUserInfo.popupMessageFromServer, null);

											if (gtDialog.getArguments() != null) {
												gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
											}
											try {
												gtDialog.show(getSupportFragmentManager(), "VIDEO_TAG");
											} catch (Throwable t) {

											}
										}
									} else {
										// This dialog is dismissed only here and for the neutral
										// button; the positive path does not dismiss it in this
										// listener.
										finalAccountDialog.dismiss();
									}

								}
							}
						};
					} catch (Exception e) {
					}
				} else {
					try {
						final String content = "";
						// Builds a three-button dialog from the manager title, the formatted phone
						// number and the call_rrm text, then hides the second button with
						// EXTRA_SET_SECOND_BUTTON_GONE.
						final GTDialog accountDialog = GTDialog.newInstanceWithThreeButtons(
								getResources().getString(R.string.call_account_manager_title), content,
								GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT,
								SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted.trim(), getResources().getString(R.string.call_rrm),
								"");
						if (accountDialog.getArguments() != null) {
							accountDialog.getArguments().putBoolean("EXTRA_SET_SECOND_BUTTON_GONE", true);
						}

						accountDialog.buttonListener = new GTDialog.ButtonListener() {

							@Override
							public void onButtonClick(int buttonId) {

								// Positive goes to callRrmWord without dismissing this dialog;
								// every other button only dismisses it.
								if (DialogInterface.BUTTON_POSITIVE == buttonId) {
									callRrmWord();
								} else {
									accountDialog.dismiss();
								}
							}

						};
						// The dialog is shown, and the screen tracked, only while the activity is
						// not STOPPED.
						if (activityStatus != ActivityStatus.STOPPED) {
							try {
								accountDialog.show(getSupportFragmentManager(),
										"CALL_ACCOUNT_MANAGER_DIALOG");
							} catch (Throwable t) {
							}
							AnalyticsTracker
									.trackScreen(this, this.getPageNameWithCaller()
											+ " : " + getResources().getString(R.string.mail_negative_message));
						}
					} catch (Exception e) {
					}
				}
			} else {
				try {
					// Branch path: the raw branch number is what gets dialed, while the formatted
					// number only goes into the message text.
					final String unitPhoneNumber = String
							.valueOf(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchPhoneNum);
					final String mainBranchPhoneNumberFormatted = SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchPhoneNumFormatted
							.trim();
					String message = getResources().getString(R.string.call_unit_message, mainBranchPhoneNumberFormatted);

					GTDialog errorDialog = GTDialog.newInstanceWithButtons(
							getResources().getString(R.string.call_unit_error_title), message,
							GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
							getResources().getString(R.string.cs_turn_error_button),
							getResources().getString(R.string.mailbox_nav_cancel));

					errorDialog.buttonListener = new GTDialog.ButtonListener() {

						@Override
						public void onButtonClick(int buttonId) {

							if (DialogInterface.BUTTON_POSITIVE == buttonId) {
								try {
									// If dialing throws, the no-calling-feature error replaces any
									// showing error dialog, and the return skips dismissing the
									// call dialog; after a dial that returns normally, or on any
									// other button, the call dialog is dismissed.
									PhoneDialer.dial(GetInTouchActivity.this, unitPhoneNumber);
								} catch (Exception e) {

									// Dismissing the previous error dialog first avoids stacking a
									// new one over a dialog still on screen.
									if (currentDialog != null && currentDialog.getShowsDialog()) {
										currentDialog.dismiss();
									}

									currentDialog = GTDialog.newInstance(getResources().getString(R.string.inner_fail_login_error),
											getResources().getString(R.string.cs_no_call_feature), GTDialog.GTDialogContentType.TYPE_OK,
											GTDialog.GTDialogType.ERROR_DIALOG);

									// The OK button needs no extra action, so the listener is
									// empty.
									currentDialog.buttonListener = new GTDialog.ButtonListener() {
										@Override
										public void onButtonClick(int buttonId) {

										}
									};


									if (activityStatus != ActivityStatus.STOPPED) {
										try {
											currentDialog.show(getSupportFragmentManager(),
													"GET_IN_TOUCH_ERROR_DIALOG");
										} catch (Throwable t) {
										}

									}

									return;
								}

							}
							errorDialog.dismiss();
						}
					};
					if (activityStatus != ActivityStatus.STOPPED) {
						try {
							errorDialog.show(getSupportFragmentManager(), "CALL_UNIT_ERROR_DIALOG");
						} catch (Throwable t) {
						}
						AnalyticsTracker
								.trackScreen(this, this.getPageNameWithCaller()
										+ " : " + getResources().getString(R.string.mail_positive_message));
					}
				} catch (Exception e) {
				}
			}
		} else if (pos == 1) {
			// Mailbox row: requests the received box with flag R and hasNext false through
			// launchServiceAndFinish.
			MailBoxMobileInput form = new MailBoxMobileInput();
			form.sentReceivedFlag = "R";
			form.hasNext = false;
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//dashboard/mailboxopen", form, null);
		} else if (pos == 2) {
			// ATM row: opens the atmFinder route with the request code that NavigationTarget looks
			// up for that same route.
			new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//atmFinder", null, null, NavigationTarget.findRequestCode("cs//atmFinder"));
		}

	}

	/**
	 * Returns false on every path; the outcome reaches the user only through the dialogs it opens.
	 */
	public final boolean callRrmWord() {
		// When the RRM word is inactive, when the result or word is null, or when the service
		// errors, the flow falls back to the call dialog in showCallAccountManagerDialog.
		if (SessionManager.getInstance().currentUserInfo.rrmWordActive) {
			ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(GetInTouchActivity.this));
			launcher.launch(new BaseGsonInput(), new RrmWordRequest(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean result) {
					RrmWordOutput output = (RrmWordOutput) result;
					if (output == null || output.rrmWord == null) {
						showCallAccountManagerDialog();
						return;
					}
					// A non-null word becomes the body of an OK dialog under the rrm_title
					// heading, and its button has no action.
					String title = output.rrmWord;
					GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.rrm_title), title,
							GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public void onButtonClick(int buttonId) {
						}
					};
					// The outer activity's status is checked when the callback runs, so no dialog
					// is shown or tracked on a stopped page.
					if (GetInTouchActivity.this.activityStatus != ActivityStatus.STOPPED) {
						try {
							dialog.show(GetInTouchActivity.this.getSupportFragmentManager(), "RRM_MESSAGE_DIALOG");
						} catch (Throwable t) {
						}
						AnalyticsTracker.trackScreen(GetInTouchActivity.this, GetInTouchActivity.this
								.getPageNameWithCaller() + " : " + GetInTouchActivity.this.getResources().getString(R.string.mail_negative_message));
					}
				}
			}, new ServiceLauncher.ErrorCallback() {
				@Override
				public void onError(ErrorOutput errorOutput) {
					showCallAccountManagerDialog();
				}
			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			showCallAccountManagerDialog();
		}
		return false;
	}

	/**
	 * Shows the manager call dialog: the message carries the formatted number, while the dialer
	 * gets the raw accountManagerPhoneNum, trimmed, or an empty string when there is no session
	 * user info.
	 */
	final void showCallAccountManagerDialog() {
		try {
			String phoneNumber = "";
			if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
				phoneNumber = SessionManager.getInstance().currentUserInfo.accountManagerPhoneNum.trim();
			}
			String title = getResources().getString(R.string.call_unit_error_title);
			// When the session user info is missing, this read throws and the outer catch ends the
			// method with no dialog.
			String message = getResources().getString(R.string.call_account_manager_message_new,
					SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted);
			final GTDialog errorDialog = GTDialog.newInstanceWithButtons(title, message,
					GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
					GTDialog.GTDialogType.DEFAULT,
					getResources().getString(R.string.cs_turn_error_button),
					getResources().getString(R.string.mailbox_nav_cancel));
			final String numberToDial = phoneNumber;
			errorDialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int buttonId) {
					if (DialogInterface.BUTTON_POSITIVE == buttonId) {
						try {
							// Only after the dial call returns without throwing is a contact log
							// sent, made of the arrange-call text, the manager's name, a phone
							// label and the raw number; a failed dial sends no log.
							PhoneDialer.dial(GetInTouchActivity.this, numberToDial);

							ContactUsLogRecordMobileInput input = new ContactUsLogRecordMobileInput();
							input.logMessage = getResources().getString(R.string.cs_turn_arrange_call) + " " + SessionManager.getInstance().currentUserInfo.accountManagerName
									+ " " + SessionManager.getInstance().currentUserInfo.accountManagerSurname
									+ " " + getResources().getString(R.string.phone)
									+ " " + SessionManager.getInstance().currentUserInfo.accountManagerPhoneNum;
							sendContactLog(input);
						} catch (Exception e) {

							// On a dial failure the call dialog is closed first and then replaced
							// by the no-calling-feature error; on success this listener leaves it
							// open, and the cancel button has no action here.
							errorDialog.dismiss();

							String title = getResources().getString(R.string.inner_fail_login_error);
							String message = getResources().getString(R.string.cs_no_call_feature);

							if (currentDialog != null && currentDialog.getShowsDialog()) {
								currentDialog.dismiss();
							}

							currentDialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);

							currentDialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int buttonId) {
									// nothing
								}
							};


							if (activityStatus != ActivityStatus.STOPPED) {
								try {
									currentDialog.show(getSupportFragmentManager(),
											"GET_IN_TOUCH_ERROR_DIALOG");
								} catch (Throwable t) {
								}

							}

							return;
						}

					}
				}
			};
			if (activityStatus != ActivityStatus.STOPPED) {
				try {
					errorDialog.show(getSupportFragmentManager(), "CALL_ACCOUNT_MANAGER_DIALOG");
				} catch (Throwable t) {
				}
				AnalyticsTracker.trackScreen(this, GetInTouchActivity.this
						.getPageNameWithCaller() + " : " + getResources().getString(R.string.mail_negative_message));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Both callbacks are empty, so this page takes no action on success or on failure of the log
	 * request.
	 */
	public final void sendContactLog(ContactUsLogRecordMobileInput input) {

		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
		serviceLauncher.launchGson(input, new ContactUsLogRecordRequest(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean baseOutput) {

			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {

			}
		});

	}

	@Override
	public final int getBackgroundResId() {
		return R.drawable.func_bg_hizli;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Setting the list up again lets row 2 bind anew, and binding it requests a fresh unread
		// count after the user returns from the mailbox.
		if (requestCode == MailBoxBaseListActivity.RESULT_CODE) {
			setupList(this.rootView, listArgs);
		}
	}
}
