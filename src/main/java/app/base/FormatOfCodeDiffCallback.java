package app.base;

import androidx.recyclerview.widget.DiffUtil;

import com.elnetra.featuremain.data.FormatOfCode;

/**
 * Any two items count as the same item, so the list is compared by content equality only.
 */
public final class FormatOfCodeDiffCallback extends DiffUtil.ItemCallback<FormatOfCode> {
    @Override
    public final boolean areItemsTheSame(FormatOfCode obj, FormatOfCode obj2) {
        FormatOfCode formatOfCode = (FormatOfCode) obj;
        FormatOfCode formatOfCode2 = (FormatOfCode) obj2;
        return true;
    }

    @Override
    public final boolean areContentsTheSame(FormatOfCode obj, FormatOfCode obj2) {
        return ((FormatOfCode) obj).equals((FormatOfCode) obj2);
    }
}
