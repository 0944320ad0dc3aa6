package com.cs.biodyapp.viewmodel;

import keys.ViewModelKeys;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import metadata.KeySetMetadata;

@QualifierMetadata(
    value = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationViewModelKeyMetadata implements KeySetMetadata {
  // Derived from SharedViewModelKeyModule's provider rather than repeated, so the metadata and the
  // set entry cannot drift apart.
  public static String provideLocationViewModelKeyMetadata() {
    return ViewModelKeys.keyFor(SharedViewModelKeyModule.provideSharedViewModelKey());
  }
}
