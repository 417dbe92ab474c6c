package com.elnetra.featuremain.data

/** The history filter's scope: the one class app.search.ScanScope. */
typealias FilterState = app.search.ScanScope
