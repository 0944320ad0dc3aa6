/*
 * Dagger factory for a PurchasesRepository with no dependencies; get() builds a new repository on
 * each call.
 */
package com.cs.biodyapp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PurchasesRepository_Factory implements Factory<PurchasesRepository> {
  @Override
  public PurchasesRepository get() {
    return newInstance();
  }

  public static PurchasesRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchasesRepository newInstance() {
    return new PurchasesRepository();
  }

  /**
   * Holder idiom: the single shared factory is created when create() first touches this nested
   * class.
   */
  private static final class InstanceHolder {
    private static final PurchasesRepository_Factory INSTANCE = new PurchasesRepository_Factory();
  }
}
