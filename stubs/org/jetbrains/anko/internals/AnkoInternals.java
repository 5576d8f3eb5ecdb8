/*
 * Stand-in for Anko's AnkoInternals (Anko is not served by any registry here): starts an activity
 * with each pair as an intent extra.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
                                             Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        // Unlike Anko, non-Serializable Parcelables throw ClassCastException here.
        for (Pair<String, ?> param : params) {
            // The extras keep each value as its own type: a Long is read back by getLongExtra.
            intent.putExtra(param.getFirst(), (Serializable) param.getSecond());
        }
        ctx.startActivity(intent);
    }
}
