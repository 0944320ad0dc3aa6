package com.cs.biodyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubs.billing.PlayBillingService;

/**
 * Robolectric as the app's host: like a device, it installs the manifest's content providers
 * (Firebase's init provider among them) before the Application's onCreate, and has the store's
 * billing service (the stand-in, which answers unpaid) for the billing library to find and bind.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Host.class))
                .build());
    }

    public static class Host extends AndroidTestEnvironment {
        public Host(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    installStoreBilling(app);
                    super.callApplicationOnCreate(app);
                }
            };
        }

        /**
         * The store app's billing service: it resolves for the library's bind intent and binds to the
         * stand-in. Only the service is there, not a store package, which Google Play services'
         * availability check would take for a device that lacks Play services only.
         */
        private static void installStoreBilling(Application app) {
            ResolveInfo store = new ResolveInfo();
            store.serviceInfo = new ServiceInfo();
            store.serviceInfo.packageName = PlayBillingService.PACKAGE;
            store.serviceInfo.name = PlayBillingService.class.getName();
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(PlayBillingService.ACTION).setPackage(PlayBillingService.PACKAGE), store);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(PlayBillingService.PACKAGE, store.serviceInfo.name), new PlayBillingService());
        }
    }
}
