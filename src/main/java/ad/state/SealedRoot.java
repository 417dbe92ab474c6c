package ad.state;

/**
 * Abstract root; the int argument is ignored and only routes to the protected one.
 */
public abstract class SealedRoot
{
	public SealedRoot(int i)
	{
		this();
	}

	protected SealedRoot()
	{
	}

	/**
	 * Abstract intermediate level; its constructors chain to SealedRoot(0).
	 */
	public abstract static class SealedChild extends SealedRoot
	{
		public SealedChild(int i)
		{
			this();
		}

		protected SealedChild()
		{
			super(0);
		}

	}
}
