/*
 * Runs service requests in the background and routes each outcome back to a screen held by weak
 * reference. launch shows and hides a progress dialog and decides whether to show a default error
 * popup. launchGson only forwards results and errors to the callbacks. Each path keeps its own
 * task field, and a call made while that task is still running cancels it instead of starting
 * another request. The callbacks that touch the screen first check that it is still reachable.
 */
package com.solrotro.android.navigation;

public class ServiceLauncher {
    /**
     * Task for launch, kept so that a repeat call can tell whether a request is still running.
     */
    private app.core.RequestExecutor beanTask;
    /**
     * Task for launchGson, kept apart from beanTask so that the two kinds of request never cancel
     * each other.
     */
    private app.core.RequestExecutor gsonTask;
    /**
     * Weak, so a pending request does not keep the screen in memory; every callback that uses the
     * screen checks get() for null first.
     */
    public java.lang.ref.WeakReference<com.solrotro.pfm.activity.base.BaseActivity> activityRef;
    /**
     * When false, the launch callbacks neither show nor dismiss the progress dialog; launchGson
     * never reads this flag.
     */
    public boolean showProgress;

    /**
     * Callers hand the activity in under whatever reference type they hold (Activity, Context or
     * the screen's own class); it must be a BaseActivity when a callback reads it.
     */
    @SuppressWarnings("unchecked")
    public ServiceLauncher(java.lang.ref.WeakReference<? extends android.content.Context> weakReference) {
        // Progress is shown unless a caller clears this flag after construction.
        this.showProgress = true;
        // The double cast is unchecked, so a referent of the wrong type only fails when a callback
        // uses it as a BaseActivity.
        this.activityRef = (java.lang.ref.WeakReference<com.solrotro.pfm.activity.base.BaseActivity>) (java.lang.ref.WeakReference<?>) weakReference;
    }

    public final void launch(com.solrotro.android.bean.BaseInputBean baseInputBean, app.core.BaseServiceRequest serviceRequest, com.solrotro.android.navigation.ServiceLauncher.SuccessCallback onSuccess, com.solrotro.android.navigation.ServiceLauncher.ErrorCallback onError, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour errorBehaviour) {
        // A new request starts only when no bean task exists or the last one has stopped.
        if (this.beanTask == null || !this.beanTask.running) {
            this.beanTask = new app.core.RequestExecutor(serviceRequest);
            this.beanTask.listener = new app.core.RequestExecutor.ResultListener() {
                @Override
                public final void onRequestStarted() {
                    // Shown only on a reachable screen; onResult, onError and onRequestCancelled
                    // all dismiss it under the same flag.
                    if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() && com.solrotro.android.navigation.ServiceLauncher.this.showProgress) {
                        com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().showProgressDialog();
                    }
                }

                @Override
                public final void onResult(com.solrotro.android.bean.BaseOutputBean baseOutputBean) {
                    if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() && com.solrotro.android.navigation.ServiceLauncher.this.showProgress) {
                        com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().dismissProgressDialog();
                    }
                    // If the screen is gone or finishing, the result is dropped rather than
                    // queued, though a reachable screen still has its dialog dismissed first.
                    if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() && !com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().isFinishing() && onSuccess != null) {
                        onSuccess.onSuccess(baseOutputBean);
                    }
                }

