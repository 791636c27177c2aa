/*
 * Exposes the event_detail_fragment layout's bottom-sheet scroll view, its recycler view and its
 * EventDetailViewModel variable to callers that inflate or bind the layout. The factories go
 * through ViewDataBinding, using DataBindingUtil's default component when none is given. A
 * concrete subclass implements setViewModel and hands the model on to the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel;

public abstract class EventDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Model last set through setViewModel; it is null until one is set, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * Only the two views with ids are passed in; the layout's other views stay with the subclass.
   */
  protected EventDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView bottomSheet, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also becomes the parent of the
   * inflated tree.
   */
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventDetailFragmentBinding>inflateInternal(inflater, R.layout.event_detail_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must attach the returned root itself.
   */
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventDetailFragmentBinding>inflateInternal(inflater, R.layout.event_detail_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from event_detail_fragment; the cast in the overload assumes
   * that layout.
   */
  public static EventDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventDetailFragmentBinding)bind(component, view, R.layout.event_detail_fragment);
  }
}
