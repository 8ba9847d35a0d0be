/*
 * Reads rows from the stream at a caller-given path and maps the columns, by position, to a key
 * list fixed at creation. Each row becomes a plain Editor. The getFactory methods are the only way
 * to build one. The variant without the flag reads plain text, and the other lets the caller
 * choose Base64 decoding per line. selectAll hands the stored stream to execute.
 */
package jaltelix.lib.mdb;

import reader.BaseReader;

import android.content.Context;

import androidx.annotation.Keep;

import jaltelix.lib.Editor;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import entity.EntityFlags;

@Keep
public final class MbdFactory extends MbdReader<Editor> {

    private final InputStream mStream;
    private final String[] mKeys;

    /**
     * The constructor is private, so instances come only from the getFactory methods.
     */
    private MbdFactory(Context context, String path, boolean hasEncode, String... keys) throws IOException {
        super(hasEncode);
        this.mStream = BaseReader.getInputStream(context, path);
        this.mKeys = keys;
    }

    @Keep
    public static MbdFactory getFactory(Context context, String path, boolean hasEncoding, String... keys) throws IOException {
        return new MbdFactory(context, path, hasEncoding, keys);
    }

    @Keep
    public static MbdFactory getFactory(Context context, String path, String... keys) throws IOException {
        return new MbdFactory(context, path, false, keys);
    }

    @Override
    public Editor createResult(String tableName, String[] columns) {
        Editor entity = EntityFlags.newEditor();
        // setup the values to map keys
        int maxIndex = mKeys.length < columns.length ? mKeys.length : columns.length;
        for(int i = 0; i < maxIndex; i++) {
            entity.put(mKeys[i], columns[i]);
        }
        return entity;
    }

    @Keep
    public List<Editor> selectAll(String... tableNames) throws IOException, IllegalAccessException {
        // perform execution data from input stream
        return execute(mStream, tableNames);
    }

}
