/*
 * Loads bitmaps from the app's assets on a background thread and caches them softly by path.
 * load() answers at once from the cache while the bitmap is still held; otherwise it queues a
 * Request and makes sure a worker thread is running. The worker takes requests in order, decodes
 * them through BitmapLoader.decodeSampled, caches the result and posts the callback through the
 * Handler. The request list and running flag are shared between load() and the worker under the
 * loader's lock. The Context is held weakly, so requests taken after it is collected are dropped
 * without a callback.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AsyncBitmapLoader {
    private static final String TAG = AsyncBitmapLoader.class.getName();
    final BitmapCache cache;
    private WeakReference<Context> contextRef = null;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the loader, and
     * every callback runs there.
     */
    private final Handler handler = new Handler();
    private final RequestWorker worker = new RequestWorker();
    /**
     * A Thread can be started only once, so load() replaces it after it terminates or once its run
     * has found the list empty.
     */
    private Thread thread = new Thread(this.worker);
    /**
     * The list and running are used under this loader's lock; the worker clears running when it
     * finds the list empty.
     */
    private final ArrayList<Request> requests;
    private boolean running = false;

    public interface Callback {
        void onBitmapLoaded(BitmapDrawable bitmapDrawable);
    }

    protected interface BitmapCache {
        Bitmap get(String path);

        void put(String path, Bitmap bitmap);

        boolean contains(String path);
    }

    protected static final class SoftBitmapCache implements BitmapCache {
        private final HashMap<String, SoftReference<Bitmap>> map = new HashMap();

        public SoftBitmapCache() {
        }

        @Override
        public final synchronized Bitmap get(String path) {
            // The map lookup gives null for a path never put, so callers check contains() first.
            // An existing entry can still yield null once its soft reference has been cleared
            // under memory pressure.
            return this.map.get(path).get();
        }

        @Override
        public final synchronized void put(String path, Bitmap bitmap) {
            // Replaces any earlier entry for the same path.
            this.map.put(path, new SoftReference(bitmap));
        }

        @Override
        public final synchronized boolean contains(String path) {
            return this.map.containsKey(path);
        }
    }

    final class Request {
        final Callback callback;
        final String path;

        public Request(String path, Callback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    final class RequestWorker implements Runnable {
        private RequestWorker() {
        }

        @Override
        public final void run() {
            // Both the first and any replacement thread run this same worker, so locking it keeps
            // two runs from processing requests at the same time.
            synchronized (this) {
                while (true) {
                    final Request request;
                    synchronized (AsyncBitmapLoader.this) {
                        // Recomputed here under the loader's lock. false once the list is empty,
                        // which tells load() that this run is ending and a new thread is needed.
                        AsyncBitmapLoader.this.running = AsyncBitmapLoader.this.requests.size() > 0;
                        request = AsyncBitmapLoader.this.running ? AsyncBitmapLoader.this.requests.remove(0) : null;
                    }
                    if (request == null) {
                        break;
                    } else if (AsyncBitmapLoader.this.cache.contains(request.path) && AsyncBitmapLoader.this.cache.get(request.path) != null) {
                        AsyncBitmapLoader.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (request.callback != null) {
                                    Bitmap bitmap = AsyncBitmapLoader.this.cache.get(request.path);
                                    if (bitmap != null) {
                                        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    } else {
                        // With no live context the request is dropped and its callback is never
                        // called.
                        Context context = null;
                        if (AsyncBitmapLoader.this.contextRef != null) {
                            context = AsyncBitmapLoader.this.contextRef.get();
                        }
                        if (context != null) {
                            try {
                                // The path is opened relative to the assets folder. An IOException
                                // from opening or closing the stream is swallowed, so that request
                                // gets no callback.
                                InputStream stream = context.getResources().getAssets().open(request.path);
                                try {
                                    final Bitmap bitmap = BitmapLoader.decodeSampled(stream);
                                    // A null decode leaves the cache unchanged and posts nothing.
                                    if (bitmap != null) {
                                        AsyncBitmapLoader.this.cache.put(request.path, bitmap);
                                        // Built with the context's resources, so it takes their
                                        // display density, whereas the cache-hit paths use the
                                        // constructor without resources.
                                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                        AsyncBitmapLoader.this.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onBitmapLoaded(bitmapDrawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    stream.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        }
    }

    private AsyncBitmapLoader(BitmapCache bitmapCache, Context context) {
        this.cache = bitmapCache;
        this.requests = new ArrayList();
        this.contextRef = new WeakReference(context);
    }

    /**
     * On a cache hit it returns the drawable and never calls the callback. Otherwise it returns
     * null, and the callback later receives the drawable on the handler thread if the load
     * succeeds. A duplicate path is decoded again unless the first decode finishes before the
     * worker reaches it.
     */
    public final synchronized BitmapDrawable load(String path, Callback callback) {
        if (this.cache.contains(path)) {
            Bitmap bitmap = this.cache.get(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        this.requests.add(new Request(path, callback));
        // A NEW thread is started, and a TERMINATED or ending one replaced; a running thread is left
        // to drain the list.
        if (this.thread.getState() == Thread.State.NEW) {
            this.thread.start();
        } else if (this.thread.getState() == Thread.State.TERMINATED || !this.running) {
            this.thread = new Thread(this.worker);
            this.thread.start();
        }
        // Set before returning so that further load() calls, made before the worker's first check,
        // see a running worker and start no extra thread.
        this.running = true;
        return null;
    }

    public static AsyncBitmapLoader create(Context context) {
        // Each loader gets its own soft cache, so cached bitmaps are not shared between loaders.
        return new AsyncBitmapLoader(new SoftBitmapCache(), context);
    }
}
