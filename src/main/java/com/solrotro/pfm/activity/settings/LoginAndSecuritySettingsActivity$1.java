/*
 * Handles a tap on the login-settings row by filling a LoginSettingsPageEntryMobileInput and
 * sending it through RequestSender.read. The input gets three values in order: whether the device
 * reports as rooted, a device id obtained through two reflective calls, and the stored remember-me
 * flag. Every Throwable from the body, checked or not, is rethrown unchanged, so failures escape
 * onClick rather than being swallowed.
 */
package com.solrotro.pfm.activity.settings;

import android.content.Context;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.pfm.input.settings.LoginSettingsPageEntryMobileInput;

import java.lang.ref.WeakReference;

import common.ClassResolver;
import common.ClickAction;
import common.PrefsNames;
import common.RequestSender;

final class LoginAndSecuritySettingsActivity$1
    implements ClickAction
{

    @Override
    public final void onClick()
    {
        try
        {
            LoginSettingsPageEntryMobileInput loginsettingspageentrymobileinput = new LoginSettingsPageEntryMobileInput();
            // jailbroken is true only for DeviceRootStatus.ROOTED; any other status gives false.
            boolean flag;
            if(GBApplication.getRootStatus() == DeviceRootStatus.ROOTED)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            loginsettingspageentrymobileinput.jailbroken = flag;
            // The device id provider is resolved and called reflectively
            Object instance;
            try
            {
                // ClassResolver locates a class from arguments computed through platform calls.
                // Its static no-argument read method is then invoked to get the instance used in
                // the next step.
                int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 183;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                instance = ((Class) ClassResolver.resolve(i,
                        16 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("read", null)
                        .invoke(null, null);
            } catch(Throwable throwable)
            {
                // Reflection wraps failures of the called method. When a cause exists it is
                // rethrown in place of the wrapper; otherwise the original Throwable is.
                Throwable cause = throwable.getCause();
                if(cause != null)
                {
                    throw cause;
                }
                throw throwable;
            }
            LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity = owner;
            String s;
            try
            {
                // The activity itself is the single Context argument to fromMediaItem. That method
                // is invoked on the instance from the first step, and its result must be a String
                // or the cast fails.
                Object args[] = new Object[] {
                    loginandsecuritysettingsactivity
                };
                s = (String) ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 184,
                        15 - android.os.Process.getGidForName(""), (char) KeyEvent.getDeadChar(0, 0)))
                        .getMethod("fromMediaItem", Context.class).invoke(instance, args);
            } catch(Throwable throwable)
            {
                Throwable cause = throwable.getCause();
                if(cause != null)
                {
                    throw cause;
                }
                throw throwable;
            }
            loginsettingspageentrymobileinput.deviceId = s;
            Context context = owner;
            String prefsName = PrefsNames.prefsName;
            // When PrefsNames.prefsName is null, the default preferences file name is used. Mode 0
            // opens the file private to the app.
            String rememberMe = (prefsName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                    : context.getSharedPreferences(prefsName, 0)).getString("REMEMBER_ME_KEY", null);
            // A missing or empty stored value becomes "N", so rememberMe is never null or empty in
            // the request.
            if(TextUtils.isEmpty(rememberMe))
            {
                rememberMe = "N";
            }
            loginsettingspageentrymobileinput.rememberMe = rememberMe;
            LoginAndSecuritySettingsActivity activity = owner;
            (new RequestSender(new WeakReference<>(activity))).read("cs//profile/loginandsecuritysettings/loginsettings", (BaseInputBean) loginsettingspageentrymobileinput, (BaseOutputBean) null);
        } catch(Throwable undeclared$)
        {
            // rethrow$ lets checked throwables leave onClick, which declares none, without
            // wrapping them.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }

    LoginAndSecuritySettingsActivity$1(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
