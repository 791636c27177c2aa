/*
 * Pages through a list of image URLs, one zoomable Fresco view per page, for a ViewPager.
 * instantiateItem inflates the page layout, sets up the image view and adds the page to the
 * container, returning the page view itself as the page key. destroyItem removes that view again.
 * Each page shows a progress bar until Fresco reports the final image, and a tap on any image is
 * passed on to an optional ItemClickListener.
 */
package com.sellalin.jmsenduserapp.parking.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.parking.view.facebook.zoomable.JMSZoomableDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ParkingGalleryPageAdapter extends PagerAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Replaced by the constructor's list, so getCount and the per-page URL lookup both read the
     * caller's list.
     */
    private List<String> imagesUrl = new ArrayList<>();
    private final int defaultPictureIndex;
    private final ItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return imagesUrl.size();
    }

    public ParkingGalleryPageAdapter(LayoutInflater layoutInflater,
                              List<String> images, int defaultPictureIndex, ItemClickListener itemClickListener) {
        this.layoutInflater = layoutInflater;
        this.imagesUrl = images;
        this.defaultPictureIndex = defaultPictureIndex;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles.
        return null;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The page is inflated without attaching it, and it is added to the container only once
        // the image view is set up.
        final ViewGroup pageView = (ViewGroup) layoutInflater.inflate(R.layout.parking_image_view, container, false);
       final JMSZoomableDraweeView zoomableDraweeView =
               (JMSZoomableDraweeView)pageView.findViewById(R.id.zoomableDraweeView);
        final ProgressBar progressBar = pageView.findViewById(R.id.progress_bar);

        initZoomableDraweeView(zoomableDraweeView, progressBar, container, position);
        container.addView(pageView);
        // The page view doubles as the key object, which is why isViewFromObject compares by
        // identity.
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    private void initZoomableDraweeView(final JMSZoomableDraweeView zoomableDraweeView,
                                        final ProgressBar progressBar,
                                        final ViewGroup container, final int position) {
        // The controller loads the URL at this page's position; onFinalImageSet hides the spinner
        // only when the final image arrives, so the spinner stays up while the image is still
        // loading.
        zoomableDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(
                        new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                super.onFinalImageSet(id, imageInfo, animatable);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                ).setUri(Uri.parse(imagesUrl.get(position))).build());

        // The hierarchy uses FIT_CENTER so the whole image fits inside the page before any
        // zooming.
        zoomableDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(container.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build());

        zoomableDraweeView.setJmsClickListener(new JMSZoomableDraweeView.OnClickListener() {
          @Override
          public void onClick() {
            // The listener may be null, in which case taps on the image are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick();
            }
          }
        });
    }

    public interface ItemClickListener {
        void onItemClick();
    }
}
