package config

/** The remote config repository: one class, RemoteConfigState, holds it and its state. */
typealias RemoteConfigRepository = app.phonecode.settings.RemoteConfigState
