/*
 * Fragment-level component of the dependency graph, installed under GlobalActivitySubcomponent
 * through FragmentsModule. One object implements every fragment injector and entry-point interface
 * listed, so a fragment base class can cast the component it receives to its own interface and
 * call the inject method there, as HiltSaveFirebaseFragment does with
 * SaveFirebaseFragmentEntryPoint. It also extends FragmentComponent and the fragment view-model
 * entry point, which DefaultViewModelFactories.getFragmentFactory uses to build the factory handed
 * to fragments.
 */
package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.usl.fragment.Prefs1FragmentInjector;
import com.cs.biodyapp.usl.fragment.GardenDesignerEntryPoint;
import com.cs.biodyapp.usl.fragment.GardenPlantChooserDialogInjector;
import com.cs.biodyapp.usl.fragment.NewsFragmentInjector;
import com.cs.biodyapp.usl.fragment.ForumCategoriesFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.AllNotesFragmentInjector;
import com.cs.biodyapp.usl.fragment.MainMenuFragmentInjector;
import com.cs.biodyapp.usl.fragment.EmptyFragmentInjector;
import com.cs.biodyapp.usl.fragment.ReminderDialogEntryPoint;
import com.cs.biodyapp.usl.fragment.GardenDesignerPlantDialogInjector;
import com.cs.biodyapp.usl.fragment.CaldroidCustomFragmentInjector;
import com.cs.biodyapp.usl.fragment.PostsFragmentInjector;
import com.cs.biodyapp.usl.fragment.GardenAddPlantDialogInjector;
import com.cs.biodyapp.usl.fragment.NoteFragmentInjector;
import com.cs.biodyapp.usl.fragment.ForumFragmentInjector;
import com.cs.biodyapp.usl.fragment.GardenDesignerSettingsEntryPoint;
import com.cs.biodyapp.usl.fragment.CalendarFragmentInjector;
import com.cs.biodyapp.usl.fragment.LoginFragmentInjector;
import com.cs.biodyapp.usl.fragment.TutorialPageFragmentInjector;
import com.cs.biodyapp.usl.fragment.LandingFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.ReminderFragmentInjector;
import com.cs.biodyapp.usl.fragment.TodayFragmentInjector;
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryEntryPoint;
import com.cs.biodyapp.usl.fragment.ResearchFragmentInjector;
import com.cs.biodyapp.usl.fragment.SettingsFragmentInjector;
import com.cs.biodyapp.usl.fragment.TutorialFragmentInjector;
import com.cs.biodyapp.usl.fragment.ResearchResultDialogEntryPoint;
import com.cs.biodyapp.usl.fragment.ThreadFragmentInjector;
import com.cs.biodyapp.usl.fragment.ThreadDialogFragmentInjector;
import com.cs.biodyapp.usl.fragment.ResetPasswordFragmentEntryPoint;
import com.cs.biodyapp.usl.fragment.collaboration.VegetableFragmentInjector;
import com.cs.biodyapp.usl.fragment.collaboration.ActionsFragmentInjector;
import com.cs.biodyapp.usl.fragment.collaboration.DictionaryFragmentInjector;
import com.cs.biodyapp.usl.fragment.collaboration.CollabSearchFragmentInjector;
import com.cs.biodyapp.usl.fragment.collaboration.DetailFragmentInjector;
import com.cs.biodyapp.usl.gallery.GalleryDayFragmentInjector;
import com.cs.biodyapp.usl.gallery.GalleryResultsFragmentInjector;

import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;

/**
 * Each fragment gets its own instance of this component from its FragmentComponentManager, so a
 * binding marked FragmentScoped is shared only within one fragment. A fragment whose injector or
 * entry-point interface is absent from this list cannot be injected: casting generatedComponent()
 * to that interface throws ClassCastException. Bindings come from the parent activity, retained
 * and application components, plus ViewScopedModule, the only module installed directly here.
 */
@Subcomponent(
    modules = {
        ViewScopedModule.class
    }
)
@FragmentScoped
public abstract class ActivityFragmentsSubcomponent implements
        SaveFirebaseFragmentEntryPoint,
        AllNotesFragmentInjector,
        CaldroidCustomFragmentInjector,
        CalendarFragmentInjector,
        EmptyFragmentInjector,
        ForumCategoriesFragmentEntryPoint,
        ForumFragmentInjector,
        GardenAddPlantDialogInjector,
        GardenDesignerEntryPoint,
        GardenDesignerPlantDialogInjector,
        GardenDesignerSettingsEntryPoint,
        GardenPlantChooserDialogInjector,
        LandingFragmentEntryPoint,
        LoginFragmentInjector,
        MainMenuFragmentInjector,
        NewsFragmentInjector,
        NoteFragmentInjector,
        PostsFragmentInjector,
        Prefs1FragmentInjector,
        ReminderDialogEntryPoint,
        ReminderFragmentInjector,
        ResearchFragmentInjector,
        ResearchResultDialogEntryPoint,
        ResetPasswordFragmentEntryPoint,
        SettingsFragmentInjector,
        SocialPhotoGalleryEntryPoint,
        ThreadDialogFragmentInjector,
        ThreadFragmentInjector,
        TodayFragmentInjector,
        TutorialFragmentInjector,
        TutorialPageFragmentInjector,
        ActionsFragmentInjector,
        CollabSearchFragmentInjector,
        DetailFragmentInjector,
        DictionaryFragmentInjector,
        VegetableFragmentInjector,
        GalleryDayFragmentInjector,
        GalleryResultsFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
