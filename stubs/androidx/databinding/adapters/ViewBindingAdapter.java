// Stand-in for androidx.databinding's adapters (not served here): ViewBindingAdapter, the
// android:background setter that bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
