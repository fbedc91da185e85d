package com.garvedor.real.hotapp2017.leone.Fragment;

import static android.os.Looper.getMainLooper;
import static com.garvedor.real.hotapp2017.leone.MainLooper.awaitTheLoads;
import static com.garvedor.real.hotapp2017.leone.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The lists' tests: a network that fails as with no connection or holds the app's loads back, and a refresh at the loading row. */
final class Network {
    private static final ProxySelector ONLINE = ProxySelector.getDefault();

    /** Every connection from now fails, as on a device without a connection. */
    static void offline() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    static void online() {
        ProxySelector.setDefault(ONLINE);
    }

    /**
     * Holds back every load the app starts from now, as a slow connection does, until the latch
     * is counted down: the app's tasks run one after another, behind this one.
     */
    static CountDownLatch holdTheLoads() {
        CountDownLatch held = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        return held;
    }

    /**
     * A refresh from the top while the list's end shows its loading row: the first page of rows
     * comes back alone, with no later page added to it.
     */
    static void refreshWhileTheLoadingRowShows(RecyclerView list, SwipeRefreshLayout.OnRefreshListener tab, int rows) {
        list.scrollToPosition(rows - 1);
        idle();
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle();
        tab.onRefresh();
        awaitTheLoads();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitTheLoads();
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
