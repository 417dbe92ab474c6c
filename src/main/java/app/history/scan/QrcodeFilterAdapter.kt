package app.history.scan

import androidx.recyclerview.widget.DiffUtil
import app.executor.AppExecutors
import com.elnetra.featuremain.data.FormatOfCode
import scanhistory.CodeFilterAdapter

/** The history filter's list of code kinds: CodeFilterAdapter with kinds told apart by their type id. */
class QrcodeFilterAdapter(appExecutors: AppExecutors) : CodeFilterAdapter(appExecutors, FormatDiff()) {

    class FormatDiff : DiffUtil.ItemCallback<FormatOfCode>() {
        /**
         * Items match by type id alone, so a kind whose other fields change is updated in place
         * rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: FormatOfCode, newItem: FormatOfCode) =
            oldItem.codeType.typeId == newItem.codeType.typeId

        override fun areContentsTheSame(oldItem: FormatOfCode, newItem: FormatOfCode) = oldItem == newItem
    }
}
