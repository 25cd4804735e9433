/*
 * Holds a pooled object's released flag; being volatile, a write on one thread is seen by reads on
 * others.
 */
package app.io.limit.pool;

/**
 * Tells whether a pooled object is in use; FactoryPools flags it on release and clears it on
 * acquire.
 */
public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        /** True while the object is released to its pool. */
        public volatile boolean isReleased;
    }
}
