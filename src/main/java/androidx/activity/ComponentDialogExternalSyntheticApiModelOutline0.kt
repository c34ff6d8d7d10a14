/*
 * Wraps single calls into newer Android platform APIs in static helpers, all named m and told
 * apart only by parameter types. Most helpers construct a platform object, one casts, one reads a
 * dialog's back dispatcher, and two write a field on an object passed in. The helpers hold no
 * state, so they can be called in any order.
 */
package androidx.activity

import android.app.NotificationChannel
import android.app.job.JobWorkItem
import android.app.slice.Slice
import android.app.slice.SliceSpec
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
    /**
     * JvmStatic lets Java callers reach each helper as a static method without going through the
     * object instance.
     */
    @JvmStatic
    fun m(id: String, name: CharSequence?, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun m(intent: Intent): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    fun m(builder: Slice.Builder): Slice.Builder {
        return Slice.Builder(builder)
    }

    @JvmStatic
    fun m(uri: Uri, sliceSpec: SliceSpec): Slice.Builder {
        return Slice.Builder(uri, sliceSpec)
    }

    @JvmStatic
    fun m(type: String, revision: Int): SliceSpec {
        return SliceSpec(type, revision)
    }

    @JvmStatic
    fun m(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    fun m(context: Context, tag: String, sessionInfo: Bundle?): MediaSession {
        return MediaSession(context, tag, sessionInfo)
    }

    @JvmStatic
    fun m(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun m(onBackInvokedCallback: Any?): OnBackInvokedCallback? {
        // A null argument returns null, but a non-null object of any other type throws
        // ClassCastException.
        return onBackInvokedCallback as OnBackInvokedCallback?
    }

    @JvmStatic
    fun m(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        // Returns whatever dispatcher the dialog supplies, with no caching here.
        return componentDialog.getOnBackInvokedDispatcher()
    }

    // Intentionally empty.
    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(
        configuration: Configuration,
        colorMode: Int,
    ) {
        // Writes straight into the caller's Configuration, so the change is seen by everyone
        // holding that instance.
        configuration.colorMode = colorMode
    }

    @JvmStatic
    fun m(
        layoutParams: WindowManager.LayoutParams,
        layoutInDisplayCutoutMode: Int,
    ) {
        // Mutates the given LayoutParams in place, so it only takes effect when the caller applies
        // them to a window.
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    // Intentionally empty.
    @JvmStatic
    fun `m$1`(): Unit {
    }
}
