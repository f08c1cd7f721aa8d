package com.lorvaren.xuanr_preschooledu_parent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner with Hessian kept on the ordinary class loader (its serializers break in the sandbox),
 * and the message store's singletons, which outlive a test's application, made anew for each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.caucho.").build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		super.beforeTest(sandbox, method, bootstrappedMethod);
		for (String name : new String[] { "MessageDao", "MessageDbHelper" }) {
			Field instance = sandbox.getRobolectricClassLoader()
					.loadClass("com.lorvaren.xuanr_preschooledu_parent.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}
}
