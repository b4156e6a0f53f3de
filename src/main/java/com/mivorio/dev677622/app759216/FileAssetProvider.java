/*
 * Serves files packaged in the app's assets through content URIs, where the URI path minus its
 * first character names the asset. openAssetFile and openTypedAssetFile open that asset through
 * the AssetManager captured in onCreate, and turn a missing path or any open failure into a
 * FileNotFoundException with a localized message. query opens the same asset only to read its
 * length, then returns a one-row cursor that reports the type as image/jpeg. Insert, update and
 * delete change nothing, and openFile returns null.
 */
package com.mivorio.dev677622.app759216;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link android.content.ContentProvider} that fetches assets from the application package.
 *
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate and read by both open methods and by query.
     */
    private AssetManager assets;

    private static String buildErrorMessage(final Uri uri) {
        // Formats the unable_to_open_file string resource with the requested URI, through the
        // application singleton.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        String path = uri.getPath();
        // Drops the leading slash, so "/Gallery132814/a.jpg" becomes the asset name
        // "Gallery132814/a.jpg"; a null or empty path yields null.
        String assetName = (path == null || path.isEmpty()) ? null : path.substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        AssetFileDescriptor afd = null;
        try {
            // An asset that openFd cannot open as a descriptor raises IOException, which the catch
            // below reports as FileNotFoundException.
            afd = assets.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return afd;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeType, final Bundle opts)
            throws FileNotFoundException {
        String path = uri.getPath();
        // Same path-to-asset mapping as openAssetFile; the requested MIME type and options are not
        // used.
        String assetName = (path == null || path.isEmpty()) ? null : path.substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        AssetFileDescriptor afd = null;
        try {
            afd = assets.openFd(assetName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return afd;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        // Find the file size, if we can
        long size = 0;
        String path = uri.getPath();
        String assetName = (path == null || path.isEmpty()) ? null : path.substring(1);
        try {
            if (assetName != null) {
                AssetFileDescriptor afd = assets.openFd(assetName);
                if (afd != null) {
                    size = afd.getLength();
                    // The descriptor is opened only to learn its length, so it is closed straight
                    // away.
                    afd.close();
                }
            }
        } catch (IOException ignored) {
        }

        // With no known size, the SIZE column is omitted, giving three columns instead of four.
        final String[] cols =
                (size == 0) ? new String[] {
                OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA
        } : new String[] {
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
        };

        MatrixCursor c = new MatrixCursor(cols);
        if (size == 0) {
            // DISPLAY_NAME and DATA both hold the URI's last segment, for example "a.jpg".
            c.addRow(new Object[] {
                    uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()
            });
        } else {
            c.addRow(new Object[] {
                    uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()
            });
        }

        return c;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        return 0;
    }
}
