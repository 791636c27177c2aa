/*
 * Declares the binding for the scan_pass_fragment layout and exposes its DecoratedBarcodeView as
 * scannerView. Each inflate or bind overload that lacks a component passes DataBindingUtil's
 * default component to the overload that takes one. That overload inflates or binds
 * R.layout.scan_pass_fragment through ViewDataBinding.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScanPassFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DecoratedBarcodeView scannerView;

  protected ScanPassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerView = scannerView;
  }

  @NonNull
  public static ScanPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation: with attachToRoot false the view takes
    // root's layout params but is not added to root.
    return ViewDataBinding.<ScanPassFragmentBinding>inflateInternal(inflater, R.layout.scan_pass_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScanPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<ScanPassFragmentBinding>inflateInternal(inflater, R.layout.scan_pass_fragment, null, false, component);
  }

  public static ScanPassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanPassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved from the layout id, so the view passed in must be the root of a
    // scan_pass_fragment layout.
    return (ScanPassFragmentBinding)bind(component, view, R.layout.scan_pass_fragment);
  }
}
