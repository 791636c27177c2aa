/*
 * Gives typed access to the views of the graph_fragment layout: a line chart, a period chooser
 * with increment and decrement icons, text views for the period, warnings and errors, a sad-face
 * placeholder and a swipe-to-refresh container. It also holds the GraphFragmentViewModel variable.
 * The static inflate and bind methods pass R.layout.graph_fragment to ViewDataBinding, which
 * creates the concrete binding and supplies each view to the constructor. The view fields are
 * final and never reassigned. Only the view model is set later, through the abstract setViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel;
import com.github.mikephil.charting.charts.LineChart;

public abstract class GraphFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final JMSTextView errorMessage;

  @NonNull
  public final LinearLayout grid;

  @NonNull
  public final JMSTextView period;

  @NonNull
  public final LinearLayout periodChooser;

  @NonNull
  public final ImageView periodDecrementer;

  @NonNull
  public final ImageView periodIncrementer;

  @NonNull
  public final RelativeLayout sadFace;

  @NonNull
  public final ImageView sadFaceIcon;

  @NonNull
  public final LinearLayout statistics;

  @NonNull
  public final SwipeRefreshLayout statisticsSwipeRefreshLayout;

  @NonNull
  public final JMSTextView warningLabel;

  @NonNull
  public final LinearLayout xAxis;

  /**
   * Null until a concrete subclass assigns it in setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected GraphFragmentViewModel mViewModel;

  /**
   * Every argument is a plain view or widget rather than a child binding, so each one is only
   * stored and none is linked with setContainedBinding.
   */
  protected GraphFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, JMSTextView errorMessage, LinearLayout grid, JMSTextView period,
      LinearLayout periodChooser, ImageView periodDecrementer, ImageView periodIncrementer,
      RelativeLayout sadFace, ImageView sadFaceIcon, LinearLayout statistics,
      SwipeRefreshLayout statisticsSwipeRefreshLayout, JMSTextView warningLabel,
      LinearLayout xAxis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.errorMessage = errorMessage;
    this.grid = grid;
    this.period = period;
    this.periodChooser = periodChooser;
    this.periodDecrementer = periodDecrementer;
    this.periodIncrementer = periodIncrementer;
    this.sadFace = sadFace;
    this.sadFaceIcon = sadFaceIcon;
    this.statistics = statistics;
    this.statisticsSwipeRefreshLayout = statisticsSwipeRefreshLayout;
    this.warningLabel = warningLabel;
    this.xAxis = xAxis;
  }

  /**
   * Implementations decide how the model reaches the views; this class only keeps the field the
   * getter returns.
   */
  public abstract void setViewModel(@Nullable GraphFragmentViewModel viewModel);

  @Nullable
  public GraphFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates graph_fragment into root; when attachToRoot is false the view gets root's layout
    // parameters but is not added to it.
    return ViewDataBinding.<GraphFragmentBinding>inflateInternal(inflater, R.layout.graph_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and has no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<GraphFragmentBinding>inflateInternal(inflater, R.layout.graph_fragment, null, false, component);
  }

  public static GraphFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GraphFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from graph_fragment, since the lookup is keyed by that
    // layout id and the result is cast to this class.
    return (GraphFragmentBinding)bind(component, view, R.layout.graph_fragment);
  }
}
