/*
 * Declares the typed binding for the special_groups_enroll layout: it holds the card view and the
 * park-name text view handed in by a concrete subclass, plus the bindable enroll view model. The
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with that layout
 * id, and the overloads without a component pass DataBindingUtil's default one. Storing the model
 * and tracking its changes is left to the subclass through the abstract setter.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;

public abstract class SpecialGroupsEnrollBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Written by the subclass setter; the getter below returns null until a model has been set.
   */
  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  /**
   * The local field count is passed unchanged to ViewDataBinding and is the number of observable
   * slots the subclass uses.
   */
  protected SpecialGroupsEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.textViewParkName = textViewParkName;
  }

  public abstract void setSpecialGroupsEnrollViewModel(@Nullable SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel);

  @Nullable
  public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
    return mSpecialGroupsEnrollViewModel;
  }

  @NonNull
  public static SpecialGroupsEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupsEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater rules: when it is true and root is non-null, the
    // inflated layout is added to root.
    return ViewDataBinding.<SpecialGroupsEnrollBinding>inflateInternal(inflater, R.layout.special_groups_enroll, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SpecialGroupsEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupsEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<SpecialGroupsEnrollBinding>inflateInternal(inflater, R.layout.special_groups_enroll, null, false, bindingComponent);
  }

  public static SpecialGroupsEnrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialGroupsEnrollBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the base bind result for the special_groups_enroll layout id.
    return (SpecialGroupsEnrollBinding)bind(bindingComponent, view, R.layout.special_groups_enroll);
  }
}
