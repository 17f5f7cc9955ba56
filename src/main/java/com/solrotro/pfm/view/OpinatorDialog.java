/*
 * Shows a retained dialog whose only content is a web view that loads a fixed page with JavaScript
 * enabled. onCreateDialog builds the view and keeps the AlertDialog; a cancel dismisses the whole
 * fragment, and show swallows any exception from the base show.
 */
package com.solrotro.pfm.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.solrotro.android.dialog.GTBaseDialogFragment;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.cepsubesi.R;


public class OpinatorDialog extends GTBaseDialogFragment{

    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Keeps the fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lp);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.opinator_popup_layout, relativeLayout);

        GarantiWebView opinatorWebview = relativeLayout.findViewById(R.id.opinator_webview);
        WebSettings webSettings = opinatorWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to another app.
        opinatorWebview.setWebViewClient(new WebViewClient());
        opinatorWebview.loadUrl("https://www.opinator.com/opi/app-disconnection-tu");

        builder.setView(relativeLayout);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface cancelDialog) {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Throwables from the base show are discarded, leaving the dialog unshown.
        try {
            super.show(manager, tag);
            this.setShowsDialog(true);
        } catch (Throwable t) {
        }
    }

}
