/*
 * Lets Hilt's fragment component populate a ResearchResultDialog through its single injection
 * method.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ResearchResultDialogEntryPoint {
  void injectResearchResultDialog(ResearchResultDialog param0);
}
