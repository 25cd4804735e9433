/*
 * Wraps an input stream so that after mark(n) at most n bytes can be read or skipped before reset,
 * and calls past that point see end of stream. Each read and skip first clamps its request with
 * clampToLimit, then subtracts the amount actually moved with consumeLimit.
 */
package app.io.limit;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stops reads and skips past the limit given to mark() until reset() is called.
public class LimitedInputStream extends FilterInputStream
{
	// Integer.MIN_VALUE means no mark is set.
	public int markLimit;

	public LimitedInputStream(InputStream in)
	{
		super(in);
		markLimit = Integer.MIN_VALUE;
	}

	public final long clampToLimit(long l)
	{
		// A spent limit gives -1, which read returns as end of stream and skip turns into 0 bytes
		// skipped.
		if (markLimit == 0)
		{
			l = -1;
		}
		else if ((markLimit != Integer.MIN_VALUE) && (l > markLimit))
		{
			// With a limit of 10 and a request of 64, only 10 bytes are asked of the wrapped
			// stream.
			l = markLimit;
		}
		return l;
	}

	public final void consumeLimit(long l)
	{
		if ((markLimit != Integer.MIN_VALUE) && (l != -1))
		{
			// With a limit of 10, reading 4 bytes leaves 6; an end-of-stream result of -1 leaves
			// the limit unchanged.
			markLimit = ((int) (markLimit - l));
			return;
		}
	}

	public int available()
			throws IOException
	{
		if (markLimit == Integer.MIN_VALUE)
		{
			return super.available();
		}
		// Caps the wrapped stream's count at what the limit still allows.
		return Math.min(markLimit, super.available());
	}

	public synchronized void mark(int readLimit)
	{
		super.mark(readLimit);
		markLimit = readLimit;
	}

	public int read()
			throws IOException
	{
		if (clampToLimit(1) == -1)
			return -1;
		int i = super.read();
		consumeLimit(1);
		return i;
	}

	public int read(byte[] buffer, int offset, int count)
			throws IOException
	{
		int i = (int) clampToLimit(count);

		if (i == -1) {
			return -1;
		}

		i = super.read(buffer, offset, i);
		consumeLimit(i);

		return i;
	}

	public synchronized void reset()
			throws IOException
	{
		super.reset();
		// Clears the limit, so reads after reset are unbounded again until the next mark.
		markLimit = Integer.MIN_VALUE;
	}

	public long skip(long l)
			throws IOException
	{
		l = clampToLimit(l);

		if (l == -1) {
			return 0;
		}

		l = super.skip(l);
		consumeLimit(l);

		return l;
	}
}
