package ad.state;

/**
 * Abstract base with no state; subclasses reach the no-arg constructor directly or through the int one.
 */
public abstract class SealedBase
{
	public SealedBase(int i)
	{
		this();
	}

	protected SealedBase()
	{
	}

}
