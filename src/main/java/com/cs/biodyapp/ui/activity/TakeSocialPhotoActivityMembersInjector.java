/*
 * Writes a CommunityRepository into the communityRepository field of a TakeSocialPhotoActivity by
 * direct assignment, with no null check, so whatever is passed, null included, is what the
 * activity holds.
 */
package com.cs.biodyapp.ui.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.repository.CommunityRepository;

@QualifierMetadata
@DaggerGenerated
public final class TakeSocialPhotoActivityMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.ui.activity.TakeSocialPhotoActivity.communityRepository")
  public static void injectCommunityRepository(TakeSocialPhotoActivity instance,
      CommunityRepository communityRepository) {
    instance.communityRepository = communityRepository;
  }
}
