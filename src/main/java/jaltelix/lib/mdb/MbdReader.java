/*
 * Base for readers of tab-separated UTF-8 text, with one row per line and, optionally, each line
 * Base64-encoded. readEntry reads the stream to its end, splits each line into columns, and hands
 * them with the table name to the subclass's createResult. It collects the non-null results into
 * the list made by onCreateType. Both the reader and the stream are closed in finally, whether
 * reading ends normally or throws.
 */
package jaltelix.lib.mdb;

import reader.BaseReader;

import android.util.Base64;

import androidx.annotation.Keep;

import jaltelix.lib.Editor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Keep
public abstract class MbdReader<T extends Editor> extends BaseReader<List<T>> {

    private static final String TAB = "\t";
    private final static Charset UTF8 = StandardCharsets.UTF_8;

    private final boolean mHasEncode;

    @Keep
    public MbdReader(boolean hasEncoding) {
        this.mHasEncode = hasEncoding;
    }

    @Override
    public List<T> onCreateType() {
        return new ArrayList<>();
    }

    @Keep
    abstract public T createResult(String tableName, String[] columns) throws IllegalAccessException;

    @Keep
    @Override
    public boolean readEntry(String tableName, InputStream stream, List<T> result) throws IOException, IllegalAccessException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream, UTF8));
            String line;
            while ((line = reader.readLine()) != null) {
                T entry = createResult(tableName, parseLine(line));
                // When createResult returns null, that line is skipped instead of being added as a
                // null entry.
                if (entry != null) {
                    result.add(entry);
                }
            }
            return false;
        } finally {
            // closing streams
            this.close(reader);
            // The underlying stream is closed as well, so it can't be read again after this call.
            this.close(stream);
        }
    }

    /**
     * The limit -1 keeps trailing empty fields, so a row ending in tabs yields as many columns as
     * the file holds.
     */
    private String[] parseLine(String line) {
        if (mHasEncode) {
            // Each line is decoded on its own before being split. Base64.decode throws
            // IllegalArgumentException on malformed input.
            byte[] decoded = android.util.Base64.decode(line, Base64.DEFAULT);
            return (new String(decoded, UTF8)).split(TAB, -1);
        }
        return line.split(TAB, -1);
    }

}
