/*
 * Decodes a raw GIF resource on a new background thread and delivers the Movie to a listener
 * through a Handler. The listener must be set before execute, or nothing is started. The Handler
 * comes from the no-argument constructor, so it is bound to the Looper of the thread that built
 * the loader.
 */
package com.bririno.gifview;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Message;

public class ERGifLoader {
    private GifLoaderListener listener;
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Overriding dispatchMessage sends every message straight to the listener, whatever
            // its what field holds.
            ERGifLoader.this.listener.onGifLoaded((Movie) msg.obj);
        }
    };

    public void setListener(GifLoaderListener gifLoaderListener) {
        this.listener = gifLoaderListener;
    }

    public void execute(final ERGifView erGifView, final int resourceId) {
        if (this.listener != null) {
            // Decode on a background thread and hand the result to the handler
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.obj = erGifView.decodeRawResource(resourceId);
                    ERGifLoader.this.handler.sendMessage(message);
                }
            }).start();
        }
    }

    public interface GifLoaderListener {
        void onGifLoaded(Movie movie);
    }
}
