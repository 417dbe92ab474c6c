package app.adapter

/** The history pager's name for a tab's list adapter, which selects and deletes its codes. */
typealias SelectableAdapter = com.elnetra.featuremain.ui.adapter.ItemCodeAdapter
