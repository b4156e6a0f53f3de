/*
 * Builds one viewer page from its bundle arguments. The photo at the asset path is loaded through
 * AsyncBitmapLoader and either set at once from the cache or later by PhotoViewBitmapCallback. The
 * caption panel opens or closes from the stored flag. onCreateView and setCaptionVisible both read
 * the arguments, so the fragment must come from newInstance.
 */
package com.mivorio.dev677622.app759216;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the full photo, with its title and caption in a panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTIONS = "show_captions";

    private AdManager adManager;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(final String assetPath, final String title, final String caption,
            final boolean showCaptions, final AdManager adManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTIONS, showCaptions);
        fragment.setArguments(args);
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);

        // The tag ties the load to this view, as in the index's thumbnails.
        String assetPath = args.getString(ARG_ASSET_PATH);
        PhotoView photoView = page.findViewById(R.id.photo);
        photoView.setTag(assetPath);
        // A long press on the photo opens the activity's context menu.
        registerForContextMenu(photoView);
        // Each page makes its own loader, so its soft cache and worker thread serve only this
        // page, and the loader holds the activity only weakly.
        BitmapDrawable drawable = AsyncBitmapLoader.create(getActivity())
                .load(assetPath, new PhotoViewBitmapCallback(photoView, assetPath));
        // On a cache hit, load returns the drawable and never calls the callback, so the image is
        // set here and the tag reset to null.
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }

        ((TextView) page.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) page.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = page.findViewById(R.id.caption_panel);
        ViewCompat.setBackground(captionPanel, GradientDrawableCache.createBackground());
        // The second argument is the animate flag, as setCaptionVisible passes it; a freshly built
        // page opens or closes without animation.
        captionPanel.setOpen(args.getBoolean(ARG_SHOW_CAPTIONS), false);
        return page;
    }

    /**
     * Kept in the arguments too, so a page whose view is made later, or restored, shows the same.
     */
    public void setCaptionVisible(final boolean visible, final boolean animate) {
        // getArguments() is null for a fragment not made by newInstance, and this line would then
        // throw.
        getArguments().putBoolean(ARG_SHOW_CAPTIONS, visible);
        // captionPanel stays null until onCreateView runs; before that, only the stored flag
        // changes, and the view picks it up when built.
        if (captionPanel != null) {
            captionPanel.setOpen(visible, animate);
        }
    }
}
