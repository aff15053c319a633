/*
 * Base type for the symptom selection screen binding. It exposes a radio group of choices, a
 * free-text field, a progress overlay, a select button, and a trouble-shooting block with its
 * title and description. The subclass constructor fills these from the mapped views, and the
 * static helpers inflate the layout or bind an existing view.
 */
package jp.co.draratro.swish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.swish.custom.ProgressWrapper;

public abstract class ActivitySymptomSelectBinding extends ViewDataBinding {
  /**
   * Holds the radio buttons for the choices; the subclass casts slot 4 to this type.
   */
  @NonNull
  public final RadioGroup componentContainer;

  /**
   * Text entry that appears in the layout alongside the radio group.
   */
  @NonNull
  public final EditText editTextOtherSymptom;

  @NonNull
  public final ProgressWrapper progressWrapper;

  @NonNull
  public final Button selectSymptom;

  /**
   * Container for the trouble-shooting title and description texts below.
   */
  @NonNull
  public final LinearLayout troubleShooting;

  @NonNull
  public final TextView troubleShootingDescription;

  @NonNull
  public final TextView troubleShootingTitle;

  public ActivitySymptomSelectBinding(DataBindingComponent _bindingComponent, View _root,
      RadioGroup componentContainer, EditText editTextOtherSymptom,
      ProgressWrapper progressWrapper, Button selectSymptom, LinearLayout troubleShooting,
      TextView troubleShootingDescription, TextView troubleShootingTitle) {
    // The 0 means this layout has no observable field slots.
    super(_bindingComponent, _root, 0);
    this.componentContainer = componentContainer;
    this.editTextOtherSymptom = editTextOtherSymptom;
    this.progressWrapper = progressWrapper;
    this.selectSymptom = selectSymptom;
    this.troubleShooting = troubleShooting;
    this.troubleShootingDescription = troubleShootingDescription;
    this.troubleShootingTitle = troubleShootingTitle;
  }

  public static ActivitySymptomSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return androidx.databinding.DataBindingUtil.inflate(inflater, jp.co.draratro.swish.R.layout.activity_symptom_select, root, attachToRoot);
  }

  public static ActivitySymptomSelectBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivitySymptomSelectBinding bind(View view) {
    // Binds an existing view, using the default component and the symptom select layout id.
    return (ActivitySymptomSelectBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, jp.co.draratro.swish.R.layout.activity_symptom_select);
  }
}
