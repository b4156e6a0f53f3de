/*
 * Robolectric tests, with native graphics so that bitmaps really encode and decode, for the
 * palette pipeline and the custom image views. Palettes come from PNG bytes built in memory and go
 * through PaletteStreamDecoder, which also reads back a palette written by PaletteResourceEncoder.
 * Other tests cover PaletteTarget's size request, the Glide module's decode format,
 * ColorFilterImageTarget, TintableImageView's tint and ColorUtils.
 */
package com.mivorio.dev677622.app759216;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteAndViewsTest {
    /**
     * One decoder serves every test. As the tests show, it reads a stream that starts with byte 0
     * as a stored palette and a PNG as an image, decoded in ARGB_8888 and then turned into a
     * palette.
     */
    private static final PaletteStreamDecoder DECODER = new PaletteStreamDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    /** A PNG whose left half is the first colour and right half the second. */
    private static byte[] png(final int left, final int right) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to the right half (x 20 to 40) makes drawColor paint only there, leaving the
        // left 20 columns in the left colour.
        canvas.clipRect(20, 0, 40, 40);
        canvas.drawColor(right);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the colours survive exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Palette decode(final byte[] bytes) throws IOException {
        // Asks for 40 by 40, the size of every image built here.
        return (Palette) DECODER.decode(new ByteArrayInputStream(bytes), 40, 40).get();
    }

    private static List<Integer> rgbs(final Palette palette) {
        List<Integer> rgbs = new ArrayList<>();
        // Flattens each swatch to its rgb followed by its population, so every two entries
        // describe one swatch.
        for (Palette.Swatch swatch : palette.getSwatches()) {
            rgbs.add(swatch.getRgb());
            rgbs.add(swatch.getPopulation());
        }
        return rgbs;
    }

    private static final List<android.support.v7.graphics.Target> FILTERS = Arrays.asList(PaletteFilters.FILTER_1,
            PaletteFilters.FILTER_2, PaletteFilters.FILTER_3, PaletteFilters.FILTER_4, PaletteFilters.FILTER_5,
            PaletteFilters.FILTER_6, PaletteFilters.FILTER_7, PaletteFilters.FILTER_8);

    @Test
    public void imageStreamGivesPaletteOfItsColoursWithTheEightFilters() throws Exception {
        Palette palette = decode(png(Color.RED, Color.BLUE));
        // The decoded palette carries the eight filters, in order, as its targets.
        assertEquals(FILTERS, palette.getTargets());
        // Palette quantizes each channel to 5 bits: 255 comes back as 248.
        assertTrue(rgbs(palette).containsAll(List.of(Color.rgb(248, 0, 0), Color.rgb(0, 0, 248))));
    }

    @Test
    public void whiteImageIsRetriedWithoutTheDefaultFilter() throws Exception {
        // Palette's default filter drops near-white, which leaves no swatch on the first try.
        assertEquals(List.of(Color.rgb(248, 248, 248), 1600), rgbs(decode(png(Color.WHITE, Color.WHITE))));
    }

    @Test
    public void cachedPaletteReadsBackWithSameSwatchesAndTargets() throws Exception {
        Palette palette = decode(png(Color.RED, Color.BLUE));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // encode reports success; the bytes written are what a cache would store.
        assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        byte[] cached = out.toByteArray();
        // A leading 0 marks a stored palette, unlike a PNG, whose signature starts with 0x89.
        assertEquals(0, cached[0]);

        Palette read = decode(cached);
        assertEquals(rgbs(palette), rgbs(read));
        assertEquals(palette.getTargets(), read.getTargets());
        // Equal swatches for one target show that the target assignments survive the round trip,
        // not just the swatch list.
        assertEquals(palette.getSwatchForTarget(PaletteFilters.FILTER_2), read.getSwatchForTarget(PaletteFilters.FILTER_2));
    }

    @Test
    public void markedStreamThatHoldsNoPaletteFails() {
        try {
            // These bytes carry the 0 marker but no readable palette, so decoding must throw.
            decode(new byte[] {0, 1, 2, 3});
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }

    @Test
    public void paletteTargetHandsPaletteToListenerAtOriginalSize() throws Exception {
        Palette palette = decode(png(Color.RED, Color.BLUE));
        final Palette[] received = new Palette[1];
        final int[] size = new int[2];
        PaletteTarget target = new PaletteTarget(p -> received[0] = p);
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        target.onResourceReady(palette, null);
        assertSame(palette, received[0]);
        // SIZE_ORIGINAL in both dimensions asks Glide for the image at full size, so the palette
        // sees all of its pixels.
        assertArrayEquals(new int[] {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL}, size);
    }

    @Test
    public void glideLoadsThroughTheManifestModuleInArgb8888() throws Exception {
        final Bitmap[] loaded = new Bitmap[1];
        Glide.with(RuntimeEnvironment.getApplication())
                .load(Uri.parse("file:///android_asset/Gallery132814/gallery_759216_677622_132814/photo1.jpg"))
                .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final GlideAnimation<? super Bitmap> animation) {
                        loaded[0] = bitmap;
                    }
                });
        // Glide decodes off the main thread; this polls up to 200 times at 20 ms, about 4 s,
        // idling the main looper so the result callback posted there can run.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide's own default would decode a JPEG as RGB_565.
        assertEquals(Bitmap.Config.ARGB_8888, loaded[0].getConfig());
    }

    private static int centre(final View view) {
        // Draws the laid-out view into a bitmap and returns the middle pixel, at (50, 50) for the
        // 100 by 100 view below.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void colorFilterTargetShowsFilteredSquaredDrawableAndRecolours() {
        Activity activity = Robolectric.setupActivity(Gallery132814.class);
        ImageView view = new ImageView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // A 100 by 98 bitmap is nearly but not exactly square; in a square view the test expects
        // the target to show it wrapped in a SquaringDrawable.
        Bitmap red = Bitmap.createBitmap(100, 98, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 turns colours grey, so the shown pixel's red and green channels come out
        // equal.
        grey.setSaturation(0);

        ColorFilterImageTarget target = new ColorFilterImageTarget(view, grey);
        target.onResourceReady(new GlideBitmapDrawable(activity.getResources(), red), null);
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        int shown = centre(view);
        assertEquals(Color.red(shown), Color.green(shown));

        // An identity matrix must restore pure red on the drawable already shown, proving that
        // setColorMatrix recolours it.
        target.setColorMatrix(new ColorMatrix());
        assertEquals(Color.RED, centre(view));
    }

    @Test
    public void tintFollowsTheViewState() {
        Activity activity = Robolectric.setupActivity(Gallery132814.class);
        TintableImageView view = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@android:color/primary_text_light").build());
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        int enabled = ((PorterDuffColorFilter) view.getColorFilter()).getColor();
        view.setEnabled(false);
        int disabled = ((PorterDuffColorFilter) view.getColorFilter()).getColor();
        assertNotEquals(enabled, disabled);
        assertEquals(activity.getColorStateList(android.R.color.primary_text_light)
                .getColorForState(new int[] {-android.R.attr.state_enabled}, 0), disabled);
    }

    @Test
    public void colourRules() {
        // First pair of Sharma, Wu and Dalal's CIEDE2000 test data.
        assertEquals(2.0425, ColorUtils.ciede2000Difference(new double[] {50, 2.6772, -79.7751},
                new double[] {50, 0, -82.7485}), 0.0001);
        // Mid grey 128 counts as dark and 130 does not, so the cut-off lies between them.
        assertTrue(ColorUtils.isDark(Color.rgb(128, 128, 128)));
        assertFalse(ColorUtils.isDark(Color.rgb(130, 130, 130)));
    }
}
