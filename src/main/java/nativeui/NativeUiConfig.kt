package nativeui

import nativead.NativeStyle

/**
 * The default styles of the native templates 1 to 18 (remote config "native UI default");
 * AdConfigMapper starts a native place from the style of its template.
 */
class NativeUiConfig(
    val style1: NativeStyle? = null, val style2: NativeStyle? = null, val style3: NativeStyle? = null,
    val style4: NativeStyle? = null, val style5: NativeStyle? = null, val style6: NativeStyle? = null,
    val style7: NativeStyle? = null, val style8: NativeStyle? = null, val style9: NativeStyle? = null,
    val style10: NativeStyle? = null, val style11: NativeStyle? = null, val style12: NativeStyle? = null,
    val style13: NativeStyle? = null, val style14: NativeStyle? = null, val style15: NativeStyle? = null,
    val style16: NativeStyle? = null, val style17: NativeStyle? = null, val style18: NativeStyle? = null,
) {
    /** No styles: every template keeps its own look. The int is the callers' marker argument. */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this()
}
