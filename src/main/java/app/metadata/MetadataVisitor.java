/*
 * Reads the members of one annotation into a ClassHeader, with the member names chosen by kind.
 * Kind 0 reads the short keys k, mv, xs, xi and pn and the arrays d1 and d2. Kind 1 reads only the
 * array b. Any other kind reads version, multifileClassName and the arrays data,
 * filePartClassNames and strings. visitMember writes scalar values straight into the header, while
 * visitArray returns a HeaderArrayVisitor or StringsArrayVisitor bound to this visitor, or null so
 * the array is skipped. Nested annotations, enum constants, sources and the end of the annotation
 * are ignored.
 */
package app.metadata;

import id.ClassId;
import id.Name;
import source.SourceElement;
import visitor.AnnotationVisitor;
import visitor.ArrayVisitor;

public final class MetadataVisitor implements AnnotationVisitor {
    public final ClassHeader header;
    /**
     * Selects the member-name set; the two-argument constructor stores any value, and values other
     * than 0 and 1 use the default branches.
     */
    public int kind;

    // Any kind other than 1 or 2 falls back to 0; the last argument is not used.
    public MetadataVisitor(ClassHeader classHeader, int kind, int ignored) {
        this(classHeader, kind == 1 ? 1 : (kind == 2 ? 2 : 0));
    }

    @Override
    public final AnnotationVisitor visitNestedAnnotation(ClassId annotationClassId, Name name) {
        // Returning null tells the caller not to descend into nested annotations.
        return null;
    }

    @Override
    public final void visitSource(Name name, SourceElement source) {
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final void visitEnumConstant(Name name, ClassId enumClassId, Name enumEntryName) {
    }

    public MetadataVisitor(ClassHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void visitMember(Object obj, Name name) {
        int kind = this.kind;
        ClassHeader classHeader = this.header;
        switch (kind) {
            case 0: {
                String nameString = name.asString();
                // Values of the wrong Java type are ignored for every key, so the header keeps its
                // previous value.
                if ("k".equals(nameString)) {
                    if (obj instanceof Integer) {
                        int intValue = ((Number) obj).intValue();
                        Kind kindFromId = (Kind) Kind.entries.get(intValue);
                        // When the lookup yields null the header still gets a kind, namely
                        // Kind.UNKNOWN.
                        if (kindFromId == null) {
                            kindFromId = Kind.UNKNOWN;
                        }
                        classHeader.kind = kindFromId;
                    }
                } else if ("mv".equals(nameString)) {
                    if (obj instanceof int[]) {
                        classHeader.metadataVersion = (int[]) obj;
                    }
                } else if ("xs".equals(nameString)) {
                    if (obj instanceof String) {
                        String str = (String) obj;
                        // Empty strings are skipped here and for pn, so an empty value never
                        // overwrites a name already set.
                        if (str.length() > 0) {
                            classHeader.multifileClassName = str;
                        }
                    }
                } else if ("xi".equals(nameString)) {
                    if (obj instanceof Integer) {
                        classHeader.extraInt = ((Number) obj).intValue();
                    }
                } else if ("pn".equals(nameString) && obj instanceof String) {
                    String packageName = (String) obj;
                    if (packageName.length() > 0) {
                        classHeader.packageName = packageName;
                    }
                }
                return;
            }
            // Kind 1 takes no scalar members at all; its only data arrives through the array b.
            case 1:
                break;
            default: {
                String nameString = name.asString();
                if ("version".equals(nameString)) {
                    if (obj instanceof int[]) {
                        classHeader.metadataVersion = (int[]) obj;
                    }
                    break;
                }
                if ("multifileClassName".equals(nameString)) {
                    // Unlike kind 0, a non-string value here clears the name to null instead of
                    // leaving it unchanged.
                    classHeader.multifileClassName = obj instanceof String ? (String) obj : null;
                }
                break;
            }
        }
    }

    @Override
    public final ArrayVisitor visitArray(Name name) {
        StringArrayVisitor stringArrayVisitor = null;
        switch (this.kind) {
            case 0: {
                String nameString = name.asString();
                // d1 and d2 get HeaderArrayVisitor modes 0 and 1, b in kind 1 gets mode 2, and any
                // other name yields null.
                if ("d1".equals(nameString)) {
                    stringArrayVisitor = new HeaderArrayVisitor(this, 0);
                } else if ("d2".equals(nameString)) {
                    stringArrayVisitor = new HeaderArrayVisitor(this, 1);
                }
                return stringArrayVisitor;
            }
            case 1:
                return "b".equals(name.asString()) ? new HeaderArrayVisitor(this, 2) : stringArrayVisitor;
            default: {
                String nameString = name.asString();
                // data and filePartClassNames share StringsArrayVisitor mode 0, strings uses mode
                // 1, and any other name returns null.
                if (!"data".equals(nameString) && !"filePartClassNames".equals(nameString)) {
                    if ("strings".equals(nameString)) {
                        stringArrayVisitor = new StringsArrayVisitor(this, 1);
                    }
                } else {
                    stringArrayVisitor = new StringsArrayVisitor(this, 0);
                }
                return stringArrayVisitor;
            }
        }
    }
}
