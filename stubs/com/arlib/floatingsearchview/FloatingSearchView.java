/*
 * Stand-in for FloatingSearchView (com.github.arimorty:floatingsearchview), in the fork the app was
 * written against: the served 2.1.1 lacks enableSearchViewSkipLeftAction, clearAllMenu, getmMenuView,
 * the fork's focus listener and suggestion details/address (and is not in the pom). Written from
 * the app's calls.
 * A search bar built in code: a left action button, the title (shown while the bar is not
 * focused and empty) or the query field, a progress spinner, a clear button and the menu items;
 * under it, while focused, the suggestion list. Typing reports query changes, the keyboard's
 * search action reports a search, and tapping a suggestion puts it in the bar, leaves the search
 * and reports it.
 */
package com.arlib.floatingsearchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

public class FloatingSearchView extends LinearLayout {

    /** The mode the app gives a left action that goes back: it is drawn as a back arrow. */
    private static final int LEFT_ACTION_MODE_BACK = 3;

    private final TextView leftAction;
    private final TextView title;
    private final EditText query;
    private final ProgressBar progress;
    private final TextView clear;
    private final LinearLayout menuView;
    private final LinearLayout suggestions;
    private final int rowSize;

    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private OnSearchFocusedListener searchFocusedListener;
    private OnClickListener leftActionClick;
    private DrawerLayout drawer;
    private int leftActionMode;
    private boolean searchEnabled = true;
    private boolean focused;
    private String oldQuery = "";

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowSize = (int) (48 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, rowSize));

        leftAction = glyph(context);
        leftAction.setOnClickListener(v -> onLeftAction(v));
        bar.addView(leftAction, new LayoutParams(rowSize, rowSize));

        title = new TextView(context);
        title.setSingleLine(true);
        title.setOnClickListener(v -> setSearchFocusedInternal(true));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        query = new EditText(context);
        query.setSingleLine(true);
        query.setInputType(InputType.TYPE_CLASS_TEXT);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setBackground(null);
        // The field takes focus only inside the search; a tap on it outside enters the search.
        query.setOnClickListener(v -> setSearchFocusedInternal(true));
        query.setOnFocusChangeListener((v, hasFocus) -> setSearchFocusedInternal(hasFocus));
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                // Only typing in the focused bar counts as a query change.
                if (focused && queryChangeListener != null && !newQuery.equals(oldQuery)) {
                    queryChangeListener.onSearchTextChanged(oldQuery, newQuery);
                }
                oldQuery = newQuery;
                updateViews();
            }
        });
        query.setOnEditorActionListener((v, actionId, event) -> {
            if (searchListener != null) {
                searchListener.onSearchAction(query.getText().toString());
            }
            setSearchFocusedInternal(false);
            return true;
        });
        bar.addView(query, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        bar.addView(progress, new LayoutParams(rowSize / 2, rowSize / 2));

        clear = glyph(context);
        clear.setText("\u2715");
        clear.setOnClickListener(v -> clearQuery());
        bar.addView(clear, new LayoutParams(rowSize, rowSize));

        menuView = new LinearLayout(context);
        bar.addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, rowSize));

        suggestions = new LinearLayout(context);
        suggestions.setOrientation(VERTICAL);
        suggestions.setBackgroundColor(Color.WHITE);
        addView(suggestions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        updateViews();
    }

    private static TextView glyph(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20);
        return view;
    }

    public void setSearchBarTitle(CharSequence text) {
        title.setText(text);
        updateViews();
    }

    public void setSearchHint(String hint) {
        query.setHint(hint);
    }

    public void setClearBtnColor(int color) {
        clear.setTextColor(color);
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setSearchFocusedListener(OnSearchFocusedListener listener) {
        searchFocusedListener = listener;
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    public void clearQuery() {
        query.setText("");
    }

    public void clearSearchFocus() {
        setSearchFocusedInternal(false);
    }

    public boolean isSearchBarFocused() {
        return focused;
    }

    /** Enters or leaves the search: focus and keyboard, and the suggestion list with it. */
    public void setSearchFocusedInternal(boolean focus) {
        if (focus == focused || (focus && !(searchEnabled && isEnabled()))) {
            return;
        }
        focused = focus;
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            updateViews();
            query.requestFocus();
            if (keyboard != null) {
                keyboard.showSoftInput(query, InputMethodManager.SHOW_IMPLICIT);
            }
            if (searchFocusedListener != null) {
                searchFocusedListener.onSearchFocused();
            }
        } else {
            query.clearFocus();
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(query.getWindowToken(), 0);
            }
        }
        updateViews();
    }

    /** Turns searching on or off; the left action keeps working either way. */
    public void enableSearchViewSkipLeftAction(boolean enabled) {
        searchEnabled = enabled;
        if (!enabled) {
            setSearchFocusedInternal(false);
        }
        updateViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setSearchFocusedInternal(false);
        }
        leftAction.setEnabled(enabled);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            menuView.getChildAt(i).setEnabled(enabled);
        }
        updateViews();
    }

    public void setLeftActionMode(int mode) {
        leftActionMode = mode;
        updateViews();
    }

    /** Replaces what the left action does. */
    public void setLeftActionClick(OnClickListener listener) {
        leftActionClick = listener;
    }

    /** Lets the left action open the drawer while the bar is not focused. */
    public void attachNavigationDrawerToMenuButton(DrawerLayout drawerLayout) {
        drawer = drawerLayout;
    }

    private void onLeftAction(View view) {
        if (leftActionClick != null) {
            leftActionClick.onClick(view);
        } else if (focused) {
            setSearchFocusedInternal(false);
        } else if (drawer != null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /** Shows the visible items of the menu resource as buttons (their icon, else their title). */
    public void inflateOverflowMenu(int menuId) {
        // The stub places every visible item of the menu resource in the bar as its own button,
        // whereas the library's menu view moves items that do not fit into an overflow popup.
        PopupMenu popup = new PopupMenu(getContext(), menuView);
        popup.getMenuInflater().inflate(menuId, popup.getMenu());
        menuView.removeAllViews();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            View button;
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.CENTER);
                icon.setImageDrawable(item.getIcon());
                button = icon;
            } else {
                TextView text = glyph(getContext());
                text.setTextSize(14);
                text.setText(item.getTitle());
                button = text;
            }
            button.setId(item.getItemId());
            button.setContentDescription(item.getTitle());
            button.setEnabled(isEnabled());
            menuView.addView(button, new LayoutParams(item.getIcon() != null ? rowSize : LayoutParams.WRAP_CONTENT, rowSize));
        }
    }

    public void clearAllMenu() {
        menuView.removeAllViews();
    }

    public View getmMenuView() {
        return menuView;
    }

    /**
     * Shows these suggestions, each with its first matchLength characters (the part typed) in
     * bold and its details underneath.
     */
    public void swapSuggestions(List<? extends SearchSuggestion> newSuggestions, int matchLength) {
        // The stub rebuilds the suggestions as plain TextViews in a LinearLayout, whereas the
        // library shows them in a RecyclerView.
        suggestions.removeAllViews();
        int padding = rowSize / 4;
        for (SearchSuggestion suggestion : newSuggestions) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            String body = suggestion.getBody() != null ? suggestion.getBody() : "";
            text.append(body);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.max(0, Math.min(matchLength, body.length())),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String details = suggestion.getDetails();
            if (details != null && !details.isEmpty()) {
                int start = text.length();
                text.append('\n').append(details);
                text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                setSearchFocusedInternal(false);
                query.setText(body);
                if (searchListener != null) {
                    searchListener.onSuggestionClicked(suggestion);
                }
            });
            suggestions.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateViews();
    }

    private void updateViews() {
        boolean showTitle = !focused && query.length() == 0 && title.length() > 0;
        title.setVisibility(showTitle ? VISIBLE : GONE);
        query.setVisibility(showTitle ? GONE : VISIBLE);
        query.setEnabled(searchEnabled && isEnabled());
        query.setFocusable(focused);
        query.setFocusableInTouchMode(focused);
        title.setEnabled(searchEnabled && isEnabled());
        clear.setVisibility(focused && query.length() > 0 ? VISIBLE : GONE);
        suggestions.setVisibility(focused && suggestions.getChildCount() > 0 ? VISIBLE : GONE);
        leftAction.setText(focused || leftActionMode == LEFT_ACTION_MODE_BACK ? "\u2190" : "\u2630");
    }

    public interface OnQueryChangeListener {

        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    public interface OnSearchListener {

        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnSearchFocusedListener {

        void onSearchFocused();
    }
}
