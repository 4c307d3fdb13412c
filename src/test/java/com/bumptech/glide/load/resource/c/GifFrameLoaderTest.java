/*
 * Runs a real GifDecoder over a generated three-frame GIF through GifFrameLoader. Glide's worker
 * threads decode in real time, while the main looper's clock moves only when the test advances it.
 * The test checks that frames appear in order and only after their 100 ms, and that the animation
 * wraps back to frame 0. It also checks that after clear() no late frame is shown and no current
 * frame is left.
 */
package com.bumptech.glide.load.resource.c;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GifFrameLoaderTest {
    // A 1x1 GIF: header with a two-colour table, then frames each shown for 100 ms (10 hundredths).
    private static final int[] HEAD = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 255, 255, 255};
    private static final int[] FRAME = {0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0};

    @Test
    public void showsEachFrameAtItsDueTimeUntilCleared() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        byte[] gif = gif(3);
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override public Bitmap obtain(int w, int h, Bitmap.Config config) { return Bitmap.createBitmap(w, h, config); }
            @Override public void release(Bitmap bitmap) { }
        });
        decoder.setData(new GifHeaderParser().setData(gif).parseHeader(), gif);
        List<Integer> shown = new ArrayList<>();
        // The null handler passed inside routes frames through the main looper, and shown::add
        // records every index given to the FrameCallback.
        GifFrameLoader loader = new GifFrameLoader(RuntimeEnvironment.getApplication(), shown::add, decoder, 1, 1);
        BooleanSupplier frameHeld = () -> main.getNextScheduledTaskTime().toMillis() > 0; // a frame awaits its time

        loader.start();
        await(main, () -> !shown.isEmpty());
        assertEquals(asList(0), shown);          // the first frame is due at once
        assertNotNull(loader.getCurrentFrame());
        await(main, frameHeld);
        // Frame 0 was delivered with the clock at some time T, and loadNextFrame() then set frame
        // 1 due at T + 100. So 99 ms leaves it one short, and the next 1 ms reaches it.
        main.idleFor(Duration.ofMillis(99));
        assertEquals(asList(0), shown);          // frame 1 is loaded but held for frame 0's 100 ms
        main.idleFor(Duration.ofMillis(1));
        assertEquals(asList(0, 1), shown);
        // Each round waits for the next frame to decode, then runs 100 ms, delivering frame 2 and
        // then frame 0 again.
        for (int i = 0; i < 2; i++) {
            await(main, frameHeld);
            main.idleFor(Duration.ofMillis(100));
        }
        assertEquals(asList(0, 1, 2, 0), shown); // in order, and round again

        loader.clear();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);                   // a load still in flight may arrive; it must not be shown
            main.idleFor(Duration.ofMillis(100));
        }
        assertEquals(asList(0, 1, 2, 0), shown);
        assertNull(loader.getCurrentFrame());
    }

    // Real time for Glide's threads to decode, running what they post to the main looper; its clock stays put.
    private static void await(ShadowLooper main, BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 tries of 10 ms without failing, leaving the next assertion to report
        // it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            main.idle();
        }
    }

    private static byte[] gif(int frames) {
        // HEAD, then FRAME once per frame, then one trailer byte: 19 + 3 × 23 + 1 = 89 bytes for
        // three frames.
        byte[] out = new byte[HEAD.length + frames * FRAME.length + 1];
        for (int i = 0; i < HEAD.length; i++) out[i] = (byte) HEAD[i];
        for (int i = 0; i < frames * FRAME.length; i++) out[HEAD.length + i] = (byte) FRAME[i % FRAME.length];
        out[out.length - 1] = 0x3B; // trailer
        return out;
    }
}
