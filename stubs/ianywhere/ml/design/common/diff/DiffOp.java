/* Stand-in for the synchronization server tools' schema difference: one table or column that the schema lacks. */
package ianywhere.ml.design.common.diff;

import ianywhere.ml.design.common.PrettyPrinter;
import ianywhere.ml.design.schema.diff.SchemaDiffType;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DiffOp {

    private final SchemaDiffType _type;
    private final Object[] _names;

    public DiffOp(SchemaDiffType type, Object... names) {
        _type = type;
        _names = names;
    }

    /** Prints the difference as a line of text made from the resources. */
    public void toString(PrettyPrinter pp, ResourceBundle resources) {
        pp.println(MessageFormat.format(resources.getString(_type.name()), _names));
    }
}