                @Override
                public final void onError(com.solrotro.android.output.ErrorOutput errorOutput) {
                    if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get()) {
                        if (com.solrotro.android.navigation.ServiceLauncher.this.showProgress) {
                            com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().dismissProgressDialog();
                        }
                        // The referent is read again because it may have been cleared since the
                        // check above; an error that reaches a finishing screen is dropped without
                        // calling onError.
                        if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() && !com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().isFinishing()) {
                            // Codes listed for the request class by its fully qualified name; a
                            // null list means nothing is listed, so the popup is shown.
                            java.util.List<java.lang.String> list = app.core.ServicePermissionRegistry.getAllowedCodes(serviceRequest.getClass().getName());
                            // Listed error IDs (or "*") suppress the default error popup, except for these three codes
                            boolean notInForcedPair = !errorOutput.getErrorID().equalsIgnoreCase("035000") && !errorOutput.getErrorID().equalsIgnoreCase("032010");
                            // getErrorID() is dereferenced here, so a null error ID throws before
                            // any popup decision is made.
                            boolean notForcedCode = !errorOutput.getErrorID().equalsIgnoreCase("038006");
                            boolean listHasWildcard = list != null && list.contains("*");
                            // This is an exact, case-sensitive match against the list, while the
                            // three forced codes above are compared ignoring case.
                            boolean listHasErrorId = list != null && list.contains(errorOutput.getErrorID());
                            // Example: ID 12345 with list [12345] gives true, but ID 038006 with
                            // list [038006] gives false, because the forced code wins.
                            boolean suppressPopup = notInForcedPair && notForcedCode && (listHasWildcard || listHasErrorId);
                            // "**" suppresses the default popup for every error
                            boolean listHasDoubleWildcard = list != null && list.contains("**");
                            // Set only when onError is an ErrorInterceptor and the short-circuit
                            // below reaches isErrorHandled.
                            boolean handledByInterceptor = false;
                            // An interceptor that does not handle an explicitly listed error still gets the default popup
                            if (!((onError != null && onError instanceof com.solrotro.android.navigation.ServiceLauncher.ErrorInterceptor && !(handledByInterceptor = ((com.solrotro.android.navigation.ServiceLauncher.ErrorInterceptor) onError).isErrorHandled(errorOutput)) && listHasErrorId && !listHasWildcard && suppressPopup) ? false : suppressPopup) && !listHasDoubleWildcard && !handledByInterceptor) {
                                // These four behaviours get a plain dismissable popup; Receipt,
                                // ReceiptErrorViewToDashboardFromModal and NoErrPopUpAction show
                                // nothing here and only reach onError.
                                if (com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNone.equals(errorBehaviour) || com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault.equals(errorBehaviour) || com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry.equals(errorBehaviour) || com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm.equals(errorBehaviour)) {
                                    com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().showErrorDialog(errorOutput, com.solrotro.pfm.activity.base.BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                }
                                if (com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionOk.equals(errorBehaviour)) {
                                    // Stored under this key for every error type, before any
                                    // dialog is built.
                                    app.core.SessionStore.put("ERROR_IN_CONFIRM_PAGE", errorOutput);
                                    // A null error type, which the plain ErrorOutput constructors
                                    // leave unset, takes the else branch.
                                    if (com.solrotro.android.output.ErrorOutput.ErrorType.APPL_SERVER_ERROR.equals(errorOutput.getErrorType())) {
                                        final com.solrotro.pfm.activity.base.BaseActivity baseActivity = com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get();
                                        // The message falls back to the
                                        // constant_durum_indeterminate_detail text when
                                        // exceptionInfo is null or empty.
                                        final com.solrotro.android.dialog.GTDialog dialog = com.solrotro.android.dialog.GTDialog.newInstance(baseActivity.getResources().getString(com.solrotro.cepsubesi.R.string.constant_durum), (errorOutput == null || null == errorOutput.getExceptionInfo() || "".equals(errorOutput.getExceptionInfo())) ? baseActivity.getResources().getString(com.solrotro.cepsubesi.R.string.constant_durum_indeterminate_detail) : errorOutput.getExceptionInfo(), com.solrotro.android.dialog.GTDialog.GTDialogContentType.TYPE_OK, com.solrotro.android.dialog.GTDialog.GTDialogType.ERROR_DIALOG);
                                        dialog.buttonListener = new com.solrotro.pfm.activity.base.BaseActivity$12(baseActivity, errorOutput, dialog);
                                        // The dialog is skipped for a stopped screen, and a
                                        // failure inside show() is swallowed, so the error can
                                        // pass with no dialog while onError still runs.
                                        if (baseActivity.activityStatus != com.solrotro.android.common.ActivityStatus.STOPPED) {
                                            try {
                                                dialog.show(((android.support.v4.app.FragmentActivity) baseActivity).getSupportFragmentManager(), "CONFIRM_ERROR_DIALOG");
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                    } else {
                                        com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().showErrorDialog(errorOutput, com.solrotro.pfm.activity.base.BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                    }
                                }
                                // The same popup as above, but built with the CLOSE_PAGE close
                                // type instead of DISMISS.
                                if (com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss.equals(errorBehaviour)) {
                                    com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().showErrorDialog(errorOutput, com.solrotro.pfm.activity.base.BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                                }
                                // onError runs after whatever dialog was started, and it is also
                                // called in the suppressed branch below.
                                if (onError != null) {
                                    onError.onError(errorOutput);
                                }
                            } else if (onError != null) {
                                onError.onError(errorOutput);
                            }
                        }
                    }
                }

                @Override
                public final void onRequestCancelled() {
                    // On cancellation this listener only hides the progress dialog and calls
                    // neither callback.
                    if (null != com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() && com.solrotro.android.navigation.ServiceLauncher.this.showProgress) {
                        com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get().dismissProgressDialog();
                    }
                }
            };
            // A null input runs the request with no argument.
            if (baseInputBean != null) {
                this.beanTask.execute(baseInputBean);
            } else {
                this.beanTask.execute();
            }
            return;
        }
        // Reached only while beanTask is running: the call cancels it and starts nothing new.
        this.beanTask.cancel();
    }

