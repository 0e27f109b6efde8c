// The coroutine helpers in this file build on the standard library's internal continuation classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils")

package app.support

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.media.audiofx.AudioEffect
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.measurement.internal.zzes
import com.google.protobuf.ByteString
import video.Video
import video.VideoFolder
import java.io.File
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Flatten list of folders into list of media.
 * Not recursive, single-level flatten.
 */
fun List<VideoFolder>.flattenItems(): List<Video> {
    val out = mutableListOf<Video>()

    // Folder order is kept, and the videos stay in order within each folder.
    this.forEach { n ->
        out.addAll(
            n.videos
        )
    }

    return out
}

/**
 *  Verifies the given table exists and has all the given columns, creating the table first if it is missing.
 *  Extra columns are only logged.
 *
 *  @param monitor Debug monitor, must not be null.
 *  @param db Database to examine.
 *  @param tableName Table name.
 *  @param createTableWithColumns create table command for given table.
 *  @param columnToVerify comma-separated names of the required columns
 *  @param columnsToAdd Pairs of column name and the SQL statement that adds that column; the statement is
 *  executed when the column is missing.
 *  Throws `SQLiteException` if a required column is missing.
 */
fun verifyTableColumns(
    monitor: zzes?,
    db: SQLiteDatabase,
    tableName: String,
    createTableWithColumns: String,
    columnToVerify: String,
    columnsToAdd: Array<String>?
) {

    if (monitor == null) {
        throw IllegalArgumentException("Monitor must not be null")
    }

    /*
     * Check if table exists.
     */
    var cursor: Cursor? = null
    var hasTable = false

    try {
        cursor = db.query(
            "SQLITE_MASTER",
            arrayOf("name"),
            "name=?",
            arrayOf(tableName),
            null,
            null,
            null
        )
        hasTable = cursor.moveToFirst()
    } catch (e: SQLiteException) {
        // A failed lookup is only logged; hasTable stays false, so the create statement runs next.
        monitor.zzi().zza("Error querying for table", tableName, e)

    } finally {
        cursor?.close()
    }

    if (!hasTable) {

        // table doesn't exist, create it
        db.execSQL(createTableWithColumns)
    }

    // ensure the table has the columns
    try {
        val columns = HashSet<String>()
        // LIMIT 0 returns the column names without reading any rows.
        cursor = db.rawQuery("SELECT * FROM $tableName LIMIT 0", null)

        try {
            Collections.addAll(columns, *cursor.columnNames)
        } finally {
            cursor.close()
        }

        // Java split semantics: trailing empty names are dropped
        for (column in Pattern.compile(",").split(columnToVerify)) {
            // Each required name is removed from the set, so a name listed twice fails the second
            // time. An empty columnToVerify splits into one empty name, which is reported as
            // missing.
            if (!columns.remove(column)) {
                throw SQLiteException("Table $tableName is missing required column: $column")
            }
        }

        columnsToAdd?.let {
            // The array holds pairs: a column name at an even index and its SQL at the next index,
            // so its length must be even.
            var i = 0
            while (i < it.size) {
                if (!columns.remove(it[i])) {
                    db.execSQL(it[i + 1])
                }
                i += 2
            }
        }

        // Columns left after removing the required and optional names are the extras.
        if (columns.isNotEmpty()) {
            monitor
                .zzi()
                .zza(
                    "Table has extra columns. table, columns",
                    tableName,
                    TextUtils.join(", ", columns)
                )
        }

    } catch (e: SQLiteException) {
        monitor
            .zzf()
            .zza("Failed to verify columns on table that was just created", tableName)

        // The exception is rethrown after logging, so the caller still sees a missing column as a
        // failure.
        throw e
    }
}

/**
 * Restricts the database file to read and write access by its owner only.
 *
 * @param monitor Debug monitor. Must not be null
 * @param db The database whose file permissions are changed.
 */
fun restrictDatabaseFilePermissions(monitor: zzes?, db: SQLiteDatabase) {

    if (monitor == null) {
        throw IllegalArgumentException("Monitor must not be null")
    }

    val dbFile = File(db.path)

    // Access for everyone is cleared first, then granted to the owner only. Granting owner access
    // alone would not remove existing permissions for others.
    if (!dbFile.setReadable(false, false)) {
        monitor.zzi().zza("Failed to turn off database read permission")
    }

    if (!dbFile.setWritable(false, false)) {
        monitor.zzi().zza("Failed to turn off database write permission")
    }

    if (!dbFile.setReadable(true, true)) {
        monitor.zzi().zza("Failed to turn on database read permission for owner")
    }

    if (!dbFile.setWritable(true, true)) {
        monitor.zzi().zza("Failed to turn on database write permission for owner")
    }

}

/**
 * Broadcasts a request to open an audio effect control session for the given session ID.
 * @param context context
 * @param audioSessionId the audio session ID that should be opened for control
 */
fun openAudioEffectSession(context: Context, audioSessionId: Int) {
    Intent().let {
        it.action = AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION

        // The audio session that the effects apply to.
        it.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId)

        // Package name of the application requesting the effects.
        it.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.packageName)

        // Type of content being played.
        it.putExtra(
            AudioEffect.EXTRA_CONTENT_TYPE,
            AudioEffect.CONTENT_TYPE_MUSIC
        )

        context.sendBroadcast(it)
    }
}

