/*
 * Keeps a FrameLayout clear of the on-screen keyboard. On each insets dispatch it pads the
 * layout's bottom by the IME bottom inset and passes on a copy of the insets with the system
 * bottom inset set to zero.
 */
package app.dialogs2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener
{
	public final int mode;
	public final FrameLayout layout;

	public WindowInsetsListener(FrameLayout layout, int i)
	{
		this.mode = i;
		this.layout =  layout;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
	{
		// Drops the bottom system inset and pads the layout by the IME height instead
		WindowInsetsCompat insetsCompat = insets;
		Insets systemInsets = insetsCompat.getInsets(519);
		Insets ime = insetsCompat.getInsets(8);
		int imeHeight = ime.bottom;
		// Negative values are clamped to zero. For example, a keyboard bottom of 840 gives 840 px
		// of padding, while a hidden keyboard reporting 0 gives none.
		if(imeHeight <= 0)
			imeHeight = 0;

		WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
		// Keeps the left, top and right system insets and zeroes only the bottom, so views further
		// down do not add that space a second time.
		Insets systemInsetsOnly = Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, 0);
		WindowInsetsCompat.Builder insetsBuilder = builder;
		insetsBuilder.setInsets(519, systemInsetsOnly);
		int top = ime.top;
		int right = ime.right;
		insetsBuilder.setInsets(8, Insets.of(ime.left, top, right, imeHeight));
		WindowInsetsCompat result = insetsBuilder.build();
		// The relative padding sets only the bottom. When imeHeight is 0, this also clears any
		// padding left from an earlier keyboard.
		this.layout.setPaddingRelative(0, 0, 0, imeHeight);
		return result;
	}
}
