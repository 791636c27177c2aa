/*
 * Hosts a navigation drawer for the screens that extend it. onCreate inflates the layout, finds
 * the drawer views, builds the menu and attaches a drawer toggle. The toggle rebuilds the menu
 * each time the drawer starts settling and each time it handles a toolbar item. drawMenu empties
 * the scroll view's first child, adds the header (the signed-in user or a login prompt), then
 * appends the rows from MenuItemsManager. A row click either runs the item's own listener or
 * closes the drawer and opens the item's activity through changePage, which finishes the current
 * screen unless it is the home activity class.
 */
package com.sellalin.jmsenduserapp.menu.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.MenuItemHighlightedRowBinding;
import com.sellalin.jmsenduserapp.databinding.MenuItemRowBinding;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.menu.MenuItemsManager;
import com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.model.user.UserProfileKt;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.settings.view.AccountSettingsActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivemex.common.utils.JWLocalizer;

import java.util.List;

public class JMSMenuActivity extends JMSActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private LinearLayout menuLayout;
    private ScrollView menuLayoutScrollView;

    /**
     * Screen treated as home: changePage never finishes an activity whose class equals this one,
     * so it stays below the pages opened from the menu.
     */
    public static Class<? extends Activity> getHomeActivity() {
        return WhereToParkActivity.class;
    }

    /**
     * Layout used by onCreate. An overriding layout must still contain drawer_layout, left_drawer
     * and left_drawer_scroll, with a ViewGroup as the scroll view's first child, because onCreate
     * and drawMenu look these up by id and cast.
     */
    protected int getContentView() {
        return R.layout.menu_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());
        setupToolbar();

        // These lookups must come before drawMenu, which reads menuLayoutScrollView and attaches
        // the click handlers that close menuLayout.
        drawerLayout = findViewById(R.id.drawer_layout);
        menuLayout = findViewById(R.id.left_drawer);
        menuLayoutScrollView = findViewById(R.id.left_drawer_scroll);
        drawMenu();

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // Zero is passed for both the open and close accessibility description string resources.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                0,
                0
        ) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();        // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();        // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // The drawer settles when it begins animating open or shut, so the rows and header
                // are rebuilt from the current user and menu state before the panel is seen.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    drawMenu();
                }
                super.onDrawerStateChanged(newState);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                drawMenu();
                return super.onOptionsItemSelected(item);
            }
        };
        // Registered here and removed in onDestroy, so the toggle only gets drawer events while
        // this activity exists.
        drawerLayout.addDrawerListener(drawerToggle);

        // locationPermissionGranter is inherited; when one exists it is handed this activity.
        if (locationPermissionGranter != null) {
            locationPermissionGranter.updateActivity(JMSMenuActivity.this);
        }

    }

    /**
     * Rebuilds the drawer from scratch on each call, so calling it repeatedly never duplicates
     * rows. setup runs before getJMSMenuItems, which is passed the runtime subclass showing the
     * drawer rather than JMSMenuActivity.
     */
    public void drawMenu() {
        MenuItemsManager.getInstance().setup(this);

        // Clear the drawer, then redraw the header and all menu options
        ((ViewGroup) menuLayoutScrollView.getChildAt(0)).removeAllViews();

        // The header goes in first so it sits above every row appended by the loop.
        drawMenuHeader();
        List<ViewDataBinding> items = MenuItemsManager.getInstance().getJMSMenuItems(JMSMenuActivity.this, getClass());

        for (final ViewDataBinding menuItemToAdd : items) {
            final JMSMenuItemViewModel viewModel;
            // Only these two binding types carry a JMSMenuItemViewModel; any other binding is
            // skipped and never added to the drawer.
            if (menuItemToAdd instanceof MenuItemHighlightedRowBinding) {
                viewModel = ((MenuItemHighlightedRowBinding) menuItemToAdd).getViewModel();
            } else if (menuItemToAdd instanceof MenuItemRowBinding) {
                viewModel = ((MenuItemRowBinding) menuItemToAdd).getViewModel();
            } else {
                continue;
            }

            // An item's own listener takes precedence and leaves the drawer open. Without one, the
            // drawer closes, and an item that also has no activity does nothing more.
            menuItemToAdd.getRoot().findViewById(R.id.view_menu_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel.getOnClickListener() != null) {
                        viewModel.getOnClickListener().onClick(menuItemToAdd.getRoot());

                    } else {
                        drawerLayout.closeDrawer(menuLayout);

                        final Class<? extends Activity> pageToStartClass = viewModel.getActivityToStart();
                        if (pageToStartClass != null) {
                            changePage(pageToStartClass);
                        }
                    }
                }
            });

            ((ViewGroup) menuLayoutScrollView.getChildAt(0)).addView(menuItemToAdd.getRoot());
        }
    }

    /**
     * For example, going from the account settings screen to another page finishes the settings
     * screen, but leaving WhereToParkActivity keeps it on the back stack. The check uses equals,
     * so a subclass of the home class is still finished.
     */
    private void changePage(final Class<? extends Activity> activityToStart) {
        if (!JMSMenuActivity.this.getClass().equals(JMSMenuActivity.getHomeActivity())) {
            finish();
        }

        startActivity(new Intent(JMSMenuActivity.this, activityToStart));
    }

    /**
     * inflate with a non-null root attaches the header to the drawer container and returns that
     * container, so the lookups below search the container. avatarView is found through the
     * activity, which returns the first avatar_image in the whole window.
     */
    public void drawMenuHeader() {
        View menuHeaderView = getLayoutInflater().inflate(R.layout.menu_header_view, (ViewGroup) menuLayoutScrollView.getChildAt(0));

        // A null user means nobody is signed in, which selects the login prompt branch below.
        User user = getSettings().getUser();
        SimpleDraweeView avatarView = findViewById(R.id.avatar_image);

        if (user != null) {
            ((TextView) menuHeaderView.findViewById(R.id.header_title)).setText(user.getFirstName() + " " + user.getLastName());
            ((TextView) menuHeaderView.findViewById(R.id.header_details)).setText(user.getEmail());

            UserProfileKt.getProfilePicture(getSettings().getUser(), getApplicationContext(), avatarView);

            menuHeaderView.findViewById(R.id.menu_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePage(AccountSettingsActivity.class);
                }
            });
        } else {
            ((TextView) menuHeaderView.findViewById(R.id.header_title)).setText(JWLocalizer.get(R.string.menu_header_login, this));
            // Without a user there are no details to show, so the line is hidden and the avatar
            // falls back to the drawn default picture.
            menuHeaderView.findViewById(R.id.header_details).setVisibility(View.GONE);
            avatarView.setImageBitmap(UserProfileKt.drawDefaultProfilePicture(getApplicationContext()));

            menuHeaderView.findViewById(R.id.menu_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity finishes before login starts, so it is not left behind the
                    // login screen.
                    JMSMenuActivity.this.finish();
                    final Intent intent = new Intent(JMSMenuActivity.this, LoginActivity.class);
                    JMSMenuActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the toggle that was added in onCreate.
        drawerLayout.removeDrawerListener(drawerToggle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Pass any configuration change to the drawer toggle
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // When a navigation button listener is set, this returns false right away and neither the
        // toggle nor the drawer is touched.
        if (navigationButtonListener != null) {
            return false;
        }

        // The action bar home/up action should open or close the drawer.
        final boolean isDrawerItemSelected = drawerToggle.onOptionsItemSelected(item);
        // The toggle consumed the item (the home button) and there is no fragment to pop, so the
        // drawer toggle is the whole action. Otherwise the drawer is closed and the base class
        // handles the item.
        if (isDrawerItemSelected && !canPopFragment()) {
            return true;
        }

        drawerLayout.closeDrawer(menuLayout);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only changes the drawer panel's visibility; the drawer itself stays attached and the toggle
     * stays registered.
     */
    public void hideLeftDrawer() {
        findViewById(R.id.left_drawer).setVisibility(View.GONE);
    }

    public void showLeftDrawer() {
        findViewById(R.id.left_drawer).setVisibility(View.VISIBLE);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public boolean hasParentActivity() {
        return false;
    }
}
