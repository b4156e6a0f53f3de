/*
 * Drives the full-screen viewer, Gallery132814_Content, opened with an index_position extra. It
 * checks the opened page's title, caption and image, and a move to the next page. It also checks
 * that the captions menu item closes and reopens the caption panel, that opening an open
 * SlidingPanel starts nothing, and that hidden captions stay hidden after recreation. Helpers find
 * the current page through the pager adapter's fragment and finish animations by hand.
 */
package com.mivorio.dev677622.app759216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private static ActivityController<Gallery132814_Content> open(final int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        // setup runs the activity through its start-up lifecycle, so the pager and its first pages
        // exist on return.
        return Robolectric.buildActivity(Gallery132814_Content.class, intent).setup();
    }

    /** The page view of the pager's current item. */
    private static View currentPage(final Gallery132814_Content activity) {
        // Takes the fragment the adapter gives for the pager's current position and returns its
        // view.
        PhotoViewerFragment fragment = (PhotoViewerFragment) activity.adapter.instantiateItem(activity.pager,
                activity.pager.getCurrentItem());
        return fragment.getView();
    }

    private static View captionPanel(final Gallery132814_Content activity) {
        return currentPage(activity).findViewById(R.id.caption_panel);
    }

    /** Runs the view's animation past its end, as frames would. */
    private static void endAnimation(final View view) {
        Animation animation = view.getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first call starts the animation at the current time. The second call, 60 s later, is
        // past any duration, so whatever runs at the end, such as hiding the panel, has happened
        // before the caller's next assertion.
        animation.getTransformation(now, new Transformation());
        animation.getTransformation(now + 60000, new Transformation());
    }

    @Test
    public void opensOnGivenPhotoWithTitleCaptionAndImageThenSwipes() throws Exception {
        // Position 1 is the blue square.
        Gallery132814_Content activity = open(1).get();
        View page = currentPage(activity);
        assertEquals("Blue square", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A blue square on light grey.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertEquals(View.VISIBLE, captionPanel(activity).getVisibility());
        ImageView photo = page.findViewById(R.id.photo);
        // Polls up to 100 times, 20 ms apart, for the photo to load.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());

        activity.pager.setCurrentItem(2);
        // Idling lets the pager settle on position 2, the green triangle, before the current page
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Green triangle",
                ((TextView) currentPage(activity).findViewById(R.id.photo_title)).getText().toString());
    }

    @Test
    public void captionsToggleClosesThenReopensThePanel() {
        Gallery132814_Content activity = open(0).get();
        // The first click starts the closing animation; the panel only becomes GONE once that
        // animation has ended.
        shadowOf(activity).clickMenuItem(R.id.captions);
        // The layout's animationDuration attribute.
        assertEquals(250, captionPanel(activity).getAnimation().getDuration());
        endAnimation(captionPanel(activity));
        assertEquals(View.GONE, captionPanel(activity).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.captions);
        // The second click makes the panel visible at once, without ending an animation.
        assertEquals(View.VISIBLE, captionPanel(activity).getVisibility());
    }

    @Test
    public void openingAnOpenPanelChangesNothing() {
        SlidingPanel panel = (SlidingPanel) captionPanel(open(0).get());
        // Opening an already open panel must start no animation and leave it visible.
        panel.setOpen(true, true);
        assertNull(panel.getAnimation());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void recreatedActivityKeepsCaptionsHidden() {
        ActivityController<Gallery132814_Content> controller = open(0);
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // Recreation destroys and rebuilds the activity; the panel stays GONE, so the hidden state
        // must be carried across.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionPanel(controller.get()).getVisibility());
    }
}
