/*
 * Gives typed access to the gallery layout's camera button, container and picture list, plus
 * static factories that inflate that layout or bind to a view already inflated from it. The layout
 * declares no bindable variables, so callers wire listeners and adapters through these public
 * fields themselves.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;

/**
 * Binding for the gallery layout: the camera button, the day's photo cells and the search results list.
 */
public abstract class GalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButtonTakePhoto;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final RecyclerView rvPictures;

  /**
   * The fields are set once, from views the subclass has already looked up and cast.
   */
  protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonTakePhoto,
      LinearLayout llGallery,
      RecyclerView rvPictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonTakePhoto = imageButtonTakePhoto;
    this.llGallery = llGallery;
    this.rvPictures = rvPictures;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the library's default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryBinding>inflateInternal(inflater, R.layout.gallery, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false: the root is returned detached.
    return ViewDataBinding.<GalleryBinding>inflateInternal(inflater, R.layout.gallery, null, false, component);
  }

  public static GalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the gallery layout id.
    return (GalleryBinding)bind(component, view, R.layout.gallery);
  }
}
