package admapping

import com.elnetra.base.config.remote.model.formatadid.AdIdModel
import formatconfig.FormatAdId

/** Maps the remote ids of one ad format. */
class AdIdConfigMapper {
    /**
     * Keeps the three ids in the same order, adId to adIdV3.
     */
    fun map(model: AdIdModel): FormatAdId = FormatAdId(model.adId, model.adIdV2, model.adIdV3)
}
