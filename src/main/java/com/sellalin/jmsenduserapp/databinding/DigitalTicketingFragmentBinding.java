/*
 * Exposes the views of the digital_ticketing_fragment layout, together with two nested bindings
 * for the included button and status card layouts, and holds the DigitalTicketingViewModel
 * variable. The static inflate and bind overloads resolve through the data binding library by this
 * layout id to the concrete subclass. That subclass fills the fields in its constructor and
 * supplies setViewModel. Each nested binding is registered as a contained binding, so the parent
 * can drive its invalidation, pending-binding checks and binding passes.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.morphing.MorphingButton;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DigitalTicketingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout blurredView;

  @NonNull
  public final MorphingButton buttonAbort;

  @NonNull
  public final MorphingButton buttonAbortNotVisible;

  @NonNull
  public final RelativeLayout containerButtonAbort;

  @NonNull
  public final RelativeLayout containerCards;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout fakeContainerButtonAbort;

  @NonNull
  public final JMSTextView labelButtonAbort;

  @NonNull
  public final RelativeLayout layoutCards;

  /**
   * A binding object for the included button layout rather than a View; its root view is reached
   * through getRoot.
   */
  @NonNull
  public final DigitalTicketingButtonBinding passButton;

  /**
   * Held only as a plain View, with no typed binding of its own.
   */
  @NonNull
  public final View statsCard;

  /**
   * A binding object for the included status_card layout, handled the same way as passButton.
   */
  @NonNull
  public final StatusCardBinding statusCard;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected DigitalTicketingViewModel mViewModel;

  /**
   * The subclass passes views and nested bindings it has already taken from the mapped view array.
   */
  protected DigitalTicketingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout blurredView, MorphingButton buttonAbort,
      MorphingButton buttonAbortNotVisible, RelativeLayout containerButtonAbort,
      RelativeLayout containerCards, FloatingActionButton fab,
      RelativeLayout fakeContainerButtonAbort, JMSTextView labelButtonAbort,
      RelativeLayout layoutCards, DigitalTicketingButtonBinding passButton, View statsCard,
      StatusCardBinding statusCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurredView = blurredView;
    this.buttonAbort = buttonAbort;
    this.buttonAbortNotVisible = buttonAbortNotVisible;
    this.containerButtonAbort = containerButtonAbort;
    this.containerCards = containerCards;
    this.fab = fab;
    this.fakeContainerButtonAbort = fakeContainerButtonAbort;
    this.labelButtonAbort = labelButtonAbort;
    this.layoutCards = layoutCards;
    this.passButton = passButton;
    // Links the nested binding to this parent in the library so it becomes part of this binding
    // tree; the same call follows for statusCard.
    setContainedBinding(this.passButton);
    this.statsCard = statsCard;
    this.statusCard = statusCard;
    setContainedBinding(this.statusCard);
  }

  public abstract void setViewModel(@Nullable DigitalTicketingViewModel viewModel);

  @Nullable
  public DigitalTicketingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DigitalTicketingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered through DataBindingUtil, which is null when
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DigitalTicketingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DigitalTicketingFragmentBinding>inflateInternal(inflater, R.layout.digital_ticketing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DigitalTicketingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DigitalTicketingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and without container layout parameters.
    return ViewDataBinding.<DigitalTicketingFragmentBinding>inflateInternal(inflater, R.layout.digital_ticketing_fragment, null, false, component);
  }

  @NonNull
  public static DigitalTicketingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DigitalTicketingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a digital_ticketing_fragment layout, because the library
    // selects the binding class by this layout id before the cast.
    return (DigitalTicketingFragmentBinding)bind(component, view, R.layout.digital_ticketing_fragment);
  }
}
