package com.garvedor.real.hotapp2017.leone.shadows;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the gif library's native decoder (libpl_droidsonroids_gif.so, built only for
 * Android ABIs) under Robolectric. It shadows pl.droidsonroids.gif.GifInfoHandle: its class init
 * loads nothing, and the natives used when a GifImageView shows a GIF resource are done in Java.
 * A GIF reports its logical screen size and one frame, the first, decoded with javax.imageio;
 * the other natives keep Robolectric's defaults (0, false, null).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, BufferedImage> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Opens a resource: the GIF starts at offset in the file. Fails for anything but a GIF. */
    @Implementation
    protected static long openFd(FileDescriptor fd, long offset) throws IOException {
        FileChannel file = new FileInputStream(fd).getChannel();
        ByteBuffer header = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        file.read(header, offset);
        if (header.get(0) != 'G' || header.get(1) != 'I' || header.get(2) != 'F') {
            throw new IOException("Not a GIF");
        }
        file.position(offset);
        BufferedImage firstFrame = ImageIO.read(Channels.newInputStream(file));
        BufferedImage screen = new BufferedImage(header.getShort(6) & 0xffff,
                header.getShort(8) & 0xffff, BufferedImage.TYPE_INT_ARGB);
        screen.getGraphics().drawImage(firstFrame, 0, 0, null);
        long pointer = NEXT.getAndIncrement();
        OPEN.put(pointer, screen);
        return pointer;
    }

    @Implementation
    protected static int getWidth(long pointer) {
        return OPEN.get(pointer).getWidth();
    }

    @Implementation
    protected static int getHeight(long pointer) {
        return OPEN.get(pointer).getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return 1;
    }

    /** Draws the first frame; -1 means no next frame, so the animation stops. */
    @Implementation
    protected static long renderFrame(long pointer, Bitmap bitmap) {
        BufferedImage screen = OPEN.get(pointer);
        int width = screen.getWidth();
        int height = screen.getHeight();
        int[] pixels = screen.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return -1;
    }

    @Implementation
    protected static void free(long pointer) {
        OPEN.remove(pointer);
    }
}
