/*
 * Returns ViewModelKeys.keyFor applied to the string from
 * SecondaryViewModelKeyModule.provideSecondaryViewModelKey; the qualifier metadata names Hilt's
 * view model key set, and the class keeps no state.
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
public final class ViewModelKeyMetadataSecondary implements KeySetMetadata {
  public static String provideViewModelKeyMetadataSecondary() {
    return ViewModelKeys.keyFor(SecondaryViewModelKeyModule.provideSecondaryViewModelKey());
  }
}
