/* Stand-in for Firebase Remote Config (a server): with no server a fetch activates nothing, so
   values come from the defaults set here, false otherwise. */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null as Void?)
    }

    /**
     * Only "true", in any case, reads as true; Remote Config also takes "1" or "yes".
     */
    fun getBoolean(key: String) = defaults[key]?.toString().toBoolean()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
