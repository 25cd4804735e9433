package app.io.limit.pool;

/**
 * Tells whether a pooled object is in use; FactoryPools flags it on release and clears it on
 * acquire.
 */
public abstract class d_2 {

    public static final class b_2 extends d_2 {
        /** True while the object is released to its pool. */
        public volatile boolean a;
    }
}
