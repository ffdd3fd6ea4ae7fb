/*
 * Starts an activity from the given context with the intent unchanged.
 */
package com.selterex.meowfia.utils

import android.content.Context
import android.content.Intent

object Commons {

    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
