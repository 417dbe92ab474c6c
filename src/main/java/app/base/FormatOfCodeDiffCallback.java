/*
 * DiffUtil callback for RecyclerView lists of FormatOfCode entries.
 */
package app.base;

import androidx.recyclerview.widget.DiffUtil;

import com.elnetra.featuremain.data.FormatOfCode;

public final class FormatOfCodeDiffCallback extends DiffUtil.ItemCallback<FormatOfCode> {
    @Override
    public final boolean areItemsTheSame(FormatOfCode obj, FormatOfCode obj2) {
        FormatOfCode formatOfCode = obj;
        FormatOfCode formatOfCode2 = obj2;
        // Every pair counts as the same item, so DiffUtil treats differences as in-place updates,
        // decided by equals in areContentsTheSame.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(FormatOfCode obj, FormatOfCode obj2) {
        return obj.equals(obj2);
    }
}
