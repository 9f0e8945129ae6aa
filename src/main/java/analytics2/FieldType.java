/*
 * Shared base for protobuf-style field codecs: each FieldDescriptor constant pairs an encoding
 * kind with a value class. Subclasses supply body writing, reading and sizing, which writeWithTag
 * and sizeWithTag wrap with the field key and, for kind 3, a length prefix. getCache builds one
 * RepeatedCodec per instance on first use and returns it afterwards.
 */
package analytics2;

import ui.widget.DelegateWrapper;

/**
 * Base for field codecs; the first constructor argument selects the encoding
 * (1 varint, 2 fixed 64-bit, 3 length-delimited, 4 fixed 32-bit).
 */
public abstract class FieldType {

	public static final FieldDescriptor
			BOOL = new FieldDescriptor(1, 2, Boolean.class),
			INT32 = new FieldDescriptor(1, 3, Integer.class),
			SINT32 = new FieldDescriptor(4, 4, Integer.class),
			INT64 = new FieldDescriptor(1, 5, Long.class),
			UINT64 = new FieldDescriptor(1, 6, Long.class),
			FIXED64 = new FieldDescriptor(2, 7, Long.class),
			DOUBLE = new FieldDescriptor(2, 8, Double.class),
			STRING = new FieldDescriptor(3, 0, String.class),
			MESSAGE = new FieldDescriptor(3, 1, EventContext.class);

	public RepeatedCodec cache;

	public final int wireType;
	public final Class valueClass;

	public FieldType(final int wireType, final Class valueClass) {
		this.wireType = wireType;
		this.valueClass = valueClass;
	}

	public final RepeatedCodec getCache() {
		if (this.cache == null) {
			this.cache = new RepeatedCodec(this, this.wireType);
		}
		return this.cache;
	}

	public abstract void writeNoTag(DelegateWrapper writer, Object value);

	/**
	 * Writes key, then length if needed, then body. Example: tag 3 with kind 3 gives wire type 2
	 * and key (3 << 3) | 2 = 26, then the body length as a varint, then the body.
	 */
	public void writeWithTag(final DelegateWrapper writer, final int tag, final Object value) {
		// map the encoding kind to the protobuf wire type
		int wt;
		switch (this.wireType) {
			case 1:
				wt = 0;
				break;
			case 2:
				wt = 1;
				break;
			case 3:
				wt = 2;
				break;
			case 4:
				wt = 5;
				break;
			default:
				// An unknown kind throws a NullPointerException before anything is written.
				throw null;
		}
		writer.writeVarint32((tag << 3) | wt);
		if (this.wireType == 3) {
			writer.writeVarint32(this.sizeNoTag(value));
		}
		this.writeNoTag(writer, value);
	}

	public abstract Object readFrom(final ProtoReader reader);

	public abstract int sizeNoTag(final Object value);

	public int sizeWithTag(final int tag, final Object value) {
		int valueSize = this.sizeNoTag(value);
		if (this.wireType == 3) {
			valueSize += DelegateWrapper.varint32Size(valueSize);
		}
		// The key is sized as tag << 3 without the wire type bits; for a tag above zero, setting
		// the three low bits leaves the varint byte count unchanged.
		return valueSize + DelegateWrapper.varint32Size(tag << 3);
	}
}
