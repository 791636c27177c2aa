/*
 * Shows a list of document-upload cards, one per entry in items, all using a single view type.
 * Each bind builds a fresh AskToBuyUploadsDocumentCardItemViewModel from the entry and the shared
 * listener and hands it to the holder's data binding. Callers fill or clear items, swap in an
 * updated entry by its document kind, and ask whether every entry reports itself valid for upload.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.databinding.AskToBuyUploadDocumentItemBinding
import com.sellalin.jmsenduserapp.seasonal.model.AskToBuyDocumentsUpload
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel

import java.util.LinkedList

class AskToBuyDocumentAdapter(private val context: Context, private val listener : AskToBuyUploadsDocumentCardItemViewModel.Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  companion object {
    private const val TYPE_ITEM = 1
  }

  /**
   * Public and mutable, so callers can fill it directly; the adapter reads it by position in every
   * bind.
   */
  var items: MutableList<AskToBuyDocumentsUpload> = LinkedList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TYPE_ITEM -> initDocumentUploadCardViewHolder(parent)
      else ->  throw UnsupportedOperationException("view type not recognized")
    }
  }

  private fun initDocumentUploadCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = AskToBuyUploadDocumentItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return DocumentUploadCardViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(holder) {
      is DocumentUploadCardViewHolder -> bindDocumentCardItem(holder, position)
    }
  }

  private fun bindDocumentCardItem(holder: DocumentUploadCardViewHolder, position: Int) {
    val currentItem = items[position]
    // A new view model is created on every bind, so no card state survives recycling except what
    // the item itself holds.
    val viewModel = AskToBuyUploadsDocumentCardItemViewModel(context, listener, currentItem)
    holder.setViewModel(viewModel)
  }

  fun getItem(position: Int): AskToBuyDocumentsUpload = items[position]

  /**
   * Collects each item's validity and fails if any is false; an empty list has no false entry and
   * so counts as valid.
   */
  fun allDocumentsIsValid(): Boolean {
    val list = ArrayList<Boolean>()
    items.map { item -> list.add(item.isValidFileToUpload()) }
    return !list.contains(false)
  }

  // Replaces the item holding the same kind of document as the new one
  fun replaceItemIntoList(newItem: AskToBuyDocumentsUpload) {
    // Expects an entry of the same kind to already be present; if several share that kind, only
    // the first one is swapped.
    val index = items.indexOf(items.firstOrNull { item -> item.whatKindOfDocumentToUpload == newItem.whatKindOfDocumentToUpload })
    items[index] = newItem
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    synchronized(items) {
      return TYPE_ITEM
    }
  }

  override fun getItemCount(): Int = items.size

  inner class DocumentUploadCardViewHolder(private val binding: AskToBuyUploadDocumentItemBinding) : RecyclerView.ViewHolder(binding.root) {
    @Synchronized
    fun setViewModel(viewModel: AskToBuyUploadsDocumentCardItemViewModel?) {
      binding.viewModel = viewModel
      // Applies the new view model at once so a recycled row does not briefly show its previous
      // item's values.
      binding.executePendingBindings()
    }
  }

  fun clearDataSet() {
    items.clear()
  }
}
