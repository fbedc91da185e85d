package com.garvedor.real.hotapp2017.leone.Fragment;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The lists' tests: a network that fails as with no connection, or that holds the app's loads back. */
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

}
