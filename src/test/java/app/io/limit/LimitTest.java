/*
 * Unit checks, under Robolectric, for three helpers. LimitedInputStream reports end of data once
 * the mark limit is used, until reset. MultiClassKey compares each of its classes, including a
 * null third one. FactoryPools builds from the factory only when empty and toggles each object's
 * released flag.
 */
package app.io.limit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import app.io.limit.pool.FactoryPools;
import app.io.limit.pool.StateVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitTest {

    @Test
    public void limitedStreamStopsAtMarkLimitUntilReset() throws Exception {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        // A mark of 3 caps reads at 3 bytes past the mark, so available reports 3 of the 8 bytes.
        in.mark(3);
        assertEquals(3, in.available());
        byte[] buffer = new byte[8];
        // Asks for 8 bytes but gets the 3 left under the limit: 1, 2, 3.
        assertEquals(3, in.read(buffer, 0, 8));
        assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(buffer, 3));
        // With the limit used up, read and read into a buffer both report end of data, skip moves
        // 0 bytes and available is 0, although 5 bytes remain underneath.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 8));
        assertEquals(0, in.skip(5));
        assertEquals(0, in.available());

        // Reset returns to the mark at position 0 and lifts the limit, so all 8 bytes are
        // available again.
        in.reset();
        assertEquals(8, in.available());
        // Skipping 2 passes bytes 1 and 2, so the next read gives 3 and leaves the stream at
        // position 3.
        assertEquals(2, in.skip(2));
        assertEquals(3, in.read());
        // A mark of 2 at position 3 allows bytes 4 and 5: skip takes 4, read gives 5, and the next
        // read is cut off at -1 though bytes 6 to 8 remain.
        in.mark(2);
        assertEquals(1, in.skip(1));
        assertEquals(5, in.read());
        assertEquals(-1, in.read());
    }

    @Test
    public void multiClassKeyComparesEachClass() {
        // Keys with the same classes in the same slots must be equal and hash alike; changing any
        // slot, or putting null in the third, must make them differ.
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, Long.class);
        MultiClassKey same = new MultiClassKey(String.class, Integer.class, Long.class);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new MultiClassKey(Object.class, Integer.class, Long.class));
        assertNotEquals(key, new MultiClassKey(String.class, Object.class, Long.class));
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Object.class));
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(new MultiClassKey(String.class, Integer.class, null), new MultiClassKey(String.class, Integer.class, null));
        assertEquals(new MultiClassKey(String.class, Integer.class, null).hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
    }

    /**
     * Minimal Poolable whose verifier the test reads to see the released flag.
     */
    static final class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolCreatesWhenEmptyAndFlagsReleased() {
        List<Pooled> created = new ArrayList<>();
        // The factory records each object it makes, so created.size() counts how often the pool
        // had to build one.
        Pools.Pool<Pooled> pool = FactoryPools.createPool(2, () -> {
            Pooled made = new Pooled();
            created.add(made);
            return made;
        });
        Pooled first = pool.acquire();
        assertEquals(1, created.size());
        assertFalse(first.verifier.isReleased);

        // Release sets the flag, and the next acquire returns the same object with the flag
        // cleared, without calling the factory.
        assertTrue(pool.release(first));
        assertTrue(first.verifier.isReleased);
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.isReleased);
        assertEquals(1, created.size());

        // The pool is empty again while first is held, so this acquire must call the factory a
        // second time.
        pool.acquire();
        assertEquals(2, created.size());
    }
}
