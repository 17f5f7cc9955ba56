/*
 * Shows a web page for entering a new email address and turns the page's submission into native
 * service calls. createContentView builds the page URL from resources, adds the saved language and
 * the statement-card options from the entry bean as query parameters, and loads it. The page calls
 * back through the JavaScript interface named "Android". The bridge either confirms the address at
 * once or first runs a blacklist check. A successful confirm navigates to a result screen chosen
 * from the page initialization parameters. setPageBeans has to store a non-null entry bean before
 * createContentView runs, because that method dereferences it without a check.
 */
package com.solrotro.pfm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.statementpreferences.StatementCardType;
import com.solrotro.pfm.input.accountsandproducts.EmailBlacklistInput;
import com.solrotro.pfm.input.profile.NewEmailAddressConfirmInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.accountsandproducts.EmailBlacklistOutput;
import com.solrotro.pfm.output.profile.NewEmailAddressConfirmOutput;
import com.solrotro.pfm.output.profile.NewEmailAddressNwEntryOutput;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import common.ActivityNavigator;
import common.ClassTable;
import common.EmailBlacklistService;
import common.HowToItem;
import common.NewEmailAddressConfirmService;
import common.PreferenceConfig;
import common.SectionNames;

import org.json.JSONArray;

public class MailEntryWithCellsActivity extends BaseTransactionEntryActivity
{

   public static final String                                     TAG = MailEntryWithCellsActivity.class.getSimpleName();
   private GarantiWebView                                         webView;
   private NewEmailAddressNwEntryOutput                           emailAddressNwEntryOutput;
   /**
    * Optional; when null, the result screen is reached by plain navigation without a return URL.
    */
   private MailEntryPageInitializationParameters                  pageInitializationParameters;

   /**
    * Target URL plus its query parameters; the HashMap gives no fixed order for the parameters in
    * the query string.
    */
   static final class PageRequest
   {
      String                   url;
      final HashMap<String, String> params = new HashMap<String, String>();
   }

   public final class JsBridge
   {
      Context context;

      JsBridge(Context context)
      {
         this.context = context;
      }

