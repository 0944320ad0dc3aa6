/*
 * Binds one forum category card: typed fields for its container, its unread marker and four text
 * views, plus a bindable Category that supplies their content. The subclass implements setCategory
 * to store the category and refresh the card. getCategory returns the last stored category, which
 * is null before any set. Static inflate and bind overloads without a component forward to the
 * component overloads with the library's default component.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Category;

/**
 * Binding for item_category, one forum category card.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardCategory;

  @NonNull
  public final ImageView imgCategoryUnread;

  @NonNull
  public final TextView tvCategoryCount;

  @NonNull
  public final TextView tvCategoryDescription;

  @NonNull
  public final TextView tvCategoryLast;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Source of all the card's text and visibility; null until setCategory runs.
   */
  @Bindable
  protected Category mCategory;

  /**
   * Receives the six views, already found and cast by the subclass, in this parameter order.
   */
  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardCategory,
      ImageView imgCategoryUnread,
      TextView tvCategoryCount,
      TextView tvCategoryDescription,
      TextView tvCategoryLast,
      TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCategory = cardCategory;
    this.imgCategoryUnread = imgCategoryUnread;
    this.tvCategoryCount = tvCategoryCount;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvCategoryLast = tvCategoryLast;
    this.tvCategoryName = tvCategoryName;
  }

  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params; with attachToRoot true the card is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached; the caller adds the returned root itself.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the item_category layout id.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
