/*
 * Lists the app's screens, and each constant carries a route string.
 */
package app.dialogs2;

public enum ScreenType
{
	NONE("NONE"),
	SPLASH("SPLASH"),
	UNINSTALL("UNINSTALL"),
	CHANGE_LANGUAGE("CHANGE_LANGUAGE"),
	INTRODUCTION("INTRODUCTION"),
	HOME("HOME"),
	HOME_PAGER("HOME_PAGER"),
	PERMISSION("PERMISSION"),
	SETTING("SETTING"),
	FEEDBACK("FEEDBACK"),

	CREATE("CREATE"),
	CREATE_CODE("CREATE_CODE"),
	CREATE_LOCATION("CREATE_LOCATION"),

	RESULT_CREATE("RESULT_CREATE"),
	RESULT_SCAN("RESULT_SCAN"),

	BATCH_SCAN("BATCH_SCAN"),

	HISTORY("HISTORY"),
	HISTORY_SCAN("HISTORY_SCAN"),
	HISTORY_CREATE("HISTORY_CREATE"),

	IMAGE_SCAN("IMAGE_SCAN");

	/**
	 * For every constant here the route matches name(), so renaming a constant without changing
	 * its string makes the two differ.
	 */
	public final String route;

	private ScreenType(String str)
	{
		this.route = str;
	}
}
