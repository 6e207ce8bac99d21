// Stand-in for AndroidX ViewModelProvider (androidx.lifecycle.ViewModelProvider): a = get(Class). Makes
// the model through its (Application) or no-argument constructor and keeps one per activity and class.
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * Keyed by activity instance, so a recreated activity gets fresh models here, unlike AndroidX,
     * whose ViewModelStore survives configuration changes.
     */
    private static final Map<FragmentActivity, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();
    private final FragmentActivity activity;

    ViewModelProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        Map<Class<?>, ViewModel> store = STORES.computeIfAbsent(activity, key -> new HashMap<>());
        ViewModel model = store.get(modelClass);
        if (model == null) {
            model = create(modelClass);
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }

    private <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class).newInstance(activity.getApplication());
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
