// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime is
// not served by Maven Central), written from its callers in this project (DataBindingUtil.inflate in
// the Kotlin screens).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates binding layouts and hands back their binding classes.
 */
public class DataBindingUtil {
    /**
     * The mappers the build makes for the app and its UI library, found by name as the build's
     * merged mapper would list them.
     */
    private static final String[] MAPPER_CLASSES = {
        "com.solrotro.cepsubesi.DataBinderMapperImpl",
        "com.solrotro.pfmuilibrary.DataBinderMapperImpl"
    };
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int childrenAdded = parent.getChildCount() - startChildren;
            if (childrenAdded == 1) {
                return (T) bind(parent.getChildAt(startChildren), layoutId);
            }
            View[] children = new View[childrenAdded];
            for (int i = 0; i < childrenAdded; i++) {
                children[i] = parent.getChildAt(i + startChildren);
            }
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(null, children, layoutId);
                if (binding != null) {
                    return (T) binding;
                }
            }
            return null;
        }
        return (T) bind(view, layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            for (String name : MAPPER_CLASSES) {
                try {
                    found.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | ClassCastException e) {
                    // a mapper that is not in the build knows no layout
                }
            }
            sMappers = found;
        }
        return sMappers;
    }
}
