package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Opens ViewDataBinding.mapBindings (protected) to the app's DataBinderMapperImpl, which maps the
 * views of many layouts itself instead of inside each binding class.
 */
public final class ViewDataBindingAccess {
  private ViewDataBindingAccess() {
  }

  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }
}
