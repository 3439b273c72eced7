/*
 * Keeps one cached ad per prefix, ad id and position key, and serves a first-in, first-out queue
 * of waiting listeners from it. Every manager built for the same key shares a single CacheEntry in
 * the static map, so the ad, the loading flag and the queue are common state. enqueue adds a
 * listener and calls dispatchNext. dispatchNext either hands out the cached ad and preloads a
 * replacement through the listener's AdDelegate, or loads an ad on demand. Every load callback
 * calls dispatchNext again, so the queue drains until it is empty or a load is pending.
 */
package ad.banner;

import app.ads.callback.OperationCallback;
import app.device.LogUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheManager<TAd, TListener>
{
    public static Map<String, CacheEntry> entries = new ConcurrentHashMap<>();
    public final String key;
    /**
     * Set by stop(); once true, a shown ad is not replaced by a preload, so the next listener has
     * to wait for an on-demand load.
     */
    public boolean stopped;

    public AdCacheManager(String prefix, int adId, String posId)
    {
        // For example, prefix "tt", adId 5 and posId "p1" give the key "tt_5_p1"; hasValidCache
        // formats its key the same way to find this entry.
        this.key = String.format("%s_%d_%s", prefix, adId, posId);
        this.stopped = false;

        // The check and the put happen under the map's lock so that managers created together for
        // one key share one entry, and an existing entry keeps its cached ad and queue.
        synchronized (AdCacheManager.entries)
        {
            if (!AdCacheManager.entries.containsKey(this.key))
            {
                AdCacheManager.entries.put(this.key, new CacheEntry(null, System.currentTimeMillis()));
            }
        }
    }

    public static boolean hasValidCache(String prefix, int adId, String posId)
    {
        String key = String.format("%s_%d_%s", prefix, adId, posId);
        if (AdCacheManager.entries.containsKey(key))
        {
            // With the 3000 ms margin an ad counts only up to an age of 2,997,000 ms; at an age of
            // 2,998,000 ms getEntry still keeps the ad, but this check returns false.
            CacheEntry model = AdCacheManager.entries.get(key);
            // A cached ad only counts while it has at least 3 s of lifetime left.
            if (model != null && model.ad != null && !AdCacheManager.isExpired(model.timestamp, 3000))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isExpired(long timestamp)
    {
        return AdCacheManager.isExpired(timestamp, 0);
    }

    // An entry expires 3000000 ms after its timestamp, shortened by the given margin.
    public static boolean isExpired(long timestamp, int mod)
    {
        return System.currentTimeMillis() - timestamp > 3000000 - mod;
    }

    public final CacheEntry getEntry(String key)
    {
        CacheEntry entry = AdCacheManager.entries.get(key);
        synchronized (entry)
        {
            // Expiry is checked on every access: a stale ad is cleared under the entry's lock, so
            // dispatchNext sees null and takes its load branch, while the timestamp stays
            // unchanged.
            if (AdCacheManager.isExpired(entry.getTimestamp()))
            {
                entry.setAd(null);
            }
            return entry;
        }
    }

    public void stop()
    {
        this.stopped = true;
    }

    // Serves the queued listeners one by one: a cached ad is handed out and a new one preloaded,
    // otherwise an ad is loaded for the waiting listener.
    public final void dispatchNext()
    {
        CacheEntry model = this.getEntry(this.key);
        LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "callListener start"));
        if (model.getListeners().size() == 0)
        {
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "listeners.size() == 0"));
            return;
        }
        // The oldest request is served first, so a listener that was just enqueued may wait behind
        // earlier ones.
        ListenerEntry listener = (ListenerEntry)model.getListeners().removeFirst();
        if (model.getAd() != null)
        {
            // An OperationCallback only learns that an ad is ready: it gets onSuccess, the ad
            // stays cached for a later TListener, and the queue moves on at once.
            if (listener.getListener() instanceof OperationCallback)
            {
                LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((OperationCallback)listener.getListener()).onSuccess();
                this.dispatchNext();
                return;
            }
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "model.ad != null and listener is TListener"));
            Object ad;
            synchronized (model)
            {
                ad = model.getAd();
                model.setAd(null);
            }

            // Another dispatch took the ad between the check and the lock, so this listener goes
            // back to the head to keep its place until a later dispatch serves it.
            if (ad == null)
            {
                model.getListeners().addFirst(listener);
                return;
            }

            listener.getDelegate().show(ad, listener.getListener());
            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "delegate.showAd success"));

            // When stopped, no replacement is loaded; the next listener finds no ad and triggers
            // its own load.
            if (this.stopped)
            {
                this.dispatchNext();
                return;
            }

            // Marks the entry busy, so a dispatch that arrives meanwhile parks its listener
            // instead of starting a second load.
            model.setLoading(true);
            listener.getDelegate().load(new AdLoadCallback<TAd>() {
                @Override
                public void onSuccess2(String uuid, TAd ad2)
                {
                    model.setLoading(false);
                    model.setAd(ad2);
                    model.setTimestamp(System.currentTimeMillis());
                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", AdCacheManager.this.key, "cache->delegate.loadAdAsync success"));
                    AdCacheManager.this.dispatchNext();
                }

                @Override
                public void onError2(int code, String message)
                {
                    // A failed preload is reported to no one; the next listener finds no ad and
                    // retries on demand.
                    model.setLoading(false);
                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s %s", AdCacheManager.this.key, "cache->delegate.loadAdAsync error ", message));
                    AdCacheManager.this.dispatchNext();
                }
            });
        } else
        {
            synchronized (model)
            {
                // A load already in flight calls dispatchNext when it finishes, so the listener is
                // put back at the head rather than starting a parallel load.
                if (model.isLoading())
                {
                    model.getListeners().addFirst(listener);
                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "isLoad == true"));
                    return;
                }

                model.setLoading(true);
            }

            LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", this.key, "current load ad"));
            listener.getDelegate().load(new AdLoadCallback<TAd>() {
                @Override
                public void onError2(int code, String message)
                {
                    model.setLoading(false);

                    // The failure goes to the listener that triggered the load, either through
                    // onError or through its delegate's error, and then the next listener gets its
                    // own attempt.
                    if (listener.getListener() instanceof OperationCallback)
                    {
                        ((OperationCallback)listener.getListener()).onError(code, message);
                    } else
                    {
                        listener.getDelegate().error(code, message, listener.getListener());
                    }

                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s %s", AdCacheManager.this.key, "current->delegate.loadAdAsync error ", message));
                    AdCacheManager.this.dispatchNext();
                }

                @Override
                public void onSuccess2(String uuid, TAd ad2)
                {
                    model.setLoading(false);
                    model.setAd(ad2);
                    model.setTimestamp(System.currentTimeMillis());

                    // A TListener goes back to the head, so the dispatchNext below finds the fresh
                    // ad, shows it to that listener and preloads another one; an OperationCallback
                    // is only told onSuccess and leaves the ad cached.
                    if (listener.getListener() instanceof OperationCallback)
                    {
                        ((OperationCallback)listener.getListener()).onSuccess();
                    } else
                    {
                        model.getListeners().addFirst(listener);
                    }

                    LogUtil.logInfo("QfqAdCacheTrigger", String.format("%s %s", AdCacheManager.this.key, "current->delegate.loadAdAsync success"));
                    AdCacheManager.this.dispatchNext();
                }
            });
        }
    }

    public void enqueue(AdDelegate<TAd, TListener> delegate, TListener listener)
    {
        ListenerEntry entry = new ListenerEntry(delegate, listener);
        this.getEntry(this.key).getListeners().addLast(entry);
        this.dispatchNext();
    }

    public void enqueueAdListener(AdDelegate<TAd, TListener> delegate, OperationCallback adListener)
    {
        ListenerEntry entry = new ListenerEntry(delegate, adListener);
        this.getEntry(this.key).getListeners().addLast(entry);
        this.dispatchNext();
    }

    /**
     * Per-key state shared by all managers with that key: ad is null when nothing is cached,
     * timestamp marks the last successful load or the entry's creation, and loading stays true
     * while a load is outstanding.
     */
    public static class CacheEntry<TAd>
    {
        public TAd ad;
        public long timestamp;
        public boolean loading;
        public final LinkedList<ListenerEntry> listeners;

        public CacheEntry(TAd ad, long timestamp)
        {
            this.ad = ad;
            this.timestamp = timestamp;
            this.loading = false;
            this.listeners = new LinkedList<>();
        }

        public TAd getAd()
        {
            return this.ad;
        }

        public void setAd(TAd ad)
        {
            this.ad = ad;
        }

        public long getTimestamp()
        {
            return this.timestamp;
        }

        public void setTimestamp(long timestamp)
        {
            this.timestamp = timestamp;
        }

        public LinkedList<ListenerEntry> getListeners()
        {
            return this.listeners;
        }

        public boolean isLoading()
        {
            return this.loading;
        }

        public void setLoading(boolean loading)
        {
            this.loading = loading;
        }
    }

    /**
     * Pairs a queued listener with the delegate that loads and shows ads for it; the listener is
     * either a TListener or an OperationCallback, and dispatchNext picks the handling with an
     * instanceof check.
     */
    public static class ListenerEntry
    {
        public final AdDelegate delegate;
        public final Object listener;

        public ListenerEntry(AdDelegate delegate, Object listener)
        {
            this.listener = listener;
            this.delegate = delegate;
        }

        public Object getListener()
        {
            return this.listener;
        }

        public AdDelegate getDelegate()
        {
            return this.delegate;
        }
    }

    public interface AdDelegate<TAd, TListener> {

        void load(AdLoadCallback<TAd> callback);

        void show(TAd ad, TListener listener);

        void error(int code, String message, TListener listener);
    }

    public interface AdLoadCallback<TAd> {

        void onError2(int code, String message);

        void onSuccess2(String key, TAd ad);
    }
}
