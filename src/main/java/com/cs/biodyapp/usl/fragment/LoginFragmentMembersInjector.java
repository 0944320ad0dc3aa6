/*
 * Dagger-generated helper that stores the given AuthService in LoginFragment's authService field;
 * the annotation names that field so Dagger can match the method to it.
 */
package com.cs.biodyapp.usl.fragment;

import com.cs.biodyapp.service.auth.AuthService;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LoginFragmentMembersInjector {
    @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LoginFragment.authService")
    public static void injectAuthService(LoginFragment instance, AuthService authService) {
        instance.authService = authService;
    }
}
