/*
 * Keeps two shared instances whose fields mean different things: the primary one is a header table
 * that fills a Header array from the end toward the front, evicting the oldest entries once their
 * hpackSize total passes 4096. The secondary one caches values read through AppPrefs. writeHeader
 * and writeInteger need sink to already hold an okio Buffer.
 */
package app.listener;

import android.content.Context;

import app.barcode.AppPrefs;
import okhttp3.internal.http2.Header;
import segment.RoutingFilter;
import okio.Buffer;
import okio.ByteString;

import java.util.Arrays;

public final class HeaderTable {
    public static HeaderTable primary;
    public static HeaderTable secondary;
    /**
     * On the primary instance, count is the number of entries, head the next free slot, size the
     * summed hpackSize and table the Header array. On the secondary instance, count, head, sink
     * and size hold preference values and table holds a Context.
     */
    public int count;
    public int head;
    public int size;
    public Object table;
    public Object sink;

    /**
     * The first entry goes to index 7 of the eight slots.
     */
    public static HeaderTable getPrimary() {
        if (primary == null) {
            HeaderTable ht = new HeaderTable();
            ht.count = 0;
            ht.table = new Header[8];
            ht.head = ((Header[]) ht.table).length - 1;
            ht.size = 0;
            ht.sink = null;
            primary = ht;
        }
        return primary;
    }

    public static HeaderTable getSecondary() {
        if (secondary == null) {
            HeaderTable ht = new HeaderTable();
            ht.count = 0;
            ht.head = 0;
            ht.sink = null;
            ht.size = 0;
            secondary = ht;


        }
        return secondary;
    }

    public void addEntry(Header entry) {
        int headerSize = entry.hpackSize;

        // Clear the table if the header is bigger than 4096
        if (headerSize > 4096) {
            Arrays.fill((Header[])this.table, null);
            this.head = ((Header[])this.table).length - 1;
            this.count = 0;
            this.size = 0;
            return;
        }

        // Evict headers until the new header fits within 4096
        int headersToRemove = 0;
        // Live entries fill head+1 to the end, with the oldest at the highest index, so this walks
        // down from the end until the new header fits.
        for(int i = ((Header[])this.table).length - 1; i >= this.head && 4096 < this.size + headerSize; --i) {
            headersToRemove++;
            this.size -= ((Header[])this.table)[i].hpackSize;
            --this.count;
        }
        if (headersToRemove > 0) {
            // Shifts the survivors up by the number removed so they stay packed against the end.
            System.arraycopy((Header[])this.table, this.head + 1, (Header[])this.table, this.head + 1 + headersToRemove, this.count);
            this.head += headersToRemove;
        }

        this.count++;

        //If array is now too small, grow
        if (this.count > ((Header[])this.table).length) {
            // Eight entries move to indexes 8..15 of a sixteen-slot array, and head becomes 7.
            Header[] arr = new Header[((Header[])this.table).length * 2];
            System.arraycopy(((Header[])this.table), 0, arr, ((Header[])this.table).length, ((Header[])this.table).length);
            this.head = ((Header[])this.table).length - 1;

            this.table = arr;
        }

        ((Header[])this.table)[this.head--] = entry;
        this.size += headerSize;
    }

    /**
     * Acts only on the first call with a non-null context, which it stores in table. Secondary
     * fields still at zero or null are then filled from stored preferences, and the max level and
     * user segment are written back.
     */
    public synchronized void loadPreferences(Context context) {
        if (context != null) {
            if(this.table == null) {
                this.table = context;
                HeaderTable ht = getSecondary();
                new AppPrefs((Context) ht.table);
                // A key is read only while its field is unset, so values already in memory take
                // precedence.
                if (ht.count <= 0 && AppPrefs.preferences.contains("pref_max_level")) {
                    ht.count = AppPrefs.preferences.getInt("pref_max_level", -1);
                }
                if (ht.head <= 0 && AppPrefs.preferences.contains("pref_max_level_cache")) {
                    ht.head = AppPrefs.preferences.getInt("pref_max_level_cache", -1);
                }
                if (ht.sink == null && AppPrefs.preferences.contains("pref_app_version")) {
                    ht.sink = AppPrefs.preferences.getString("pref_app_version", null);
                }
                if (ht.size == 0 && AppPrefs.preferences.contains("pref_user_segment")) {
                    int userSegment = AppPrefs.preferences.getInt("pref_user_segment", RoutingFilter.toPrefValue(4));
                    // Stored index 0..2 maps to segment 1..3, anything else to 4
                    switch(userSegment) {
                        case 0:
                            ht.size = 1;
                            break;
                        case 1:
                            ht.size = 2;
                            break;
                        case 2:
                            ht.size = 3;
                            break;
                        default:
                            ht.size = 4;
                    }
                }
                ht = getSecondary();
                if (ht.table != null && ht.count > 0) {
                    new AppPrefs((Context) ht.table);
                    AppPrefs.putInt(ht.count, "pref_max_level");
                }
                ht = getSecondary();
                if (ht.table != null && ht.size != 0) {
                    // Segment 4 is stored by removing the key.
                    if(ht.size == 4) {
                        new AppPrefs((Context)ht.table);
                        AppPrefs.remove("pref_user_segment");
                    } else {
                        new AppPrefs((Context)ht.table);
                        AppPrefs.putInt(RoutingFilter.toPrefValue(ht.size), "pref_user_segment");
                    }
                }
            }
        }
    }

    /**
     * A 5-byte string becomes the byte 5 followed by its five bytes.
     */
    public void writeHeader(ByteString entry) {
        // The size goes in a 7-bit prefix with no flag bits.
        this.writeInteger(entry.size(), 127, 0);
        ((Buffer)this.sink).write(entry);
    }

    // Writes an integer with a prefix of the given mask, followed by 7-bit continuation bytes
    public void writeInteger(int value, int prefixMask, int bits) {
        // After the prefix come seven bits per byte, low bits first, with the high bit set on
        // every byte except the last.
        if (value < prefixMask) {
            ((Buffer)this.sink).writeByte(bits | value);
        } else {
            ((Buffer)this.sink).writeByte(bits | prefixMask);
            int value1 = value - prefixMask;
            while (value1 >= 128) {
                ((Buffer)this.sink).writeByte((0x80 | value1 & 127));
                // For 300 with mask 127, this writes 127, then 0xAD for 173, then 1.
                value1 >>>= 7;
            }
            ((Buffer)this.sink).writeByte(value1);
        }
    }
}
