// Stand-in for Firebase Auth's the com.google.firebase.auth.ktx extension of the served Firebase object (a sign-in service that
// can't be had here).
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
