package databinding

/** The rating sheet's views (bottom_sheet_rate_star): the rating row binding. */
typealias BottomSheetRateStarBinding = app.binding.RatingItemBinding
