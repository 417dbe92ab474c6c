/*
 * A Kotlin no-argument callback bound to a BaseQrCodeFragment, with the action chosen by the type
 * code given at construction. Code 0 navigates back, and any other code checks the input.
 */
package app.base;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.elnetra.featuremain.R;
import utils.TimeUtils;

public final class DeferredAction implements Function0 {
    public final int type;
    public final BaseQrCodeFragment fragment;

    public DeferredAction(BaseQrCodeFragment baseQrCodeFragment, int i) {
        this.type = i;
        this.fragment = baseQrCodeFragment;
    }

    @Override
    public final Object invoke() {
        BaseQrCodeFragment baseQrCodeFragment = this.fragment;
        switch (this.type) {
        	default: {
                // Valid input only drops focus from the field. Otherwise the not-entered message
                // is shown, and it is skipped when the fragment has no context. Either way Unit is
                // returned for the Kotlin caller.
                if (baseQrCodeFragment.isInputValid()) {
                    baseQrCodeFragment.clearInputFocus();
                } else {
                    Context context = baseQrCodeFragment.getContext();
                    if (context != null) {
                        TimeUtils.showMessage(context, R.string.generate_not_enter_content);
                    }
                }
                return Unit.INSTANCE;
		    }
            case 0: {
                baseQrCodeFragment.navigateBack();
                return Unit.INSTANCE;
            }
    	}
    }
}
