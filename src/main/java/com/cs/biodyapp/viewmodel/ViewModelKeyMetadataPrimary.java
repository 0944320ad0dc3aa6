/*
 * Returns ViewModelKeys.keyFor applied to the string from
 * PrimaryViewModelKeyModule.provideViewModelKey; the qualifier metadata names Hilt's view model
 * key set, and the class keeps no state.
 */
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
public final class ViewModelKeyMetadataPrimary implements KeySetMetadata {
  public static String provideViewModelKeyMetadataPrimary() {
    return ViewModelKeys.keyFor(PrimaryViewModelKeyModule.provideViewModelKey());
  }
}
