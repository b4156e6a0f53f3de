/*
 * Tests setting a photo as wallpaper and sharing it. With storage permission, the index's context
 * menu copies the photo under Pictures, inserts it through the content resolver and offers it in a
 * set-as chooser. Without permission, the viewer requests it with code 2 and writes nothing. When
 * no activity takes the chooser, the wallpaper is set directly and a single toast follows. The
 * viewer's share item streams the photo through the file asset provider, which reports a missing
 * asset as FileNotFoundException.
 */
package com.mivorio.dev677622.app759216;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    private static final String PHOTO_2 = "Gallery132814/gallery_759216_677622_132814/photo2.jpg";

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, then closes it and returns
     * every byte read.
     */
    private static byte[] read(final InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] asset(final String path) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    /** The folders under Pictures: the wallpaper copy makes the only one. */
    private static File[] pictureFolders() {
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the directory does not exist, so that case counts as zero
        // folders.
        return folders == null ? new File[0] : folders;
    }

    /** Long-presses the index's tile and returns its context menu. */
    private static ContextMenuBuilder longPressTile(final Gallery132814 activity, final int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.measure(0, 0);
        // Layout creates the tile views so that getChildAt(position) is not null.
        recycler.layout(0, 0, 1080, 1920);
        // The tile's view adds its items to this menu builder, which the test can then search.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        recycler.getChildAt(position).createContextMenu(menu);
        return menu;
    }

    private static MenuItem itemOfGroup(final ContextMenuBuilder menu, final int group) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        // A missing group fails the test with its group number.
        throw new AssertionError("no item in group " + group);
    }

    @Test
    public void wallpaperFromIndexCopiesPhotoAndOffersItInSetAsChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery132814 activity = Robolectric.setupActivity(Gallery132814.class);
        // Tile 1 is PHOTO_2; the test takes group 1 of its context menu as the wallpaper action.
        activity.onContextItemSelected(itemOfGroup(longPressTile(activity, 1), 1));

        File[] folders = pictureFolders();
        // Exactly one folder must exist, the one the copy created.
        assertEquals(1, folders.length);
        File copy = new File(folders[0], "wallpaper.jpg");
        assertArrayEquals(asset(PHOTO_2), read(new FileInputStream(copy)));
        Uri inserted = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Only a prefix match is required, so the attach data has to begin with the inserted URI.
        assertTrue(attach.getData().toString().startsWith(inserted.toString()));
    }

    @Test
    public void wallpaperWithoutPermissionRequestsItAndCopiesNothing() {
        Gallery132814_Content activity = Robolectric.setupActivity(Gallery132814_Content.class);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Without the permission the viewer only requests it, with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, pictureFolders().length);
    }

    @Test
    public void wallpaperIsSetDirectlyWhenNoActivityTakesTheChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that nothing resolves fails, which leads
        // to the path that sets the wallpaper directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery132814_Content activity = Robolectric.setupActivity(Gallery132814_Content.class);
        // Grant result 0 is PERMISSION_GRANTED, so this acts as the user granting request 2.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});

        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts must still yield one toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFromViewerStreamsThePhotoThroughTheProvider() throws Exception {
        Gallery132814_Content activity = Robolectric.buildActivity(Gallery132814_Content.class,
                new Intent().putExtra("index_position", 1)).setup().get();
        PhotoViewerFragment page = (PhotoViewerFragment) activity.adapter.instantiateItem(activity.pager, 1);
        // performLongClick returns true only if a listener handled the long press, which here
        // opens the photo menu.
        assertTrue(page.getView().findViewById(R.id.photo).performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        ListView items = menu.getListView();
        int share = 0;
        // The share entry is found by its label rather than by a fixed index.
        while (!activity.getString(R.string.photo_context_menu_share).equals(items.getItemAtPosition(share).toString())) {
            share++;
        }
        shadowOf(items).performItemClick(share);

        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI is the provider's authority followed by the asset path.
        assertEquals("content://com.mivorio.dev677622.app759216.provider.FileAssetProvider/" + PHOTO_2, stream.toString());
        assertArrayEquals(asset(PHOTO_2), read(activity.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void providerReportsAMissingAsset() {
        Uri missing = Uri.parse("content://com.mivorio.dev677622.app759216.provider.FileAssetProvider/nothing.jpg");
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The provider's exception message names the URI it could not open.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}
