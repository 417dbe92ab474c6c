/*
 * Holds no state or behavior; the int constructor discards its argument and delegates inward.
 */
package app.dialogs2;

public final class PaddingHelper 
{
	public PaddingHelper(int i)
	{
		this();
	}

	private PaddingHelper()
	{
	}

}
