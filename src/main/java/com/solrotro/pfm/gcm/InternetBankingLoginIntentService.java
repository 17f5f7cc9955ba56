/*
 * Handles the two action buttons on a login-approval notification. EXTRA_ACTION 1 and 2 each build
 * an InternetBankingTokenLoginInput from a device id, a stored customer number, the event id and
 * the SDK level, obtained through reflective calls on classes loaded by ReflectionLoader2. Each
 * action then sends the input through a RequestExecutor with its own mapping and listener. Action
 * 2 also adds a login OTP derived from the challenge when the device check passes. The
 * notification is then cancelled, and any throwable is rethrown unchecked.
 */
package com.solrotro.pfm.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;

import core.InternetBankingLoginListeners;
import app.core.ReflectionLoader2;
import app.core.InternetBankingTokenLoginConfirmMapping;
import app.core.InternetBankingTokenLoginConfirmMapping2;
import app.core.RequestExecutor;

public class InternetBankingLoginIntentService
  extends IntentService
{
  public InternetBankingLoginIntentService()
  {
    // IntentService names its worker thread with the class name.
    super(InternetBankingLoginIntentService.class.getName());
  }
  
  @Override
  protected void onHandleIntent(Intent intent)
  {
    try
    {
      Context context = getApplicationContext();
      String eventId = intent.getExtras().getString("EXTRA_EVENT_ID");
      String challenge = intent.getExtras().getString("EXTRA_CHALLENGE");
      // The notification id that GcmIntentService put in the extra; it is cancelled at the end.
      // getInt gives 0 when the extra is missing.
      int messageId = intent.getExtras().getInt("EXTRA_MESSAGEID");
      int action;
      // Action 1 uses InternetBankingTokenLoginConfirmMapping2 and DeclineListener, and never
      // computes an OTP.
      if ((action = intent.getExtras().getInt("EXTRA_ACTION")) == 1)
      {
        InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
        Object deviceSecurity;
        try
        {
          // Each reflective call unwraps the exception thrown inside the invoked method and
          // rethrows that cause, which the outer catch passes on.
          deviceSecurity = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        String deviceId;
        try
        {
          Object[] args = {context};
          // An instance method called on the object from the previous step, with the context; its
          // string result is the device id.
          deviceId = (String)ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceSecurity, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.deviceId = deviceId;
        String customerNumber;
        try
        {
          Object[] args = {context};
          // A static call with the context; its string is sent as the encrypted customer number.
          customerNumber = (String)ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.encryptedUserCustomerNum = customerNumber;
        input.eventId = eventId;
        // The SDK level is sent as a decimal string, so level 28 becomes "28".
        input.operatingSystemVersion = Integer.valueOf(Build.VERSION.SDK_INT).toString();
        input.actionSource = 3;
        Object securityInstance;
        try
        {
          securityInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        boolean deviceReady;
        try
        {
          Object[] args = {context};
          // When this check returns false, errorType is set to 2 and the request is still sent.
          deviceReady = (Boolean)ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Context.class).invoke(securityInstance, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        if (!deviceReady) {
          input.errorType = 2;
        }
        RequestExecutor executor = new RequestExecutor(new InternetBankingTokenLoginConfirmMapping2());
        executor.listener = new InternetBankingLoginListeners.DeclineListener(context);
        executor.execute(input);
      }
      else if (action == 2)
      {
        InternetBankingTokenLoginInput input = new InternetBankingTokenLoginInput();
        Object deviceSecurity;
        try
        {
          deviceSecurity = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        String deviceId;
        try
        {
          Object[] args = {context};
          deviceId = (String)ReflectionLoader2.loadClass("o.alu").getMethod("\u141d", Context.class).invoke(deviceSecurity, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.deviceId = deviceId;
        String customerNumber;
        try
        {
          Object[] args = {context};
          customerNumber = (String)ReflectionLoader2.loadClass("com.solrotro.tokenization.GTTokenStorage").getMethod("\u02ca", Context.class).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.encryptedUserCustomerNum = customerNumber;
        input.eventId = eventId;
        input.operatingSystemVersion = Integer.valueOf(Build.VERSION.SDK_INT).toString();
        input.actionSource = 3;
        Object securityInstance;
        try
        {
          securityInstance = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        boolean deviceReady;
        try
        {
          Object[] args = {context};
          deviceReady = (Boolean)ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", Context.class).invoke(securityInstance, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        // The OTP is computed only when the device check passes; otherwise the request goes out
        // with errorType 2 and no OTP.
        if (!deviceReady)
        {
          input.errorType = 2;
        }
        else
        {
          String loginOtp;
          try
          {
            // Arguments are placed in the order of the parameter types, context first, then
            // challenge.
            Object[] args = new Object[2];
            args[1] = challenge;
            args[0] = context;
            loginOtp = (String)ReflectionLoader2.loadClass("o.alu").getMethod("\u02cb", Context.class, String.class).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          input.loginOtp = loginOtp;
        }
        // Action 2 uses InternetBankingTokenLoginConfirmMapping and ConfirmListener.
        RequestExecutor executor = new RequestExecutor(new InternetBankingTokenLoginConfirmMapping());
        executor.listener = new InternetBankingLoginListeners.ConfirmListener(context);
        executor.execute(input);
      }
      // Reached after either action, and for any other action value, which sends no request. A
      // throwable earlier on skips the cancel.
      NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
      notificationManager.cancel(messageId);
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }
  
  // rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original throwable propagates with its own
    // type even when it is a checked exception.
    throw (T)thrown;
  }
}
