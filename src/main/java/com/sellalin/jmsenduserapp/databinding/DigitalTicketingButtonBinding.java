/*
 * Exposes the views of the digital_ticketing_button layout as public fields and holds the
 * DigitalTicketingViewModel variable that the layout binds. Every static inflate and bind overload
 * ends in the data binding library's inflateInternal or bind with this one layout id, and the
 * library uses that id to build the concrete subclass. The subclass fills the view fields through
 * the constructor, implements setViewModel and writes mViewModel, which getViewModel only reads.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;
import com.skyfishjy.library.RippleBackground;

public abstract class DigitalTicketingButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView centralIcon;

  @NonNull
  public final RippleBackground gifViewWaves;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final ImageView spinnerBackground;

  /**
   * Written only by the subclass's setViewModel, so it stays null until a model is set.
   */
  @Bindable
  protected DigitalTicketingViewModel mViewModel;

  /**
   * The subclass passes views it has already taken from the mapped view array; _localFieldCount is
   * the number of observable slots the base class tracks for change callbacks.
   */
  protected DigitalTicketingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, ImageView centralIcon, RippleBackground gifViewWaves,
      ImageView imageViewBackground, ImageView spinner, ImageView spinnerBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.centralIcon = centralIcon;
    this.gifViewWaves = gifViewWaves;
    this.imageViewBackground = imageViewBackground;
    this.spinner = spinner;
    this.spinnerBackground = spinnerBackground;
  }

  public abstract void setViewModel(@Nullable DigitalTicketingViewModel viewModel);

  @Nullable
  public DigitalTicketingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DigitalTicketingButtonBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DigitalTicketingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root can still supply
    // layout parameters while the view stays detached.
    return ViewDataBinding.<DigitalTicketingButtonBinding>inflateInternal(inflater, R.layout.digital_ticketing_button, root, attachToRoot, component);
  }

  @NonNull
  public static DigitalTicketingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DigitalTicketingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false means no container layout parameters are applied and the
    // view is not attached anywhere.
    return ViewDataBinding.<DigitalTicketingButtonBinding>inflateInternal(inflater, R.layout.digital_ticketing_button, null, false, component);
  }

  @NonNull
  public static DigitalTicketingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DigitalTicketingButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a digital_ticketing_button layout, because the library picks
    // the binding class by this layout id before the cast.
    return (DigitalTicketingButtonBinding)bind(component, view, R.layout.digital_ticketing_button);
  }
}
