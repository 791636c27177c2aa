/*
 * Implements the password field binding. Each of the nine setters stores its value, sets its own
 * dirty bit, notifies observers and requests a rebind, and executeBindings later updates only the
 * views whose bits are set. The bits run from 0x1 for showIconOnRightOfFiled to 0x100 for hint, in
 * setter order, and 0x200 means invalidate all. Every view update tests its own bit together with
 * 0x200. None of the inputs is observed, so only the setters or setVariable cause a rebind, and
 * one watcher field keeps state across passes so a replaced TextWatcher can be detached.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PasswordFieldBindingImpl extends PasswordFieldBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// With no id table, all six views in slots 0 to 5 are located by mapBindings from the
		// layout rather than by id.
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final android.widget.LinearLayout rootLayout;

	@NonNull
	private final android.widget.LinearLayout descriptionContainer;

	@NonNull
	private final android.widget.ProgressBar loadingIndicator;

	@NonNull
	private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView descriptionText;

	public PasswordFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private PasswordFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// The 0 means no observable inputs, which is why onFieldChange returns false.
		super(bindingComponent, root, 0, (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1],
			(android.widget.ImageView) bindings[2]);
		this.editTextPassword.setTag(null);
		this.imageViewPassword.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.descriptionContainer = (android.widget.LinearLayout) bindings[3];
		this.descriptionContainer.setTag(null);
		this.loadingIndicator = (android.widget.ProgressBar) bindings[4];
		this.loadingIndicator.setTag(null);
		this.descriptionText = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
		this.descriptionText.setTag(null);
		setRootTag(root);
		// Sets only 0x200, which every guard in executeBindings includes. The first pass therefore
		// applies every value, including the one-time link movement setup.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Each binding variable id goes to its setter. An unknown id returns false, and a value of
		// the wrong type for a known id fails the cast with a ClassCastException.
		boolean variableSet = true;
		if (BR.showIconOnRightOfFiled == variableId) {
			setShowIconOnRightOfFiled((java.lang.Boolean) variable);
		} else if (BR.currentPassword == variableId) {
			setCurrentPassword((java.lang.String) variable);
		} else if (BR.isEnable == variableId) {
			setIsEnable((java.lang.Boolean) variable);
		} else if (BR.iconToShowOnRightOfField == variableId) {
			setIconToShowOnRightOfField((android.graphics.drawable.Drawable) variable);
		} else if (BR.showDescriptionPasswordState == variableId) {
			setShowDescriptionPasswordState((java.lang.Boolean) variable);
		} else if (BR.showLoader == variableId) {
			setShowLoader((java.lang.Boolean) variable);
		} else if (BR.textDescriptionPasswordState == variableId) {
			setTextDescriptionPasswordState((android.text.SpannableString) variable);
		} else if (BR.addTextChangedListener == variableId) {
			setAddTextChangedListener((android.text.TextWatcher) variable);
		} else if (BR.hint == variableId) {
			setHint((java.lang.String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Uses bit 0x1; the other setters follow the same pattern with bits 0x2 to 0x100 in the order
	 * they appear.
	 */
	public void setShowIconOnRightOfFiled(@Nullable Boolean ShowIconOnRightOfFiled) {
		this.mShowIconOnRightOfFiled = ShowIconOnRightOfFiled;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.showIconOnRightOfFiled);
		super.requestRebind();
	}

	/**
	 * Bit 0x2 only triggers TextViewBindingAdapter.setText; nothing writes the user's typing back
	 * into this field.
	 */
	public void setCurrentPassword(@Nullable String CurrentPassword) {
		this.mCurrentPassword = CurrentPassword;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.currentPassword);
		super.requestRebind();
	}

	public void setIsEnable(@Nullable Boolean IsEnable) {
		this.mIsEnable = IsEnable;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.isEnable);
		super.requestRebind();
	}

	public void setIconToShowOnRightOfField(@Nullable Drawable IconToShowOnRightOfField) {
		this.mIconToShowOnRightOfField = IconToShowOnRightOfField;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.iconToShowOnRightOfField);
		super.requestRebind();
	}

	public void setShowDescriptionPasswordState(@Nullable Boolean ShowDescriptionPasswordState) {
		this.mShowDescriptionPasswordState = ShowDescriptionPasswordState;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.showDescriptionPasswordState);
		super.requestRebind();
	}

	public void setShowLoader(@Nullable Boolean ShowLoader) {
		this.mShowLoader = ShowLoader;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.showLoader);
		super.requestRebind();
	}

	public void setTextDescriptionPasswordState(@Nullable SpannableString TextDescriptionPasswordState) {
		this.mTextDescriptionPasswordState = TextDescriptionPasswordState;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.textDescriptionPasswordState);
		super.requestRebind();
	}

	public void setAddTextChangedListener(@Nullable TextWatcher AddTextChangedListener) {
		this.mAddTextChangedListener = AddTextChangedListener;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BR.addTextChangedListener);
		super.requestRebind();
	}

	public void setHint(@Nullable String Hint) {
		this.mHint = Hint;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(BR.hint);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Taking and clearing the bits under the lock means a setter that runs during this
			// pass sets a new bit and requests another pass.
			mDirtyFlags = 0;
		}
		// Each field is read once into a local, so the pass uses one set of values throughout.
		java.lang.Boolean showIconOnRightOfFiled = mShowIconOnRightOfFiled;
		java.lang.String currentPassword = mCurrentPassword;
		android.text.SpannableString textDescriptionPasswordState = mTextDescriptionPasswordState;
		java.lang.Boolean isEnable = mIsEnable;
		int androidShowIconOnRightOfFiledViewVISIBLEViewGONE = 0;
		java.lang.Boolean showDescriptionPasswordState = mShowDescriptionPasswordState;
		android.text.TextWatcher AddTextChangedListener = mAddTextChangedListener;
		android.graphics.drawable.Drawable iconToShowOnRightOfField = mIconToShowOnRightOfField;
		java.lang.Boolean showLoader = mShowLoader;
		java.lang.String Hint = mHint;
		int androidShowDescriptionPasswordStateViewVISIBLEViewGONE = 0;
		int androidShowLoaderViewVISIBLEViewGONE = 0;

		// Example: setShowIconOnRightOfFiled(null) sets 0x1, the mask 0x201 matches, safeUnbox
		// gives false, and the icon's visibility becomes View.GONE.
		if ((dirtyFlags & 0x201L) != 0) {
			// read showIconOnRightOfFiled, null counts as false
			boolean showIconOnRightOfFiledUnboxed = safeUnbox(showIconOnRightOfFiled);
			if ((dirtyFlags & 0x201L) != 0) {
				if (showIconOnRightOfFiledUnboxed) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}

			androidShowIconOnRightOfFiledViewVISIBLEViewGONE = ((showIconOnRightOfFiledUnboxed)
				? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		// Declared outside the guard because the setEnabled step below reuses it under the same
		// 0x204 mask.
		boolean isEnableUnboxed = false;
		if ((dirtyFlags & 0x204L) != 0) {
			// read isEnable, null counts as false
			isEnableUnboxed = safeUnbox(isEnable);
		}
		if ((dirtyFlags & 0x210L) != 0) {
			// read showDescriptionPasswordState, null counts as false
			boolean showDescriptionPasswordStateUnboxed = safeUnbox(showDescriptionPasswordState);
			if ((dirtyFlags & 0x210L) != 0) {
				if (showDescriptionPasswordStateUnboxed) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}

			androidShowDescriptionPasswordStateViewVISIBLEViewGONE = ((showDescriptionPasswordStateUnboxed)
				? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		if ((dirtyFlags & 0x220L) != 0) {
			// read showLoader, null counts as false
			boolean showLoaderUnboxed = safeUnbox(showLoader);
			if ((dirtyFlags & 0x220L) != 0) {
				if (showLoaderUnboxed) {
					dirtyFlags |= 0x0000000000008000L;
				} else {
					dirtyFlags |= 0x0000000000004000L;
				}
			}

			androidShowLoaderViewVISIBLEViewGONE = ((showLoaderUnboxed) ? (android.view.View.VISIBLE)
				: (android.view.View.GONE));
		}
		// 0x300 is the hint bit 0x100 plus invalidate-all. A call to setHint alone sets only
		// 0x100, so of all the view updates only this one runs.
		if ((dirtyFlags & 0x300L) != 0) {
			this.editTextPassword.setHint(Hint);
		}
		if ((dirtyFlags & 0x204L) != 0) {
			this.editTextPassword.setEnabled(isEnableUnboxed);
		}
		if ((dirtyFlags & 0x202L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, currentPassword);
		}
		if ((dirtyFlags & 0x280L) != 0) {
			// The previous watcher is removed before the new one is passed to
			// JMSEditText.setCustomTextWatcher, and the new one is then remembered so the next
			// change can remove it. With a null watcher, the old one is removed and the stored
			// reference becomes null.
			if (mOldAddTextChangedListener != null) {
				this.editTextPassword.removeTextChangedListener(mOldAddTextChangedListener);
			}
			if (AddTextChangedListener != null) {
				com.sellalin.jmsenduserapp.common.view.components.JMSEditText.setCustomTextWatcher(this.editTextPassword,
					AddTextChangedListener);
			}
			mOldAddTextChangedListener = AddTextChangedListener;
		}
		if ((dirtyFlags & 0x208L) != 0) {
			// The drawable is set as the image view's background, not as its image source.
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageViewPassword, iconToShowOnRightOfField);
		}
		if ((dirtyFlags & 0x201L) != 0) {
			this.imageViewPassword.setVisibility(androidShowIconOnRightOfFiledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x210L) != 0) {
			this.descriptionContainer.setVisibility(androidShowDescriptionPasswordStateViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x220L) != 0) {
			this.loadingIndicator.setVisibility(androidShowLoaderViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x240L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, textDescriptionPasswordState);
		}
		// Runs only on a full invalidation, such as the first pass, not on each change to the
		// description text.
		if ((dirtyFlags & 0x200L) != 0) {
			com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setLinkMovementMethod(this.descriptionText, true);
		}
	}
	// watcher added by the last binding pass
	@Nullable
	private TextWatcher mOldAddTextChangedListener;
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
