package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.usl.fragment.EighteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.EighthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.EleventhFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.FifteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.FifthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.FirstFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.FourteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.FourthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.NineteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.NinthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.SecondFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.SeventeenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.SeventhFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.SixteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.SixthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.ThirdFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.ThirteenthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.ThirtiethFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwelfthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentiethFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyEighthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyFifthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyFirstFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyFourthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyNinthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentySecondFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentySeventhFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentySixthFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.TwentyThirdFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.FifthCollaborationEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.FirstCollaborationEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.FourthCollaborationEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.SecondCollaborationEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.ThirdCollaborationEntryPoint;
import com.cs.biodyapp.usl.gallery.FirstGalleryEntryPoint;
import com.cs.biodyapp.usl.gallery.SecondGalleryEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;

/**
 * One component per fragment instance, made a child of GlobalActivitySubcomponent through
 * FragmentsModule. Bindings marked FragmentScoped are shared only within that one fragment.
 */
@Subcomponent(
    modules = {
        ViewScopedModule.class
    }
)
@FragmentScoped
public abstract class ActivityFragmentsSubcomponent implements
        SaveFirebaseFragmentEntryPoint,
        FirstFragmentEntryPoint,
        SecondFragmentEntryPoint,
        ThirdFragmentEntryPoint,
        FourthFragmentEntryPoint,
        FifthFragmentEntryPoint,
        SixthFragmentEntryPoint,
        SeventhFragmentEntryPoint,
        EighthFragmentEntryPoint,
        NinthFragmentEntryPoint,
        TenthFragmentEntryPoint,
        EleventhFragmentEntryPoint,
        TwelfthFragmentEntryPoint,
        ThirteenthFragmentEntryPoint,
        FourteenthFragmentEntryPoint,
        FifteenthFragmentEntryPoint,
        SixteenthFragmentEntryPoint,
        SeventeenthFragmentEntryPoint,
        EighteenthFragmentEntryPoint,
        NineteenthFragmentEntryPoint,
        TwentiethFragmentEntryPoint,
        TwentyFirstFragmentEntryPoint,
        TwentySecondFragmentEntryPoint,
        TwentyThirdFragmentEntryPoint,
        TwentyFourthFragmentEntryPoint,
        TwentyFifthFragmentEntryPoint,
        TwentySixthFragmentEntryPoint,
        TwentySeventhFragmentEntryPoint,
        TwentyEighthFragmentEntryPoint,
        TwentyNinthFragmentEntryPoint,
        ThirtiethFragmentEntryPoint,
        FirstCollaborationEntryPoint,
        SecondCollaborationEntryPoint,
        ThirdCollaborationEntryPoint,
        FourthCollaborationEntryPoint,
        FifthCollaborationEntryPoint,
        FirstGalleryEntryPoint,
        SecondGalleryEntryPoint,
        u8.c_2,
        DefaultViewModelFactories.FragmentEntryPoint,
        a9.a_2 {
}
