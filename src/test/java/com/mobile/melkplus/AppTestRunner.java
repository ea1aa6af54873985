package com.mobile.melkplus;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Starts the stand-in server once for the JVM and points the app at it (StubServer.shared sets
 * the melkplus.baseUrl property that MelkPlusApp reads) before any test loads the app. The server's classes stay
 * outside Robolectric's sandbox, so tests and the runner share the one instance.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The one server: StubServer keeps it, outside the sandbox, so every class loader gets the same. */
    public static StubServer server() {
        return StubServer.shared();
    }

    /** Lets the test's background tasks end before the app is torn down (App.settle, in the sandbox). */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(App.class.getName())
                    .getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
