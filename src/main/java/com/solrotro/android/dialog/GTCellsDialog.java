/*
 * Builds a non-cancelable alert dialog fragment whose title, message and buttons come from
 * arguments stored in a Bundle. newInstance encodes the two enums as integers. onCreateDialog
 * decodes them, fills empty button texts from string resources, and then either uses the builder's
 * own buttons or inflates a vertical layout with two, three or four buttons. Every button reports
 * to the single ButtonListener, and clicks on the inflated buttons are also passed to
 * AppConnectInternal. Show listeners handle content centering and a primary button that fires
 * once, and onDestroyView clears the listeners of a retained instance.
 */
package com.solrotro.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;

import com.solrotro.cepsubesi.R;
import com.solrotro.android.utils.ThemeUtils;

public class GTCellsDialog extends GTCellsBaseDialogFragment {

	/**
	 * Only the TYPE_OK_CANCEL_VERTICAL layout reads this type: CONFIRM_DIALOG picks the confirm
	 * layout variant, and DEFAULT and ERROR_DIALOG share the other one.
	 */
	public enum GTCellsDialogType {
		DEFAULT,
		CONFIRM_DIALOG,
		ERROR_DIALOG
	}

	public enum GTCellsDialogContentType {
		TYPE_OK,
		TYPE_OK_CANCEL_HORIZONTAL,
		TYPE_OK_CANCEL_VERTICAL,
		TYPE_THREE_BUTTON_VERTICAL,
		TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE,
		TYPE_FOUR_BUTTON_VERTICAL_WITH_MESSAGE
	}

	/**
	 * The callback takes no argument and every button calls it, so the listener cannot tell which
	 * button was pressed.
	 */
	public interface ButtonListener {
		void onButtonClick();
	}

	/**
	 * Declares no methods; the dismissCallback field of this type is only cleared, in
	 * onDestroyView.
	 */
	public interface OnDismissCallback {
	}

	private String title;
	private String thirdButtonText;
	private String fourthButtonText;

	private String message;

	private String centeredContent;
	private String okButtonText;
	private String cancelButtonText;
	/**
	 * When true, the OK buttons leave the dialog open, while the cancel buttons still dismiss it.
	 */
	boolean doNotDismissOnOk;
	private boolean primaryButtons;
	GTCellsDialogContentType contentType;
	/**
	 * Set by the private constructor, or filled in by onCreateDialog when it is still null.
	 */
	private Context context;
	/**
	 * Kept so the show listeners can look up the positive button and the views of the created
	 * dialog.
	 */
	AlertDialog alertDialog;
	private GTCellsDialogType dialogType;
	public ButtonListener listener;
	private boolean attachWarningImage = false;
	boolean attachTitleWithThreeButton = false;
	private boolean onlyPrimaryButtonColored = false;

	private boolean centerDialogContent = false;

	private boolean setSecondButtonGone = false;

	/**
	 * Read only for TYPE_OK_CANCEL_HORIZONTAL, where the positive button then calls the listener
	 * once; primaryButtonDone records that first call and is never reset in this class.
	 */
	private boolean primaryButtonOneTimeActionable = false;
	private boolean primaryButtonDone = false;

	public OnDismissCallback dismissCallback;

	/**
	 * No-argument constructor for instances the framework creates itself; context is reloaded in
	 * onCreateDialog when this leaves it null.
	 */
	public GTCellsDialog() {
		super();
		context = getContext();
	}

