package app.io.limit;

import com.bumptech.glide.util.Util;

public class MultiClassKey
{
	public Class<?> first;
	public Class<?> second;
	public Class<?> third;
	
	public MultiClassKey()
	{
	}

	public MultiClassKey(Class<?> paramClass1, Class<?> paramClass2, Class<?> paramClass3)
	{
		first = paramClass1;
		second = paramClass2;
		third = paramClass3;
	}

	public boolean equals(Object paramObject)
	{
		if (this == paramObject) {
			return true;
		}

		// Compares exact classes, so a subclass instance never equals a MultiClassKey.
		if ((paramObject == null) || (MultiClassKey.class != paramObject.getClass()))
			return false;

		MultiClassKey other = (MultiClassKey) paramObject;

		// first and second must be non-null here; only third is allowed to be null.
		if (!first.equals(other.first))
			return false;

		if (!second.equals(other.second))
			return false;

		return Util.bothNullOrEqual(third, other.third);
	}

	public int hashCode()
	{
		int i = 31 * first.hashCode() + second.hashCode();
		Class<?> localClass = third;
		// A null third hashes as 0.
		return i * 31 + (localClass != null ? localClass.hashCode() : 0);
	}

	public String toString()
	{
		return "MultiClassKey{first=" + first + ", second=" + second + '}';
	}
}
