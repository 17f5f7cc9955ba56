/*
 * Hosts a web page opened by CellsBaseActivity. onCreate reads the launching BaseActivity and the
 * init parameters back from SessionStore and hides the navigation bar. It then sets up the
 * globally registered web controller's WebView for file access, JavaScript and a chrome client
 * wired to fileChooser. Picker results return through onActivityResult, which passes picked
 * content or a camera file to a callback. Finishing this activity also finishes the launching
 * BaseActivity. Back presses either finish or click the page's header back icon, depending on
 * finishOnHardwareBack. The locale is reapplied on create, resume and configuration change.
 */
package com.solrotro.pfm.activity.cells.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.rensatec.cellscore.web.component.CellsWebView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;

import java.io.File;

import app.core.SessionStore;
import app.core.LanguageManager;
import app.core.LocaleSettings;
import com.solrotro.android.utils.GBLogger;
import o.ChooserBlock;
import o.ChooserOutput;
import o.ChooserScope;
import o.FileChooser;
import o.FileChooserCallback1;
import o.FileChooserChromeClient;
import o.JsResultCallback;
import o.ResultCallback;
import o.ScopeLauncher;
import o.WebControllerComponent;
import shared.ComponentRegistry;

public abstract class GarantiCellsWebViewActivity extends CellsWebViewActivity {

	/**
	 * Built at field initialisation with this activity, before onCreate runs. The same instance is
	 * shared by the chrome client and onActivityResult.
	 */
	FileChooser fileChooser = new FileChooser(this);

	public BaseActivity baseActivity;
	public CellsWebViewInitializationParameters initParams;
	public CellsWebView cellsWebView;

	protected LinearLayout navigationBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, which inflates the layout through setContentView.
		LanguageManager.setLanguage(this, LocaleSettings.language);

		super.onCreate(savedInstanceState);

		this.baseActivity = (BaseActivity) SessionStore.get(CellsBaseActivity.baseActivityKey);
		this.initParams = (CellsWebViewInitializationParameters) SessionStore.get(CellsBaseActivity.initParamsKey);
		this.cellsWebView = findViewById(R.id.cellswebview);
		this.navigationBar = (LinearLayout) findViewById(R.id.tabMenu_navigation_bar);
		// The view found in the layout only decides whether a bar is used. It is then replaced by
		// the bar the base activity supplies for this context. Without the view, navigationBar
		// stays null and hide/show do nothing.
		if (this.navigationBar != null) {
			this.navigationBar = this.baseActivity.getNavigationBar(this);
			if (this.navigationBar != null) {
				try {
					this.navigationBar.setVisibility(View.GONE);
				} catch (Exception e) {
					GBLogger.error("GarantiCellsWebViewActivity", String.valueOf(e));
				}
			}
		}
		FileChooserChromeClient fileChooserClient = new FileChooserChromeClient(this.fileChooser, this);

		// The web controller must be registered globally under this id before onCreate, or the
		// cast and access fail.
		WebControllerComponent webController = (WebControllerComponent) ComponentRegistry.findGlobal("component-id-cells-web-controller");
		webController.webView.getSettings().setAllowFileAccess(true);
		webController.webView.getSettings().setJavaScriptEnabled(true);
		webController.webView.setWebChromeClient(fileChooserClient);
	}

	public final void hideNavigationBar() {
		try {
			View navigationBar = this.navigationBar;
			if (navigationBar != null) {
				navigationBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			GBLogger.error("GarantiCellsWebViewActivity", String.valueOf(e));
		}
	}

	public final void showNavigationBar() {
		try {
			View navigationBar = this.navigationBar;
			if (navigationBar != null) {
				navigationBar.setVisibility(View.VISIBLE);
				// Showing the bar also raises three refresh flags in SessionStore for
				// TransactionCompleteActivity's keys.
				SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
				SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true);
				SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true);
			}
		} catch (Exception e) {
			GBLogger.error("GarantiCellsWebViewActivity", String.valueOf(e));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		// This activity finishes first. The base activity is then read from the store if needed
		// and finished too. Any exception there is swallowed, so it never undoes the first finish.
		super.finish();
		try {
			if (this.baseActivity == null) {
				this.baseActivity = (BaseActivity) SessionStore.get(CellsBaseActivity.baseActivityKey);
			}

			if (this.baseActivity != null) {
				this.baseActivity.finish();
			}
		} catch (Exception exception) {
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The super call dispatches the Router on-back event first. An exception anywhere in
			// this method ends in finish.
			super.onBackPressed();
			if (this.initParams.finishOnHardwareBack) {
				this.finish();
			} else {
				try {
					WebControllerComponent webController = (WebControllerComponent) ComponentRegistry.findGlobal("component-id-cells-web-controller");
					// Clicks the mobile-header-back-icon inside the shadow root of the page's
					// selected template, so the web page handles its own back step. If the
					// evaluation call throws, the activity finishes.
					webController.webView.evaluateJavascript("javascript:this.cells.PageManager.TemplateManager.templates[this.cells.PageManager.TemplateManager.selected].shadowRoot.querySelector('mobile-header-back-icon').dispatchEvent(new Event('click'));", new JsResultCallback(this));
				} catch (Exception e) {
					this.finish();
				}
			}
		} catch (Exception e) {
			this.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are ignored.
		if (requestCode == FileChooser.Companion.getRequestCode()) {
			FileChooser chooser = this.fileChooser;
			if (FileChooser.isResult(data)) {
				ChooserScope scope = chooser.scope;
				ResultCallback callback = new FileChooserCallback1(chooser);
				// A result without an intent gives the callback null, meaning no file was chosen.
				if (data == null) {
					callback.invoke(null);
					return;
				}
				// Picked content is handed to a ChooserBlock launched in the chooser's scope,
				// which passes it to the callback.
				ScopeLauncher.launch(scope, null, null, new ChooserBlock(data, scope, callback, null), 3);
				return;
			}
			// no picked content: hand over the file written by the camera, if any
			ChooserOutput output = chooser.output;
			ResultCallback callback = new FileChooserCallback1(chooser);
			String filePath = output.filePath;
			Uri[] uris;
			if (filePath != null) {
				File file = new File(filePath);
				Context context = output.context;
				// The URI's authority is the package name plus ".provider", so it must match a
				// FileProvider declared with that authority.
				Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
				// File.length returns 0 for an empty or missing file, so in either case the page
				// receives null rather than a URI.
				if (file.length() != 0L) {
					uris = new Uri[]{uri};
				} else {
					uris = null;
				}
			} else {
				uris = null;
			}
			callback.invoke(uris);
			// The path is cleared so a later result cannot hand over the same camera file again.
			output.filePath = null;
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		LanguageManager.setLanguage(this, LocaleSettings.language);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		LanguageManager.setLanguage(this, LocaleSettings.language);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_general_cells_page_view;
	}
}
