/*
 * Builds the calculator hub menu and sends each tapped item to its target screen. getItems returns
 * two or three items: the deposit calculation entry appears only when a session exists or the page
 * result holds a valid check output, while the currency and loan items always appear.
 * onItemSelected matches the item's title resource id and then does one of two things: it calls a
 * route with an input bean, or it launches a service whose response listener opens a result page.
 * Any throwable raised on the way, including checked ones rethrown from the reflective calls,
 * leaves unchanged through sneakyThrow.
 */
package com.solrotro.pfm.fragments.transhub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.ClassResolver;
import o.CreditCalculatorOptions;
import o.CreditCalculatorRequest;
import o.Navigator;
import o.SessionHolder;

public class TransactionHubCalculatorOperationsFragment
  extends TransactionHubBaseFragment
{
  /**
   * Stores the parameters in the arguments bundle so they survive fragment recreation. The key
   * "HubViewInitializationParameters" is the same one TransactionHubCardEmergencyEventsFragment
   * reads back in its onCreate, so it must not change here alone.
   */
  public static TransactionHubCalculatorOperationsFragment newInstance(TransactionHubViewInitializationParameters paramTransactionHubViewInitializationParameters)
  {
    TransactionHubCalculatorOperationsFragment localTransactionHubCalculatorOperationsFragment = new TransactionHubCalculatorOperationsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("HubViewInitializationParameters", paramTransactionHubViewInitializationParameters);
    localTransactionHubCalculatorOperationsFragment.setArguments(localBundle);
    
    return localTransactionHubCalculatorOperationsFragment;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Assigned after super.onCreate, so this value replaces whatever the base class's onCreate may
    // have set.
    skipInitialLoad = false;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
  }
  
  @Override
  public final ArrayList<TransactionHubBaseFragment.TransactionHubItem> getItems()
  {
    ArrayList<TransactionHubBaseFragment.TransactionHubItem> localArrayList = new ArrayList<>();
    // checkOutput is null-checked before hasValid is read. For example, with no session and a null
    // checkOutput the list holds only the two items with ids 101 and 102.
    if (((pageResult.checkOutput != null) && (pageResult.checkOutput.hasValid))
        || (SessionHolder.getInstance().session != null))
    {
      localArrayList.add(
      
        new TransactionHubBaseFragment.TransactionHubItem(R.string.activity_hubtitle_etime_calculations, R.drawable.ic_calculator_interest_rates, 100));
    }
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.currency_rates, R.drawable.ic_calculator_currency_converter, 101));
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.loan_calculator, R.drawable.ic_calculator_loan_calculation, 102));
    
    return localArrayList;
  }
  
  @Override
  public final void onItemSelected(TransactionHubBaseFragment.TransactionHubItem paramTransactionHubItem)
  {
    try
    {
      // Items are matched by titleResId, not by the trailing int given to the constructor. If this
      // item is tapped while there is no session and no valid check output, neither branch runs
      // and nothing happens.
      if (R.string.activity_hubtitle_etime_calculations == paramTransactionHubItem.titleResId)
      {
        // The session check comes first, so a logged-in user always gets the session route, even
        // when a valid check output also exists.
        if (SessionHolder.getInstance().session != null)
        {
          BaseActivity localActivity2 = (BaseActivity) getActivity();
          Navigator localNavigator2 = new Navigator(new WeakReference<>(localActivity2));
          localNavigator2.call("cs//appl/etimedepositopen/entry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
          return;
        }
        // Uses the same condition that made getItems show this item when there is no session.
        if ((pageResult.checkOutput != null) && (pageResult.checkOutput.hasValid))
        {
          BaseActivity localActivity1 = (BaseActivity) getActivity();
          Navigator localNavigator1 = new Navigator(new WeakReference<>(localActivity1));
          localNavigator1.call("cs//appl/etimedepositopen/publicentry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
          return;
        }
      }
      else
      {
        if (R.string.currency_rates == paramTransactionHubItem.titleResId)
        {
          // The input is created before the reflective steps. tokenizationInfo is filled in only
          // when the helper reports that it is enabled; otherwise the route gets the bean without
          // it.
          CurrencyConverterMobileInput localCurrencyConverterMobileInput = new CurrencyConverterMobileInput();
          // The helper classes used here are resolved and invoked reflectively
          Object localHelper;
          try
          {
            // Invokes a static no-argument method named "read". Its return value becomes the
            // receiver of the next reflective call.
            localHelper = ((Class) ClassResolver.resolve(183 - View.getDefaultSize(0, 0),
                64 - AndroidCharacter.getMirror('0'), (char) Drawable.resolveOpacity(0, 0)))
                .getMethod("read", null).invoke(null, null);
          }
          catch (Throwable localReflectionError)
          {
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException.
            // Rethrowing getCause surfaces the real exception. When there is no cause, the
            // reflective error itself, such as a missing method, is rethrown.
            Throwable localCause = localReflectionError.getCause();
            if (localCause != null) {
              throw localCause;
            }
            throw localReflectionError;
          }
          Context localContext = getContext();
          boolean tokenizationEnabled;
          try
          {
            Object[] localArguments = { localContext };
            long localThreadTime = SystemClock.currentThreadTimeMillis();
            int localFirstKey = (localThreadTime < -1L ? -1 : localThreadTime == -1L ? 0 : 1) + 182;
            int localSecondKey = (byte) KeyEvent.getModifierMetaStateMask() + 17;
            float localMaxVolume = AudioTrack.getMaxVolume();
            // Calls onReceiveResult(Context) on the helper obtained above and unboxes the Boolean
            // it returns. A null return would throw NullPointerException at unboxing, which then
            // reaches sneakyThrow.
            tokenizationEnabled = (Boolean) ((Class) ClassResolver.resolve(localFirstKey, localSecondKey,
                (char) (1 - (localMaxVolume > 0.0F ? 1 : localMaxVolume == 0.0F ? 0 : -1))))
                .getMethod("onReceiveResult", Context.class).invoke(localHelper, localArguments);
          }
          catch (Throwable localReflectionError)
          {
            // Same unwrapping of the invocation error as in the first reflective step.
            Throwable localCause = localReflectionError.getCause();
            if (localCause != null) {
              throw localCause;
            }
            throw localReflectionError;
          }
          if (tokenizationEnabled)
          {
            Context localContext2 = getContext();
            TokenizationInfoInput localTokenizationInfoInput;
            try
            {
              Object[] localArguments = { localContext2 };
              long localThreadTime = SystemClock.currentThreadTimeMillis();
              // Static read(Context) call whose result is cast to TokenizationInfoInput. Another
              // return type would raise ClassCastException inside this try and be rethrown.
              localTokenizationInfoInput = (TokenizationInfoInput) ((Class) ClassResolver.resolve((localThreadTime
                  < -1L ? -1 : localThreadTime == -1L ? 0 : 1) - 1,
                  (byte) KeyEvent.getModifierMetaStateMask() + 52, (char) Color.red(0)))
                  .getMethod("read", Context.class).invoke(null, localArguments);
            }
            catch (Throwable localReflectionError)
            {
              // Same unwrapping of the invocation error as above.
              Throwable localCause = localReflectionError.getCause();
              if (localCause != null) {
                throw localCause;
              }
              throw localReflectionError;
            }
            localCurrencyConverterMobileInput.tokenizationInfo = localTokenizationInfoInput;
          }
          BaseActivity localActivity3 = (BaseActivity) getActivity();
          Navigator localNavigator3 = new Navigator(new WeakReference<>(localActivity3));
          localNavigator3.call("cs//dashboard/currencyconverter", (BaseInputBean) localCurrencyConverterMobileInput, (BaseOutputBean) null);
          return;
        }
        if (R.string.loan_calculator == paramTransactionHubItem.titleResId)
        {
          // Without a session the loan calculator goes through the public path, which builds a
          // public input and a request object. With a session it uses a null input and an options
          // object.
          if (SessionHolder.getInstance().session == null)
          {
            BaseActivity localActivity4 = (BaseActivity) getActivity();
            Navigator localNavigator4 = new Navigator(new WeakReference<>(localActivity4));
            PublicBaseMobileInput localPublicBaseMobileInput = new PublicBaseMobileInput();
            CreditCalculatorRequest localCreditCalculatorRequest = new CreditCalculatorRequest();
            ServiceLauncher.ResponseListener localPublicListener = new ServiceLauncher.ResponseListener()
            {
              @Override
              public final void onResponse(BaseOutputBean paramAnonymousBaseOutputBean)
              {
                // The response is cast without a check, so the service must answer with a
                // StandbyCreditApply1NwMobileOutput or a ClassCastException occurs in the
                // callback.
                StandbyCreditApply1NwMobileOutput localStandbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)paramAnonymousBaseOutputBean;
                // The activity is looked up again when the response arrives, rather than reusing
                // the one from the launch, so navigation uses the fragment's current activity.
                BaseActivity localActivity = (BaseActivity) TransactionHubCalculatorOperationsFragment.this.getActivity();
                Navigator localNavigator = new Navigator(new WeakReference<>(localActivity));
                String str = "ig//appl/standbycreditapplicationnw/creditCalculatorGO1Public";
                localNavigator.open(str, localStandbyCreditApply1NwMobileOutput, false);
              }
            };
            ServiceLauncher.ErrorHandlingBehaviour localErrorHandlingBehaviour = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
            // The null fourth argument and the default error behaviour match the session path
            // below. Only the input, the request object and the target page differ.
            localNavigator4.launchService(localPublicBaseMobileInput, localCreditCalculatorRequest, localPublicListener, null, localErrorHandlingBehaviour);
            return;
          }
          BaseActivity localActivity5 = (BaseActivity) getActivity();
          Navigator localNavigator5 = new Navigator(new WeakReference<>(localActivity5));
          CreditCalculatorOptions localCreditCalculatorOptions = new CreditCalculatorOptions();
          ServiceLauncher.ResponseListener localListener = new ServiceLauncher.ResponseListener()
          {
            @Override
            public final void onResponse(BaseOutputBean paramAnonymousBaseOutputBean)
            {
              StandbyCreditApply1NwMobileOutput localStandbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)paramAnonymousBaseOutputBean;
              BaseActivity localActivity = (BaseActivity) TransactionHubCalculatorOperationsFragment.this.getActivity();
              Navigator localNavigator = new Navigator(new WeakReference<>(localActivity));
              // Same page as the public listener, without the Public suffix.
              String str = "ig//appl/standbycreditapplicationnw/creditCalculatorGO1";
              localNavigator.open(str, localStandbyCreditApply1NwMobileOutput, false);
            }
          };
          ServiceLauncher.ErrorHandlingBehaviour localErrorHandlingBehaviour2 = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
          localNavigator5.launchService(null, localCreditCalculatorOptions, localListener, null, localErrorHandlingBehaviour2);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      // Catching Throwable is needed because the reflective rethrows can produce checked
      // exceptions. sneakyThrow passes them on unwrapped, so callers see the original type.
      throw sneakyThrow(localThrowable);
    }
  }
  
  @Override
  public final String getFragmentName()
  {
    // A fixed literal, so renaming the class does not change the name this method reports.
    return "TransactionHubCalculatorOperationsFragment";
  }
  
  /**
   * Because of erasure the cast to T is unchecked and compiles to a cast to Throwable, so the
   * original object is thrown as is. The method never returns. Its RuntimeException return type
   * only lets callers write "throw sneakyThrow(e)" so that the compiler sees the branch ends
   * there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
