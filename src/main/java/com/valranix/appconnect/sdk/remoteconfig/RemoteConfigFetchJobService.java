/*
 * Runs one background fetch of the remote config file. The worker looks up a live AppConnect
 * instance by the id passed in its input data. It builds a dependency provider from that
 * instance's config, device manager, delayed task executor and logger, then issues a synchronous
 * CDN request for the SDK key. The response goes to a CdnCallback, which validates it and writes
 * it to the device config file, while a thrown error goes to the callback's failure path.
 */
package com.valranix.appconnect.sdk.remoteconfig;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.internal.CdnResponseParser;
import com.valranix.appconnect.sdk.remoteconfig.response.CdnCallback;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;
import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Call;
import com.valranix.retrofit2.Response;

/**
 * WorkManager worker that fetches the remote config file from the CDN.
 */
public class RemoteConfigFetchJobService extends Worker {

    public static final ConnectLog LOG = new ConnectLog("RemoteConfigFetchJobService");

    public static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    public final String instanceId;

    public DefaultRemoteConfigClientDependencyProvider dependencyProvider;

    public RemoteConfigFetchJobService(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);

        // The key string must match the one used when the work request's input data was built; a
        // missing key yields null here.
        instanceId = workerParameters.getInputData()
                .getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppConnect instance = AppConnectHolder.getInstance(instanceId);

        // Without a registered instance, none of the dependencies below can be built, so the run
        // ends as failure without making any request.
        if (instance == null) {
            LOG.error("Could not find instance with the given instanceId: " + instanceId);
            return ListenableWorker.Result.failure();
        }

        AppConnectConfig config = instance.getConfig();
        AppConnectDeviceManager deviceManager = instance.getCoreClient().getDeviceManager();
        DelayedTaskExecutor delayedTaskExecutor = instance.getCoreClient().getDelayedTaskExecutor();

        // Rebuilt on every run and stored in the field, so it reflects the instance's config and
        // logger at the time this run starts.
        dependencyProvider = new DefaultRemoteConfigClientDependencyProvider(config,
                deviceManager, delayedTaskExecutor, timeProvider, instance.getLogger());
        Logger logger = dependencyProvider.getLogger();

        logger.verbose("Remote config background service started.");

        RemoteConfigClientDependencyProvider cdnDependencies = dependencyProvider;
        CdnCallback cdnCallback = new CdnCallback(cdnDependencies.getDeviceConfigFile(),
                new CdnResponseValidator(new CdnResponseParser()),
                logger);

        Call<ResponseBody> cdnCall = dependencyProvider.getRemoteConfigService()
                .getRemoteConfig(dependencyProvider.getSdkKey());

        boolean isSuccess = false;

        try {
            // Runs the request synchronously on the worker thread, because doWork must finish its
            // work before it returns a result.
            Response<ResponseBody> response = cdnCall.execute();
            cdnCallback.onResponse(cdnCall, response);
            // Set only after onResponse returns, so a 304, an error code or an invalid body still
            // counts as success; only an exception from execute or from onResponse gives failure.
            isSuccess = true;
        } catch (Throwable t) {
            cdnCallback.onFailure(cdnCall, t);
        }

        return isSuccess ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
    }
}
