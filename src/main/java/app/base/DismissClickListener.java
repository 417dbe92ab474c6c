/*
 * Closes the dialog whatever button or item was clicked, ignoring the index.
 */
package app.base;

import android.content.DialogInterface;


public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
