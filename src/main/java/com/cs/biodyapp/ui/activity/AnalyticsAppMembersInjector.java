/*
 * Assigns an AdPreferences instance straight to the purchasesRepository field of an AnalyticsApp,
 * so that field must be visible from this package for the assignment to compile.
 */
package com.cs.biodyapp.ui.activity;

import app.repository.AdPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AnalyticsAppMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.ui.activity.AnalyticsApp.purchasesRepository")
  public static void injectPurchasesRepository(AnalyticsApp instance,
      AdPreferences purchasesRepository) {
    instance.purchasesRepository = purchasesRepository;
  }
}