	private GTCellsDialog(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only title, message, content type and dialog type are written here; every other key
	 * onCreateDialog reads is absent, so those reads give null or false.
	 */
	public static final GTCellsDialog newInstance(Context context, String title, String message, GTCellsDialogContentType contentType, GTCellsDialogType dialogType) {
		GTCellsDialog instance = new GTCellsDialog(context);
		Bundle bundle = new Bundle(4);
		bundle.putString("EXTRA_TITLE", title);
		bundle.putString("EXTRA_MESSAGE", message);
		// Codes 0 to 5 follow the declaration order and must match the decoding switch in
		// onCreateDialog.
		int ordinal = 0;
		switch (contentType) {
			case TYPE_OK:
				ordinal = 0;
				break;
			case TYPE_OK_CANCEL_HORIZONTAL:
				ordinal = 1;
				break;
			case TYPE_OK_CANCEL_VERTICAL:
				ordinal = 2;
				break;
			case TYPE_THREE_BUTTON_VERTICAL:
				ordinal = 3;
				break;
			case TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE:
				ordinal = 4;
				break;
			case TYPE_FOUR_BUTTON_VERTICAL_WITH_MESSAGE:
				ordinal = 5;
				break;
			default:
				break;
		}
		bundle.putInt("EXTRA_CONTENT_TYPE", ordinal);
		// Codes differ from the declaration order: ERROR_DIALOG is 1 and CONFIRM_DIALOG is 2,
		// exactly as the decoding switch expects, so both switches must change together.
		int typeOrdinal = 0;
		switch (dialogType) {
			case DEFAULT:
				typeOrdinal = 0;
				break;
			case ERROR_DIALOG:
				typeOrdinal = 1;
				break;
			case CONFIRM_DIALOG:
				typeOrdinal = 2;
				break;
		}
		bundle.putInt("EXTRA_TYPE", typeOrdinal);
		instance.setArguments(bundle);
		return instance;
	}

	/**
	 * Builds a new AlertDialog on each call from the argument Bundle, so the dialog is rebuilt
	 * from the same arguments whenever the framework asks for it again.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		if (context == null) {
			context = getContext();
		}
		// Retaining the instance is what onDestroyView checks before it clears listeners.
		setRetainInstance(true);
		setCancelable(false);
		// Requires arguments to be set, as newInstance does; getArguments() is dereferenced
		// without a null check.
		title = getArguments().getString("EXTRA_TITLE");
		message = getArguments().getString("EXTRA_MESSAGE");
		GTCellsDialogContentType contentType2;
		// Unknown codes fall back to TYPE_OK.
		switch (getArguments().getInt("EXTRA_CONTENT_TYPE")) {
			case 0:
				contentType2 = GTCellsDialogContentType.TYPE_OK;
				break;
			case 1:
				contentType2 = GTCellsDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
				break;
			case 2:
				contentType2 = GTCellsDialogContentType.TYPE_OK_CANCEL_VERTICAL;
				break;
			case 3:
				contentType2 = GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL;
				break;
			case 4:
				contentType2 = GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE;
				break;
			case 5:
				contentType2 = GTCellsDialogContentType.TYPE_FOUR_BUTTON_VERTICAL_WITH_MESSAGE;
				break;
			default:
				contentType2 = GTCellsDialogContentType.TYPE_OK;
				break;
		}
		this.contentType = contentType2;
		GTCellsDialogType dialogType2;
		// Unknown codes fall back to DEFAULT.
		switch (getArguments().getInt("EXTRA_TYPE")) {
			case 0:
				dialogType2 = GTCellsDialogType.DEFAULT;
				break;
			case 1:
				dialogType2 = GTCellsDialogType.ERROR_DIALOG;
				break;
			case 2:
				dialogType2 = GTCellsDialogType.CONFIRM_DIALOG;
				break;
			default:
				dialogType2 = GTCellsDialogType.DEFAULT;
				break;
		}
		this.dialogType = dialogType2;
		okButtonText = getArguments().getString("EXTRA_OK_BUTTON_TEXT");
		// TextUtils.isEmpty treats both a missing key (null) and "" as empty, so either gets the
		// resource text.
		if (TextUtils.isEmpty(okButtonText)) {
			okButtonText = context.getResources().getString(R.string.ok);
		}
		cancelButtonText = getArguments().getString("EXTRA_CANCEL_BUTTON_TEXT");
		if (TextUtils.isEmpty(cancelButtonText)) {
			cancelButtonText = context.getResources().getString(R.string.cancel);
		}
		// The third and fourth buttons fall back to the cancel string, not to a label of their
		// own.
		thirdButtonText = getArguments().getString("THIRD_BUTTON_TEXT");
		if (TextUtils.isEmpty(thirdButtonText)) {
			thirdButtonText = context.getResources().getString(R.string.cancel);
		}
		fourthButtonText = getArguments().getString("FOURTH_BUTTON_TEXT");
		if (TextUtils.isEmpty(fourthButtonText)) {
			fourthButtonText = context.getResources().getString(R.string.cancel);
		}
		doNotDismissOnOk = getArguments().getBoolean("EXTRA_DO_NOT_DISMISS_ON_OK", false);
		attachWarningImage = getArguments().getBoolean("EXTRA_ATTACH_WARNING_IMAGE", false);
		// A missing key reads as false, the same as the explicit defaults on the neighbouring
		// lines.
		primaryButtons = getArguments().getBoolean("EXTRA_PRIMARY_BUTTONS");
		onlyPrimaryButtonColored = getArguments().getBoolean("EXTRA_ONLY_PRIMARY_BUTTON_COLORED", false);
		centerDialogContent = getArguments().getBoolean("EXTRA_CENTER_DIALOG_CONTENT", false);
		centeredContent = getArguments().getString("EXTRA_CENTERED_CONTENT");
		setSecondButtonGone = getArguments().getBoolean("EXTRA_SET_SECOND_BUTTON_GONE");
		primaryButtonOneTimeActionable = getArguments().getBoolean("EXTRA_PRIMARY_BUTTON_ONE_TIME_ACTIONABLE");
		attachTitleWithThreeButton = getArguments().getBoolean("EXTRA_ATTACH_TITLE_WITH_THREE_BUTTON", false);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		String title2 = this.title;
		// For example, a title equal to the old error popup string is shown as the information
		// popup title; only the copy in title2 changes, and the title field keeps the caller's
		// text.
		if (context.getResources().getString(R.string.old_error_popup_title).equals(title2) || context.getResources().getString(R.string.old_warning_popup_title).equals(title2) || context.getResources().getString(R.string.old_information_popup_title).equals(title2)) {
			title2 = context.getResources().getString(R.string.information_popup_title);
		}
		RelativeLayout titleLayout;
		// TYPE_THREE_BUTTON_VERTICAL gets no custom title unless attachTitleWithThreeButton is
		// set; setCustomTitle then receives null.
		if (GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType && !attachTitleWithThreeButton) {
			titleLayout = null;
		} else {
			titleLayout = new RelativeLayout(getContext());
			titleLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			LayoutInflater.from(getContext()).inflate(R.layout.gt_dialog_title_layout, titleLayout);
			TextView titleTextView = (TextView) titleLayout.findViewById(R.id.titleView);
			titleTextView.setText(title2);
		}
		builder.setCustomTitle(titleLayout);
		String message2 = message;
		if (message2 != null && !"".equals(message2)) {
			// The vertical OK/Cancel layout puts the message in its own text view further down, so
			// the builder message is skipped for it.
			if (GTCellsDialogContentType.TYPE_OK_CANCEL_VERTICAL != contentType) {
				String str = centeredContent;
				// A non-empty centeredContent switches from the plain builder message to a
				// two-text-view layout, with the message first and centeredContent second.
				if (str == null || "".equals(str)) {
					builder.setMessage(Html.fromHtml(message));
				} else {
					final String text1 = message;
					final String text2 = centeredContent;
					RelativeLayout layout = new RelativeLayout(getContext());
					layout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
					LayoutInflater.from(getContext()).inflate(R.layout.gt_two_textview_dialog_layout, layout);
					TextView txtField = (TextView) layout.findViewById(R.id.dialog_text_content);
					TextView txtField2 = (TextView) layout.findViewById(R.id.dialog_text_content_2);
					txtField.setText(Html.fromHtml(text1));
					txtField2.setText(Html.fromHtml(text2));
					builder.setView(layout);
				}
			}
		} else if (GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType) {
			// Without a message the bold title is shown as the message
			StringBuilder titleWithBoldTag = new StringBuilder();
			// This uses the title field rather than the normalized title2 and overwrites that
			// field with the bold-tagged text.
			titleWithBoldTag.append("<b>").append(title).append("</b>");
			title = titleWithBoldTag.toString();
			builder.setMessage(Html.fromHtml(title));
		}
		final GTCellsDialog thisDialog = this;
		// Horizontal OK/Cancel uses the builder's own positive and negative buttons instead of an
		// inflated layout.
		if (GTCellsDialogContentType.TYPE_OK_CANCEL_HORIZONTAL == contentType) {
			builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					// With the one-time option set this handler does nothing, and the show
					// listener installs the real handler on the positive button instead.
					if (!primaryButtonOneTimeActionable) {
						if (listener != null) {
							listener.onButtonClick();
						}
						if (!doNotDismissOnOk) {
							thisDialog.dismiss();
						}
					}
				}
			});
			// Cancel calls the same listener as OK and always dismisses, whatever doNotDismissOnOk
			// holds.
			builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.onButtonClick();
					}
					thisDialog.dismiss();
				}
			});
		} else if (GTCellsDialogContentType.TYPE_OK_CANCEL_VERTICAL != contentType && GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL != contentType && GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE != contentType && GTCellsDialogContentType.TYPE_FOUR_BUTTON_VERTICAL_WITH_MESSAGE != contentType) {
			builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.onButtonClick();
					}
					if (!doNotDismissOnOk) {
						thisDialog.dismiss();
					}
				}
			});
		} else {
			// All remaining types use an inflated layout set as the dialog view, with buttons
			// wired by hand.
			RelativeLayout layout2 = new RelativeLayout(getContext());
			layout2.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
			if (GTCellsDialogContentType.TYPE_OK_CANCEL_VERTICAL == contentType) {
				if (dialogType != GTCellsDialogType.CONFIRM_DIALOG) {
					LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_ok_cancel_dialog_layout, layout2);
				} else if (dialogType == GTCellsDialogType.CONFIRM_DIALOG) {
					LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_ok_cancel_dialog_layout_confirm, layout2);
				}
				TextView textView = (TextView) layout2.findViewById(R.id.dialog_text_content);
				textView.setText(Html.fromHtml(message));
				Button cancelBtn = (Button) layout2.findViewById(R.id.dialog_button_cancel);
				cancelBtn.setText(cancelButtonText);
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						if (listener != null) {
							listener.onButtonClick();
						}
						thisDialog.dismiss();
					}
				});
			} else if (GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType || GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE == contentType || GTCellsDialogContentType.TYPE_FOUR_BUTTON_VERTICAL_WITH_MESSAGE == contentType) {
				Button btnX;
				// The two three-button types share one layout, and primaryButtons picks the styled
				// variant of each layout.
				if (GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType || GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE == contentType) {
					if (primaryButtons) {
						LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_three_button_dialog_with_primary_buttons_layout, layout2);
					} else {
						LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_three_button_dialog_layout, layout2);
					}
				} else {
					if (primaryButtons) {
						LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_four_button_dialog_with_primary_buttons_layout, layout2);
					} else {
						LayoutInflater.from(getContext()).inflate(R.layout.gt_vertical_four_button_dialog_layout, layout2);
					}
					Button fourthBtn = (Button) layout2.findViewById(R.id.dialog_button_fourth);
					fourthBtn.setText(fourthButtonText);
					// The fourth button calls the listener but never dismisses the dialog.
					fourthBtn.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View v) {
							AppConnectInternal.collectButtonClickEvent(v);
							if (listener != null) {
								listener.onButtonClick();
							}
						}
					});
				}
				Button thirdBtn = (Button) layout2.findViewById(R.id.dialog_button_first);
				// setSecondButtonGone hides the view with id dialog_button_first, which is held in
				// thirdBtn.
				if (setSecondButtonGone) {
					thirdBtn.setVisibility(View.GONE);
				} else {
					// The colored look is applied by hand only when the layout is not already the
					// primary-buttons variant.
					if (!primaryButtons && onlyPrimaryButtonColored) {
						thirdBtn.setTextColor(ThemeUtils.getThemeColor(getContext(), R.attr.componentPrimaryButtonTextColor));
						thirdBtn.setBackgroundResource(R.color.primary_button_color_selector);
					}
					thirdBtn.setText(thirdButtonText);
					// Like the fourth button, this one calls the listener without dismissing.
					thirdBtn.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View v) {
							AppConnectInternal.collectButtonClickEvent(v);
							if (listener != null) {
								listener.onButtonClick();
							}
						}
					});
				}
				btnX = (Button) layout2.findViewById(R.id.dialog_button_cancel);
				btnX.setText(cancelButtonText);
				btnX.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						if (listener != null) {
							listener.onButtonClick();
						}
						thisDialog.dismiss();
					}
				});
			}
			// Every layout inflated in this branch must contain dialog_button_ok, because setText
			// runs on the result without a null check.
			Button okButton = (Button) layout2.findViewById(R.id.dialog_button_ok);
			okButton.setText(okButtonText);
			okButton.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (listener != null) {
						listener.onButtonClick();
					}
					if (!doNotDismissOnOk) {
						thisDialog.dismiss();
					}
				}
			});
			builder.setView(layout2);
		}
		AlertDialog createDialog = builder.create();
		alertDialog = createDialog;
		// View changes must wait until the dialog is shown, because the message and title views
		// are only reachable through alertDialog after show.
		if (centerDialogContent) {
			createDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				public final void onShow(DialogInterface dialog) {
					TextView messageTxtField;
					// Handles the one-time button here too, since this listener takes the place of
					// the one installed further down.
					if (primaryButtonOneTimeActionable && GTCellsDialogContentType.TYPE_OK_CANCEL_HORIZONTAL == contentType) {
						alertDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
							public final void onClick(View v) {
								AppConnectInternal.collectButtonClickEvent(v);
								if (listener != null && !primaryButtonOneTimeActionable) {
									listener.onButtonClick();
								} else if (listener != null && primaryButtonOneTimeActionable && !isPrimaryButtonDone(thisDialog)) {
									markPrimaryButtonDone(thisDialog);
									alertDialog.getButton(-1).setTextColor(ThemeUtils.getThemeColor(getContext(), R.attr.componentLineFocusedColor));
									listener.onButtonClick();
								}
								if (!doNotDismissOnOk) {
									thisDialog.dismiss();
								}
							}
						});
					}
					// The vertical OK/Cancel type holds its message in its own layout view; the
					// other types look up the view by a fixed id.
					if (GTCellsDialogContentType.TYPE_OK_CANCEL_VERTICAL == contentType) {
						messageTxtField = (TextView) alertDialog.findViewById(R.id.dialog_text_content);
					} else {
						messageTxtField = (TextView) alertDialog.findViewById(16908299);
					}
					// The lookup can return null, for example when no message was set, so
					// centering is skipped then.
					if (messageTxtField != null) {
						messageTxtField.setGravity(Gravity.CENTER);
					}
					// Same condition as the title layout above, so titleView exists whenever this
					// block runs.
					if (GTCellsDialogContentType.TYPE_THREE_BUTTON_VERTICAL != contentType || attachTitleWithThreeButton) {
						View inflatedTitle = LayoutInflater.from(getContext()).inflate(R.layout.gt_dialog_title_layout, null);
						inflatedTitle.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
						TextView titleTxtField = (TextView) alertDialog.findViewById(R.id.titleView);
						// The right padding is set equal to the left padding so the centered title
						// sits in the middle.
						titleTxtField.setPadding(titleTxtField.getPaddingLeft(), titleTxtField.getPaddingTop(), titleTxtField.getPaddingLeft(), titleTxtField.getPaddingBottom());
						titleTxtField.setGravity(Gravity.CENTER);
					}
				}
			});
		}
		// A dialog keeps only one show listener, so when centerDialogContent is also set the
		// listener above swaps the button handler instead. The positive button exists only after
		// show, which is why its click handler is swapped in here.
		if (!centerDialogContent && primaryButtonOneTimeActionable && GTCellsDialogContentType.TYPE_OK_CANCEL_HORIZONTAL == contentType) {
			// The positive button triggers the listener only once and is then shown as used
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				public final void onShow(DialogInterface dialog) {
					alertDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
						public final void onClick(View v) {
							AppConnectInternal.collectButtonClickEvent(v);
							if (listener != null && !primaryButtonOneTimeActionable) {
								listener.onButtonClick();
							} else if (listener != null && primaryButtonOneTimeActionable && !isPrimaryButtonDone(thisDialog)) {
								markPrimaryButtonDone(thisDialog);
								alertDialog.getButton(-1).setTextColor(ThemeUtils.getThemeColor(getContext(), R.attr.componentLineFocusedColor));
								listener.onButtonClick();
							}
							if (!doNotDismissOnOk) {
								thisDialog.dismiss();
							}
						}
					});
				}
			});
		}
		return this.alertDialog;
	}

	/**
	 * Applies setCancelable(false) again once the activity is created, as onCreateDialog already
	 * did.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCancelable(false);
	}

	/**
	 * Only a retained instance with a live dialog is cleared: it is marked as no longer showing a
	 * dialog, its dismiss message is removed, and the listener, callback and cancel-button handler
	 * are dropped before the view goes away.
	 */
	public void onDestroyView() {
		View view;
		Dialog dialog = getDialog();
		if (!(dialog == null || !getRetainInstance())) {
			setShowsDialog(false);
			dialog.setDismissMessage(null);
			this.dismissCallback = null;
			this.listener = null;
			if (getView() != null) {
				view = AppConnectInternal.findViewById(getView(), R.id.dialog_button_cancel);
			} else {
				view = null;
			}
			if (view != null) {
				view.setOnClickListener(null);
			}
		}
		super.onDestroyView();
	}

	/**
	 * An exception from showing is caught and dropped, and setShowsDialog(true) runs only when
	 * super.show returns normally.
	 */
	public void show(FragmentManager manager, String tag) {
		try {
			super.show(manager, tag);
			setShowsDialog(true);
		} catch (Throwable th) {
		}
	}

	/**
	 * Clears showsDialog before the parent dismiss runs.
	 */
	public void dismiss() {
		setShowsDialog(false);
		super.dismiss();
	}

	/**
	 * Static accessors that the inner click handlers call with the dialog instance to read and set
	 * the one-time flag.
	 */
	static boolean isPrimaryButtonDone(GTCellsDialog thisDialog) {
		return thisDialog.primaryButtonDone;
	}

	static boolean markPrimaryButtonDone(GTCellsDialog thisDialog) {
		thisDialog.primaryButtonDone = true;
		return true;
	}
}
