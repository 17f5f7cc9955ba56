/*
 * Builds a DeviceManager from newly created collaborators: preferences keyed by the given device
 * id, a system service repository and the shared application context provider. Each call creates
 * new instances instead of returning a cached one. The static synchronized lock only stops two
 * calls from wiring at the same time. When the device built from stored preferences has no device
 * id, a DeviceIdRegistrationTask is started on its own thread. The manager is returned without
 * waiting for that task, so the returned manager's device can still lack an id at that point.
 */
package com.valranix.appconnect.sdk.util.device;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.DeviceIdRegistrationTask;
import com.valranix.appconnect.sdk.internal.DeviceInfoProvider;
import com.valranix.appconnect.sdk.internal.UniqueIdGenerator;
import com.valranix.appconnect.sdk.network.models.Device;
import com.valranix.appconnect.sdk.util.AppConnectSystemServiceRepository;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A class covering creation/retrieval of {@link AppConnectDeviceManager} instance.
 */
public final class AppConnectDeviceManagerProvider {

    /**
     * Creates and returns an {@link AppConnectDeviceManager} instance
     * @param deviceId Identifier passed to the device preferences
     * @param logger Used to display Internal logs. Helps tracking the flow better
     * @param framework Indicates the framework the SDK is running in
     * @return {@link AppConnectDeviceManager} instance
     */
    public static synchronized AppConnectDeviceManager getDeviceManager(String deviceId,
                                                                        Logger logger,
                                                                        String framework) {
        ApplicationContextProvider applicationContextProvider = ApplicationContextProvider.getInstance();
        UniqueIdGenerator uniqueIdGenerator = new UniqueIdGenerator();
        DevicePreferences deviceInformationContainer = new DevicePreferences(applicationContextProvider, deviceId);
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
        AppConnectSystemServiceRepository systemServiceRepository = new AppConnectSystemServiceRepository(applicationContextProvider);
        DeviceManager deviceManager = new DeviceManager(applicationContextProvider.getResourceRepository(),
                systemServiceRepository,
                applicationContextProvider,
                deviceInformationContainer,
                uniqueIdGenerator,
                deviceInfoProvider,
                framework,
                logger);
        // getDevice returns the snapshot created in the DeviceManager constructor, so its id is
        // whatever the preferences held at that moment.
        Device device = deviceManager.getDevice();
        if (TextUtils.isEmpty(device.getDeviceId())) {
            DeviceIdRegistrationTask deviceIdRegistrationTask = new DeviceIdRegistrationTask(deviceManager);
            // Executors.defaultThreadFactory creates a non-daemon thread with normal priority; the
            // thread is started once and not tracked afterwards.
            ThreadFactory threadFactory = Executors.defaultThreadFactory();
            Thread deviceIdRegistrationThread = threadFactory.newThread(deviceIdRegistrationTask);
            deviceIdRegistrationThread.start();
        }
        return deviceManager;
    }
}
