/*
 * Loads every row of the QUOTATIONS table from the esys.mbd stream once, in the constructor,
 * turning each row into an editor that holds a description and an about text. The list and its
 * size are kept in final fields.
 */
package calendar.data;

import android.content.Context;

import jaltelix.lib.Editor;
import jaltelix.lib.mdb.MbdReader;

import reader.BaseReader;

import entity.EntityFlags;

import java.io.IOException;
import java.util.List;

public final class QuotationReader extends MbdReader<Editor> {
    public static QuotationReader instance;
    public final List<Editor> quotations;
    public final int quotationCount;

    public QuotationReader(Context context) throws IOException, IllegalAccessException {
        super(false);
        quotations = execute(BaseReader.getInputStream(context, "esys.mbd"), "QUOTATIONS");
        quotationCount = quotations.size();
    }

    @Override
    public final Editor createResult(String tableName, String[] columns) {
        Editor editor = EntityFlags.createEditor();
        // Each row needs at least two columns; a shorter row throws an index error.
        editor.put("KEY.DESCRIPTION", columns[0]);
        editor.put("KEY.ABOUT", columns[1]);
        return editor;
    }
}
