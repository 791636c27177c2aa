/*
 * Backs one data-bound drawer row built around a MenuItemsManager.MenuItem. Two tinted copies of
 * the item's icon are made up front, and the selection flag chooses between them and sets the text
 * color. setIsPreselected tells the binding to re-read both values. JMSMenuActivity reads the
 * click listener and target activity from here when a row is tapped.
 */
package com.sellalin.jmsenduserapp.menu.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.menu.MenuItemsManager;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class JMSMenuItemViewModel extends BaseObservable {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private MenuItemsManager.MenuItem menuItem;
    private boolean isSelected;

    public JMSMenuItemViewModel(final Context context, final MenuItemsManager.MenuItem menuItem) {
        this.menuItem = menuItem;

        // mutate keeps the color filter from reaching other drawables loaded from the same
        // resource. The two separate loads give two instances, so the normal and selected tints
        // can exist side by side.
        normalDrawable = JMSUtils.getDrawable(context, menuItem.getIconResId()).mutate();
        // Highlighted items are tinted primary and others primaryDark; the selected copy is tinted
        // light.
        normalDrawable.setColorFilter(((menuItem.isHighlighted()) ? WLColors.Type.primary : WLColors.Type.primaryDark).get(), PorterDuff.Mode.SRC_ATOP);

        selectedDrawable = JMSUtils.getDrawable(context, menuItem.getIconResId()).mutate();
        selectedDrawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Sends change events for icon and textColor, so bound views call getIcon and getTextColor
     * again and pick up the new selection.
     */
    public void setIsPreselected(final boolean value) {
        this.isSelected = value;
        // generated data binding field ids
        notifyPropertyChanged(BR.icon);
        notifyPropertyChanged(BR.textColor);
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    @Bindable
    public Drawable getIcon() {
        return (isSelected) ? selectedDrawable : normalDrawable;
    }

    @Bindable
    public String getText() {
        return (menuItem == null) ? null : menuItem.getText();
    }

    @Bindable
    public int getTextColor() {
        // Selection wins over highlighting: a selected highlighted row is light, an unselected
        // highlighted row is primary, and any other row is primaryDark.
        WLColors.Type typeColor;
        if (isSelected) {
            typeColor = WLColors.Type.light;
        } else if (menuItem.isHighlighted()) {
            typeColor = WLColors.Type.primary;
        } else {
            typeColor = WLColors.Type.primaryDark;
        }

        return typeColor.get();
    }

    @Bindable
    public boolean isHighlighted() {
        return (menuItem == null) ? false : menuItem.isHighlighted();
    }

    public Class<? extends Activity> getActivityToStart() {
        return menuItem.getActivityToStart();
    }

    public View.OnClickListener getOnClickListener() {
        return menuItem.getOnClickListener();
    }
}
