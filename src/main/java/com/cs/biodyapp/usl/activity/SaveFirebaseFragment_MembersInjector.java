/*
 * Puts a SaveFirebaseService into the saveFirebaseService field of a SaveFirebaseFragment. The
 * provider is kept from the constructor or create, and each injectMembers call takes a value from
 * it and passes that value to the static setter. Code that already holds a service can call the
 * setter directly.
 */
package com.cs.biodyapp.usl.activity;

import com.cs.biodyapp.service.data.SaveFirebaseService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveFirebaseFragment_MembersInjector implements MembersInjector<SaveFirebaseFragment> {
  private final Provider<SaveFirebaseService> saveFirebaseServiceProvider;

  public SaveFirebaseFragment_MembersInjector(
      Provider<SaveFirebaseService> saveFirebaseServiceProvider) {
    this.saveFirebaseServiceProvider = saveFirebaseServiceProvider;
  }

  public static MembersInjector<SaveFirebaseFragment> create(
      Provider<SaveFirebaseService> saveFirebaseServiceProvider) {
    return new SaveFirebaseFragment_MembersInjector(saveFirebaseServiceProvider);
  }

  @Override
  public void injectMembers(SaveFirebaseFragment instance) {
    // Provider.get runs on every call, so whether two fragments share one service depends on how
    // the provider is scoped.
    injectSaveFirebaseService(instance, saveFirebaseServiceProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.activity.SaveFirebaseFragment.saveFirebaseService")
  public static void injectSaveFirebaseService(SaveFirebaseFragment instance,
      SaveFirebaseService saveFirebaseService) {
    // Assigns the field directly from this package, so the field must not be private; the
    // annotation above names that field.
    instance.saveFirebaseService = saveFirebaseService;
  }
}
