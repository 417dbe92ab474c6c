package ad.state;

/**
 * Abstract base with no state; subclasses reach the private constructor through the int one.
 */
public abstract class SealedBase
{
	public SealedBase(int i)
	{
		this();
	}

	private SealedBase()
	{
	}

}
