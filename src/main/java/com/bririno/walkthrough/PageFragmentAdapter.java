/*
 * Backs a ViewPager with one fragment per walkthrough page, kept in two parallel lists. Adding a
 * page stores it, links the fragment the page carries back to the page through the fragment's page
 * field, and notifies the pager. getCount reads the pages list while getItem reads the fragments
 * list, so both lists must grow and shrink together. Titles are empty for every position.
 */
package com.bririno.walkthrough;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class PageFragmentAdapter extends FragmentPagerAdapter {

  private List<WalkthroughPage> pages = new ArrayList<>();
  /**
   * Entry i is the fragment of pages entry i; getItem hands out these stored instances rather than
   * creating new ones.
   */
  private final List<WalkthroughPageFragment> fragments = new ArrayList<>();

  PageFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    return pages.size();
  }

  /**
   * Returns an empty title whatever the position.
   */
  @Override public CharSequence getPageTitle(int position) {
    return "";
  }

  void addPage(WalkthroughPage page) {
    pages.add(page);
    WalkthroughPageFragment fragment = page.getFragment();
    fragment.page = page;
    fragments.add(fragment);
    notifyDataSetChanged();
  }

  /**
   * Called with the position being left: fetches that page's fragment again, relinks it to its
   * page, stores it back at the same index and notifies the pager.
   */
  void setupPageByPosition(int oldPosition) {
    WalkthroughPageFragment fragment = pages.get(oldPosition).getFragment();
    fragment.page = pages.get(oldPosition);
    fragments.set(oldPosition, fragment);
    notifyDataSetChanged();
  }

  void addAllPages(List<WalkthroughPage> pages) {
    this.pages.addAll(pages);

    for (int i = 0; i < this.pages.size(); i++) {
      WalkthroughPageFragment fragment = this.pages.get(i).getFragment();
      fragment.page = this.pages.get(i);
      fragments.add(fragment);
      notifyDataSetChanged();
    }
  }

  WalkthroughPage getPage(int position) {
    return pages.get(position);
  }

  /**
   * Clears both lists in one step so getCount and getItem never disagree.
   */
  public void clearPages() {
    fragments.clear();
    pages.clear();
    notifyDataSetChanged();
  }
}
