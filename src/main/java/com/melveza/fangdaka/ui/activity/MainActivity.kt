/*
 * Inflates activity_main through data binding, finds the NavHostFragment it contains and lets
 * navView follow that host's navigation controller.
 */
package com.melveza.fangdaka.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.melveza.fangdaka.R
import com.melveza.fangdaka.databinding.ActivityMainBinding

/**
 * 主页面：导航容器与底部首页/我的两个标签
 */
class MainActivity : AppCompatActivity() {

    lateinit var mDatabind: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The host fragment exists only after setContentView has inflated the layout, so this
        // lookup must come after it. The as cast throws if no fragment has that id or if it has
        // another type.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mDatabind.navView.setupWithNavController(navHost.navController)
    }
}
