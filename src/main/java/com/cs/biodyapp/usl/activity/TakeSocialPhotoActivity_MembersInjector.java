/*
 * Puts a CommunityRepository into the communityRepository field of a TakeSocialPhotoActivity. The
 * provider is kept from the constructor or create, and each injectMembers call takes a value from
 * it and passes that value to the static setter. Code that already holds a repository can call the
 * setter directly.
 */
package com.cs.biodyapp.usl.activity;

import com.cs.biodyapp.repository.CommunityRepository;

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
public final class TakeSocialPhotoActivity_MembersInjector implements MembersInjector<TakeSocialPhotoActivity> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  public TakeSocialPhotoActivity_MembersInjector(
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  public static MembersInjector<TakeSocialPhotoActivity> create(
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new TakeSocialPhotoActivity_MembersInjector(communityRepositoryProvider);
  }

  @Override
  public void injectMembers(TakeSocialPhotoActivity instance) {
    // Provider.get runs on each injection, so whether activities share one repository depends on
    // how the provider is scoped.
    injectCommunityRepository(instance, communityRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.activity.TakeSocialPhotoActivity.communityRepository")
  public static void injectCommunityRepository(TakeSocialPhotoActivity instance,
      CommunityRepository communityRepository) {
    // Assigns the field directly from the same package, so the field must not be private; the
    // annotation names it.
    instance.communityRepository = communityRepository;
  }
}
