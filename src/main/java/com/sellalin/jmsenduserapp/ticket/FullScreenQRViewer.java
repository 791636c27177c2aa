/*
 * Shows a code image in an ImageView, either loaded from a URL through Fresco or generated from a
 * string by CodeGenerator, with the image faded out and in and a progress bar shown around each
 * change. The builder checks the required views and code, then the private constructor picks the
 * mode: with a URL it attaches a Drawee controller whose listener fades on submit and on the final
 * image and falls back to local generation on failure; without one it generates at once and lets
 * taps cycle through the formats. The tap handler and generateQr share formatIndex, so each
 * generation draws the format most recently selected. Generation runs on the computation scheduler
 * and its result is applied on the main thread.
 */
package com.sellalin.jmsenduserapp.ticket;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sellalin.jmsenduserapp.utils.CodeGenerator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.brivemex.common.whitelabel.model.style.WLColors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

import timber.log.Timber;

/**
 * With this view you can display a code in full screen and switch between the configured code formats
 * this view have 2 modes:
 * 1. generate the code based on a string
 * 2. Load the image from a URL
 * <p>
 * to use this view you need the use the {@link FullScreenQRViewerBuilder}
 * the following fields are mandatory:
 * {@link FullScreenQRViewerBuilder#setViewLoader(ProgressBar)}
 * {@link FullScreenQRViewerBuilder#setImageViewCode(ImageView)}
 * {@link FullScreenQRViewerBuilder#setCode(String)}
 */
public class FullScreenQRViewer {
    /**
     * Used by every fade, in and out, so a format switch takes about 250 ms out, then generation
     * time, then 250 ms in.
     */
    private static final int ANIMATIONS_DURATION_MILLIS = 250;
    private final String code;
    private final int codeColor;
    private final int backgroundColor;
    private final CodeGenerator codeGenerator;
    private ImageView imageViewCode;
    private ProgressBar viewLoader;
    /**
     * Must hold at least one format, because getCodeFormat reads formats[formatIndex] and the
     * index starts at 0.
     */
    private CodeGenerator.CodeFormat[] formats;
    private String codeURL;
    /**
     * Position in formats of the format currently drawn; switchCodeFormat advances it modulo
     * formats.length, so it stays within range.
     */
    private int formatIndex = 0;

