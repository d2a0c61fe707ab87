// Stand-in for the LitePal library: base of stored models (save, update by id, setToDefault).
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    /**
     * The row id once saved or found; 0 before. Not carried through serialization, like LitePal.
     */
    long baseObjId;
    private List<String> fieldsToSetToDefault = new ArrayList<>();

    /**
     * Inserts the model as a new row, or, when it has been saved or found before, writes all its
     * fields to its row. The id field is filled. Returns false when the database refuses.
     */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            SQLiteDatabase db = table.db();
            ContentValues values = table.values(this, true, null);
            if (baseObjId > 0) {
                db.update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insert(table.name, null, values);
                if (id == -1) {
                    return false;
                }
                table.setId(this, id);
            }
            fieldsToSetToDefault.clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the fields that hold a non-default value (not 0, false or null) to the row with this
     * id, plus the fields named in setToDefault with their default value. Returns the rows changed.
     */
    public int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this, false, fieldsToSetToDefault);
        fieldsToSetToDefault.clear();
        if (values.size() == 0) {
            return 0;
        }
        return table.db().update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The next update writes this field's default value (0, false or null) too.
     */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }
}
