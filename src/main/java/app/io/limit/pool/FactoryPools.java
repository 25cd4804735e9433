package app.io.limit.pool;

import android.util.Log;

import androidx.core.util.Pools;

import app.io.limit.pool.d_2;

public final class FactoryPools
{
	/**
	 * createPool uses this, so pooled objects keep their fields until the caller clears them.
	 */
	public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>()
	{
		@Override
		public void reset(Object paramObject)
		{
		}
	};

	/**
	 * paramInt is passed unchanged to the backing pool's constructor.
	 */
	public static <T extends Poolable> Pools.Pool<T> createPool(int paramInt, Factory<T> paramFactory)
	{
		Pools.SynchronizedPool localObject1 = new Pools.SynchronizedPool(paramInt);
		return new FactoryPool(localObject1, paramFactory, (Resetter) NO_OP_RESETTER);
	}

	public static final class FactoryPool<T>
			implements Pools.Pool<T>
	{
		public final Factory<T> factory;
		public final Pools.Pool<T> pool;
		public final Resetter<T> resetter;

		public FactoryPool(Pools.Pool<T> paramPool, Factory<T> paramFactory, Resetter<T> paramResetter)
		{
			pool = paramPool;
			factory = paramFactory;
			resetter = paramResetter;
		}

		// Takes an object from the pool, creating one if the pool is empty.
		@Override
		public T acquire()
		{
			Object localObject2 = pool.acquire();
			Object localObject1 = localObject2;
			if (localObject2 == null) {
				localObject1 = factory.create();
				// 2 is Log.VERBOSE, so the message is built only when verbose logging is on for
				// this tag.
				if (Log.isLoggable("FactoryPools", 2)) {
					Log.v("FactoryPools", "Created new " + localObject1.getClass());
				}
			}

			// The flag is cleared on every take, whether the object came from the pool or was just
			// created.
			if ((localObject1 instanceof Poolable)) {
				localObject2 = ((Poolable)localObject1).getStateVerifier();
				((d_2.b_2)localObject2).a = false;
			}

			return (T) localObject1;
		}

		// Resets the object and returns it to the pool.
		@Override
		public boolean release(T object)
		{
			// The flag is set before the resetter runs and before the object goes back to the
			// pool.
			if ((object instanceof Poolable))
			{
				d_2.b_2 verifier = (d_2.b_2) ((Poolable) object).getStateVerifier();
				verifier.a = true;
			}
			resetter.reset(object);
			return pool.release(object);
		}
	}

	public static abstract interface Poolable
	{
		public abstract d_2 getStateVerifier();
	}

	public static abstract interface Factory<T>
	{
		public abstract T create();
	}

	public static abstract interface Resetter<T>
	{
		public abstract void reset(T paramT);
	}

}
