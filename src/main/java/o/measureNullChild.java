package o;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The view models of a page: each activity keeps one store, so the page and its fragments that ask
 * for the same class get the same view model.
 */
public final class measureNullChild {
    private static final Map<Activity, ViewModelStore> STORES = new WeakHashMap<>();
    private final ViewModelProvider provider;

    public measureNullChild(Activity activity) {
        ViewModelStore store;
        synchronized (STORES) {
            store = STORES.get(activity);
            if (store == null) {
                store = new ViewModelStore();
                STORES.put(activity, store);
            }
        }
        provider = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory());
    }

    public <T extends ViewModel> T RemoteActionCompatParcelizer(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
