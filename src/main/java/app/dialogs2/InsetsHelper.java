/*
 * Empty, stateless class whose int constructor ignores its argument and calls the private one.
 */
package app.dialogs2;

public final class InsetsHelper 
{
	public InsetsHelper(int i)
	{
		this();
	}

	private InsetsHelper()
	{
	}

}
