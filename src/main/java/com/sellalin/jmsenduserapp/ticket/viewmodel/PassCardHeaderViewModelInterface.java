/*
 * Declares the bindable properties a pass card header exposes to data binding: the header and
 * sub-header labels, the header colour and icon, and an image URL with a flag that says whether an
 * image is available.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public abstract class PassCardHeaderViewModelInterface
		extends BaseObservable
{
	@Bindable
	public abstract String getHeaderLabel();
	@Bindable
	public abstract String getSubHeaderLabel();
	@Bindable
	public abstract boolean isImageAvailable();
	@Bindable
	public abstract int getHeaderColor();
	@Bindable
	public abstract Drawable getHeaderIcon();
	@Bindable
	public abstract String getImageUrl();
}
