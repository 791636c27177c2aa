/*
 * Base binding for the ask-to-buy upload document item layout. It holds the continue text view and
 * a bindable card view model, and provides static inflate and bind factories that create or attach
 * the concrete binding for that layout.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel;

public abstract class AskToBuyUploadDocumentItemBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView buttonContinue;

  @Bindable
  protected AskToBuyUploadsDocumentCardItemViewModel mViewModel;

  /**
   * Subclasses pass the found continue view and their count of local observable fields up to
   * ViewDataBinding.
   */
  protected AskToBuyUploadDocumentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView buttonContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
  }

  /**
   * Concrete bindings implement this to store the model and schedule a rebind. getViewModel
   * returns whatever was last stored, or null.
   */
  public abstract void setViewModel(
      @Nullable AskToBuyUploadsDocumentCardItemViewModel viewModel);

  @Nullable
  public AskToBuyUploadsDocumentCardItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent; attachToRoot works as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static AskToBuyUploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskToBuyUploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AskToBuyUploadDocumentItemBinding>inflateInternal(inflater, R.layout.ask_to_buy_upload_document_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static AskToBuyUploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskToBuyUploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AskToBuyUploadDocumentItemBinding>inflateInternal(inflater, R.layout.ask_to_buy_upload_document_item, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to a view already inflated from ask_to_buy_upload_document_item; the cast
   * assumes the view came from that layout.
   */
  public static AskToBuyUploadDocumentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AskToBuyUploadDocumentItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AskToBuyUploadDocumentItemBinding)bind(bindingComponent, view, R.layout.ask_to_buy_upload_document_item);
  }
}
