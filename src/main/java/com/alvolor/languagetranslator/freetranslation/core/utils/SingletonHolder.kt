package com.alvolor.languagetranslator.freetranslation.core.utils

/**
 * Thread-safe singleton implementation using double-checked locking.
 * This ensures that only one instance is created and shared across the app.
 */
open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    /**
     * The first null check skips locking once created; the second, inside the lock, stops two
     * racing threads from both creating.
     */
    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            val existing = instance
            if (existing != null) {
                existing
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator frees what it captured; later calls ignore arg and return
                // the cached instance.
                creator = null
                created
            }
        }
    }
}
