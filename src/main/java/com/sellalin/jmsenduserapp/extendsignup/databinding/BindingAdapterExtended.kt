/*
 * Data-binding adapter for the setImage attribute that gives a SimpleDraweeView the parsed URL, or
 * null.
 */
package com.sellalin.jmsenduserapp.extendsignup.databinding

import android.net.Uri

import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.SimpleDraweeView

@BindingAdapter("setImage")
fun setImage(view: SimpleDraweeView, imageUrl: String?)
{

    view.setImageURI(if (imageUrl != null) Uri.parse(imageUrl) else null)

}