/**
 * Broadcasts a request to close the audio effect control session for the given session ID.
 * @param context context
 * @param audioSessionId the audio session ID that was previously opened
 */
fun closeAudioEffectSession(context: Context, audioSessionId: Int) {
    Intent().let {
        it.action = AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        it.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId)
        it.putExtra(
            AudioEffect.EXTRA_PACKAGE_NAME,
            context.packageName
        )

        // This should pair with a matching open broadcast for the same session ID.
        context.sendBroadcast(it)
    }
}

/**
 * Shows the dialog under its class's simple name as tag; if a fragment with that tag already exists,
 * that one is shown instead.
 */
fun AppCompatActivity.showDialogFragment(fragment: DialogFragment, bundle: Bundle?, flags: Int) {
    try {
        val tag = fragment::class.simpleName
        // Reusing a fragment already added under the same tag avoids stacking a duplicate dialog.
        val existing = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        (existing ?: fragment).show(supportFragmentManager, tag)
    } catch (e: IllegalStateException) {
        // show() throws IllegalStateException once the activity's state is saved; the dialog is
        // then dropped.
        e.printStackTrace()
    }
}

/**
 * The same for a dialog shown from a fragment: it goes to the FragmentManager the fragment is in,
 * where the fragment's setFragmentResultListener registers its result listeners.
 */
fun Fragment.showDialog(fragment: DialogFragment, bundle: Bundle? = null, flags: Int = 0) {
    try {
        val tag = fragment::class.simpleName
        val existing = parentFragmentManager.findFragmentByTag(tag) as DialogFragment?
        (existing ?: fragment).show(parentFragmentManager, tag)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

/**
 * Hides the action bar if it is showing.
 */
fun AppCompatActivity.hideActionBar() {
    if (supportActionBar != null) {
        if (supportActionBar!!.isShowing) {
            supportActionBar!!.hide()
        }
    }
}

/**
 * Shows the action bar if it is hidden.
 */
fun AppCompatActivity.showActionBar() {
    if (supportActionBar != null) {
        if (!supportActionBar!!.isShowing) {
            supportActionBar!!.show()
        }
    }
}

/**
 * Sets the brightness of this activity's window.
 */
fun AppCompatActivity.setScreenBrightness(screenBrightness: Float) {
    val attributes = window.attributes
    attributes.screenBrightness = screenBrightness
    // Assigning the attributes back is what applies the change to the window. Brightness runs from
    // 0 to 1, and a negative value uses the default.
    window.attributes = attributes
}

/**
 * Creates a thread-safe lazy value.
 */
@JvmName("lazy")
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

/**
 * Converts a progress value centered at 1500 to a signed level.
 */
fun encodeOffset(progress: Int): Short =
    when {
        // 1500 maps to level 0; for example, 2300 gives 800 and 700 gives -800. Results outside
        // the Short range wrap.
        progress == 1500 -> 0
        progress < 1500 || progress > 1500 -> progress - 1500
        else -> progress
    }.toShort()

/**
 * Converts a signed level back to a progress value centered at 1500.
 */
fun decodeOffset(level: Short): Int {
    val value = level.toInt()
    return when {
        // This is the inverse of encodeOffset; for example, -800 gives 700.
        value == 0 -> 1500
        value < 0 || value > 0 -> value + 1500
        else -> value
    }
}

/**
 * Escapes the bytes as text: quotes, backslashes and control characters get backslash escapes,
 * other non-printable bytes become three-digit octal escapes.
 */
fun escapeBytes(input: ByteString): String {
    // The capacity is only the input length; any escape makes the output longer.
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        val value = input.byteAt(i).toInt()
        when (value) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                // Values outside 32..126 are escaped, including negative ones.
                if (value < 32 || value > 126) {
                    builder.append('\\')
                    // The masks keep each digit in 0..7, so every such escape is a backslash and
                    // three octal digits; 200 gives "\310" (3, 1, 0).
                    builder.append((((value ushr 6) and 3) + 48).toChar())
                    builder.append((((value ushr 3) and 7) + 48).toChar())
                    builder.append(((value and 7) + 48).toChar())
                } else {
                    builder.append(value.toChar())
                }
            }
        }
    }
    return builder.toString()
}

/**
 * Creates a coroutine from the suspending block without intercepting it.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Suspend lambdas that already extend BaseContinuationImpl build their own coroutine, so no
    // wrapper is needed.
    if (this is BaseContinuationImpl) {
        return this.create(receiver, completion)
    }
    val context = completion.context
    // label 0: not started yet, label 1: block has run, anything else: already completed
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        // The label is advanced before the block runs, so when a suspended block
                        // resumes, the call lands in branch 1 rather than starting the block
                        // again.
                        label = 1
                        // A failure passed in on the first resume is rethrown here, before the
                        // block is invoked.
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                            .invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        // The block's result, or the failure it resumed with, becomes the
                        // coroutine's completion value.
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
    } else {
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>)
                            .invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
    }
}

/**
 * Returns the continuation wrapped by the context's interceptor, or this continuation if there is none.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
