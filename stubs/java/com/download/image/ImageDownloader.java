package com.download.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image downloader class com.download.image.ImageDownloader, which no registry
 * serves. It downloads an image with HttpURLConnection on its own thread, decodes it with
 * BitmapFactory and reports progress (0 to 100), the bitmap or the error on the main thread.
 */
public class ImageDownloader {
    public interface Listener {
        void onError(DownloadError error);

        void onProgress(int percent);

        void onComplete(Bitmap bitmap);
    }

    public static class DownloadError extends Exception {
        DownloadError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final Listener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public ImageDownloader(Listener listener) {
        this.listener = listener;
    }

    /** Progress is reported only when asked for and the server sends the length. */
    public void download(final String imageUrl, final boolean displayProgress) {
        new Thread(() -> {
            try {
                Bitmap bitmap = fetch(imageUrl, displayProgress);
                mainThread.post(() -> listener.onComplete(bitmap));
            } catch (IOException e) {
                DownloadError error = new DownloadError("Could not download " + imageUrl, e);
                mainThread.post(() -> listener.onError(error));
            }
        }).start();
    }

    private Bitmap fetch(String imageUrl, boolean displayProgress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try (InputStream in = connection.getInputStream()) {
            int length = connection.getContentLength();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
                int percent = length > 0 ? (int) (100L * bytes.size() / length) : -1;
                if (displayProgress && percent > lastPercent) {
                    lastPercent = percent;
                    mainThread.post(() -> listener.onProgress(percent));
                }
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            if (bitmap == null) {
                throw new IOException("Not an image: " + imageUrl);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
