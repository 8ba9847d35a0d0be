package reader;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads named tables out of one stream. The stream is UTF-8 text: a line "[NAME]" starts the
 * table NAME, and the lines after it, up to the next such line, are its rows (blank lines are
 * skipped). Each wanted table is handed to readEntry as a stream of its own rows.
 */
public abstract class BaseReader<T> {

    public static InputStream getInputStream(Context context, String assetPath) throws IOException {
        return context.getAssets().open(assetPath);
    }

    public abstract T onCreateType();

    /**
     * Reads the rows of one table into result; returning true stops the reading of the tables
     * still to come.
     */
    public abstract boolean readEntry(String tableName, InputStream stream, T result)
            throws IOException, IllegalAccessException;

    /**
     * The tables come in the order of tableNames; a name the stream lacks gives no rows. The
     * stream is closed at the end.
     */
    public T execute(InputStream inputStream, String... tableNames) throws IOException, IllegalAccessException {
        Map<String, StringBuilder> tables = new LinkedHashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder table = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("[") && line.endsWith("]")) {
                    table = new StringBuilder();
                    tables.put(line.substring(1, line.length() - 1).trim(), table);
                } else if (table != null && !line.trim().isEmpty()) {
                    table.append(line).append('\n');
                }
            }
        } finally {
            close(reader);
            close(inputStream);
        }
        T result = onCreateType();
        for (String tableName : tableNames) {
            StringBuilder rows = tables.get(tableName);
            InputStream stream = new ByteArrayInputStream(
                    (rows == null ? "" : rows.toString()).getBytes(StandardCharsets.UTF_8));
            if (readEntry(tableName, stream, result)) {
                break;
            }
        }
        return result;
    }

    /** Closes quietly; null is allowed. */
    public void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
