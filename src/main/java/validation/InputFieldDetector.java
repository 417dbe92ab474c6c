/*
 * Decides whether a view is a text field whose content looks sensitive by running a chain of
 * checks and returning true at the first match; a view that is not a TextView never is. Each check
 * first asks z3.a_2.b about the detector and answers false when that call returns true. Any
 * Throwable inside a check goes to z3.a_2.a and counts as no match, so the method returns false
 * rather than throwing.
 */
package validation;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

public final class InputFieldDetector {
    public static final InputFieldDetector INSTANCE = new InputFieldDetector();

    private InputFieldDetector() {
    }

    public static final boolean isSensitiveInput(View view) {
        InputFieldDetector inputFieldDetector = INSTANCE;
        // A true result here skips every check, the TextView test included.
        if (z3.a_2.b(InputFieldDetector.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            TextView textView = (TextView) view;
            inputFieldDetector.getClass();
            boolean matched = true;
            if (z3.a_2.b(inputFieldDetector)) {
                matched = false;
            } else {
                try {
                    // Input types are compared by exact equality here and below, so a type
                    // carrying any extra bits fails the test; the password-transformation test
                    // still catches masked fields whatever their type.
                    if (textView.getInputType() != 128 && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        matched = false;
                    }
                } catch (Throwable t) {
                    z3.a_2.a(inputFieldDetector, t);
                    matched = false;
                }
            }
            // A password-style field or text passing isLuhnValid ends the search. Otherwise
            // matched is false from here on, which is why the later catch blocks do not need to
            // reset it.
            if (matched || INSTANCE.isLuhnValid((TextView) view)) {
                return true;
            }
            TextView textView2 = (TextView) view;
            if (z3.a_2.b(inputFieldDetector)) {
                matched = false;
            } else {
                try {
                    // Exact input types 96, 112 and 3 are tried in turn, each only if the one
                    // before failed.
                    matched = textView2.getInputType() == 96;
                } catch (Throwable t) {
                    z3.a_2.a(inputFieldDetector, t);
                }
            }
            if (matched) {
                return true;
            }
            TextView textView3 = (TextView) view;
            if (z3.a_2.b(inputFieldDetector)) {
                matched = false;
            } else {
                try {
                    matched = textView3.getInputType() == 112;
                } catch (Throwable t) {
                    z3.a_2.a(inputFieldDetector, t);
                }
            }
            if (matched) {
                return true;
            }
            TextView textView4 = (TextView) view;
            if (z3.a_2.b(inputFieldDetector)) {
                matched = false;
            } else {
                try {
                    matched = textView4.getInputType() == 3;
                } catch (Throwable t) {
                    z3.a_2.a(inputFieldDetector, t);
                }
            }
            if (matched) {
                return true;
            }
            TextView textView5 = (TextView) view;
            if (z3.a_2.b(inputFieldDetector)) {
                matched = false;
            } else {
                try {
                    if (textView5.getInputType() == 32) {
                        matched = true;
                    } else {
                        // For a field not typed 32, the text from j3.h_2.j counts only when it is
                        // non-empty and wholly matches Patterns.EMAIL_ADDRESS; null or empty text
                        // gives false.
                        String text = j3.h_2.j(textView5);
                        matched = (text == null || text.length() == 0) ? false : Patterns.EMAIL_ADDRESS.matcher(text).matches();
                    }
                } catch (Throwable t) {
                    z3.a_2.a(inputFieldDetector, t);
                    matched = false;
                }
            }
            return matched;
        } catch (Throwable t) {
            z3.a_2.a(InputFieldDetector.class, t);
            return false;
        }
    }

    /**
     * Passes only when the string returned by Eb.n_2's c for the "\\s" pattern and the view's text
     * has 12 to 19 characters, all of them digits, with a Luhn sum divisible by 10; any error
     * yields false.
     */
    public final boolean isLuhnValid(TextView textView) {
        if (z3.a_2.b(this)) {
            return false;
        }
        try {
            String text = j3.h_2.j(textView);
            String digits = new Eb.n_2("\\s").c(text, "");
            int length = digits.length();
            // Strings of 11 or 20 characters return false before any digit is read; 12 through 19
            // go on to the sum.
            if (12 <= length && length < 20) {
                int index = length - 1;
                int sum = 0;
                boolean doubleDigit = false;
                // Luhn checksum, walking the digits from the right
                while (-1 < index) {
                    char ch = digits.charAt(index);
                    // Any non-digit character returns false at once, even after other digits have
                    // been summed.
                    if (!Character.isDigit(ch)) {
                        return false;
                    }
                    int digit = Character.digit((int) ch, 10);
                    if (digit < 0) {
                        throw new IllegalArgumentException("Char " + ch + " is not a decimal digit");
                    }
                    // Every second digit from the right is doubled, and a two-digit result is
                    // reduced by adding its digits: 8 becomes 16, then 6 + 1 = 7.
                    if (doubleDigit) {
                        digit *= 2;
                        if (digit > 9) {
                            digit = (digit % 10) + 1;
                        }
                    }
                    sum += digit;
                    doubleDigit = !doubleDigit;
                    index--;
                }
                // A sum of 70 passes; 71 fails.
                if (sum % 10 == 0) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            z3.a_2.a(this, t);
            return false;
        }
    }
}
