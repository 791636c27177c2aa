/*
 * Declares the binding type for the uploads-documents fragment layout. It holds the five views
 * that carry ids (two paragraph texts, the uploads title and message, and the recycler view) plus
 * the bindable view model, and leaves setViewModel to the concrete subclass. Every static inflate
 * and bind overload ends in ViewDataBinding with R.layout.ask_to_buy_uploads_documents_fragment.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel;

public abstract class AskToBuyUploadsDocumentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView firstParagraph;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JMSTextView secondParagraph;

  @NonNull
  public final JMSTextView uploadsMessage;

  @NonNull
  public final JMSTextView uploadsTitle;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until then.
   */
  @Bindable
  protected AskToBuyUploadsDocumentViewModel mViewModel;

  protected AskToBuyUploadsDocumentsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView firstParagraph, RecyclerView recyclerView,
      JMSTextView secondParagraph, JMSTextView uploadsMessage, JMSTextView uploadsTitle) {
    // _localFieldCount is the number of observable objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstParagraph = firstParagraph;
    this.recyclerView = recyclerView;
    this.secondParagraph = secondParagraph;
    this.uploadsMessage = uploadsMessage;
    this.uploadsTitle = uploadsTitle;
  }

  public abstract void setViewModel(@Nullable AskToBuyUploadsDocumentViewModel viewModel);

  @Nullable
  public AskToBuyUploadsDocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AskToBuyUploadsDocumentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AskToBuyUploadsDocumentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned unattached.
    return ViewDataBinding.<AskToBuyUploadsDocumentsFragmentBinding>inflateInternal(inflater, R.layout.ask_to_buy_uploads_documents_fragment, null, false, component);
  }

  @NonNull
  public static AskToBuyUploadsDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AskToBuyUploadsDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<AskToBuyUploadsDocumentsFragmentBinding>inflateInternal(inflater, R.layout.ask_to_buy_uploads_documents_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AskToBuyUploadsDocumentsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AskToBuyUploadsDocumentsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one; the general
    // ViewDataBinding result is cast to this type.
    return (AskToBuyUploadsDocumentsFragmentBinding)bind(component, view, R.layout.ask_to_buy_uploads_documents_fragment);
  }
}
