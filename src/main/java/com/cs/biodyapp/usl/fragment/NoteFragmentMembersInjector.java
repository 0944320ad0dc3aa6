/*
 * Dagger-generated static setter that stores the supplied HemisphereSettings in NoteFragment's
 * noteStateProvider field. It performs no checks, so whatever instance Dagger supplies is stored
 * as given.
 */
package com.cs.biodyapp.usl.fragment;

import app.calendar2.HemisphereSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NoteFragmentMembersInjector {
    @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.NoteFragment.monthModelManager")
    public static void injectMonthModelManager(NoteFragment instance,
                                               HemisphereSettings monthModelManager) {
        instance.noteStateProvider = monthModelManager;
    }
}
