package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A row holding a single banner image, with no included bindings.
 */
public abstract class BannerViewRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBanner;

  public BannerViewRowBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageBanner) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.imageBanner = imageBanner;
  }
}
