/*
 * Base type for the symptom question screen binding. It exposes a select button and the binding of
 * an included refresh widget. The static helpers inflate the layout or bind an existing view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySymptomQuestionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelect;

  @NonNull
  public final WidgetRefreshViewBinding widgetRefreshView;

  public ActivitySymptomQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      Button btnSelect,
      WidgetRefreshViewBinding widgetRefreshView) {
    // One observable field slot is reserved in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.btnSelect = btnSelect;
    // widgetRefreshView is the binding of the included refresh layout, not a plain view.
    this.widgetRefreshView = widgetRefreshView;
  }

  public static ActivitySymptomQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_symptom_question, root, attachToRoot);
  }

  public static ActivitySymptomQuestionBinding inflate(android.view.LayoutInflater inflater) {
    // Passing no parent inflates the view detached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  public static ActivitySymptomQuestionBinding bind(View view) {
    // Binding fails the cast if the view was not inflated from the symptom question layout.
    return (ActivitySymptomQuestionBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_symptom_question);
  }
}
