package com.norbelia.text.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norbelia.text.databinding.MainActivityBinding
import com.norbelia.total.AnGuo
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher. A first run (privacy agreement not yet given) goes through AnGuo's splash flow to the
 * agreement screen, which comes back here once the user agrees.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    lateinit var _toolbar: Toolbar
    lateinit var _bottomNav: BottomNavigationView
    lateinit var _fab: FloatingActionButton
    lateinit var _viewPager: ViewPager

    private lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AnGuo.isAgreePrivacyPolicy()) {
            AnGuo.startSplash(this, MainActivity::class.java)
            return
        }
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MainActivity_ViewBinding(this)
        setSupportActionBar(_toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AnGuo.onCreateOptionsMenu(this, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AnGuo.onPrepareOptionsMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    fun onClickFab(view: View) {
    }

    fun onLongClickFab(view: View): Boolean = false

    fun onViewPagerPageSelected(position: Int) {
    }
}
