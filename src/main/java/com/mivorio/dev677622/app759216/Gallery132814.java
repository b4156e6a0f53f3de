package com.mivorio.dev677622.app759216;

import android.Manifest;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This Activity demonstrates several things: <ul> <li>How to display a photo picture list in the {@link
 * RecyclerView} control</li> <li>How to bind the data for that list to each list-item control</li> <li>Provide
 * additional menu options for every item in the list</li> </ul>
 */
public class Gallery132814 extends MivorioActivity {

    private static MivorioActivity.FeatureHelper featureHelper;

    static {
        featureHelper = new MivorioActivity.FeatureHelper();
    }
    // the photo index list view container

    protected RecyclerView recyclerView;

    // the layout manager of the photo index list
    protected RecyclerView.LayoutManager layoutManager;

    // the adapter that populates the list

    PhotoAdapter adapter;
    // the index of this activity

    int configId = -1;

    private int lastIndex = -1;

    // the request code used for the pending permission request

    int pendingRequestCode;
    private int pendingPosition;

    // set to true if the "set as wallpaper" option is available
    private boolean wallpaperEnabled = !WallpaperSupport.isUnsupported();

    // set to true if the "share image" option is available
    private boolean shareEnabled = true;

    // set to true to wait for the wallpaper to be set successfully
    private boolean wallpaperSetPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver ();

    // the size of the thumbnail shown in the image index
    private int thumbSize = 0;

    private int spanCount = 0;
    
    private int layoutMode = 1;

    private Uri copyAssetToStorage(final int position, boolean isWallpaper) {
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String rImageTitle = assetUri.getLastPathSegment();
                // The extension keeps its dot: "car.png" gives ".png".
                String rImageType = rImageTitle.substring(rImageTitle.lastIndexOf("."));

                if (!isWallpaper) {
                    if (rImageTitle == null || "".equals(rImageTitle)) {
                        rImageType = ".jpg";
                        rImageTitle = "image";
                    }
                } else {
                    if (rImageTitle != null && !"".equals(rImageTitle)) {
                        rImageType = rImageTitle.substring(rImageTitle.lastIndexOf("."));
                        rImageTitle = "wallpaper";
                    } else {
                        rImageType = ".jpg";
                        rImageTitle = "wallpaper";
                    }
                }

                File rFile;
                // getExternalStoragePublicDirectory exists from FROYO (API 8). Older builds put
                // together the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    rFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Car3 Wallpaper");
                } else {
                    rFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Car3 Wallpaper");
                }

                if (rFile.exists() == false) {
                    rFile.mkdirs();
                }

