package com.solrotro.pfm.activity.trans.confirm;

import app.core.IntValued;
import core.NavigationTarget;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import android.webkit.WebView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.lang.ref.WeakReference;

import o.SdkStateEventCollectorImpl;
import o.AppTheme;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public abstract class AbstractTransactionConfirmActivity extends BaseTransactionActivity {
	private String contentHtml;
	/**
	 * This is the transaction output.
	 * Usually we need this when clicked "save"
	 * So, server action is executed again
	 * with this saved output
	 */ 
	private BaseOutputBean outputBean;
	private WebView webView;

	/**
	 * @return uri to be executed on save action
	 */
	public abstract String getRequestUrl();
	
	protected boolean hasPendingSession() {
		return true;
	}
	
	/**
	 * Called for urls other than "save" and "back".
	 * Returns true if we handle the request.
	 */
	public boolean handleUrl(String url) {
		return false;
	}
	
	/**
	 * Keeps the confirmation html content
	 * and the transaction output.
	 */
	@Override
	public void applySavedData(BaseOutputBean response, BaseOutputBean args) {
		super.applySavedData(response, args);
		// A null response keeps the previous content. createContentView calls replace on contentHtml, so
		// a non-null confirm output must arrive before the view is built.
		if(response != null)
			this.contentHtml = ((BaseTransactionConfirmOutput)response).content;
		// Kept so onSave can send this output back with the save request.
		this.outputBean = args;	
		GBApplication.isBrowsable = getInitialStatus();
	}

	/**
	 * Default is empty. Subclasses can override to return some specific content.
	 */
	public String getInitialStatus() {
		return "";
	}

	@Override
	public final int getBackgroundResId() {
		return 0;
	}
	
	@Override
	public final int getBackgroundColor() {
		return getResources().getColor(R.color.transaction_bg_color);
	}
	
	@Override
	protected final boolean shouldRebuildOnNewIntent() {
		return false;
	}

	public void hideStepper(StepperView viewById) {
		viewById.setVisibility(View.GONE);
	}

	@Override
	public View createContentView() {
		LinearLayout llContentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.transaction_web_view_confirm_layout, llContentLayout);
		
		SessionStore.put("CALLER_PAGE_NAME", callerPageName);
		
		webView = (WebView) llContentLayout.findViewById(R.id.transaction_confirm_view);
		
		String tempForUpdatePrint = AppTheme.read.applyColorScheme(this,
														AppTheme.read.applyColorScheme(this,
																contentHtml.replace("GarantiMobile.css", "file:///android_asset/GarantiMobile.css")
																)
														);
		contentHtml = tempForUpdatePrint.replace("GarantiMobile.js", "file:///android_asset/GarantiMobile.js");	
		
		webView.loadDataWithBaseURL("file:///android_asset/", contentHtml, "text/html", "utf-8", null);
		webView.getSettings().setJavaScriptEnabled(true);
		// A fixed zoom of 100 keeps the page layout independent of the system font scale.
		webView.getSettings().setTextZoom(100);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean handled = false;
				try {
					if(url != null) {
						Uri uri = Uri.parse(url);
						String host = uri.getHost();
						if(host != null) {
							// "save" must match the host exactly, while any host starting with
							// "back", such as "backhome", is treated as back.
							if(host.equals("save")) {
									onSave();
									
									handled = true;
									
							} else if(host.startsWith("back")) {
									// When isBackNavigationBlocked() returns true, the back link is consumed without
									// finishing the activity.
									if (isBackNavigationBlocked()) {
										return true;
									}
									AbstractTransactionConfirmActivity.this.setResult(RESULT_OK);
									AbstractTransactionConfirmActivity.this.finish();
									handled = true;
							} else {
								handled = handleUrl(url);
							}
						}
					}
				} catch (Exception e) {
				}
				// Returning false, including after any caught exception, lets the WebView load the
				// URL itself.
				return handled;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				dismissProgressDialog();
				
				// The stepper is hidden again after every page load.
				StepperView stepper = (StepperView) llContentLayout.findViewById(R.id.stepper);
				hideStepper(stepper);
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				showProgressDialog();
			}
			
			// This overload is only called on API 23 and above; every resource error shows the
			// same toast.
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				super.onReceivedError(view, request, error);
				
				Toast.makeText(AbstractTransactionConfirmActivity.this, 
						AbstractTransactionConfirmActivity.this.getResources().getString(R.string.err_msg_check_connection_settings),
						Toast.LENGTH_SHORT).show();
			}
			
		});
		// Long clicks are consumed so no context menu is shown
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		webView.addJavascriptInterface(new SdkStateEventCollectorImpl(this), SdkStateEventCollectorImpl.IconCompatParcelizer());
		
		return llContentLayout;
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public void onBundleReady(Bundle outState) {
		// Assigned before the super call so the value is in place when the base class saves state.
		addCloseButton = AbstractTransactionConfirmActivity.this.hasPendingSession();
		super.onBundleReady(outState);
	}

	@Override
	public void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		final IntValued howToType = getHowToType();
		// Only HOW_TO_TYPE_NONE is checked here, not the IG variant.
		if (HowToType.HOW_TO_TYPE_NONE == howToType) {
			hideToolbarMenuItems();	
		}
		SdkStateEventCollectorImpl.CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver(false, SdkStateEventCollectorImpl.CustomActionResultReceiver.IconCompatParcelizer(this));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		SdkStateEventCollectorImpl.CustomActionResultReceiver.write(webView);
	}
	
	/**
	 * Normally used only by this class but can be
	 * used by subclasses internally. Shouldn't be
	 * called by externals directly.
	 */
	public void onSave() {
		final AccountDetailNavigator executer = new AccountDetailNavigator(new WeakReference<>(AbstractTransactionConfirmActivity.this));
		executer.launchServiceOrNavigate(getRequestUrl(), outputBean, true);
	}
	
	@Override
	public String getCustomTitle() {
		// A null or blank given title falls back to getDefaultTitle, which returns null unless
		// overridden.
		return this.activityHeaderTitle==null || this.activityHeaderTitle.trim().equals("") ? getDefaultTitle() : this.activityHeaderTitle;
	}
	
	/**
	 * Showed if no title was given at creation
	 */
	public String getDefaultTitle() {
		return null;
	}
	
	/**
	 * Request body sent with {@link AbstractTransactionConfirmActivity#getRequestUrl()} on save.
	 */
	public abstract String getRequestBody();
	
	@Override
	public final boolean hasTabLayout() {
		return false;
	}
	
	public final BaseOutputBean getOutputBean() {
		return outputBean;
	}
	
	@Override
	public IntValued getHowToType()
	{
		return getSubtitle();
	}
	
	public abstract IntValued getSubtitle();
}
