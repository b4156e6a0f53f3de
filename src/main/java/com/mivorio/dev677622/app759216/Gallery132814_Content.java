/*
 * An activity that pages through a fixed set of photo assets and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The adapter reads parallel string arrays of file
 * names, titles and captions and builds one viewer fragment per page. It keeps weak references to
 * live fragments so that caption changes reach pages that are already built. Setting a wallpaper
 * goes from a menu item to the storage-permission check. It then either sets the wallpaper
 * directly or copies the asset to public storage, registers it with MediaStore and opens a "set
 * as" chooser. A receiver registered in onCreate and unregistered in onDestroy shows a toast when
 * a direct set completes. Caption visibility survives recreation under the "CaptionState" bundle
 * key.
 */
package com.mivorio.dev677622.app759216;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery132814_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Pager adapter that builds a viewer fragment for each entry of the photo file array. It keeps
     * a weak reference per position so the activity can reach live fragments without holding them
     * in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each position to a weak reference to its fragment. References are cleared in
         * destroyItem and replaced in instantiateItem, but keys are never removed, so a lookup can
         * return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Runs after super has removed the fragment, so the stale reference is emptied while
            // its key stays in the map.
            WeakReference<Fragment> weak = fragments.get(position);
            if (weak != null) {
                weak.clear();
            }
        }

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // The three arrays are read on every call and indexed in parallel, so titles and
            // captions need at least as many entries as files. For example, page 2 uses files[2],
            // titles[2] and captions[2].
            Resources resources = getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery132814_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery132814_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery132814_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // Uses the same folder prefix as getAssetPath, so the viewer, share and
                    // wallpaper code all address the same asset.
                    return PhotoViewerFragment.newInstance("Gallery132814/gallery_759216_677622_132814/" + files[position], titles[position], captions[position],
                            showCaptions, adManager);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            // The page count comes from the file array alone.
            return getResources().getStringArray(R.array.Gallery132814_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Super returns the page's existing fragment or creates one through getItem.
            // refreshPage relies on this to fetch a page's fragment.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment photoFragment = (PhotoViewerFragment) obj;
                // The old reference is cleared before it is replaced, so each position holds a
                // single current reference.
                WeakReference<Fragment> weak = fragments.get(position);
                if (weak != null) {
                    weak.clear();
                }
                fragments.put(position, new WeakReference(photoFragment));
            }
            return obj;
        }
    }

    /**
     * Listens for WALLPAPER_CHANGED; registered in onCreate and unregistered in onDestroy.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                // The flag limits the toast to wallpaper changes started from this screen, once
                // each.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static MivorioActivity.FeatureHelper featureHelper = new MivorioActivity.FeatureHelper();
    PhotoPagerAdapter adapter;
    int configId = -1;
    PhotoViewPager pager;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra.
     */
    private boolean openAtIndexPosition = true;
    /**
     * Wallpaper menu entries and actions appear only when WallpaperSupport does not report the
     * device as unsupported.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream call. It is cleared when that call fails
     * or when the receiver shows its toast.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Current caption visibility, restored from "CaptionState" and flipped by the captions menu
     * item.
     */
    private boolean showCaptions = captionsEnabled;
    private AdManager adManager = null;
    /**
     * Request code used by the rationale dialog. requestWallpaperPermission sets it to 2, which
     * onRequestPermissionsResult matches.
     */
    private int pendingRequestCode;

    // Copies the photo asset into the public pictures folder and returns the file URI of the copy.
    private Uri copyAssetToStorage(int position, boolean forWallpaper) {
        File wpFile = null;
        String asset = getAssetPath(position);
        if (asset != "") {
            Uri assetUri = Uri.parse(asset);
            if (assetUri != null) {
                Uri wallpaperUri;
                // The extension is taken from the last dot of the asset's file name. For example,
                // "photos/car.png" gives "car.png" and ".png".
                String baseFilename = assetUri.getLastPathSegment();
                String fileExt = baseFilename.substring(baseFilename.lastIndexOf("."));
                // For a wallpaper the name becomes "wallpaper" and keeps the original extension,
                // so "car.png" is saved as "wallpaper.png". Other copies keep the asset's name. An
                // empty name falls back to "wallpaper" or "image" with ".jpg".
                if (forWallpaper) {
                    if (baseFilename == null || "".equals(baseFilename)) {
                        baseFilename = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = baseFilename.substring(baseFilename.lastIndexOf("."));
                        baseFilename = "wallpaper";
                    }
                } else if (baseFilename == null || "".equals(baseFilename)) {
                    baseFilename = "image";
                    fileExt = ".jpg";
                }
                File wpDir;
                // API 8 and later use the public pictures directory. Older builds assemble the
                // same path under external storage by hand. Both end in the same subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    wpDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Car3 Wallpaper");
                } else {
                    wpDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Car3 Wallpaper");
                }
                if (!wpDir.exists()) {
                    // The mkdirs result is not checked. If the folder is missing, opening the
                    // output file throws an IOException, which the catch below handles.
                    wpDir.mkdirs();
                }
                String galDir = wpDir.getAbsolutePath();
                String destination = null;
                if (galDir != null) {
                    destination = buildUniqueFileUri(galDir, baseFilename, fileExt);
                }
                if (destination != null) {
                    wallpaperUri = Uri.parse(destination);
                    if (wallpaperUri != null) {
                        // The copy target is the file path taken back out of that URI.
                        wpFile = new File(wallpaperUri.getPath());
                    }
                } else {
                    wallpaperUri = null;
                }
                if (wpFile != null) {
                    try {
                        // AssetManager.openFd only works for assets stored uncompressed in the
                        // package. For other assets it throws, and the catch handles that case.
                        copyStream(getResources().getAssets().openFd(asset), wpFile);
                        // The media-scan broadcast makes the new file visible to gallery apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", wallpaperUri));
                        return wallpaperUri;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so applyWallpaper finds no file to offer.
                        wpFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        // The URI is still returned after a failure, so the caller must check
                        // whether the file exists.
                        return wallpaperUri;
                    }
                }
                return wallpaperUri;
            }
        }
        return null;
    }

    private static String buildUniqueFileUri(String path, String baseFile, String extension) {
        String filename = baseFile + extension;
        int suffix = 0;
        for (File f = new File(path, filename); f.exists(); f = new File(path, filename)) {
            suffix++;
            filename = baseFile + suffix + extension;
        }
        return "file://" + path + File.separator + filename;
    }

    /**
     * Ignores positions outside the adapter's range. This matters because onPageScrolled passes
     * position + 1, which can be one past the last page. For a valid position it fetches or
     * creates the page's fragment and sets its caption state.
     */
    private void refreshPage(int position, boolean captionsVisible, boolean showFullDescription) {
        if (position >= 0 && position < this.adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.adapter.instantiateItem(this.pager, position);
            if (fragment != null) {
                fragment.setCaptionVisible(captionsVisible, showFullDescription);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally, input
     * first, and closing the buffered output flushes its last bytes. Errors are printed and
     * rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File destination) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byte[] data = new byte[8192];
            bufferedInputStream = new BufferedInputStream(afd.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destination));
            while (true) {
                int bytesRead = bufferedInputStream.read(data);
                if (bytesRead == -1) {
                    break;
                }
                bufferedOutputStream.write(data, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns a chooser around an ACTION_SEND intent whose stream is a content URI made of the
     * app's FileAssetProvider authority plus the asset path. It returns null when sharing is off
     * or the position has no asset.
     */
    private Intent buildShareIntent(int position) {
        Intent send = null;
        if (shareEnabled) {
            Intent sendContent = null;
            if (this.shareEnabled) {
                sendContent = new Intent("android.intent.action.SEND");
                sendContent.setType("image/jpeg");
                String asset = getAssetPath(position);
                if (asset != "") {
                    sendContent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev677622.app759216.provider.FileAssetProvider/" + asset));
                } else {
                    sendContent = null;
                }
            }
            if (sendContent != null) {
                send = Intent.createChooser(sendContent, getString(R.string.share_using));
            }
        }
        return send;
    }

    /**
     * Returns "" for a position outside the array or an empty entry; callers test for "" to mean
     * no asset. For example, position 5 with three files gives "".
     */
    private String getAssetPath(int position) {
        String assetPath = "";
        String[] assetFiles = getResources().getStringArray(R.array.Gallery132814_photo_files);
        if (position >= 0 && position < assetFiles.length && !"".equals(assetFiles[position])) {
            assetPath = "Gallery132814/gallery_759216_677622_132814/" + assetFiles[position];
        }
        return assetPath;
    }

    private void applyWallpaper(int position) {
        Uri fileUri = null;
        if (this.wallpaperEnabled) {
            // Old platforms set the wallpaper directly, newer ones go through the "set as" chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !SetAsHelper.forceChooser()) {
                String asset = getAssetPath(position);
                if (asset != "") {
                    try {
                        // Set before setStream so the WALLPAPER_CHANGED receiver shows its success
                        // toast.
                        this.wallpaperSetPending = true;
                        InputStream assetStream = getResources().getAssets().open(asset);
                        try {
                            WallpaperManager.getInstance(this).setStream(assetStream);
                        } finally {
                            assetStream.close();
                        }
                        getString(R.string.Gallery132814_activity_title);
                    } catch (IOException e3) {
                        this.wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (this.wallpaperEnabled) {
                String asset = getAssetPath(position);
                if (asset != "") {
                    // Copies the asset to public storage under the "wallpaper" name so another app
                    // can read it.
                    Uri imageUri = copyAssetToStorage(position, this.wallpaperEnabled);
                    File f = new File(imageUri.getPath());
                    String filePath = f.getAbsolutePath();
                    // Looks up an existing MediaStore row by file path. If there is none and the
                    // copy exists, it inserts a row instead. Either way the result is a MediaStore
                    // content URI.
                    Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
                    if (c != null && c.moveToFirst()) {
                        // The row id is appended to the images URI. For example, id 42 gives the
                        // external images URI followed by "/42".
                        fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getInt(c.getColumnIndex("_id"))));
                    } else if (f.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", filePath);
                        fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (c != null) {
                        c.close();
                    }
                    if (fileUri != null) {
                        // ATTACH_DATA is the "set as" action. The type is given both as the intent
                        // type and as a "mimeType" extra.
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(fileUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Lets the chosen app open the MediaStore URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent setAs = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK starts the chooser as its own task.
                        setAs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getString(R.string.Gallery132814_activity_title);
                        try {
                            startActivity(setAs);
                        } catch (ActivityNotFoundException e4) {
                            // When no app can take the chooser, SetAsHelper's fallback is used if
                            // it has one. Otherwise the asset is set directly, as on old
                            // platforms.
                            if (SetAsHelper.hasFallback()) {
                                SetAsHelper.startFallback(this);
                            } else {
                                try {
                                    if (asset != "") {
                                        try {
                                            this.wallpaperSetPending = true;
                                            InputStream assetStream2 = getResources().getAssets().open(asset);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(assetStream2);
                                            } finally {
                                                assetStream2.close();
                                            }
                                            getString(R.string.Gallery132814_activity_title);
                                        } catch (IOException e5) {
                                            this.wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e6) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the storage permission is already granted, the wallpaper is applied to the current page
     * at once. Otherwise either a rationale dialog appears, whose OK button starts the request, or
     * the request starts directly. The answer arrives in onRequestPermissionsResult under code 2.
     */
    private void requestWallpaperPermission() {
        this.pendingRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Any other button closes the dialog without asking.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery132814_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, pendingRequestCode);
                                return;
                            default:
                                return;
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, onClickListener)
                        .setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        applyWallpaper(this.pager.getCurrentItem());
    }

    @Override
    public final void onPageScrollStateChanged(int status) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Refreshes both the page being dragged and the next one, so a page sliding into view
        // already shows the current caption state. For example, dragging between pages 3 and 4
        // refreshes 3 and 4.
        refreshPage(position, this.showCaptions, false);
        refreshPage(position + 1, this.showCaptions, false);
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.mScrollingTowards = null;
        // The settled page is refreshed without the full description.
        refreshPage(position, this.showCaptions, false);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery132814_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        // Delegates to the shared static helper with the key "none".
        return featureHelper.isEnabled(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Swaps the two unpinned detail styles for their pinned counterparts and returns any other
     * style unchanged.
     */
    @Override
    public final int getThemeResId() {
        int style = super.getThemeResId();
        if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (style == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return style;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = true;
        int position = this.pager.getCurrentItem();
        if (position != -1) {
            // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
            // consumed and does nothing. Unknown groups go to super.
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        requestWallpaperPermission();
                        break;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (this.shareEnabled) {
                        Intent send = buildShareIntent(position);
                        if (send != null) {
                            startActivity(send);
                            break;
                        }
                    }
                    break;
                default:
                    retVal = super.onContextItemSelected(item);
                    break;
            }
        } else {
            retVal = super.onContextItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        // A saved state takes precedence and defaults to true if the key is missing. A fresh start
        // uses captionsEnabled.
        if (savedInstanceState != null) {
            this.showCaptions = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.showCaptions = this.captionsEnabled;
        }
        this.adManager = AdManager.getInstance(this);
        // Must pair with the unregisterReceiver call in onDestroy.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // A 16 dp gap between pages, which is 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageChangeListener(this);
        if (this.openAtIndexPosition) {
            Bundle extras = getIntent().getExtras();
            int extraIndex = -1;
            if (extras != null) {
                extraIndex = extras.getInt("index_position", -1);
            }
            // With no extra, or with -1, the pager stays on the first page. The jump is made
            // without animation.
            if (extraIndex != -1) {
                this.pager.setCurrentItem(extraIndex, false);
            }
        }
        AdLoader.showBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // These group ids are the ones onContextItemSelected switches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // Menu items for disabled features are removed. Share is added in code rather than
            // inflated.
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                // Keeps share on the action bar.
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page is refreshed with its full description. Other live fragments
                // from the weak map get the plain caption state. Cleared references are skipped,
                // and pages built later pick up showCaptions through getItem.
                this.showCaptions = !this.showCaptions;
                int position = this.pager.getCurrentItem();
                refreshPage(position, this.showCaptions, true);
                for (int i = 0; i < this.adapter.getCount(); i++) {
                    WeakReference<Fragment> weak = this.adapter.fragments.get(i);
                    PhotoViewerFragment fragment = (PhotoViewerFragment) (weak != null ? weak.get() : null);
                    if (i != position && fragment != null) {
                        fragment.setCaptionVisible(this.showCaptions, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                requestWallpaperPermission();
                break;
            case R.id.share:
                startActivity(buildShareIntent(this.pager.getCurrentItem()));
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result means the request was interrupted, and nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(this.pager.getCurrentItem());
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate.
            this.showCaptions = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate and in onRestoreInstanceState.
            outState.putBoolean("CaptionState", this.showCaptions);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