      /**
       * The WebView calls JavaScript interface methods on a background thread, not the UI thread.
       */
      @JavascriptInterface
      public final void nativeBridgeCall(String functionName, String args)
      {
         try
         {
            String decodedArgs = URLDecoder.decode(args, "UTF-8");

            JSONArray jsonArgs = new JSONArray(decodedArgs);
            // Any other function name is decoded and parsed but then ignored.
            if ("continueNewEmailAddressWithCells".equals(functionName))
            {
               // Elements are positional: email, contact preference, card type; a shorter array
               // throws a JSONException, which is handled by the catch below.
               final String emailAdress = jsonArgs.getString(0);
               String contactPreference = jsonArgs.getString(1);
               final String statementCardType = jsonArgs.getString(2);
               final NewEmailAddressConfirmInput input = new NewEmailAddressConfirmInput();
               input.setEpostaAdresi(emailAdress);
               // Only "Y", after trimming, marks the address as the contact address; any other
               // value leaves that field unset.
               if ("Y".equals(contactPreference.trim()))
               {
                  input.setIletisimAdresi("X");
               }
               input.setStatementCardType(statementCardType);

               // The NONE card type skips the blacklist check and confirms directly.
               if (statementCardType.equals(StatementCardType.NONE.getType()))
               {
                  confirmNewEmailAddress(MailEntryWithCellsActivity.this, input);
               }
               else
               {
                  // For any other card type the same address is checked against the blacklist
                  // before confirming.
                  final EmailBlacklistInput blackistInput = new EmailBlacklistInput();
                  blackistInput.setStatementEmailAddress(input.getEpostaAdresi());
                  ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>(MailEntryWithCellsActivity.this));

                  launcher.launchService(
                        blackistInput,
                        new EmailBlacklistService(),
                        new ServiceLauncher.ItemReceiver() {
                           @Override
                           public void onItemReceived(BaseOutputBean item)
                           {
                              // A null result ends the flow silently, with no dialog and no
                              // confirm.
                              EmailBlacklistOutput output = (EmailBlacklistOutput) item;
                              if (output != null)
                              {
                                 if (output.getIsEmailBlacklisted())
                                 {
                                    // A blacklisted address stops the flow with a warning dialog.
                                    showErrorDialog(MailEntryWithCellsActivity.this, getString(R.string.new_email_statement_preference_blacklisted_email_error));
                                 }
                                 else
                                 {
                                    confirmNewEmailAddress(MailEntryWithCellsActivity.this, input);
                                 }
                              }
                           }

                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

               }

            }
         }
         catch (Exception e)
         {
            // Exceptions thrown synchronously above land here and are only logged; the page gets
            // no reply.
            String message;
            // The log message for the exception comes from a reflectively resolved class
            try
            {
               Object[] arguments = { e };
               int tableIndex = KeyEvent.normalizeMetaState(0) + 183;
               float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               message = (String) ((Class<?>) ClassTable.lookup(tableIndex,
                     (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 16,
                     (char) KeyEvent.normalizeMetaState(0)))
                     .getMethod("RemoteActionCompatParcelizer", Exception.class).invoke(null, arguments);
            }
            catch (Throwable reflectionError)
            {
               Throwable cause = reflectionError.getCause();
               if (cause != null)
               {
                  // If resolving the log message fails, the underlying cause, or the reflection
                  // error itself, is rethrown unchecked instead of logging.
                  throw sneakyThrow(cause);
               }
               throw sneakyThrow(reflectionError);
            }
            GBLogger.error(TAG, message);
         }
      }

   }

   final class CellsWebViewClient extends WebViewClient
   {

      private CellsWebViewClient()
      {
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String url)
      {
         // Links without a host stay in the web view, the rest open outside the app
         String host = Uri.parse(url).getHost();
         if (host == null || host.length() == 0)
         {
            return false;
         }

         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         view.getContext().startActivity(intent);
         return true;
      }
   }

   @Override
   public final HowToItem getHowToType()
   {
      return HowToType.HOW_TO_TYPE_PROFILE_EMAIL;
   }

   @SuppressLint({
         "AddJavascriptInterface", "SetJavaScriptEnabled"
   })
   @Override
   public final View createContentView()
   {
      webView = new GarantiWebView(this);
      // Pins text zoom at 100 percent so the page's text size is not scaled by the web view's zoom
      // setting.
      webView.getSettings().setTextZoom(100);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setAllowFileAccessFromFileURLs(false);
      webView.setWebViewClient(new CellsWebViewClient());
      // Passing true also clears disk-cached files, so page assets are fetched again.
      webView.clearCache(true);
      // The name "Android" is what page script uses to reach JsBridge.
      webView.addJavascriptInterface(new JsBridge(this), "Android");

      PageRequest pageRequest = new PageRequest();
      Resources resources = GBApplication.getInstance().getResources();

      String host = resources.getString(R.string.host_name);

      String url = resources.getString(R.string.url_start_ssl).concat(host);
      // Keeps everything before the first "/isube/"; if the joined string lacks that segment,
      // indexOf gives -1 and substring throws.
      String baseUrl = url.substring(0, url.indexOf("/isube/"));
      url = baseUrl.concat("/assets/html/cells/index.html#!newEmailAddressWithCells");
      if (GBApplication.getSslMode() == 0)
      {
         url = url.replace("https://", "http://");
      }
      pageRequest.url = url;
      String preferencesName = PreferenceConfig.preferencesName;
      SharedPreferences preferences;
      // Without a configured name, a fixed fallback preferences file is read.
      if (preferencesName == null)
      {
         preferences = getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE);
      }
      else
      {
         preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
      }
      String lang = preferences.getString("languagePref", null);
      if (TextUtils.isEmpty(lang))
      {
         lang = "tr";
      }

      // lang was defaulted to "tr" just above, so langParam is always sent.
      if (!TextUtils.isEmpty(lang))
      {
         pageRequest.params.put("langParam", lang);
      }
      boolean useStatementPreference = false;
      // A printed-statement user gets two card-type options; the card type list must hold at least
      // two entries or get throws.
      if (emailAddressNwEntryOutput.isUserHasPrintedStatement())
      {
         useStatementPreference = true;
         String statementCardTypeExplanation = emailAddressNwEntryOutput.getEmailStatementInfoText();
         String option1 = ((ComboOutputData )emailAddressNwEntryOutput.getCardTypeList().get(0)).displayName;
         String option2 = ((ComboOutputData )emailAddressNwEntryOutput.getCardTypeList().get(1)).displayName;
         pageRequest.params.put("statementCardTypeExplanation", statementCardTypeExplanation);
         // Display names are joined with ";", so options "A" and "B" become "A;B".
         pageRequest.params.put("statementCardTypeArray", option1 + ";" + option2);
      }
      // Always sent, as "true" or "false".
      pageRequest.params.put("showStatementCardType", String.valueOf(useStatementPreference));

      postUrl(pageRequest);
      return webView;
   }

   private void postUrl(PageRequest pageRequest)
   {
      StringBuilder data = new StringBuilder();
      int i = 0;
      // Keys are written as they are and only values are encoded; {langParam=tr,
      // showStatementCardType=false} gives "langParam=tr&showStatementCardType=false", in HashMap
      // order.
      for (Map.Entry<String, String> param : pageRequest.params.entrySet())
      {
         String key = param.getKey();
         String value = encodeParam(pageRequest.params.get(key));
         if (i != 0)
         {
            data.append("&");
         }
         data.append(key).append("=").append(value);
         i++;
      }
      String dataString = data.toString();

      // The base URL already contains "#!", so the appended "?..." ends up inside the fragment,
      // where page script reads it; it is not sent to the server.
      webView.loadUrl(pageRequest.url + "?" + dataString);

      // Logs the full URL with all parameter values at debug level.
      GBLogger.debug("PostURL", "url:" + pageRequest.url + " params:" + dataString);
   }