    /**
     * Uses the same run-or-cancel rule as launch, but shows no progress, no popup and takes no
     * ErrorHandlingBehaviour. The callbacks need only a set, uncleared reference, so a finishing
     * screen still receives them.
     */
    public final void launchGson(com.solrotro.android.bean.BaseGsonInput baseInputBean, app.core.JsonHttpRequest serviceRequest, com.solrotro.android.navigation.ServiceLauncher.SuccessCallback onSuccess, com.solrotro.android.navigation.ServiceLauncher.ErrorCallback onError) {
        if (this.gsonTask == null || !this.gsonTask.running) {
            this.gsonTask = new app.core.RequestExecutor(serviceRequest);
            this.gsonTask.listener = new app.core.RequestExecutor.ResultListener() {
                @Override
                public final void onRequestStarted() {
                }

                @Override
                public final void onResult(com.solrotro.android.bean.BaseOutputBean baseOutputBean) {
                    // Any Throwable from the success callback is caught here and goes no further.
                    try {
                        if ((com.solrotro.android.navigation.ServiceLauncher.this.activityRef == null || com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() == null) ? false : true) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess(baseOutputBean);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public final void onError(com.solrotro.android.output.ErrorOutput errorOutput) {
                    try {
                        if ((com.solrotro.android.navigation.ServiceLauncher.this.activityRef == null || com.solrotro.android.navigation.ServiceLauncher.this.activityRef.get() == null) ? false : true) {
                            if (onError != null) {
                                onError.onError(errorOutput);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public final void onRequestCancelled() {
                }
            };
            // With an input, the executor's own execute is used; without one, a RequestTask is
            // built from gsonTask and run directly.
            if (baseInputBean != null) {
                this.gsonTask.execute(baseInputBean);
                return;
            }
            app.core.RequestExecutor task = this.gsonTask;
            app.core.RequestExecutor.RequestTask requestTask = task.new RequestTask();
            // executeOnExecutor exists from API level 11 (HONEYCOMB); older devices fall back to
            // execute, and both pass an empty input array.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                requestTask.executeOnExecutor(app.core.TaskExecutors.executor, new com.solrotro.android.bean.BaseInputBean[0]);
                return;
            }
            requestTask.execute(new com.solrotro.android.bean.BaseInputBean[0]);
            return;
        }
        // Reached only while gsonTask is running: the call cancels it and starts nothing new.
        this.gsonTask.cancel();
    }

    /**
     * When an onError callback also implements this, it is asked whether it handled the error;
     * true skips the popup, yet onError is still called.
     */
    public interface ErrorInterceptor extends com.solrotro.android.navigation.ServiceLauncher.ErrorCallback {
        boolean isErrorHandled(com.solrotro.android.output.ErrorOutput errorOutput);
    }

    public interface ErrorCallback {
        void onError(com.solrotro.android.output.ErrorOutput errorOutput);
    }

    public interface SuccessCallback {
        void onSuccess(com.solrotro.android.bean.BaseOutputBean baseOutputBean);
    }

    /**
     * Selects the popup that launch shows: None, Default, TransactionEntry and TransactionConfirm
     * get a dismissable popup, TransactionOk also stores the error and uses a status dialog for
     * server errors, BackAfterDismiss uses CLOSE_PAGE, and the other three show none.
     */
    public enum ErrorHandlingBehaviour {
        ErrorHandlingBehaviourNone,
        ErrorHandlingBehaviourDefault,
        ErrorHandlingBehaviourTransactionEntry,
        ErrorHandlingBehaviourTransactionConfirm,
        ErrorHandlingBehaviourTransactionOk,
        ErrorHandlingBehaviourReceiptErrorViewToDashboardFromModal,
        ErrorHandlingBehaviourReceipt,
        ErrorHandlingBehaviourBackAfterDismiss,
        ErrorHandlingBehaviourNoErrPopUpAction
    }

    /**
     * launch with the default error handling.
     */
    public final void launch(com.solrotro.android.bean.BaseInputBean baseInputBean, app.core.BaseServiceRequest serviceRequest, com.solrotro.android.navigation.ServiceLauncher.SuccessCallback onSuccess, com.solrotro.android.navigation.ServiceLauncher.ErrorCallback onError) {
        launch(baseInputBean, serviceRequest, onSuccess, onError, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
