package app.io.limit.pool;

import android.util.Log;

import androidx.core.util.Pools;

import app.io.limit.pool.StateVerifier.DefaultStateVerifier;

public final class FactoryPools
{
	/**
	 * createPool uses this, so pooled objects keep their fields until the caller clears them.
	 */
	public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>()
	{
		@Override
		public void reset(Object object)
		{
		}
	};

	/**
	 * size is passed unchanged to the backing pool's constructor.
	 */
	public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory)
	{
		return new FactoryPool(new Pools.SynchronizedPool(size), factory, (Resetter) NO_OP_RESETTER);
	}

	public static final class FactoryPool<T>
			implements Pools.Pool<T>
	{
		public final Factory<T> factory;
		public final Pools.Pool<T> pool;
		public final Resetter<T> resetter;

		public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter)
		{
			this.pool = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		// Takes an object from the pool, creating one if the pool is empty.
		@Override
		public T acquire()
		{
			T instance = pool.acquire();
			if (instance == null) {
				instance = factory.create();
				// The message is built only when verbose logging is on for this tag.
				if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
					Log.v("FactoryPools", "Created new " + instance.getClass());
				}
			}

			// The flag is cleared on every take, whether the object came from the pool or was just
			// created.
			if ((instance instanceof Poolable)) {
				((DefaultStateVerifier) ((Poolable) instance).getStateVerifier()).isReleased = false;
			}

			return instance;
		}

		// Resets the object and returns it to the pool.
		@Override
		public boolean release(T object)
		{
			// The flag is set before the resetter runs and before the object goes back to the
			// pool.
			if ((object instanceof Poolable))
			{
				DefaultStateVerifier verifier = (DefaultStateVerifier) ((Poolable) object).getStateVerifier();
				verifier.isReleased = true;
			}
			resetter.reset(object);
			return pool.release(object);
		}
	}

	public static abstract interface Poolable
	{
		public abstract StateVerifier getStateVerifier();
	}

	public static abstract interface Factory<T>
	{
		public abstract T create();
	}

	public static abstract interface Resetter<T>
	{
		public abstract void reset(T object);
	}

}
