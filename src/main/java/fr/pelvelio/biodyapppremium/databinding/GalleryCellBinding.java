/*
 * Binds one photo cell: typed fields for the community button, photo button, delete icon and date
 * text, plus the date string and bitmap the cell shows. The subclass implements setDateText and
 * setImage, each of which stores a value and schedules a view update. The getters here just return
 * the last stored value, which is null until set. Static inflate and bind overloads without a
 * component forward the library's default component.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * Binding for gallery_cell, one photo of the gallery with its date and actions.
 */
public abstract class GalleryCellBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommunity;

  @NonNull
  public final ImageButton imageButtonPhoto;

  @NonNull
  public final ImageView imageViewDeletePhoto;

  @NonNull
  public final TextView tvDate;

  /**
   * Shown in tvDate by the subclass; null until setDateText runs.
   */
  @Bindable
  protected String mDateText;

  /**
   * Drawn in imageButtonPhoto by the subclass; null until setImage runs.
   */
  @Bindable
  protected Bitmap mImage;

  /**
   * The four views are found and cast by the subclass before this runs.
   */
  protected GalleryCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommunity,
      ImageButton imageButtonPhoto,
      ImageView imageViewDeletePhoto,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommunity = btnCommunity;
    this.imageButtonPhoto = imageButtonPhoto;
    this.imageViewDeletePhoto = imageViewDeletePhoto;
    this.tvDate = tvDate;
  }

  public abstract void setDateText(@Nullable String dateText);

  @Nullable
  public String getDateText() {
    return mDateText;
  }

  public abstract void setImage(@Nullable Bitmap image);

  @Nullable
  public Bitmap getImage() {
    return mImage;
  }

  @NonNull
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates gallery_cell with root's layout params; with attachToRoot true the cell is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryCellBinding>inflateInternal(inflater, R.layout.gallery_cell, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: no parent, and the view is not attached.
    return ViewDataBinding.<GalleryCellBinding>inflateInternal(inflater, R.layout.gallery_cell, null, false, component);
  }

  public static GalleryCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for the view under the gallery_cell layout id.
    return (GalleryCellBinding)bind(component, view, R.layout.gallery_cell);
  }
}
