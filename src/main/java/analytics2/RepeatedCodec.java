/*
 * Codec for lists that hands work to an element codec. Sizing and writing treat each element as
 * its own field with the same tag, while the untagged forms throw UnsupportedOperationException.
 */
package analytics2;

import java.util.Collections;
import java.util.List;

import ui.widget.DelegateWrapper;

public final class RepeatedCodec extends FieldType {
    public final FieldType elementCodec;

    public RepeatedCodec(FieldType fieldType, int fieldNumber) {
        super(fieldNumber, List.class);
        this.elementCodec = fieldType;
    }

    @Override
    public final int sizeWithTag(int tag, Object obj) {
        List list = (List) obj;
        int i = 0;
        int size = list.size();
        int result = 0;
        // The total is the sum of each element's tagged size: three elements of 2 bytes each give
        // 6, and an empty list gives 0.
        while (i < size) {
            result += this.elementCodec.sizeWithTag(tag, list.get(i));
            i++;
        }
        return result;
    }

    @Override
    public final int sizeNoTag(Object obj) {
        List list = (List) obj;
        throw new UnsupportedOperationException("Repeated values can only be sized with a tag.");
    }

    @Override
    public final Object readFrom(ProtoReader protoReader) {
        // Reads a single element and wraps it in an immutable one-element list.
        return Collections.singletonList(this.elementCodec.readFrom(protoReader));
    }

    @Override
    public final void writeWithTag(DelegateWrapper delegateWrapper, int i, Object obj) {
        List list = (List) obj;
        int size = list.size();
        int index = 0;
        // Elements are written in list order; an empty list writes nothing.
        while (index < size) {
            this.elementCodec.writeWithTag(delegateWrapper, i, list.get(index));
            index++;
        }
    }

    @Override
    public final void writeNoTag(DelegateWrapper delegateWrapper, Object obj) {
        List list = (List) obj;
        throw new UnsupportedOperationException("Repeated values can only be encoded with a tag.");
    }
}
