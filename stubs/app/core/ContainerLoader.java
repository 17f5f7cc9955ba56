// Stand-in for a Google Tag Manager SDK class that AnalyticsTracker names in app.core (Tag Manager is not
// served by Maven Central), written from its caller in this project (AnalyticsTracker.initTagManager /
// trackScreen). No container server is reached: containers come only from what the app bundles.
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.google.android.gms.tagmanager.cr.u2cb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Loads one container: the bundled default resource first, then a saved copy from disk. There is no
 * container server here, so a network load always fails and the saved or bundled copy stays in use.
 */
public final class ContainerLoader implements PendingContainerResult {
    public final Context context;
    public final TagManagerClient tagManager;
    public final String containerId;
    public final int defaultResourceId;
    public final TagManagerClient.LoaderConfig config;
    public final Looper looper;
    public final ResourceStore resourceStore;
    public final NetworkLoader networkLoader = new NetworkLoader();
    public final RefreshHandler refreshHandler = new RefreshHandler();
    public ContainerRuntime runtime;
    public ContainerCallback containerCallback;
    private ContainerResultCallback resultCallback;
    private boolean delivered;

    public ContainerLoader(Context context, TagManagerClient tagManager, String containerId, int defaultResourceId, TagManagerClient.LoaderConfig config) {
        this.context = context;
        this.tagManager = tagManager;
        this.containerId = containerId;
        this.defaultResourceId = defaultResourceId;
        this.config = config;
        this.looper = Looper.getMainLooper();
        this.resourceStore = new ResourceStore();
    }

    /**
     * A network load is asked for only where a container server could answer; none does here.
     */
    public boolean shouldLoadFromNetwork() {
        return false;
    }

    @Override
    public synchronized void setResultCallback(ContainerResultCallback callback, TimeUnit unit) {
        this.resultCallback = callback;
        if (runtime != null) {
            deliver();
        }
    }

    synchronized void onContainerLoaded(u2cb resource) {
        LoadedContainer container = new LoadedContainer(context, tagManager.dataLayer, containerId, resource);
        if (runtime == null) {
            runtime = new ContainerRuntime(tagManager, looper, container, refreshHandler);
        } else {
            runtime.container = container;
        }
        if (containerCallback != null) {
            containerCallback.onContainerAvailable(runtime);
        }
        deliver();
    }

    private void deliver() {
        if (resultCallback != null && !delivered) {
            delivered = true;
            resultCallback.onResult(runtime);
        }
    }

    /**
     * Told when a container (first or newer) is in use.
     */
    public interface ContainerCallback {
        void onContainerAvailable(ContainerRuntime runtime);
    }

    public interface LoadCallback {
        void onLoaded(u2cb resource);

        void onFailure(String reason);
    }

    public final class DiskLoadCallback implements LoadCallback {
        public DiskLoadCallback(byte unused) {
        }

        @Override
        public void onLoaded(u2cb resource) {
            onContainerLoaded(resource);
        }

        @Override
        public void onFailure(String reason) {
            if (shouldLoadFromNetwork()) {
                networkLoader.scheduleLoad(0L, "");
            } else if (runtime != null) {
                deliver();
            }
        }
    }

    public final class NetworkLoadCallback implements LoadCallback {
        public NetworkLoadCallback(byte unused) {
        }

        @Override
        public void onLoaded(u2cb resource) {
            resourceStore.saveToDisk(resource);
            onContainerLoaded(resource);
        }

        @Override
        public void onFailure(String reason) {
            TagLog.warn("container " + containerId + " not loaded: " + reason);
            if (runtime != null) {
                deliver();
            }
        }
    }

    /**
     * Reloads the container when it has grown old.
     */
    public final class RefreshHandler {
        public void refresh() {
            if (shouldLoadFromNetwork()) {
                networkLoader.scheduleLoad(0L, "");
            } else {
                resourceStore.loadFromDisk();
            }
        }
    }

    /**
     * The bundled default container (a raw resource) and the saved copy in the app's files.
     */
    public final class ResourceStore {
        private LoadCallback callback;

        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        private File savedFile() {
            return new File(new File(context.getFilesDir(), "tagmanager"), "resource_" + containerId);
        }

        /**
         * Null when the app bundles no such resource.
         */
        public u2cb loadDefaultResource(int resourceId) {
            try (InputStream in = context.getResources().openRawResource(resourceId)) {
                return new u2cb(containerId, readAll(in));
            } catch (Resources.NotFoundException | IOException e) {
                return null;
            }
        }

        public void loadFromDisk() {
            File file = savedFile();
            if (!file.isFile()) {
                if (callback != null) {
                    callback.onFailure("no saved container");
                }
                return;
            }
            try (InputStream in = new FileInputStream(file)) {
                u2cb resource = new u2cb(containerId, readAll(in));
                if (callback != null) {
                    callback.onLoaded(resource);
                }
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(e.toString());
                }
            }
        }

        void saveToDisk(u2cb resource) {
            File file = savedFile();
            file.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(resource.data);
            } catch (IOException e) {
                TagLog.warn("container " + containerId + " not saved: " + e);
            }
        }
    }

    /**
     * Loads from the container server; there is none here, so every load fails.
     */
    public final class NetworkLoader {
        private LoadCallback callback;

        public void setCallback(LoadCallback callback) {
            this.callback = callback;
        }

        public void scheduleLoad(long delayMillis, String previousVersion) {
            if (callback != null) {
                callback.onFailure("no container server");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
