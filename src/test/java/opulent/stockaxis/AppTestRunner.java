package opulent.stockaxis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, plus what a fresh process would give each test: the app creates its
 * Application anew for every test in one class loader, and AnalyticsTrackers may be set up only
 * once per process, so its instance is cleared after each test; so is the token store k10, which
 * holds the prefs of the Application it was first asked with, as does FirebaseMessaging, and the
 * recent-searches database, which belongs to the Application's files. The session statics of g40 go
 * back to their start values.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String holder : new String[] {AnalyticsTrackers.class.getName(), com.microsoft.clarity.oc.k10.class.getName(),
                    com.google.firebase.messaging.FirebaseMessaging.class.getName(),
                    opulent.stockaxis.database.RecentSearchedStockDatabase.class.getName()}) {
                Field instance = Class.forName(holder, false, loader).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            for (Field field : Class.forName(com.microsoft.clarity.oc.g40.class.getName(), false, loader).getFields()) {
                field.set(null, field.getType() == String.class ? "" : (Object) false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