    private FullScreenQRViewer(FullScreenQRViewerBuilder builder) {
        this.imageViewCode = builder.imageViewCode;
        this.viewLoader = builder.viewLoader;
        this.code = builder.code;
        this.codeURL = builder.codeURL;
        this.codeColor = builder.codeColor;
        this.backgroundColor = builder.backgroundColor;
        this.formats = builder.formats;
        this.codeGenerator = new CodeGenerator();

        // URL mode. The cast below relies on build() having rejected any image view that is not a
        // SimpleDraweeView whenever a URL is set.
        if (codeURL != null) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(buildControllerListener())
                    .setUri(codeURL)
                    .build();
            ((SimpleDraweeView) imageViewCode).setController(controller);
        } else {
            // Generate mode. The click listener is only registered here, so an image shown in URL
            // mode, or generated after a URL failure, cannot be cycled by tapping.
            generateQr();
            imageViewCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchCodeFormat();
                }
            });
        }
    }

    private ControllerListener<ImageInfo> buildControllerListener() {
        return new BaseControllerListener<ImageInfo>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);

                // Fades the current image to alpha 0 while Fresco fetches; fillAfter keeps it
                // invisible until onFinalImageSet starts the reverse animation. The loader becomes
                // visible as soon as the fade starts.
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setFillEnabled(true);
                fadeOut.setFillAfter(true);
                fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeOut.setDuration(ANIMATIONS_DURATION_MILLIS);
                fadeOut.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewLoader.setVisibility(View.VISIBLE);
                    }
                });
                imageViewCode.startAnimation(fadeOut);
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {

                super.onFinalImageSet(id, imageInfo, animatable);
                // Although named fadeOut, this animates alpha from 0 to 1, bringing the loaded
                // image back. The loader is hidden only once the fade-in ends.
                AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
                fadeOut.setFillEnabled(true);
                fadeOut.setFillAfter(true);
                fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeOut.setDuration(ANIMATIONS_DURATION_MILLIS);
                fadeOut.setAnimationListener(new AnimationAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewLoader.setVisibility(View.GONE);
                    }
                });
                imageViewCode.startAnimation(fadeOut);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed download falls back to generating the image from code with the current
                // format. The loader from onSubmit stays visible until generateQr finishes.
                generateQr();
            }
        };
    }

    private CodeGenerator.CodeFormat getCodeFormat() {
        return formats[formatIndex];
    }

    //=================================================================================================================
    // HELPERS

    private void switchCodeFormat() {
        // With a single format a tap does nothing: no animation, no loader and no regeneration.
        if (formats.length == 1) {
            return;
        }
        // Example with three formats: index 2 becomes (2 + 1) % 3 = 0, wrapping back to the first
        // format.
        formatIndex = (formatIndex + 1) % formats.length;
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setFillEnabled(true);
        fadeOut.setFillAfter(true);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.setDuration(ANIMATIONS_DURATION_MILLIS);
        fadeOut.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewLoader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Generation starts only after the fade-out ends, so the new bitmap is never set
                // while the old image is still visible. fillAfter holds alpha 0 until generateQr
                // starts its fade-in.
                generateQr();
            }
        });
        imageViewCode.startAnimation(fadeOut);
    }

    private void generateQr() {
        // The callback receives either a bitmap or a throwable. The code format is read when this
        // call is made, so it reflects the index switchCodeFormat set before its fade-out.
        codeGenerator.execute(CodeGenerator.CodeSize.BIG, code, getCodeFormat(), codeColor, backgroundColor)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<Bitmap, Throwable>() {
                    @Override
                    public void accept(Bitmap bitmap, Throwable throwable) throws Exception {
                        // On error the image is cleared and the loader hidden without any fade-in,
                        // so the view keeps whatever alpha the last animation left.
                        if (throwable != null) {
                            Timber.e(throwable, "Code generation failed");
                            imageViewCode.setImageBitmap(null);
                            viewLoader.setVisibility(View.GONE);
                        } else {
                            // The bitmap is set before the fade-in starts, so the new image
                            // appears from alpha 0 rather than flashing at full opacity.
                            imageViewCode.setImageBitmap(bitmap);
                            AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
                            fadeOut.setFillEnabled(true);
                            fadeOut.setFillAfter(true);
                            fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                            fadeOut.setDuration(ANIMATIONS_DURATION_MILLIS);
                            fadeOut.setAnimationListener(new AnimationAdapter() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    viewLoader.setVisibility(View.GONE);
                                }
                            });
                            imageViewCode.startAnimation(fadeOut);
                        }
                    }
                });
    }

    //=================================================================================================================
    // BUILDER

    public static class FullScreenQRViewerBuilder {

        private ImageView imageViewCode;
        private ProgressBar viewLoader;
        private String code;
        /**
         * The white-label default colors are read when the builder is created; setCodeColor and
         * setBackgroundColor replace them.
         */
        private Integer codeColor = WLColors.Type.primaryDark.get();
        private String codeURL;
        private Integer backgroundColor = WLColors.Type.light.get();
        /**
         * The default is a single QR format, so tapping switches nothing unless setFormats
         * supplies more than one.
         */
        private CodeGenerator.CodeFormat[] formats = {CodeGenerator.CodeFormat.QR_CODE};

        public FullScreenQRViewerBuilder setViewLoader(ProgressBar viewLoader) {
            this.viewLoader = viewLoader;
            return this;
        }

        public FullScreenQRViewerBuilder setImageViewCode(ImageView imageViewCode) {
            this.imageViewCode = imageViewCode;
            return this;
        }

        public FullScreenQRViewerBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public FullScreenQRViewerBuilder setCodeColor(int color) {
            this.codeColor = color;
            return this;
        }

        public FullScreenQRViewerBuilder setCodeURL(String codeURL) {
            this.codeURL = codeURL;
            return this;
        }

        public FullScreenQRViewerBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Varargs. Calling with no arguments stores an empty array, which leaves getCodeFormat no
         * index 0 to read.
         */
        public FullScreenQRViewerBuilder setFormats(CodeGenerator.CodeFormat... formats) {
            this.formats = formats;
            return this;
        }

        /**
         * The checks run in order and throw on the first missing field. Code is required even when
         * a URL is given, because a failed download falls back to generating from it.
         */
        public FullScreenQRViewer build() throws MissingMandatoryField {

            if (viewLoader == null) {
                throw new MissingMandatoryField("viewLoader is mandatory");
            }
            if (imageViewCode == null) {
                throw new MissingMandatoryField("imageViewCode is mandatory");
            }
            if (code == null) {
                throw new MissingMandatoryField("code is mandatory");
            }
            // Only a SimpleDraweeView can take the Fresco controller the constructor attaches in
            // URL mode.
            if ((codeURL != null)
                    && (!(imageViewCode instanceof SimpleDraweeView))) {
                throw new MissingMandatoryField("to display an image by an URL the image view must be an instance of SimpleDraweeView");
            }


            return new FullScreenQRViewer(this);
        }

        /**
         * An inner, non-static class, so each instance is tied to a builder instance. Its
         * constructor is package-private, and it is thrown only by build().
         */
        public class MissingMandatoryField extends Exception {
            MissingMandatoryField(String message) {
                super(message);
            }
        }
    }

    /**
     * Implements every AnimationListener callback with a debug log, so the anonymous subclasses
     * above override only the callback they need.
     */
    private class AnimationAdapter implements Animation.AnimationListener {
        private final String tag = AnimationAdapter.class.getName();

        @Override
        public void onAnimationStart(Animation animation) {
            Timber.d("onAnimationStart() called with: animation = [" + animation + "]");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Timber.d("onAnimationEnd() called with: animation = [" + animation + "]");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            Timber.d("onAnimationRepeat() called with: animation = [" + animation + "]");
        }
    }


}
