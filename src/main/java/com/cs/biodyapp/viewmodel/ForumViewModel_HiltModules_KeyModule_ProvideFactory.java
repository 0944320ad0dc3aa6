/*
 * Dagger factory for the String key from ForumViewModelKeyModule.provideForumViewModelKey; get()
 * delegates to the static provide(), which throws if that method returns null.
 */
package com.cs.biodyapp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ForumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The JVM creates INSTANCE once, lazily and thread-safely, on the first create() call; sharing
   * it works because the factory keeps no state.
   */
  private static final class Holder {
    private static final ForumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static ForumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return Holder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForumViewModelKeyModule.provideForumViewModelKey());
  }
}
