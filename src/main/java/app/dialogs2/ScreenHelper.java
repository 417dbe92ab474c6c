/*
 * Stateless class; its public int constructor ignores the value and calls the private constructor.
 */
package app.dialogs2;

public final class ScreenHelper 
{
	public ScreenHelper(int i)
	{
		this();
	}

	private ScreenHelper()
	{
	}

}
