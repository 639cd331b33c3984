/* Stand-in for the synchronization server tools' kinds of schema difference and their message texts. */
package ianywhere.ml.design.schema.diff;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public enum SchemaDiffType {
    MISSING_TABLE,
    MISSING_COLUMN;

    /** The text of each kind by its name: {0} is the table, {1} the column. */
    public static ResourceBundle getResources() {
        return new ListResourceBundle() {
            @Override
            protected Object[][] getContents() {
                return new Object[][] {
                    {MISSING_TABLE.name(), "Missing table {0}"},
                    {MISSING_COLUMN.name(), "Missing column {1} of table {0}"}};
            }
        };
    }
}
