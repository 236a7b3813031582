// Stand-in for Firebase Remote Config: its server can't be had here, so every value is the
// default the app sets, and a fetch changes nothing.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.putAll(defaults)
    }

    fun fetchAndActivate() {}

    fun getBoolean(key: String): Boolean = defaults[key] as? Boolean ?: false

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
