/*
 * Dagger factory that builds a ForumViewModel from a SavedStateHandle and a
 * ForumCategoryRepository. The constructor keeps both providers, and get() asks each one for a
 * value and passes the pair to newInstance, which calls the ForumViewModel constructor. create
 * only wraps the constructor, and newInstance serves callers that already hold both dependencies.
 */
package com.cs.biodyapp.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cs.biodyapp.repository.ForumCategoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ForumViewModel_Factory implements Factory<ForumViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ForumCategoryRepository> forumCategoryRepositoryProvider;

  public ForumViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ForumCategoryRepository> forumCategoryRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.forumCategoryRepositoryProvider = forumCategoryRepositoryProvider;
  }

  @Override
  public ForumViewModel get() {
    // Each call builds a new view model; the handle is fetched first and the category repository
    // second, in the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), forumCategoryRepositoryProvider.get());
  }

  public static ForumViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ForumCategoryRepository> forumCategoryRepositoryProvider) {
    return new ForumViewModel_Factory(savedStateHandleProvider, forumCategoryRepositoryProvider);
  }

  public static ForumViewModel newInstance(SavedStateHandle savedStateHandle,
      ForumCategoryRepository forumCategoryRepository) {
    return new ForumViewModel(savedStateHandle, forumCategoryRepository);
  }
}
