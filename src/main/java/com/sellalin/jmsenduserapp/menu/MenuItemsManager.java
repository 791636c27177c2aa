/*
 * A lazily created singleton that holds the ordered list of side-menu entries. setup(context)
 * clears the list and rebuilds it from feature checks, the white-label setup and a build flag, so
 * it must run before getJMSMenuItems. getJMSMenuItems inflates one data-binding row per entry,
 * choosing the highlighted or plain layout, and marks a row preselected when its target activity
 * is the one being shown. MenuItem carries the icon, localized label, target activity, highlight
 * flag, a counter and an optional click listener. In setup, the listener is attached only to the
 * one entry that has no target activity.
 */
package com.sellalin.jmsenduserapp.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.MenuItemHighlightedRowBinding;
import com.sellalin.jmsenduserapp.databinding.MenuItemRowBinding;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.marketingexperience.view.tails.MarketingExperienceTailsActivity;
import com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.statistics.view.StatisticsActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity;
import com.sellalin.jmsenduserapp.walkthrough.view.JMSWalkthroughActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsManager {

    private List<MenuItem> menuItems = new ArrayList<>();
    private static MenuItemsManager instance;

    /**
     * The instance is created on the first call and kept in a static field, so every caller shares
     * the same menuItems list.
     */
    public static MenuItemsManager getInstance() {
        if (instance == null) {
            instance = new MenuItemsManager();
        }
        return instance;
    }

    public void setup(Context context) {
        // Clearing first lets setup be called again without duplicating entries. The order of the
        // addMenuItem calls below is the display order. With every feature check false, the build
        // flag off and a white-label setup in SINGLE_PARKING mode, the list is just Passes,
        // Walkthrough and Settings.
        menuItems.clear();

        if (AvailableFeaturesChecker.INSTANCE.isInteractionButtonEnabled() || AvailableFeaturesChecker.INSTANCE.isTransientEnabled()) {
            // This is the only entry created as highlighted. It appears if either the interaction
            // button or transient parking is enabled.
            addMenuItem(R.drawable.icon_menu_parknow, JWLocalizer.get(R.string.menu_item_parkNow, context), WhereToParkActivity.class, true);
        }

        addMenuItem(R.drawable.icon_menu_passes, JWLocalizer.get(R.string.menu_item_passes, context), PassesActivity.class);

        if (AvailableFeaturesChecker.INSTANCE.isSeasonalEnabled()) {
            addMenuItem(R.drawable.icon_menu_seasonals, JWLocalizer.get(R.string.menu_item_seasonals, context), SeasonalActivity.class);
        }

        if (AvailableFeaturesChecker.INSTANCE.isVoucherEnabled()) {
            addMenuItem(R.drawable.icon_menu_vouchers, JWLocalizer.get(R.string.menu_item_vouchers, context), VouchersActivity.class);
        }

        // Favourites is shown when there is no white-label setup or its mode is not
        // SINGLE_PARKING. The null check short-circuits, so getUiBehaviour is reached only when a
        // setup exists.
        if (JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING) {
            addMenuItem(R.drawable.icon_menu_favourites, JWLocalizer.get(R.string.menu_item_favourites, context), FavouritesActivity.class);
        }

        if (AvailableFeaturesChecker.INSTANCE.isParkOmahaOffStreet()) {
            // Passing null as the activity means this row can never be preselected. Its behaviour
            // comes only from the listener, which opens an external store page with ACTION_VIEW.
            addMenuItem(R.drawable.icon_menu_parkomaha_onstreet, JWLocalizer.get(R.string.menu_item_parkOmahaOnStreet, context), null).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.passportparking.mobile.parkomaha"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            });
        }

        if (AvailableFeaturesChecker.INSTANCE.isAnalyticsEnabled()) {
            addMenuItem(R.drawable.icon_menu_stats, JWLocalizer.get(R.string.menu_item_statistics, context), StatisticsActivity.class);
        }

        // ENABLE_MARKETING_EXPERIENCE is a build-time constant, so this entry depends on the build
        // variant rather than on runtime settings.
        if (BuildConfig.ENABLE_MARKETING_EXPERIENCE) {
            addMenuItem(R.drawable.icon_menu_discover, JWLocalizer.get(R.string.menu_item_discover, context), MarketingExperienceTailsActivity.class);
        }

        addMenuItem(R.drawable.help, JWLocalizer.get(R.string.menu_item_walkthrough, context), JMSWalkthroughActivity.class);

        addMenuItem(R.drawable.icon_menu_settings, JWLocalizer.get(R.string.menu_item_settings, context), MainSettingsActivity.class);
    }

    /**
     * This shorthand defaults highlighted to false. Both overloads return the new item so a caller
     * can chain setOnClickListener on it.
     */
    private MenuItem addMenuItem(int iconResId, String text, Class<? extends Activity> activityToStart) {
        MenuItem menuItem = new MenuItem(iconResId, text, activityToStart, false);
        menuItems.add(menuItem);
        return menuItem;
    }

    private MenuItem addMenuItem(int iconResId, String text, Class<? extends Activity> activityToStart, boolean highlighted) {
        MenuItem menuItem = new MenuItem(iconResId, text, activityToStart, highlighted);
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * New bindings are inflated on every call from the current menuItems, and they are returned in
     * the same order.
     */
    public List<ViewDataBinding> getJMSMenuItems(Context context, Class<? extends Activity> activityClassBeingShow) {
        List<ViewDataBinding> viewDataBindings = new ArrayList<>();
        for (MenuItem menuItem : menuItems) {

            Class<? extends Activity> activityToStart = menuItem.getActivityToStart();

            JMSMenuItemViewModel viewModel = new JMSMenuItemViewModel(context, menuItem);
            // A row is preselected only when its activity is non-null and equals the class passed
            // in. For example, passing PassesActivity.class marks the Passes row, while the entry
            // with a null activity never matches.
            viewModel.setIsPreselected(activityToStart != null && activityToStart.equals(activityClassBeingShow));

            ViewDataBinding viewDataBinding;
            ViewGroup root;
            if (viewModel.isHighlighted()) {
                // Rows are inflated with no parent and attachToRoot false, so the caller must add
                // each binding's root to its own container.
                viewDataBinding = MenuItemHighlightedRowBinding.inflate(LayoutInflater.from(context), null, false);
                ((MenuItemHighlightedRowBinding) viewDataBinding).setViewModel(viewModel);
                root = (ViewGroup) ((MenuItemHighlightedRowBinding) viewDataBinding).getRoot();
                viewDataBindings.add(viewDataBinding);
            } else {
                viewDataBinding = MenuItemRowBinding.inflate(LayoutInflater.from(context), null, false);
                ((MenuItemRowBinding) viewDataBinding).setViewModel(viewModel);
                root = (ViewGroup) ((MenuItemRowBinding) viewDataBinding).getRoot();
                viewDataBindings.add(viewDataBinding);
            }

            // The row's selected state is read from the view-model after setIsPreselected has been
            // applied above.
            root.setSelected(viewModel.isSelected());
        }
        return viewDataBindings;
    }

    /**
     * MenuItem is a non-static inner class, so each item keeps a reference to the manager instance
     * that created it.
     */
    public class MenuItem {
        private int iconActiveId;
        private String text;
        /**
         * The counter starts at 0, and nothing in setup changes it; it only changes through
         * setCounter.
         */
        private int counter;
        private Class<? extends Activity> activityToStart;
        private boolean highlighted;
        private View.OnClickListener onClickListener;

        public MenuItem(int iconActiveId, String text, Class<? extends Activity> activityToStart, boolean highlighted) {
            this.iconActiveId = iconActiveId;
            this.text = text;
            this.activityToStart = activityToStart;
            this.highlighted = highlighted;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public int getIconResId() {
            return iconActiveId;
        }

        public String getText() {
            return text;
        }

        public int getCounter() {
            return counter;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public Class<? extends Activity> getActivityToStart() {
            return activityToStart;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public boolean isHighlighted() {
            return highlighted;
        }
    }
}
