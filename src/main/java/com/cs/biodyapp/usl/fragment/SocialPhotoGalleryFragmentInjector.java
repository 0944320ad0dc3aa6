/*
 * Writes a CommunityRepository straight into SocialPhotoGalleryFragment's communityRepository
 * field, so that field must stay visible from this package and keep the name recorded in the
 * signature annotation.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.repository.CommunityRepository;

@DaggerGenerated
@QualifierMetadata
public final class SocialPhotoGalleryFragmentInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment.communityRepository")
  public static void injectCommunityRepository(SocialPhotoGalleryFragment instance,
      CommunityRepository communityRepository) {
    instance.communityRepository = communityRepository;
  }
}
