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

public class BitmapLoader2 {
    private static final String TAG = BitmapLoader2.class.getName();
    final BitmapCache cache;
    private WeakReference<Context> contextRef = null;
    /**
     * new Handler() binds to the constructing thread's looper, so every callback runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final RequestWorker worker = new RequestWorker();
    /**
     * A Thread can be started only once, so load() replaces it after it terminates.
     */
    private Thread thread = new Thread(this.worker);
    private final ArrayList<Request> requests;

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

        /**
         * Callers must check contains() first: an absent key makes map.get return null and this
         * throws. A present key can still yield null once the soft reference is cleared.
         */
        @Override
        public final Bitmap get(String path) {
            return (Bitmap) ((SoftReference) this.map.get(path)).get();
        }

        @Override
        public final void put(String path, Bitmap bitmap) {
            this.map.put(path, new SoftReference(bitmap));
        }

        @Override
        public final boolean contains(String path) {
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
            // Locks the shared worker, so a replacement thread cannot drain the list while an old
            // run is still inside.
            synchronized (this) {
                while (BitmapLoader2.this.requests.size() > 0) {
                    final Request request = (Request) BitmapLoader2.this.requests.remove(0);
                    if (request == null) {
                        // A null entry ends this run; later requests wait for the next load()
                        // call.
                        break;
                    } else if (BitmapLoader2.this.cache.contains(request.path) && BitmapLoader2.this.cache.get(request.path) != null) {
                        BitmapLoader2.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (request.callback != null) {
                                    // Re-read on the handler thread because the bitmap may have
                                    // been collected since the check; then the callback is
                                    // silently skipped.
                                    Bitmap bitmap = BitmapLoader2.this.cache.get(request.path);
                                    if (bitmap != null) {
                                        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    } else {
                        Context context = null;
                        if (BitmapLoader2.this.contextRef != null) {
                            context = (Context) BitmapLoader2.this.contextRef.get();
                        }
                        // With no live context the request is dropped and its callback never runs.
                        if (context != null) {
                            try {
                                InputStream stream = context.getResources().getAssets().open(request.path);
                                try {
                                    final Bitmap bitmap = BitmapLoader.decodeSampled(stream);
                                    if (bitmap != null) {
                                        BitmapLoader2.this.cache.put(request.path, bitmap);
                                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                        BitmapLoader2.this.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onBitmapLoaded(bitmapDrawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    // Closed even when decoding throws.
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

    private BitmapLoader2(BitmapCache bitmapCache, Context context) {
        this.cache = bitmapCache;
        this.requests = new ArrayList();
        this.contextRef = new WeakReference(context);
    }

    /**
     * On a cache hit this returns the drawable at once and the callback is never invoked.
     * Otherwise it queues the request and returns null, and the callback fires later on the
     * handler thread.
     */
    public final BitmapDrawable load(String path, Callback callback) {
        if (this.cache.contains(path)) {
            Bitmap bitmap = this.cache.get(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        this.requests.add(new Request(path, callback));
        // A NEW thread is started and a TERMINATED one replaced; a running thread is left to drain
        // the list.
        if (this.thread.getState() == Thread.State.NEW) {
            this.thread.start();
        } else if (this.thread.getState() == Thread.State.TERMINATED) {
            this.thread = new Thread(this.worker);
            this.thread.start();
        }
        return null;
    }

    public static BitmapLoader2 create(Context context) {
        return new BitmapLoader2(new SoftBitmapCache(), context);
    }
}
