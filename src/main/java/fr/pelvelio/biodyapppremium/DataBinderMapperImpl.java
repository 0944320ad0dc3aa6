/*
 * Maps Android layout resources to the data binding classes that wrap their inflated views, and
 * maps binding variable ids to their names. A caller can turn a root view's tag string into a
 * layout resource id with getLayoutId, then pass that id and the view to getDataBinder, which
 * checks the tag and builds the matching binding class. All shared state sits in three static
 * lookup tables: resource id to internal number, tag to resource id, and variable id to name.
 * These tables are filled once when their classes load and are only read afterwards.
 * collectDependencies names one further mapper from the data binding library.
 */
package fr.pelvelio.biodyapppremium;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

import fr.pelvelio.biodyapppremium.databinding.AboutBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ActivityGlobalBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ActivityLoginBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ActivityResearchBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabActionsFragmentBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabDetailFragmentBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabDialogEditMonthsBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabFragmentVegetableBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabItemMonthBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabItemVegetableActionBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabItemVegetableBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CollabSearchFragmentBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CreateThreadBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CustomCellDayMonthBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.CustomCellDayMonthBindingSw600dpImpl;
import fr.pelvelio.biodyapppremium.databinding.DialogResearchResultBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.DictionaryBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.DictionaryGroupBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.DictionaryItemBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentAllNotesBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentCalendarBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentForumBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentForumCategoriesBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentGardenDesignerBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentLandingBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentLoginBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentMainMenuBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentPostsBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentResetPasswordBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentSaveFirebaseBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.FragmentThreadBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.GalleryBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.GalleryCellBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemCategoryBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemLabelBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemMainMenuBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemNoteBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemPostBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemSmallDayBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.ItemThreadBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.NoteFragmentBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.PostTheirsBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.TodayFragmentBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.TopBarBindingImpl;
import fr.pelvelio.biodyapppremium.databinding.TutorialFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so any number of instances behave the same; adding a layout means
 * adding a constant, a put in the static block, a case in the switch, and a tag entry in
 * InnerLayoutIdLookup, or that layout resolves to no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run densely from 1 to 44; starting at 1 leaves 0 free to mean "not a
   * layout of this mapper", which getDataBinder relies on.
   */
  private static final int LAYOUT_ABOUT = 1;

  private static final int LAYOUT_ACTIVITYGLOBAL = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYRESEARCH = 4;

  private static final int LAYOUT_COLLABACTIONSFRAGMENT = 5;

  private static final int LAYOUT_COLLABDETAILFRAGMENT = 6;

  private static final int LAYOUT_COLLABDIALOGEDITMONTHS = 7;

  private static final int LAYOUT_COLLABFRAGMENTVEGETABLE = 8;

  private static final int LAYOUT_COLLABITEMMONTH = 9;

  private static final int LAYOUT_COLLABITEMVEGETABLE = 10;

  private static final int LAYOUT_COLLABITEMVEGETABLEACTION = 11;

  private static final int LAYOUT_COLLABSEARCHFRAGMENT = 12;

  private static final int LAYOUT_CREATETHREAD = 13;

  /**
   * One internal number serves both variants of this layout; getDataBinder tells them apart by the
   * root view's tag, not by the resource id.
   */
  private static final int LAYOUT_CUSTOMCELLDAYMONTH = 14;

  private static final int LAYOUT_DIALOGRESEARCHRESULT = 15;

  private static final int LAYOUT_DICTIONARY = 16;

  private static final int LAYOUT_DICTIONARYGROUP = 17;

  private static final int LAYOUT_DICTIONARYITEM = 18;

  private static final int LAYOUT_FRAGMENTALLNOTES = 19;

  private static final int LAYOUT_FRAGMENTCALENDAR = 20;

  private static final int LAYOUT_FRAGMENTFORUM = 21;

  private static final int LAYOUT_FRAGMENTFORUMCATEGORIES = 22;

  private static final int LAYOUT_FRAGMENTGARDENDESIGNER = 23;

  private static final int LAYOUT_FRAGMENTLANDING = 24;

  private static final int LAYOUT_FRAGMENTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTMAINMENU = 26;

  private static final int LAYOUT_FRAGMENTPOSTS = 27;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 28;

  private static final int LAYOUT_FRAGMENTSAVEFIREBASE = 29;

  private static final int LAYOUT_FRAGMENTTHREAD = 30;

  private static final int LAYOUT_GALLERY = 31;

  private static final int LAYOUT_GALLERYCELL = 32;

  private static final int LAYOUT_ITEMCATEGORY = 33;

  private static final int LAYOUT_ITEMLABEL = 34;

  private static final int LAYOUT_ITEMMAINMENU = 35;

  private static final int LAYOUT_ITEMNOTE = 36;

  private static final int LAYOUT_ITEMPOST = 37;

  private static final int LAYOUT_ITEMSMALLDAY = 38;

  private static final int LAYOUT_ITEMTHREAD = 39;

  private static final int LAYOUT_NOTEFRAGMENT = 40;

  private static final int LAYOUT_POSTTHEIRS = 41;

  private static final int LAYOUT_TODAYFRAGMENT = 42;

  private static final int LAYOUT_TOPBAR = 43;

  /**
   * Highest internal number; it equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below, so
   * the table holds all 44 entries without growing.
   */
  private static final int LAYOUT_TUTORIALFRAGMENT = 44;

  /**
   * Keys are layout resource ids from R.layout, values are the internal numbers above;
   * SparseIntArray returns 0 for an absent key, which matches no constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Insertion order does not matter, since SparseIntArray keeps its keys sorted; a resource id
    // put twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about, LAYOUT_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_global, LAYOUT_ACTIVITYGLOBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_research, LAYOUT_ACTIVITYRESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_actions_fragment, LAYOUT_COLLABACTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_detail_fragment, LAYOUT_COLLABDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_dialog_edit_months, LAYOUT_COLLABDIALOGEDITMONTHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_fragment_vegetable, LAYOUT_COLLABFRAGMENTVEGETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_item_month, LAYOUT_COLLABITEMMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_item_vegetable, LAYOUT_COLLABITEMVEGETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_item_vegetable_action, LAYOUT_COLLABITEMVEGETABLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collab_search_fragment, LAYOUT_COLLABSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_thread, LAYOUT_CREATETHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_cell_day_month, LAYOUT_CUSTOMCELLDAYMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_research_result, LAYOUT_DIALOGRESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dictionary, LAYOUT_DICTIONARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dictionary_group, LAYOUT_DICTIONARYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dictionary_item, LAYOUT_DICTIONARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_notes, LAYOUT_FRAGMENTALLNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_categories, LAYOUT_FRAGMENTFORUMCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garden_designer, LAYOUT_FRAGMENTGARDENDESIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_posts, LAYOUT_FRAGMENTPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_firebase, LAYOUT_FRAGMENTSAVEFIREBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thread, LAYOUT_FRAGMENTTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery, LAYOUT_GALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_cell, LAYOUT_GALLERYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_day, LAYOUT_ITEMSMALLDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thread, LAYOUT_ITEMTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_fragment, LAYOUT_NOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_theirs, LAYOUT_POSTTHEIRS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_fragment, LAYOUT_TODAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar, LAYOUT_TOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
  }

  /**
   * Builds the binding for one root view: the resource id picks a case through the lookup table,
   * then the view's tag must match that layout's expected tag string exactly. Example: layoutId
   * R.layout.gallery looks up to 31, so LAYOUT_GALLERY is taken, and a tag of "layout/gallery_0"
   * yields a GalleryBindingImpl. A known layout with a null or different tag throws; an unknown
   * layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, so the whole block is skipped and the method falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this mapper's, so views of
      // other layouts are not required to carry a tag.
      final Object tag = view.getTag();
      // A known layout with an untagged root throws a RuntimeException here, before any case is
      // tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 44 internal numbers have a case, so any nonzero lookup result either returns a binding
      // or throws inside its case.
      switch(localizedLayoutId) {
        // Calling equals on the string literal lets a tag of any type be compared without a cast;
        // a tag that is not an equal String falls to the throw below.
        case  LAYOUT_ABOUT: {
          if ("layout/about_0".equals(tag)) {
            return new AboutBindingImpl(component, view);
          }
          // The message echoes the received tag so a mismatch between the view and the expected
          // layout can be seen in the exception.
          throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLOBAL: {
          if ("layout/activity_global_0".equals(tag)) {
            return new ActivityGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_global is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESEARCH: {
          if ("layout/activity_research_0".equals(tag)) {
            return new ActivityResearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_research is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABACTIONSFRAGMENT: {
          if ("layout/collab_actions_fragment_0".equals(tag)) {
            return new CollabActionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_actions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABDETAILFRAGMENT: {
          if ("layout/collab_detail_fragment_0".equals(tag)) {
            return new CollabDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABDIALOGEDITMONTHS: {
          if ("layout/collab_dialog_edit_months_0".equals(tag)) {
            return new CollabDialogEditMonthsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_dialog_edit_months is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABFRAGMENTVEGETABLE: {
          if ("layout/collab_fragment_vegetable_0".equals(tag)) {
            return new CollabFragmentVegetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_fragment_vegetable is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABITEMMONTH: {
          if ("layout/collab_item_month_0".equals(tag)) {
            return new CollabItemMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_item_month is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABITEMVEGETABLE: {
          if ("layout/collab_item_vegetable_0".equals(tag)) {
            return new CollabItemVegetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_item_vegetable is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABITEMVEGETABLEACTION: {
          if ("layout/collab_item_vegetable_action_0".equals(tag)) {
            return new CollabItemVegetableActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_item_vegetable_action is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABSEARCHFRAGMENT: {
          if ("layout/collab_search_fragment_0".equals(tag)) {
            return new CollabSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collab_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATETHREAD: {
          if ("layout/create_thread_0".equals(tag)) {
            return new CreateThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_thread is invalid. Received: " + tag);
        }
        // This layout has two tags, one from the default folder and one from the sw600dp folder,
        // and each builds a different binding class over the same resource id.
        case  LAYOUT_CUSTOMCELLDAYMONTH: {
          // Example: a view tagged "layout/custom_cell_day_month_0" gets
          // CustomCellDayMonthBindingImpl; the sw600dp tag below gets the Sw600dp class instead.
          if ("layout/custom_cell_day_month_0".equals(tag)) {
            return new CustomCellDayMonthBindingImpl(component, view);
          }
          // Checked after the default tag; since the two strings differ, the order of these two
          // tests does not change the result.
          if ("layout-sw600dp/custom_cell_day_month_0".equals(tag)) {
            return new CustomCellDayMonthBindingSw600dpImpl(component, view);
          }
          // Any third tag, including one from another folder variant, is rejected here even though
          // the resource id matched.
          throw new IllegalArgumentException("The tag for custom_cell_day_month is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESEARCHRESULT: {
          if ("layout/dialog_research_result_0".equals(tag)) {
            return new DialogResearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_research_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DICTIONARY: {
          if ("layout/dictionary_0".equals(tag)) {
            return new DictionaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dictionary is invalid. Received: " + tag);
        }
        case  LAYOUT_DICTIONARYGROUP: {
          if ("layout/dictionary_group_0".equals(tag)) {
            return new DictionaryGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dictionary_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DICTIONARYITEM: {
          if ("layout/dictionary_item_0".equals(tag)) {
            return new DictionaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dictionary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLNOTES: {
          if ("layout/fragment_all_notes_0".equals(tag)) {
            return new FragmentAllNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUM: {
          if ("layout/fragment_forum_0".equals(tag)) {
            return new FragmentForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMCATEGORIES: {
          if ("layout/fragment_forum_categories_0".equals(tag)) {
            return new FragmentForumCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGARDENDESIGNER: {
          if ("layout/fragment_garden_designer_0".equals(tag)) {
            return new FragmentGardenDesignerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garden_designer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENU: {
          if ("layout/fragment_main_menu_0".equals(tag)) {
            return new FragmentMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTS: {
          if ("layout/fragment_posts_0".equals(tag)) {
            return new FragmentPostsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEFIREBASE: {
          if ("layout/fragment_save_firebase_0".equals(tag)) {
            return new FragmentSaveFirebaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_firebase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREAD: {
          if ("layout/fragment_thread_0".equals(tag)) {
            return new FragmentThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERY: {
          if ("layout/gallery_0".equals(tag)) {
            return new GalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYCELL: {
          if ("layout/gallery_cell_0".equals(tag)) {
            return new GalleryCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABEL: {
          if ("layout/item_label_0".equals(tag)) {
            return new ItemLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if ("layout/item_main_menu_0".equals(tag)) {
            return new ItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTE: {
          if ("layout/item_note_0".equals(tag)) {
            return new ItemNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOST: {
          if ("layout/item_post_0".equals(tag)) {
            return new ItemPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMALLDAY: {
          if ("layout/item_small_day_0".equals(tag)) {
            return new ItemSmallDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREAD: {
          if ("layout/item_thread_0".equals(tag)) {
            return new ItemThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEFRAGMENT: {
          if ("layout/note_fragment_0".equals(tag)) {
            return new NoteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTTHEIRS: {
          if ("layout/post_theirs_0".equals(tag)) {
            return new PostTheirsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_theirs is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYFRAGMENT: {
          if ("layout/today_fragment_0".equals(tag)) {
            return new TodayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBAR: {
          if ("layout/top_bar_0".equals(tag)) {
            return new TopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALFRAGMENT: {
          if ("layout/tutorial_fragment_0".equals(tag)) {
            return new TutorialFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup table, because every known id returns
    // or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views; it receives the roots as an array
   * and inspects only the first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not handled by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is tested, and only for being non-null; its value is not
      // compared to any string here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first root throws, the same rule as the single-view
        // method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this method returns null for all inputs,
    // including known layouts with tagged roots.
    return null;
  }

  /**
   * Turns a root view tag into its layout resource id through InnerLayoutIdLookup; the result can
   * then be passed as layoutId to getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so the inner lookup class is not loaded for
    // such calls.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup triggers its static block, which fills the map before this
    // get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, mapped to 0 rather than unboxed, which would throw a
    // NullPointerException; both tags of custom_cell_day_month give the same resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; for example, 49 gives
   * "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so ids outside 0 to 52 come back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one mapper instance from the data binding base
   * adapters package; this mapper declares no other dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is built on the first call to convertBrIdToString,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 53 matches the entries 0 to 52, so the array does not grow while the static block
     * fills it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
      // Id 0 is named "_all"; the remaining ids follow the names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "busy");
      sKeys.put(3, "category");
      sKeys.put(4, "city");
      sKeys.put(5, "closeShown");
      sKeys.put(6, "connected");
      sKeys.put(7, "content");
      sKeys.put(8, "currentProgress");
      sKeys.put(9, "date");
      sKeys.put(10, "dateText");
      sKeys.put(11, "dayInWeek");
      sKeys.put(12, "displayLine");
      sKeys.put(13, "edit");
      sKeys.put(14, "editMode");
      sKeys.put(15, "editValueOn");
      sKeys.put(16, "enabled");
      sKeys.put(17, "errorRgpd");
      sKeys.put(18, "forecastMeteo");
      sKeys.put(19, "hasExtra");
      sKeys.put(20, "hasLocation");
      sKeys.put(21, "image");
      sKeys.put(22, "isMoon");
      sKeys.put(23, "label");
      sKeys.put(24, "lastItem");
      sKeys.put(25, "loading");
      sKeys.put(26, "locationPermission");
      // Names are returned exactly as stored, including their case, so callers comparing them must
      // match spelling exactly.
      sKeys.put(27, "maxMillis");
      sKeys.put(28, "meteoOpen");
      sKeys.put(29, "metric");
      sKeys.put(30, "month");
      sKeys.put(31, "moonModel");
      sKeys.put(32, "moonOpen");
      sKeys.put(33, "networkError");
      sKeys.put(34, "noLocation");
      sKeys.put(35, "note");
      sKeys.put(36, "post");
      sKeys.put(37, "quantity");
      sKeys.put(38, "selected");
      sKeys.put(39, "showPassword");
      sKeys.put(40, "simpleVegetable");
      sKeys.put(41, "state");
      sKeys.put(42, "taskText");
      sKeys.put(43, "thread");
      sKeys.put(44, "title");
      sKeys.put(45, "today");
      sKeys.put(46, "vegeAction");
      sKeys.put(47, "vegetable");
      sKeys.put(48, "vegetableDetails");
      sKeys.put(49, "viewModel");
      sKeys.put(50, "visible1");
      sKeys.put(51, "visible2");
      // Highest id in the table; any id added after it would need a matching put here and a larger
      // capacity to avoid growth.
      sKeys.put(52, "visualInfo");
    }
  }

  /**
   * Reverse direction of the tag check in getDataBinder: each tag string maps to the resource id
   * of its layout. It has 45 entries for 44 layouts, because custom_cell_day_month appears under
   * two tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 45 equals the entry count, though HashMap resizes when the count passes 0.75 of its
     * capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys must be spelled exactly as the string literals in getDataBinder, or a tag found here
      // would then be rejected there.
      sKeys.put("layout/about_0", R.layout.about);
      sKeys.put("layout/activity_global_0", R.layout.activity_global);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_research_0", R.layout.activity_research);
      sKeys.put("layout/collab_actions_fragment_0", R.layout.collab_actions_fragment);
      sKeys.put("layout/collab_detail_fragment_0", R.layout.collab_detail_fragment);
      sKeys.put("layout/collab_dialog_edit_months_0", R.layout.collab_dialog_edit_months);
      sKeys.put("layout/collab_fragment_vegetable_0", R.layout.collab_fragment_vegetable);
      sKeys.put("layout/collab_item_month_0", R.layout.collab_item_month);
      sKeys.put("layout/collab_item_vegetable_0", R.layout.collab_item_vegetable);
      sKeys.put("layout/collab_item_vegetable_action_0", R.layout.collab_item_vegetable_action);
      sKeys.put("layout/collab_search_fragment_0", R.layout.collab_search_fragment);
      sKeys.put("layout/create_thread_0", R.layout.create_thread);
      // Default-folder tag for the layout that also has a tablet-width variant on the next line.
      sKeys.put("layout/custom_cell_day_month_0", R.layout.custom_cell_day_month);
      // Both tags map to the same resource id, so getLayoutId cannot tell the variants apart;
      // getDataBinder makes that choice from the tag itself.
      sKeys.put("layout-sw600dp/custom_cell_day_month_0", R.layout.custom_cell_day_month);
      sKeys.put("layout/dialog_research_result_0", R.layout.dialog_research_result);
      sKeys.put("layout/dictionary_0", R.layout.dictionary);
      sKeys.put("layout/dictionary_group_0", R.layout.dictionary_group);
      sKeys.put("layout/dictionary_item_0", R.layout.dictionary_item);
      sKeys.put("layout/fragment_all_notes_0", R.layout.fragment_all_notes);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_forum_0", R.layout.fragment_forum);
      sKeys.put("layout/fragment_forum_categories_0", R.layout.fragment_forum_categories);
      sKeys.put("layout/fragment_garden_designer_0", R.layout.fragment_garden_designer);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
      sKeys.put("layout/fragment_posts_0", R.layout.fragment_posts);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_save_firebase_0", R.layout.fragment_save_firebase);
      sKeys.put("layout/fragment_thread_0", R.layout.fragment_thread);
      sKeys.put("layout/gallery_0", R.layout.gallery);
      sKeys.put("layout/gallery_cell_0", R.layout.gallery_cell);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_label_0", R.layout.item_label);
      sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout/item_post_0", R.layout.item_post);
      sKeys.put("layout/item_small_day_0", R.layout.item_small_day);
      sKeys.put("layout/item_thread_0", R.layout.item_thread);
      sKeys.put("layout/note_fragment_0", R.layout.note_fragment);
      sKeys.put("layout/post_theirs_0", R.layout.post_theirs);
      sKeys.put("layout/today_fragment_0", R.layout.today_fragment);
      sKeys.put("layout/top_bar_0", R.layout.top_bar);
      // Last entry; as with the other tables, the map is only read after this static block has
      // run.
      sKeys.put("layout/tutorial_fragment_0", R.layout.tutorial_fragment);
    }
  }
}
