/*
 * Open Activity subclass that only forwards onCreate to the platform and adds no behaviour for
 * subclasses to inherit.
 */
package com.selterex.meowfia.ui

import android.app.Activity
import android.os.Bundle

open class BaseActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
