/*
 * Shows the settings layout and installs its toolbar as the support action bar; the toolbar lookup
 * only finds the view because setContentView has already run.
 */
package com.welriren.freebeautifulwallpapershd.views.settings

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.ResourceIds
import com.welriren.freebeautifulwallpapershd.base.BaseActivity

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        var toolbar = findViewById<Toolbar>(ResourceIds.IdValues.toolbar)

        setSupportActionBar(toolbar)
    }
}
