// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The application, set once by the app's Application class. */
lateinit var appContext: Application
