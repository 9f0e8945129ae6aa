/*
 * DataHolder packs many unrelated jobs into one class: an integer kind plus two untyped slots,
 * first and second, that each constructor fills for one use. Every method casts the slots to the
 * types its own use expects, so a method must only be called on a holder built by the matching
 * constructor, or a ClassCastException follows. The uses are a two-level resolution cache, a
 * cancellable scheduled task, URL normalization, a column-and-row table, a WorkDatabase preference
 * store, a dependency provider, an HTTP header list, beacon sending and view inflation. Beacon
 * sending reads the companion's static fields, which setConfig must fill first.
 */
package app.binding.adapter

import ads.ColumnInfo
import analytics2.BeaconThread
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.listener.AppHelpers
import billing.BillingResult
import com.facebook.appevents.h_2
import content.ContentPartBuilder
import encoding.CharsetHolder
import httpheaders.HeaderListBuilder
import java.io.UnsupportedEncodingException
import java.net.IDN
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.functions.Function2
import module.ContextModule
import module.SourceConfig
import module.SourceFactory
import pool.BoundedPool
import provider.ProvidesSource
import reflect.Navigation
import result.Result
import textinput.InputWatcher
import textinput.LayoutFactory
import typecache.ChatListAdapter
import typecache.KeyWrapper
import typecache.TypeResolver
import vg.KClassRef
import typeinfo.TypeRef
import urls.UrlUtils
import utils.ResultUtils
import com.brivotra.android.milestone.R

class DataHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?,
) : ProvidesSource, TypeResolver {

    /**
     * Kind 13 gets a random UUID string and a BoundedPool(8), which is the slot shape sendBeacon
     * reads; kind 10 gets two nulls; every other kind gets two empty lists, which is the shape
     * toString and addRow use for kind 1 (columns, then rows).
     */
    constructor(i: Int) : this(
        i,
        if (i == 13) UUID.randomUUID().toString() else if (i == 10) null else ArrayList<Any>(),
        if (i == 13) BoundedPool(8) else if (i == 10) null else ArrayList<Any>(),
    )

    constructor(a: ContentPartBuilder, b: ScheduledFuture<*>) : this(7, a, b) {
        ResultUtils.requireValue(b, "future")
    }

    /**
     * The arguments are stored in swapped order: first holds the list c and second holds the
     * billing result d.
     */
    constructor(d: BillingResult, c: ArrayList<*>) : this(9, c, d)

    constructor(c: WorkDatabase) : this(0, c, DatabaseInsert(c, 1))

    /**
     * second starts as null and is replaced by the watcher, which is also registered on the field,
     * so second and the field's listener are the same object.
     */
    constructor(c: EditText) : this(6, c, null) {
        val watcher = InputWatcher(c)
        second = watcher
        c.addTextChangedListener(watcher)
        // Double-checked locking creates one shared LayoutFactory for the process; instance is
        // assigned only after the changeWatcher lookup has been attempted, and a failed lookup is
        // ignored so the factory is still installed.
        if (LayoutFactory.instance == null) {
            synchronized(LayoutFactory.lock) {
                if (LayoutFactory.instance == null) {
                    val factory = LayoutFactory()
                    try {
                        LayoutFactory.changeWatcher = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            LayoutFactory::class.java.classLoader)
                    } catch (e: Throwable) {
                        // Ignored.
                    }
                    LayoutFactory.instance = factory
                }
            }
        }
        c.setEditableFactory(LayoutFactory.instance)
    }

    /**
     * Kind 8 holds the resolving function in first and, in second, the per-class cache that
     * resolve fills.
     */
    constructor(c: Function2<Any?, Any?, Any?>) : this(8, c, ConcurrentHashMap<Any?, Any?>())

    /**
     * second gets a builder holding the raw query only when the URL has one; normalizeUrl adds '?'
     * and the encoded query only when second is non-null.
     */
    constructor(c: URL) : this(14, c, null) {
        if (c.query != null) {
            second = UrlUtils.obtainBuilder()
                .append(c.query)
        }
    }

    /**
     * Both arrays are sized from list1, so list2 must be at least that long or indexing throws;
     * extra list2 entries are ignored.
     */
    constructor(list1: ArrayList<Int>, list2: ArrayList<Float>) : this(
        3, IntArray(list1.size),
        FloatArray(list1.size)
    ) {
        for (index in list1.indices) {
            (first as IntArray)[index] = list1[index]
            (second as FloatArray)[index] = list2[index]
        }
    }

    /**
     * Two or three values get evenly spaced positions: 0 and 1, or 0, 0.5 and 1.
     */
    constructor(a: Int, b: Int) : this(3, intArrayOf(a, b), floatArrayOf(0f, 1f))

    constructor(a: Int, b: Int, c: Int) : this(3, intArrayOf(a, b, c), floatArrayOf(0f, 0.5f, 1f))

    // Cache per class, then per list of type arguments.
    override fun resolve(key: KClassRef, types: ArrayList<*>): Any? {
        val cacheByClass = second as ConcurrentHashMap<Any?, Any?>
        val clazz = Navigation.toClass(key)
        // If two threads miss at once, putIfAbsent keeps the first adapter stored and both callers
        // use that one.
        val entry = cacheByClass[clazz] ?: run {
            val created = ChatListAdapter()
            cacheByClass.putIfAbsent(clazz, created) ?: created
        }
        val adapter = entry as ChatListAdapter
        // The inner key is the whole list of wrapped type arguments, so a hit needs the same
        // arguments in the same order.
        val keys = types.map { KeyWrapper(it as TypeRef) }
        return (adapter.cache[keys] ?: run {
            // Failures are wrapped in a Result and cached like successes, so a failing key is not
            // computed again; value then returns whatever the stored Result holds.
            val computed =
                try {
                    Result(
                        (this.first as Function2<Any?, ArrayList<*>, Any?>)
                            .invoke(key, types))
                } catch (e: Throwable) {
                    Result(ResultUtils.fromError(e))
                }
            adapter.cache.putIfAbsent(keys, computed) ?: computed
        } as Result).value
    }

    /**
     * The builder's flag is set before the future is cancelled, so code that checks the flag can
     * tell the work was cancelled even if the task has already started.
     */
    fun cancel2() {
        (first as ContentPartBuilder).cancelled = true

        // Cancel the future without interrupting a running task.
        (second as ScheduledFuture<*>).cancel(false)
    }

    fun normalizeUrl(): URL {
        try {
            val url = first as URL
            // Decode the host, then convert it to ASCII with IDN.
            val uri = URI(url.protocol,
                url.userInfo,
                IDN.toASCII(urlDecode(url.host)),
                url.port,
                null,
                null,
                null)
            // Encode non-ASCII characters in the path.
            val builder = UrlUtils.obtainBuilder()
            builder.append(uri.toASCIIString())
            // Spaces in the path and fragment become %20, while the query uses '+'; for example
            // path "/a b" gives "/a%20b" and query "q=a b" gives "q=a+b".
            appendEncoded(url.path,
                builder,
                false)
            // Encode the query
            if (second != null) {
                builder.append('?')
                appendEncoded(UrlUtils.finishBuilder(second as StringBuilder),
                    builder,
                    true)
            }

            // If the URL contains a fragment, encode that as well.
            if (url.ref != null) {
                builder.append('#')
                appendEncoded(url.ref,
                    builder,
                    false)
            }
            val normalizedUrl = URL(UrlUtils.finishBuilder(builder))
            // The result replaces first, so a later call works from the already normalized URL,
            // and the error paths return whatever first holds then.
            first = normalizedUrl
            return normalizedUrl
        } catch (mue: MalformedURLException) {
            // Just return the original url.
            return first as URL
        } catch (mue: URISyntaxException) {
            return first as URL
        } catch (mue: UnsupportedEncodingException) {
            return first as URL
        }
    }

    /**
     * Out-of-range indexes, including negative ones, give null instead of throwing.
     */
    fun getColumnName(i: Int): String? =
        if (i >= 0 && i < (this.first as ArrayList<ColumnInfo>).size) (this.first as ArrayList<ColumnInfo>)[i].name else null

    fun insert(item: Preference) {
        val db = first as WorkDatabase
        // The database is checked before the transaction starts; endTransaction in finally commits
        // only when setTransactionSuccessful was reached, so an exception from insertItem rolls
        // back and still propagates.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (second as DatabaseInsert).insertItem(item)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getLongPreference(s: String): Long? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1,
            s)
        val db = first as WorkDatabase
        db.assertNotSuspendingTransaction()
        val cursor = AppHelpers.runQuery(db,
            query)
        try {
            // null covers both cases: no row for the key, and a row whose long_value is SQL NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getLong(0)
            } else {
                null
            }
        } finally {
            // The cursor is closed first, then the query is released back to Room's statement
            // pool, even when reading throws.
            cursor.close()
            query.release()
        }
    }

    override fun get(): Any {
        // first must be a ContextModule; a missing context is reported as a NullPointerException,
        // and second supplies the SourceConfig passed with it to SourceFactory.
        val context: Context =
            ((this.first as ProvidesSource) as ContextModule).contextHolder.context
                ?: throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
        val o: Any = (second as ProvidesSource).get()
        return SourceFactory(context, o as SourceConfig)
    }

    fun addHeader(name: String, value: String?) {
        val headers = second as HeaderListBuilder
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (index in name.indices) {
            val ch = name[index]
            // Any char at or below 0x1f or at or above 0x7f is rejected, so tabs and all non-ASCII
            // text fail in both name and value.
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(String.format(Locale.US,
                    "Unexpected char %#04x at %d in header name: %s", ch.code, index, name))
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (index in value.indices) {
            val ch = value[index]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(String.format(Locale.US,
                    "Unexpected char %#04x at %d in header value: %s", ch.code, index, value))
            }
        }
        // Names and values alternate; drop every existing pair with this name.
        val namesAndValues = headers.namesAndValues
        // With [A, 1, B, 2, a, 3] and name "a": at i=0 the pair A/1 is removed and i ends at 0
        // again; B is skipped (i=2); a/3 is removed, leaving [B, 2], and then "a" is appended.
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
        namesAndValues.add(name)
        // Control chars were already rejected above, so this trim only strips leading and trailing
        // spaces.
        namesAndValues.add(value.trim { it <= ' ' })
    }

    fun sendBeacon(extraParams: HashMap<String, String>?, url: String) {
        val config = settings
        // Beacons are sent only after setConfig has run and only for URLs that are keys in its
        // config; setConfig assigns baseParams and settings together, so baseParams is set
        // whenever settings is.
        if (config != null) {
            if (config[url] != null) {
                // The base parameters are copied so the shared map is never changed; extraParams
                // go in last and override both base values and sdk_beacon_id on equal keys.
                val params = HashMap(baseParams!!)
                params["sdk_beacon_id"] = first as String
                if (extraParams != null) {
                    params.putAll(extraParams)
                }
                BeaconThread(1, this, url, params).start()
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder()
                val columns = this.first as ArrayList<ColumnInfo>
                var i = 0
                // The header line lists column names joined by " | " with a newline after the
                // last, e.g. "id | name\n"; each row then prints its values in column order,
                // looked up by name.
                while (i < columns.size) {
                    builder.append(columns[i].name).append(if (i == columns.size - 1) "\n" else " | ")
                    i++
                }
                val rows = second as ArrayList<ContentValues>
                for (row in rows) {
                    var j = 0
                    while (j < columns.size) {
                        builder.append(row.getAsString(getColumnName(j))).append(if (j == columns.size - 1) "\n" else " | ")
                        j++
                    }
                }
                return builder.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        @JvmField
        var currentUrl: String? = null

        @JvmField
        var baseParams: HashMap<String, String>? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var settings: Map<String, String>? = null

        @JvmStatic
        fun addRow(holder: DataHolder, cursor: Cursor) {
            val values = ContentValues()
            for (column in holder.first as ArrayList<ColumnInfo>) {
                val type = column.type
                val index = column.index
                val name = column.name
                // Type 1 is read as long, 2 as double, 4 as blob, and any other type as a string;
                // each value is read from the column's own cursor index and stored under its name.
                when (type) {
                    1 -> {
                        values.put(name, cursor.getLong(index))
                    }
                    2 -> {
                        values.put(name, cursor.getDouble(index))
                    }
                    4 -> {
                        values.put(name, cursor.getBlob(index))
                    }
                    else -> {
                        values.put(name, cursor.getString(index))
                    }
                }
            }
            (holder.second as ArrayList<ContentValues>).add(values)
        }

        @JvmStatic
        fun setConfig(params: HashMap<String, String>, config: Map<String, String>) {
            // currentUrl becomes "" when the config has no "url" entry.
            currentUrl = config["url"] ?: ""
            initialized = true
            baseParams = params
            settings = config
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendEncoded(s: String, out: StringBuilder, plusIsSpace: Boolean) {
            var i = 0
            // Iteration is by code point: ASCII chars other than space are copied as they are, so
            // an existing '%' or '#' is not escaped, and a surrogate pair advances i by two so its
            // low half is not encoded again.
            while (i < s.length) {
                val codePoint = s.codePointAt(i)
                if (codePoint == ' '.code) {
                    out.append(if (plusIsSpace) '+' else "%20")
                } else if (codePoint > 127) {
                    out.append(
                        URLEncoder.encode(String(Character.toChars(codePoint)),
                            CharsetHolder.charset.name()))
                    if (Character.charCount(codePoint) == 2) {
                        i++
                    }
                } else {
                    out.append(codePoint.toChar())
                }
                i++
            }
        }

        @JvmStatic
        fun urlDecode(s: String): String =
            try {
                // URLDecoder also turns '+' into a space; the checked encoding exception is
                // rethrown unchecked.
                URLDecoder.decode(s, CharsetHolder.charset.name())
            } catch (uee: UnsupportedEncodingException) {
                throw RuntimeException(uee)
            }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DataHolder {
            val rootView = inflater.inflate(
                R.layout.layout_one_button_notice,
                null, /* attachToParent= */
                false
            )
            // id always holds the view being checked, so the error names the first required view
            // that came back null; kind 4 keeps the root layout in first and the confirm button in
            // second.
            var id = R.id.noticeConfirmButton
            val button = h_2.l(R.id.noticeConfirmButton, rootView) as AppCompatButton?
            if (button != null) {
                id = R.id.noticeTitleText
                if ((h_2.l(R.id.noticeTitleText, rootView) as TextView?) != null) {
                    id = R.id.noticeImage
                    if ((h_2.l(R.id.noticeImage, rootView) as ImageView?) != null) {
                        id = R.id.noticeDescriptionText
                        if ((h_2.l(R.id.noticeDescriptionText, rootView) as TextView?) != null) {
                            return DataHolder(4, rootView as ConstraintLayout, button)
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
