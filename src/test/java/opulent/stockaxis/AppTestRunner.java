package opulent.stockaxis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, plus what a fresh process would give each test: the app creates its
 * Application anew for every test in one class loader, and AnalyticsTrackers may be set up only
 * once per process, so its instance is cleared after each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        try {
            Class<?> trackers = Class.forName(AnalyticsTrackers.class.getName(), false,
                    bootstrappedMethod.getDeclaringClass().getClassLoader());
            Field instance = trackers.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
