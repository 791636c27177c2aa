/*
 * Base screen for a paged walkthrough: subclasses supply the layout, pages, indicator image,
 * button texts and button handling, and onCreate wires them together. The layout must hold views
 * with ids image_view_background, view_pager, page_indicator, button_skip and button_finish. Each
 * page selection runs three steps in order: a cross-fade of the background from the old page to
 * the new one, an animation of the newly selected fragment, and a switch from the skip button to
 * the finish button on the last page. currentPosition and maxPositionReached both start at -1.
 */
package com.bririno.walkthrough;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bririno.viewpagerindicator.PageIndicator;
import com.bririno.viewpagerindicator.SlidingIconPageIndicator;

import java.util.List;

public abstract class WalkthroughActivity extends FragmentActivity {

  private ImageView backgroundImage;
  private Button buttonSkip;
  private Button buttonFinish;
  private PageFragmentAdapter adapter;
  /**
   * Selected page index; stays -1 until the first selection.
   */
  private int currentPosition = -1;
  /**
   * Furthest page index animated so far; -1 means no page has been animated yet.
   */
  private int maxPositionReached = -1;
  /**
   * Length in milliseconds of the background cross-fade.
   */
  public static final int DURATION_MILLIS_BACKGROUND_TRANSACTION = 1000;

  /**
   * Return the page to be added in the adapter
   *
   * @return a list of {@link WalkthroughPage} to be added
   */
  public abstract List<WalkthroughPage> getPages();

  /**
   * Returns the indicator image
   *
   * @return the indicator image
   */
  public abstract Bitmap getIndicatorImage();

  /**
   * Returns the layout resource id
   *
   * @return the layout resource id
   */
  public abstract int getLayout();

  /**
   * Get the text for the skip button
   *
   * @return the text for the skip button
   */
  public abstract String getButtonSkipText();

  /**
   * Get the text for the finish button
   *
   * @return the text for the finish button
   */
  public abstract String getButtonFinishText();

  /**
   * Called in onCreate before the text and click listener are set, so any text it sets is replaced
   * by getButtonSkipText.
   */
  public abstract void setupSkipButton(Button button);

  public abstract void setupFinishButton(Button button);

  public abstract void onSkipButtonClicked();

  public abstract void onFinishButtonClicked();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayout());

    adapter = new PageFragmentAdapter(getSupportFragmentManager());
    // The adapter is filled before it is attached to the pager.
    adapter.addAllPages(getPages());

    backgroundImage = (ImageView) findViewById(R.id.image_view_background);
    final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
    viewPager.setAdapter(adapter);

    final PageIndicator pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
    // Only a SlidingIconPageIndicator receives the subclass's indicator image; any other
    // PageIndicator is used as it is.
    if (pageIndicator instanceof SlidingIconPageIndicator) {
      SlidingIconPageIndicator slidingIconPageIndicator = (SlidingIconPageIndicator) pageIndicator;
      slidingIconPageIndicator.setImageIndicator(this.getIndicatorImage());
    }
    pageIndicator.setViewPager(viewPager);
    pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(final int position) {
        // safety net
        if (currentPosition < 0) {
          currentPosition = 0;
        }
        final int oldPosition = currentPosition;
        currentPosition = position;
        // The page being left is set up again, not the page being entered.
        adapter.setupPageByPosition(oldPosition);
        runOnUiThread(new Runnable() {

          @Override public void run() {
            animateBackground(oldPosition, position);
            animatePage(position);
            setupButtons();
          }
        });
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

    });

    buttonSkip = (Button) findViewById(R.id.button_skip);
    setupSkipButton(buttonSkip);
    buttonSkip.setText(getButtonSkipText());
    buttonSkip.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        onSkipButtonClicked();
      }
    });

    buttonFinish = (Button) findViewById(R.id.button_finish);
    setupFinishButton(buttonFinish);
    buttonFinish.setText(getButtonFinishText());
    buttonFinish.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        onFinishButtonClicked();
      }
    });
    // Posted so it runs once the views are laid out, then reports the pager's starting item to the
    // indicator as selected.
    viewPager.post(new Runnable() {

      @Override public void run() {
        pageIndicator.onPageSelected(viewPager.getCurrentItem());
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void animatePage(int position) {
    // The first call turns on autoanimate; later calls pass whether the page is beyond every page
    // reached before. Visiting 0, 1, 2 and then 1 passes false for the return to 1, since the
    // maximum is 2; moving on to 3 passes true and raises the maximum to 3.
    WalkthroughPageFragment fragment = (WalkthroughPageFragment) adapter.getItem(position);
    if (maxPositionReached == -1) {
      fragment.setAutoanimate(true);
    } else {
      fragment.onPageSelected(position > maxPositionReached);
    }
    maxPositionReached = Math.max(maxPositionReached, position);
  }

  private void animateBackground(int oldPosition, int newPosition) {
    // Two-layer TransitionDrawable from the old page's background to the new one; when both
    // positions are equal it fades a background into itself.
    Drawable[] layers = new Drawable[2];
    layers[0] = ContextCompat.getDrawable(this, adapter.getPage(oldPosition).getBackground());
    layers[1] = ContextCompat.getDrawable(this, adapter.getPage(newPosition).getBackground());
    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
    backgroundImage.setImageDrawable(transitionDrawable);
    transitionDrawable.startTransition(DURATION_MILLIS_BACKGROUND_TRANSACTION);
  }

  private void setupButtons() {
    // With a single page, position 0 is already the last page, so only the finish button shows.
    boolean lastPage = currentPosition == adapter.getCount() - 1;
    buttonSkip.setVisibility(lastPage ? View.GONE : View.VISIBLE);
    buttonFinish.setVisibility(lastPage ? View.VISIBLE : View.GONE);
  }
}
