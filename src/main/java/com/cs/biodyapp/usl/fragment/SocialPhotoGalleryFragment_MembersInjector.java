/*
 * Fills SocialPhotoGalleryFragment's communityRepository field. injectMembers asks the provider
 * for a repository on each call and assigns it through the static injectCommunityRepository, which
 * can also be called directly with any instance. create builds the same object as the constructor,
 * and @InjectedFieldSignature names the field being written.
 */
package com.cs.biodyapp.usl.fragment;

import app.repository.CommunityRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SocialPhotoGalleryFragment_MembersInjector implements MembersInjector<SocialPhotoGalleryFragment> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  public SocialPhotoGalleryFragment_MembersInjector(
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  public static MembersInjector<SocialPhotoGalleryFragment> create(
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new SocialPhotoGalleryFragment_MembersInjector(communityRepositoryProvider);
  }

  @Override
  public void injectMembers(SocialPhotoGalleryFragment instance) {
    injectCommunityRepository(instance, communityRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment.communityRepository")
  public static void injectCommunityRepository(SocialPhotoGalleryFragment instance,
      CommunityRepository communityRepository) {
    instance.communityRepository = communityRepository;
  }
}
