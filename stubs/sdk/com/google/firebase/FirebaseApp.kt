// Stand-in for Firebase's app object: no Firebase project exists here, so it only remembers the
// context it was started with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = FirebaseApp(context.applicationContext)
    }
}
