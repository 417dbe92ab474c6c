/*
 * Chooses which InputConnection an AppCompatEditText hands to the keyboard, so that committed rich
 * content reaches an a_2 callback. On API 25 and up the target is always wrapped in
 * ContentInputConnection. Below that, the content MIME types the editor advertises in its extras
 * decide the result: a LegacyInputConnection wrapping the target if the list is non-empty, or the
 * target itself if it is empty.
 */
package app.inputcontent;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.navigation.a_2;

public final class InputConnectionFactory {

	@Deprecated
	public InputConnectionFactory(){
	}

	public static InputConnection createInputConnection(final AppCompatEditText editText, InputConnection target,
														EditorInfo editorInfo){
		final a_2 callback = new a_2(editText, 14);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			return new ContentInputConnection(target, callback);
		}

		String[] contentMimeTypes = MimeTypes.DEFAULT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			final String[] editorInfoContentMimeTypes = editorInfo.contentMimeTypes;
			if (editorInfoContentMimeTypes != null) {
				contentMimeTypes = editorInfoContentMimeTypes;
			}
		} else if (editorInfo.extras != null) {
			String[] extrasContentMimeTypes = editorInfo.extras.getStringArray(
					"androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
			// The androidx key is read first, and the older support-library key is used only when
			// the androidx one is absent.
			if (extrasContentMimeTypes == null) {
				extrasContentMimeTypes = editorInfo.extras.getStringArray(
						"android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
			}

			if (extrasContentMimeTypes != null) {
				contentMimeTypes = extrasContentMimeTypes;
			}

		}

		final boolean supported = contentMimeTypes.length != 0;
		return supported ? new LegacyInputConnection(target, callback) : target;
	}
}
