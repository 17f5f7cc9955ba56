/*
 * Builds the request input sent at app start, then walks a server-supplied list of popups, showing
 * each one as a GTDialog and letting the clicked button decide what happens next.
 * createApplicationInfoInput is static and reads only device state and stored preferences. The
 * instance side holds the activity weakly, together with a completion callback. The constructor
 * clears the shared AppInitState.popupsDone flag, which is set back to true just before onFinished
 * is called, when the list runs out or the activity is gone. Each button handler either continues
 * the chain through showPopupsOrFinish, finishes the activity or opens another screen. The list
 * given to showPopups is consumed in place across those calls.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.input.application.PublicApplicationInfoInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.output.ApplicationInitPopupInfo;
import com.solrotro.tokenization.GTTokenStorage;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import o.alu;
import o.alx;

public final class AppInitPopupHandler {

	/**
	 * Called at most once per chain, when the popup list is empty or the activity has been
	 * collected. It is not called when a button action finishes the activity or opens developer
	 * settings, because those branches never call showPopupsOrFinish again.
	 */
	public interface PopupsFinishedCallback {
		void onFinished();
	}

	/**
	 * Held weakly so a pending dialog chain does not keep the activity alive. Each use calls get()
	 * again, because the activity may have been collected between a dialog being shown and its
	 * button being clicked.
	 */
	private WeakReference<BaseActivity> activityRef;
	/**
	 * Invoked without a null check in showPopupsOrFinish and showPopups, so the constructor needs
	 * a non-null callback.
	 */
	private PopupsFinishedCallback callback;

    /**
     * Uses no instance state, so it can be called before a handler exists. The developer-options
     * flag needs two things: always-finish-activities is on, and more than 43200000 ms (12 hours,
     * 12 * 60 * 60 * 1000) has passed since the time stored under
     * DEVELOPER_OPTIONS_LAST_SHOWN_TIME_MILLIS_PREF. For example, a value stored 13 hours ago
     * gives 46800000 > 43200000, so the flag is true. A value stored 2 hours ago gives 7200000, so
     * the flag is false. Type 5 popups write that preference in showPopups.
     */
    public static PublicApplicationInfoInput createApplicationInfoInput(Context context) {
        PublicApplicationInfoInput inputBean = new PublicApplicationInfoInput();

        // Populate root status
        inputBean.jailbroken = (GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED);

        // Populate developer options status
        inputBean.developerOptionsPopupShouldBeShown =
                ((AndroidSystemUtils.isAlwaysFinishActivitiesEnabled(context)) &&
                        ((System.currentTimeMillis() - PreferenceStore2.getLong3(context, "DEVELOPER_OPTIONS_LAST_SHOWN_TIME_MILLIS_PREF")) > 43200000L));

        // Populate OS version
        inputBean.operatingSystemVersion = Integer.valueOf(Build.VERSION.SDK_INT).toString();

		// NOTIFY is written back to false when a type 6 popup is shown, so after that popup this
		// branch is skipped on the next call.
		inputBean.notifyCust = PreferenceStore2.getBoolean3(context, "NOTIFY");

		// In the notify case, tokenizationInfo carries only the device id and the encrypted
		// customer number, with no otp, eventCounter or rememberMe.
		if (inputBean.notifyCust) {
			TokenizationInfoInput tmp = new TokenizationInfoInput();

			// Populate deviceId
			tmp.deviceId = alu.ˊ().ᐝ(context);

			// Populate encrypted userCustomerNum
			tmp.encryptedUserCustomerNum = GTTokenStorage.ˊ(context);

			inputBean.tokenizationInfo = tmp;
		}

        // Populate tokenization info
        if (alu.ˊ().ˊ(context)) {
            // When the check above succeeds, a fresh TokenizationInfoInput is built and replaces
            // any object set in the notify branch. This one also carries otp data and rememberMe.
            TokenizationInfoInput tmp = new TokenizationInfoInput();

            // Populate otp
            alx otpInfo = alu.ʼ(context);
            // With a null otpInfo, otp and eventCounter are simply left unset, and the rest of the
            // object is still filled.
            if (otpInfo != null) {
                // Populate otp value
                tmp.otp = otpInfo.ˊ;

                // Populate event counter
                tmp.eventCounter = otpInfo.ˋ;
            }

            // Populate deviceId
            tmp.deviceId = alu.ˊ().ᐝ(context);

            // Populate encrypted userCustomerNum
            tmp.encryptedUserCustomerNum = GTTokenStorage.ˊ(context);

            // Populate remember me
            String rememberMeValue = PreferenceStore2.getString3(context, "REMEMBER_ME_KEY");
            // A missing or empty remember-me preference is sent as "N".
            if (TextUtils.isEmpty(rememberMeValue)) {
                rememberMeValue = "N";
            }

			// rememberMeValue is non-empty at this point, so rememberMe always ends up as either
			// the stored value or "N".
			tmp.rememberMe = TextUtils.isEmpty(rememberMeValue) ? "" : rememberMeValue;

            inputBean.tokenizationInfo = tmp;
        }

        return inputBean;
    }

	/**
	 * Resets the shared popupsDone flag, so anyone reading AppInitState sees this run as not
	 * finished until the chain ends. The activity passed in is stored as a BaseActivity through a
	 * weak reference.
	 */
	public AppInitPopupHandler(PublicPageActivity activity, PopupsFinishedCallback callback) {
		AppInitState.getInstance().popupsDone = false;
		this.callback = callback;
		activityRef = new WeakReference<BaseActivity>(activity);
	}

	/**
	 * Continuation used by the button handlers and by failed show calls. A non-empty list goes
	 * back to showPopups, which checks the activity again. An empty list marks the chain done and
	 * notifies the callback.
	 */
	private void showPopupsOrFinish(List<ApplicationInitPopupInfo> popups) {
		if (popups.size() > 0) {
			showPopups(popups);
		} else {
			AppInitState.getInstance().popupsDone = true;
			callback.onFinished();
		}
	}

	/**
	 * Shows the first popup and removes it, so popups must be modifiable and is changed in place.
	 * The button handlers keep this same list to continue from. With an empty list or a collected
	 * activity, the chain ends at once, even if popups remain. A popupType other than 1, 2, 4, 5
	 * or 6 is removed without being shown, and the chain goes on with the next one.
	 */
	public final void showPopups(final List<ApplicationInitPopupInfo> popups) {
		final BaseActivity activity = activityRef.get();
		if (popups.size() > 0 && activity != null) {
            // The popup is taken and removed before anything is shown, so a failure or a later
            // continuation always moves on to the next entry instead of repeating this one.
            final ApplicationInitPopupInfo popupInfo = popups.get(0);
            popups.remove(0);

            // Type 1 is an error-styled dialog with a single OK content type. Its listener ignores
            // which button was clicked and always applies mainButtonAction.
            if (popupInfo.popupType == 1) {
                final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        popupInfo.popupTitle,
                        popupInfo.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.ERROR_DIALOG,
                        popupInfo.mainActionButtonText,
                        popupInfo.cancelButtonText);

                // display warning image
                Bundle args = dialog.getArguments();
                // The warning-image flag is added only when the dialog already has an arguments
                // bundle. Without one, the dialog is shown without the flag.
                if (args != null) {
                    args.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                // Actions 1 and 4 continue the chain. Actions 2, 3 and 7 finish the activity and
                // leave popupsDone false. Action 6 only opens developer settings. Any other value
                // just dismisses the dialog. After 2, 3, 6, 7 or an unknown value, no further
                // popup is shown and the callback is not called.
                dialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int whichButton) {
                        if (popupInfo.mainButtonAction == 1) { // open store page, then continue
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 4) { // continue
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 2) { // finish activity
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 3) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 7) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 6) { // open developer options
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the back
                            // stack once the user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            if (activityRef.get() != null) {
                                activityRef.get().startActivity(intent);
                            }
                        }

                        // in all cases, close the dialog
                        dialog.dismiss();
                    }
                };

                // Any Throwable from show moves the chain on to the next popup. The popup has
                // already been removed from the list, so it is not shown again.
                try {
                    // The activity must be a FragmentActivity for the cast. A ClassCastException,
                    // like any other Throwable from show, falls into the catch and continues the
                    // chain.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "APP_INIT_POPUP_TYPE_CUSTOM_ERROR");
                } catch (Throwable t) {
                    showPopupsOrFinish(popups);
                }
            } else if (popupInfo.popupType == 2) {
                // Type 2 behaves like type 1 (one button, mainButtonAction for any click, warning
                // image). It differs only in using the DEFAULT dialog style and a warning tag.
                final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        popupInfo.popupTitle,
                        popupInfo.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT,
                        popupInfo.mainActionButtonText,
                        popupInfo.cancelButtonText);

                // display warning image
                Bundle args = dialog.getArguments();
                if (args != null) {
                    args.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                dialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int whichButton) {
                        if (popupInfo.mainButtonAction == 1) { // open store page, then continue
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 4) { // continue
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 2) { // finish activity
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 3) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 7) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 6) { // open developer options
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            if (activityRef.get() != null) {
                                activityRef.get().startActivity(intent);
                            }
                        }

                        // in all cases, close the dialog
                        dialog.dismiss();
                    }
                };

                try {
                    // As with type 1, any Throwable here skips this popup and continues with the
                    // rest of the list.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "APP_INIT_POPUP_TYPE_CUSTOM_WARNING");
                } catch (Throwable t) {
                    showPopupsOrFinish(popups);
                }
            } else if (popupInfo.popupType == 4) {
                // Type 4 is a two-button confirm dialog. The positive button applies
                // mainButtonAction and the negative button applies cancelButtonAction, each with
                // the same action codes as type 1.
                final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        popupInfo.popupTitle,
                        popupInfo.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        popupInfo.mainActionButtonText,
                        popupInfo.cancelButtonText);
                // Not cancelable, so a back press cannot close the dialog without a positive or
                // negative click.
                dialog.setCancelable(false);

                // display warning image
                Bundle args = dialog.getArguments();
                if (args != null) {
                    args.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                dialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int whichButton) {
                        // Only BUTTON_POSITIVE and BUTTON_NEGATIVE are handled. Any other
                        // whichButton value does nothing at all, not even dismissing the dialog.
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) { // handle main action
                            if (popupInfo.mainButtonAction == 1) { // open store page, then continue
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.mainButtonAction == 4) { // continue
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.mainButtonAction == 2) { // finish activity
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 3) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 7) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 6) { // open developer options
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                if (activityRef.get() != null) {
                                    activityRef.get().startActivity(intent);
                                }
                            }

                            // in all cases, close the dialog
                            dialog.dismiss();
                        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) { // handle cancel action
                            // cancelButtonAction uses the same codes as mainButtonAction. 4
                            // continues, 1 opens the store and continues, 2, 3 and 7 finish the
                            // activity, and 6 opens developer settings.
                            if (popupInfo.cancelButtonAction == 1) { // open store page, then continue
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.cancelButtonAction == 4) { // continue
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.cancelButtonAction == 2) { // finish activity
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 3) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 7) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 6) { // open developer options
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                if (activityRef.get() != null) {
                                    activityRef.get().startActivity(intent);
                                }
                            }

                            // in all cases, close the dialog
                            dialog.dismiss();
                        }
                    }
                };

                try {
                    // Shares the CONFIRM tag with type 5. On failure it continues with the next
                    // popup.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "APP_INIT_POPUP_TYPE_CUSTOM_CONFIRM");
                } catch (Throwable t) {
                    showPopupsOrFinish(popups);
                }
            } else if (popupInfo.popupType == 5) { // developer options + set periodic display
                // Type 5 is the developer-options confirm dialog. It has the same two-button
                // handling as type 4, but it also records when it was shown and is left
                // cancelable.
                final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        popupInfo.popupTitle,
                        popupInfo.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        popupInfo.mainActionButtonText,
                        popupInfo.cancelButtonText);

                // update developer options last shown time
                final long currentTimeMillis = System.currentTimeMillis();
                // Written before the dialog is shown, so the time is stored even if show throws.
                // createApplicationInfoInput compares this value against 43200000 ms, so the
                // developer-options request flag stays false for the next 12 hours.
                PreferenceStore2.putLong3(activity.getApplicationContext(), "DEVELOPER_OPTIONS_LAST_SHOWN_TIME_MILLIS_PREF", currentTimeMillis);
                // Unlike type 4, this dialog is explicitly cancelable.
                dialog.setCancelable(true);

                // display warning image
                Bundle args = dialog.getArguments();
                if (args != null) {
                    args.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }

                dialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int whichButton) {
                        // Same positive and negative dispatch as type 4. Other button values are
                        // ignored without dismissing.
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) { // handle main action
                            if (popupInfo.mainButtonAction == 1) { // open store page, then continue
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.mainButtonAction == 4) { // continue
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.mainButtonAction == 2) { // finish activity
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 3) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 7) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.mainButtonAction == 6) { // open developer options
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                if (activityRef.get() != null) {
                                    activityRef.get().startActivity(intent);
                                }
                            }

                            // in all cases, close the dialog
                            dialog.dismiss();
                        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) { // handle cancel action
                            // Negative button: the cancelButtonAction codes mean the same as in
                            // type 4.
                            if (popupInfo.cancelButtonAction == 1) { // open store page, then continue
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.cancelButtonAction == 4) { // continue
                                showPopupsOrFinish(popups);
                            } else if (popupInfo.cancelButtonAction == 2) { // finish activity
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 3) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 7) { // open store page and finish activity
                                BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                                AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                                if (activityRef.get() != null) {
                                    activityRef.get().finish();
                                }
                            } else if (popupInfo.cancelButtonAction == 6) { // open developer options
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                if (activityRef.get() != null) {
                                    activityRef.get().startActivity(intent);
                                }
                            }

                            // in all cases, close the dialog
                            dialog.dismiss();
                        }
                    }
                };

                try {
                    // Same tag as type 4. A failed show continues the chain, and the stored
                    // shown-time is not rolled back.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "APP_INIT_POPUP_TYPE_CUSTOM_CONFIRM");
                } catch (Throwable t) {
                    showPopupsOrFinish(popups);
                }
            } else if (popupInfo.popupType == 6) {
				// reset notify preference
				PreferenceStore2.putBoolean3(activity, "NOTIFY", false);
				// NOTIFY has just been cleared, before the dialog is built, so even a failed show
				// stops the next createApplicationInfoInput from setting notifyCust. This dialog
				// gets no warning image, and its single-button handling matches type 1.
				final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        popupInfo.popupTitle,
                        popupInfo.popupMessage,
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT,
                        popupInfo.mainActionButtonText,
                        popupInfo.cancelButtonText);

				dialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int whichButton) {
                        // Same single-button dispatch as type 1. Whichever button is clicked,
                        // mainButtonAction decides.
                        if (popupInfo.mainButtonAction == 1) { // open store page, then continue
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 4) { // continue
                            showPopupsOrFinish(popups);
                        } else if (popupInfo.mainButtonAction == 2) { // finish activity
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 3) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 7) { // open store page and finish activity
                            BankAppInfo bankAppInfo = BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE);
                            AppUtils.openPlayStore(activityRef.get(), bankAppInfo);
                            if (activityRef.get() != null) {
                                activityRef.get().finish();
                            }
                        } else if (popupInfo.mainButtonAction == 6) { // open developer options
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            if (activityRef.get() != null) {
                                activityRef.get().startActivity(intent);
                            }
                        }

                        // in all cases, close the dialog
                        dialog.dismiss();
                    }
                };

                try {
                    // A failed show continues the chain. The NOTIFY reset above still stands.
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "APP_INIT_POPUP_TYPE_WIPE_TOKENIZATION");
                } catch (Throwable t) {
                    showPopupsOrFinish(popups);
                }
            } else {
                showPopupsOrFinish(popups);
            }
		} else {
			// Reached when the list is empty or the activity has been collected. In the second
			// case popupsDone becomes true and the callback runs even though popups remain
			// unshown.
			AppInitState.getInstance().popupsDone = true;
			callback.onFinished();
		}
	}

}
