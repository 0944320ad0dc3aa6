/*
 * Dagger factory turning a provided ForumApi into a ForumCategoryRepository; get() resolves the
 * provider and constructs a new repository on each call.
 */
package com.cs.biodyapp.repository;

import com.cs.biodyapp.service.network.ForumApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ForumCategoryRepository_Factory implements Factory<ForumCategoryRepository> {
  /**
   * Resolved in get(), not in the constructor, so the API is obtained only when a repository is
   * requested.
   */
  private final Provider<ForumApi> forumApiProvider;

  public ForumCategoryRepository_Factory(Provider<ForumApi> forumApiProvider) {
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public ForumCategoryRepository get() {
    return newInstance(forumApiProvider.get());
  }

  public static ForumCategoryRepository_Factory create(Provider<ForumApi> forumApiProvider) {
    return new ForumCategoryRepository_Factory(forumApiProvider);
  }

  public static ForumCategoryRepository newInstance(ForumApi forumApi) {
    return new ForumCategoryRepository(forumApi);
  }
}