                String targetPath = rFile.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = buildUniqueFileUri(targetPath, rImageTitle, rImageType);
                }
                Uri targetUri = null;
                File targetFile = null;
                if (targetPath != null) {
                    targetUri = Uri.parse(targetPath);
                    if (targetUri != null) {
                        targetFile = new File(targetUri.getPath());
                    }

                }
                if (targetFile != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(assetPath), targetFile);
                        // Asks the media scanner to index the new file, so the MediaStore lookup
                        // by path in applyWallpaper can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so applyWallpaper finds no file to offer.
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return targetUri;
            }
        }
        return null;
    }

    private static String buildUniqueFileUri(String pathToImages, final String imageTitle, final String imageType) {
        String nameToGet = imageTitle + imageType;
        File imgNew = new File(pathToImages, nameToGet);
        int count = 0;
        while (imgNew.exists()) {
            count += 1;
            nameToGet = imageTitle + "" + count + imageType;
            imgNew = new File(pathToImages, nameToGet);
        }
        pathToImages = "file://" + pathToImages;
        pathToImages = pathToImages + File.separator + nameToGet;
        return pathToImages;
    }

    /**
     * Positions index Gallery132814_photo_files here but Gallery132814_photo_index_files in the
     * adapter, so both arrays must list the images in the same order. A position outside the array
     * throws. The folder prefix must match the one in onBindViewHolder.
     */
    private String getAssetPath(final int position) {
        String assetPath = "";
        String[] urlArray = getResources().getStringArray(R.array.Gallery132814_photo_files);
        if (!"".equals(urlArray[position])) {
            assetPath = "Gallery132814/gallery_759216_677622_132814/" + urlArray[position];
        }
        return assetPath;
    }

    /**
     * Copies the whole asset into targetFile through an 8 KB buffer, overwriting the file. The
     * streams are closed in finally, and an IOException is printed and rethrown to the caller.
     */
    private static void copyStream(final AssetFileDescriptor afd, final File targetFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {

            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));

            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Applies the image selected by the index {@code position} as wallpaper on this device
     * 
     * @param position
     *            the position of the image on the images list
     */
    private void applyWallpaper(final int position) {
        Uri targetUri = null;
        if (wallpaperEnabled) {
        	// From API 9, or when SetAsHelper asks for it, the image is offered through the
        	// system "Set as" chooser. Otherwise it is written straight to WallpaperManager.
        	if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || SetAsHelper.forceChooser()) {
                if (wallpaperEnabled) {
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // The chooser target needs a file that other apps can read, so the asset
                        // is first copied to public storage.
                        Uri tempUri = copyAssetToStorage(position, wallpaperEnabled);
                        File tempFile = new File (tempUri.getPath());
                        String tempPath = tempFile.getAbsolutePath();
                        // Reuses a MediaStore row already indexed for this path. A row is inserted
                        // only when none exists and the file is on disk, so repeated calls add no
                        // duplicate entries.
                        Cursor imageCursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                                new String[] { Media._ID }, Media.DATA + "=? ", new String[] { tempPath }, null);

                        if ((imageCursor != null) && imageCursor.moveToFirst()) {
                            int id = imageCursor.getInt(imageCursor.getColumnIndex(Media._ID));
                            targetUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));    
                        } else if (tempFile.exists()) {
                            // add image to storage
                            ContentValues values = new ContentValues();
                            values.put(Media.DATA, tempPath);

                            targetUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (imageCursor != null) {
                            imageCursor.close();
                        }
                        if (targetUri != null) {
                            Intent intentp=new Intent(Intent.ACTION_ATTACH_DATA);
                            intentp.setDataAndType(targetUri, 
                                    "image/*");
                            intentp.putExtra("mimeType", "image/*");

                            // The receiving app opens the content URI under these grants.
                            intentp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            Intent chooserIntent = Intent.createChooser(intentp,
                                    getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            this.getString(R.string.Gallery132814_activity_title);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                // No activity handles ATTACH_DATA, so the code falls back to
                                // SetAsHelper's setter if there is one, and otherwise sets the
                                // wallpaper directly.
                                if (SetAsHelper.hasFallback()) {
                                    SetAsHelper.startFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            // The flag is set before setStream so the following
                                            // ACTION_WALLPAPER_CHANGED broadcast shows the success
                                            // toast. It is cleared again if the asset cannot be
                                            // opened or written.
                                            wallpaperSetPending = true;
                                            InputStream is = getResources().getAssets().open(assetPath);
                                            WallpaperManager wm = WallpaperManager.getInstance(this);
                                            try {
                                                wm.setStream(is);
                                            } finally {
                                                is.close();
                                            }

                                            getString(R.string.Gallery132814_activity_title);
                                        }
                                    } catch (IOException e1) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        wallpaperSetPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(is);
                        } finally {
                            is.close();
                        }

                        getString(R.string.Gallery132814_activity_title);
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery132814_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return featureHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();

        // Item ids are adapter positions. -1 is RecyclerView.NO_POSITION, which comes from a
        // holder that is no longer bound, and such items go to the superclass.
        if (itemId != -1) {
            // These group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3
            // shares.
            switch (item.getGroupId()) {
                case 1: // set wallpaper menu item
                    if (wallpaperEnabled) {
                        // Request code 2 is the one onRequestPermissionsResult handles. The
                        // position is kept in a field because the permission answer arrives later,
                        // in a separate callback.
                        this.pendingRequestCode = 2;
                        pendingPosition = itemId;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) 
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, 
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user asynchronously; after the user
                                // sees the explanation, the permission is requested again.
                                final String message =
                                        getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            // Only the positive button requests the permission.
                                            // Any other choice drops the wallpaper request.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat
                                                .requestPermissions(
                                                        Gallery132814.this,
                                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                        pendingRequestCode);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener).create().show();

                            } else {

                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        pendingRequestCode);
                            }
                        } else {
                            applyWallpaper(pendingPosition);
                        }
                    }
                    break;
                // Group 2 is consumed without any action.
                case 2:
                    break;
                case 3: // "share" menu for list item
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        // Create an intent with the share action
                        if (shareEnabled) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");

                            String assetPath = getAssetPath(itemId);
                            if (assetPath != "") {
                                // FileAssetProvider opens the path after the leading slash as an
                                // asset. This URI therefore names the same file as getAssetPath,
                                // read straight from the package, without needing storage
                                // permission. Its image/jpeg type matches what that provider
                                // reports.
                                shareIntent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.mivorio.dev677622.app759216.provider.FileAssetProvider/"
                                                + assetPath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }

                        // If we got a valid intent (with a correct action and EXTRA_STREAM)
                        // launch it
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // the activity.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        // The activity index is looked up only while configId is still -1.
        if (configId == -1) {
            configId = NavHelper.getActivityIndex(this);
        }
        this.initActivity();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Determine the thumbnail image size we need and adjust the number of columns
            Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            
            // make 3 tiles high maximum
            thumbSize = Math.min( d.getWidth()/3, d.getHeight()/3 );
            
            // Determine the maximum number of image columns that can fit in the width of the Activity
            spanCount = (int) (d.getWidth() / thumbSize);
            
            // Is there leftover space? If so, add an extra column
            if ( spanCount < ( (double) d.getWidth() / thumbSize ) ) {
                // Worked example for a 1920x1080 display: thumbSize = min(640, 360) = 360 and
                // spanCount = 5. Since 5 < 5.33, a sixth column is added, and thumbSize becomes
                // 1920 / 6 = 320. On 1080x1920 the width divides evenly into 3 columns of 360.
                spanCount++;
            }

            // Set the size of each tile to be equal to the total width / number of columns
            thumbSize = d.getWidth() / spanCount;
            
            // thumbSize must be final before the adapter creates holders, because each
            // ThumbnailHolder sizes its image view from it.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                // get a linear layout manager for our recycler view
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // grid thumbnails
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            
            recyclerView.setLayoutManager(layoutManager);

            // create a new adapter
            adapter = new PhotoAdapter(this);

            // bind the adapter to our recycler view
            if (layoutMode == 1) {
                // The grid decoration is added only in grid mode, layoutMode 1.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.showBanner(this, adContainer, AdConfig.AdPosition.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries the wallpaper for the position saved when the permission was
                    // requested.
                    applyWallpaper(pendingPosition);
                }
                return;
            }
            
            default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    // The Adapter is used by the RecyclerView to provide an interface for adding and displaying information.
    // A ViewHolder is used by the RecyclerView to access the Views that the Adapter adds to the RecyclerView
    public final class PhotoAdapter extends RecyclerView.Adapter {

        int photoIndexArrayRes = R.array.Gallery132814_photo_index_files;
        Resources resources = Gallery132814.this.getResources();
        String[] photoNames = resources.getStringArray(photoIndexArrayRes);

        private final LayoutInflater layoutInflater;
        private Context context;

        public PhotoAdapter(final Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);

            // create the imageLoader object
            this.imageLoader = AsyncBitmapLoader.create(context);
        }

        // Interface for loading photo thumbnails
        private AsyncBitmapLoader imageLoader = null;

        // Create the ViewHolder, called for each displayed item
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(itemView);
        }

        // Associate the data for each element with the corresponding ViewHolder.
        // called for each new item that's inflated or ones that were scrolled off the screen
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ThumbnailHolder view = (ThumbnailHolder) holder;
            // During fast scrolling this view may be recycled
            if ((view != null) && (view.thumbnailView != null)) {

                // Uses the same folder prefix as getAssetPath. The full path serves as both the
                // loader key and the view tag.
                String imagePath = "Gallery132814/gallery_759216_677622_132814/" + photoNames[position];

                // create the image callback
                ImageViewBitmapCallback callback = new ImageViewBitmapCallback(view.thumbnailView, imagePath);

                // set the tag to keep the async task tied to this view
                // so this view only gets set if it hasn't been recycled
                view.thumbnailView.setTag(imagePath);

                // load the image with the callback
                BitmapDrawable drawable = imageLoader.load(imagePath, callback);

                // use the drawable for the callback if it exists
                if (null != drawable) {
                    view.thumbnailView.setImageDrawable(drawable);

                    // clear the tag if used
                    view.thumbnailView.setTag(null);
                }
            }
        }

        // Return the number of items in the photoNames array
        @Override
        public final int getItemCount() {
            return photoNames.length;
        }
        
        /**
         * This class caches individual {@link RecyclerView} item views to allow much smoother view motion and reduced
         * CPU usage when scrolling through large lists.
         */
        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {

            // the thumbnail image view
            ImageView thumbnailView = null;

            // constructor for the ViewHolder cache
            public ThumbnailHolder(View view) {
                super(view);
                
                // set on click
                view.setOnClickListener(this);

                // register for context menu only if menu exists
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                // set the thumbnail view
                thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnailView != null) {
                    // Square tile of thumbSize pixels, computed in onCreate from the display
                    // width.
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnailView.setLayoutParams(imageParams);
                }
            }

            // Start the gallery content Activity when the user selects an element.
            @Override
            public final void onClick(View v) {
                // get the position of the view
                int itemPosition = getAdapterPosition();

                // start the gallery index for the clicked item
                try {
                    // The content activity is loaded by name. If the class is missing, the click
                    // does nothing. The position passed on can be -1 when the item is no longer
                    // bound.
                    Class<?> oClass = Class.forName("com.mivorio.dev677622.app759216.Gallery132814_Content");
                    Intent intent = new Intent(Gallery132814.this, oClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", itemPosition);
                    
                    NavActions.startActivity(Gallery132814.this, intent);

                } catch (ClassNotFoundException e1) {
                }
            }

            // Show a context menu each time the user selects and holds on an item
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();

                // create the header and context menu
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Each item id carries the adapter position so onContextItemSelected can resolve
                // the image. Group ids 1 and 3 choose the action there.
                if (wallpaperEnabled) {
                    // create the context menu for wallpaper
                    menu.add(1, // set wallpaper
                            position, // use position as the item id
                            0, // no order
                            R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    // create the context menu for sharing
                    menu.add(3, // share
                            position, // use position as the item id
                            0, // no order
                            R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * {@link BroadcastReceiver} used to let the user know when the wallpaper has been set successfully.
     * 
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // ACTION_WALLPAPER_CHANGED fires for any wallpaper change. The flag limits the toast
            // to a set started by this activity and is cleared after the first broadcast.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
}
