/*
 * Tests the photo index and its image loading under Robolectric. A tapped tile must start the
 * viewer on its position. BitmapLoader.decodeSampled must shrink a large image within its static
 * limits. AsyncBitmapLoader must answer from its cache after the first load and must answer every
 * request made while it works. ImageViewBitmapCallback must drop a bitmap whose view has moved on.
 * Asynchronous tests poll by sleeping and idling the main looper, so work posted there gets to
 * run.
 */
package com.mivorio.dev677622.app759216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    @Test
    public void tapOnTileOpensViewerOnThatPhoto() throws Exception {
        Gallery132814 activity = Robolectric.setupActivity(Gallery132814.class);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Measuring and laying out at 1080 by 1920 makes the recycler create its child views;
        // without this, getChildAt(2) would be null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Polls up to 50 times, 20 ms apart (about one second), until the third tile's thumbnail
        // has a drawable.
        for (int i = 0; i < 50 && ((ImageView) recycler.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertNotNull(((ImageView) recycler.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable());
        recycler.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery132814_Content.class.getName(), started.getComponent().getClassName());
        // The extra carries the adapter position of the tapped tile; the default of -1 makes a
        // missing extra fail the assertion.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    /**
     * Encodes a blank bitmap of the given size as a PNG and decodes it through BitmapLoader, so
     * the result's size shows only what decodeSampled chose.
     */
    private static Bitmap decodeSampled(final int width, final int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return BitmapLoader.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
    }

    /**
     * Native graphics mode makes compress and decode work on real pixel data, so the decoded sizes
     * are real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sampleSizeFitsTheRequestOrTheSmallerLimits() {
        try {
            Bitmap fitted = decodeSampled(3000, 2000);
            // With both limits at 0, 3000 by 2000 comes back at a quarter of each side.
            assertEquals(750, fitted.getWidth());
            assertEquals(500, fitted.getHeight());

            BitmapLoader.maxWidth = 500;
            BitmapLoader.maxHeight = 500;
            // With both limits at 500, 375 is an eighth of 3000, so the limits force a coarser
            // sample than the default request.
            assertEquals(375, decodeSampled(3000, 2000).getWidth());
            // Limits of 1024 and over leave the requested size in force.
            BitmapLoader.maxWidth = 4096;
            BitmapLoader.maxHeight = 4096;
            assertEquals(750, decodeSampled(3000, 2000).getWidth());
        } finally {
            // The limits are static, so they are reset here even when an assertion fails;
            // otherwise they would carry into later tests in the same run.
            BitmapLoader.maxWidth = 0;
            BitmapLoader.maxHeight = 0;
        }
    }

    @Test
    public void loadedBitmapIsReturnedAtOnceTheNextTime() throws Exception {
        AsyncBitmapLoader loader = AsyncBitmapLoader.create(RuntimeEnvironment.getApplication());
        String path = "Gallery132814/gallery_759216_677622_132814/photo1.jpg";
        final int[] callbacks = {0};
        // The first load returns null because nothing is cached yet; the callback counts each
        // delivery.
        assertNull(loader.load(path, drawable -> callbacks[0]++));
        for (int i = 0; i < 100 && callbacks[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, callbacks[0]);
        // Once cached, load returns the drawable at once.
        assertNotNull(loader.load(path, drawable -> callbacks[0]++));
        // Waits and idles to show that the cached answer does not also fire the callback.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks[0]);
    }

    @Test
    public void requestsMadeWhileTheWorkerRunsAreAllAnswered() throws Exception {
        String folder = "Gallery132814/gallery_759216_677622_132814/";
        // Five rounds, each with a fresh loader, repeat a timing-dependent race.
        for (int round = 0; round < 5; round++) {
            AsyncBitmapLoader loader = AsyncBitmapLoader.create(RuntimeEnvironment.getApplication());
            // Keeping the drawables keeps the cached bitmaps from being collected.
            List<BitmapDrawable> loaded = new ArrayList<>();
            int queued = 0;
            for (int i = 0; i < 5000; i++) {
                // Only null returns are counted, since a non-null return is the cached drawable
                // and brings no callback.
                queued += loader.load(folder + "photo1.jpg", loaded::add) == null ? 1 : 0;
            }
            // Once photo 1 is decoded the worker answers its other requests from the cache,
            // while requests for photo 2 come in.
            while (!loader.cache.contains(folder + "photo1.jpg")) {
                // Busy-waits on the loader's cache so that the photo 2 requests arrive while the
                // worker is still answering photo 1.
                Thread.yield();
            }
            for (int i = 0; i < 5000; i++) {
                queued += loader.load(folder + "photo2.jpg", loaded::add) == null ? 1 : 0;
            }
            for (int i = 0; i < 300 && loaded.size() < queued; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Every null return must have produced exactly one callback.
            assertEquals(queued, loaded.size());
        }
    }

    @Test
    public void callbackForARecycledViewIsIgnored() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag("Gallery132814/a.jpg");
        ImageViewBitmapCallback callback = new ImageViewBitmapCallback(view, "Gallery132814/a.jpg");
        // Changing the tag before the callback runs is what recycling the view for another photo
        // does; the callback must then leave the view empty.
        view.setTag("Gallery132814/b.jpg");
        callback.onBitmapLoaded(new BitmapDrawable(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertNull(view.getDrawable());
    }
}