   private static String encodeParam(String param)
   {
      try
      {
         // Form encoding: a space becomes "+" and "@" becomes "%40".
         return URLEncoder.encode(param, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         String message;
         // The log message for the exception comes from a reflectively resolved class
         try
         {
            Object[] arguments = { e };
            message = (String) ((Class<?>) ClassTable.lookup(183 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                  15 - TextUtils.indexOf("", '0', 0), (char) TextUtils.getTrimmedLength("")))
                  .getMethod("RemoteActionCompatParcelizer", Exception.class).invoke(null, arguments);
         }
         catch (Throwable reflectionError)
         {
            Throwable cause = reflectionError.getCause();
            if (cause != null)
            {
               throw sneakyThrow(cause);
            }
            throw sneakyThrow(reflectionError);
         }
         // The warning is logged only when logging is enabled, and the unencoded value is returned
         // either way.
         if (GBApplication.isLoggingEnabled())
         {
            GBLogger.log(TAG, !TextUtils.isEmpty(message) ? message : "", GBLogger.Level.WARN);
         }
         return param;
      }
   }

   @Override
   public final int getTitleResId()
   {
      return 0;
   }

   @Override
   public final int getSubtitleResId()
   {
      return 0;
   }

   @Override
   public final boolean isWebBased()
   {
      return true;
   }

   static void confirmNewEmailAddress(
         final MailEntryWithCellsActivity activity,
         NewEmailAddressConfirmInput input)
   {
      // Only a weak reference to the activity is handed to the navigator; the confirm uses
      // transaction-confirm error handling.
      ActivityNavigator launcher = new ActivityNavigator(new WeakReference<BaseActivity>(activity));
      launcher.launchService(input, new NewEmailAddressConfirmService(), new ServiceLauncher.ItemReceiver() {
         @Override
         public void onItemReceived(BaseOutputBean item)
         {
            // The result is cast and passed on as it is, including null.
            handleConfirmOutput(activity, (NewEmailAddressConfirmOutput) item);
         }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
   }

   static void handleConfirmOutput(MailEntryWithCellsActivity activity, NewEmailAddressConfirmOutput confirmOutBean)
   {
      String resultScreenName = SectionNames.newEmailAddressResult;

      // The return variant of the result screen is chosen only when the return URL is non-empty.
      if (activity.pageInitializationParameters != null && !TextUtils.isEmpty(activity.pageInitializationParameters.activityNavigationUrltoReturn))
      {
         resultScreenName = SectionNames.newEmailAddressResultWithReturn;
      }
      ActivityNavigator activityNavigator = new ActivityNavigator(new WeakReference<BaseActivity>(activity));
      // If parameters exist but their return URL is empty, navigateWithReturnUrl is still used,
      // with the plain result screen and that empty URL.
      if (activity.pageInitializationParameters != null)
      {
         activityNavigator.navigateWithReturnUrl(resultScreenName, confirmOutBean, activity.pageInitializationParameters.activityNavigationUrltoReturn);
      }
      else
      {
         activityNavigator.navigate(resultScreenName, confirmOutBean);
      }
   }

   static void showErrorDialog(MailEntryWithCellsActivity activity, String error)
   {
      // A null or whitespace-only message shows no dialog.
      boolean isEmptyMessage = error == null || error.trim().equals("");
      if (!isEmptyMessage)
      {
         DialogFragment alertDialog = GTDialog.newInstance(
               activity.getResources().getString(R.string.warning),
               error,
               GTDialog.GTDialogContentType.TYPE_OK,
               GTDialog.GTDialogType.DEFAULT);
         if (activity != null)
         {
            // The dialog is shown with an empty tag through the activity's dialog fragment
            // manager.
            alertDialog.show(activity.getDialogFragmentManager(), "");
         }
      }
   }

   @Override
   public final void setPageBeans(BaseOutputBean output, BaseOutputBean pageInitializationFromActivitySide)
   {
      // Null arguments leave the previously stored beans unchanged.
      if (output != null)
      {
         emailAddressNwEntryOutput = (NewEmailAddressNwEntryOutput) output;
      }
      if(pageInitializationFromActivitySide != null)
      {
         pageInitializationParameters = (MailEntryPageInitializationParameters) pageInitializationFromActivitySide;
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      // The generic cast is erased at runtime, so the original throwable, checked or not,
      // propagates unchanged; the RuntimeException return type only lets callers write "throw
      // sneakyThrow(...)" to end a branch.
      throw (T) thrown;
   }

}
