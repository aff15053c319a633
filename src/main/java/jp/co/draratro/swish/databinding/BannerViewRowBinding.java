/*
 * Base type for a banner row binding that exposes a single image view. The static helpers inflate
 * the banner row layout or bind an existing view to it.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BannerViewRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBanner;

  public BannerViewRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageBanner) {
    // The 0 means no observable field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.imageBanner = imageBanner;
  }

  public static BannerViewRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.banner_view_row, root, attachToRoot);
  }

  public static BannerViewRowBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, which suits rows that a list adapter attaches later.
    return inflate(inflater, null, false);
  }

  public static BannerViewRowBinding bind(View view) {
    // Binds an existing banner row view, using the default component and the banner row layout id.
    return (BannerViewRowBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.banner_view_row);
  }
}
