package opulent.stockaxis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, plus what a fresh process would give each test: the app creates its
 * Application anew for every test in one class loader, and AnalyticsTrackers may be set up only
 * once per process, so its instance is cleared after each test; so is the recent-searches
 * database's, which belongs to the Application's files.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        clear(loader, AnalyticsTrackers.class.getName());
        clear(loader, opulent.stockaxis.database.RecentSearchedStockDatabase.class.getName());
    }

    /** Forgets the class's once-per-process instance (its static field "instance"). */
    private static void clear(ClassLoader loader, String className) {
        try {
            Field instance = Class.forName(className, false, loader).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
