/*
 * Stateless abstract base whose int constructor ignores its argument and chains inward.
 */
package ad.state;

public abstract class SealedStub
{
	public SealedStub(int i)
	{
		this();
	}

	protected SealedStub()
	{
	}

}
