/*
 * Base for array visitors that turn an annotation array value into a String[] passed to the
 * subclass's consume.
 */
package app.metadata;

import id.ClassId;
import id.Name;
import source.SourceElement;
import visitor.AnnotationVisitor;
import visitor.ArrayVisitor;

import java.util.ArrayList;

// Collects the string elements of an array value and hands them over once the array ends.
public abstract class StringArrayVisitor implements ArrayVisitor {
    /**
     * Filled by visitValue in visit order and never cleared here, so a second finish would pass
     * the same strings again plus any added since.
     */
    public final ArrayList values = new ArrayList();

    public abstract void consume(String[] strings);

    @Override
    public final void visitEnumEntry(ClassId enumClassId, Name enumEntryName) {
    }

    @Override
    public final AnnotationVisitor visitNestedArray(ClassId classId) {
        return null;
    }

    @Override
    public final void onSource(SourceElement source) {
    }

    @Override
    public final void visitValue(Object value) {
        // Non-string values are dropped silently, so the final array can be shorter than the
        // visited one.
        if (value instanceof String) {
            this.values.add(value);
        }
    }

    @Override
    public final void finish() {
        // toArray with a String[0] template returns a String[] sized to the list, so the cast
        // holds; with no strings, an empty array is consumed.
        Object[] strings = this.values.toArray(new String[0]);
        String[] stringArray = (String[]) strings;
        consume(stringArray);
    }
}
