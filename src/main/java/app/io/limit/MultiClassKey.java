/*
 * Holds up to three classes as one value for map lookups. equals and hashCode use all three
 * classes, and the third may be null.
 */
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

	public MultiClassKey(Class<?> first, Class<?> second, Class<?> third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public boolean equals(Object object)
	{
		if (this == object) {
			return true;
		}

		if ((object == null) || (MultiClassKey.class != object.getClass()))
			return false;

		MultiClassKey other = (MultiClassKey) object;

		// first and second are compared with equals directly, so neither may be null.
		if (!first.equals(other.first))
			return false;

		if (!second.equals(other.second))
			return false;

		return Util.bothNullOrEqual(third, other.third);
	}

	public int hashCode()
	{
		// The hash is (31·h1 + h2)·31 + h3, with h3 taken as 0 when third is null.
		int i = 31 * first.hashCode() + second.hashCode();
		return i * 31 + (third != null ? third.hashCode() : 0);
	}

	public String toString()
	{
		return "MultiClassKey{first=" + first + ", second=" + second + '}';
	}
}
