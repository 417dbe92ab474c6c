/*
 * Supplies one required extra from the intent that launched LanguageActivity, chosen by the kind
 * fixed at construction: 0 reads the target-screen string, 1 the back-from-introduction flag, and
 * any other value the open-from-splash flag. Each branch looks the key up in the intent's extras,
 * keeps the value only if it has the expected type, and otherwise throws IllegalArgumentException
 * carrying the key name.
 */
package app.language;

import android.content.Intent;
import android.os.BaseBundle;

import com.elnetra.featurefirst.language.LanguageActivity;

public final class IntentExtraReader implements kotlin.jvm.functions.Function0<Object>
{
    public final int kind;
    public final LanguageActivity activity;

    public IntentExtraReader(LanguageActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
            {
                Intent intent = activity.getIntent();
                BaseBundle extras;
                Object extra;
                // A missing intent, or an intent with no extras, is handled exactly like an absent
                // key.
                if (intent != null && (extras = intent.getExtras()) != null) {
                    extra = extras.get("KEY_SHORTCUT_TARGET_SCREEN");
                } else {
                    extra = null;
                }

                // A value of another type stored under the key, such as an Integer, is discarded
                // here and so also leads to the exception below.
                Object value = extra instanceof String ? extra : null;
                if (value == null) {
                    throw new IllegalArgumentException("KEY_SHORTCUT_TARGET_SCREEN");
                }
                return value;
            }
            case 1:
            {
                Intent intent = activity.getIntent();
                BaseBundle extras;
                Object extra;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    extra = extras.get("KEY_BACK_FROM_INTRODUCTION");
                } else {
                    extra = null;
                }

                // Only a Boolean passes, so the string "true" would still be rejected.
                Object value = extra instanceof Boolean ? extra : null;
                if (value == null) {
                    throw new IllegalArgumentException("KEY_BACK_FROM_INTRODUCTION");
                }
                return value;
            }
            // Every kind other than 0 and 1, including negative ones, reads the splash flag.
            default:
            {
                Intent intent = activity.getIntent();
                BaseBundle extras;
                Object extra;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    extra = extras.get("KEY_IS_OPEN_FROM_SPLASH");
                } else {
                    extra = null;
                }

                Object value = extra instanceof Boolean ? extra : null;
                if (value == null) {
                    throw new IllegalArgumentException("KEY_IS_OPEN_FROM_SPLASH");
                }
                return value;
            }
        }
    }
}
