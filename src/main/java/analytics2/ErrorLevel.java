/*
 * Holds a wide record of error details (times, counts, source location, thread and process names,
 * flags) and two lists, receipts and labels, as immutable fields with value semantics. The
 * constructor runs both lists through Preconditions.copyOf and stores every other argument as
 * given. equals and hashCode cover all twenty-seven fields plus the unknown fields in the same
 * order, and hashCode keeps its result in the inherited cachedHashCode. toString prints scalar
 * fields when they are not null and the two lists only when they are not empty.
 */
package analytics2;

import java.util.List;

/**
 * The user and session state sent along with events. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class ErrorLevel extends BaseEvent {
    /**
     * One adapter instance serves every ErrorLevel; it is handed this class as the type it builds.
     */
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 7, ErrorLevel.class);

    /**
     * Scalar fields are boxed and nullable; null means the value was absent, which toString skips
     * and hashCode counts as 0.
     */
    public final Long timestamp;
    public final String name;
    public final Integer errorCount;
    public final Integer severity;
    /**
     * Receipts keep the order they were given in; List.hashCode depends on that order, so the same
     * receipts in another order give a different hash.
     */
    public final List<Receipt> receipts;
    public final Integer retries;
    public final Long sentTime;
    public final Long recordedTime;
    public final Long lastSeen;
    public final Long durationMs;
    public final String message;
    public final Integer codeId;
    /**
     * hashCode uses Double.hashCode for ratio and threshold, which works on the bit pattern, so
     * 0.0 and -0.0 hash differently.
     */
    public final Double ratio;
    public final Long startTime;
    public final Double threshold;
    public final String source;
    public final Boolean fatal;
    public final String stackTrace;
    public final Integer line;
    public final Integer column;
    public final String file;
    public final String method;
    public final String thread;
    public final String process;
    public final String device;
    /**
     * Strings in order; as with receipts, that order enters hashCode.
     */
    public final List<String> labels;
    public final Boolean handled;

    /**
     * Argument order matches field order; many neighbours share a type (Long, Integer, String), so
     * swapped arguments still compile and land in the wrong field.
     */
    public ErrorLevel(Long timestamp, String name, Integer errorCount, Integer severity, List<Receipt> receipts, Integer retries, Long sentTime, Long recordedTime, Long lastSeen, Long durationMs, String message, Integer codeId, Double ratio, Long startTime, Double threshold, String source, Boolean fatal, String stackTrace, Integer line, Integer column, String file, String method, String thread, String process, String device, List<String> labels, Boolean handled, EventContext unknownFields) {
        super(unknownFields);
        this.timestamp = timestamp;
        this.name = name;
        this.errorCount = errorCount;
        this.severity = severity;
        // The list arguments go through Preconditions.copyOf under their field names; toString
        // calls isEmpty on what is stored here with no null check, so the stored lists must never
        // be null.
        this.receipts = Preconditions.copyOf("receipts", receipts);
        this.retries = retries;
        this.sentTime = sentTime;
        this.recordedTime = recordedTime;
        this.lastSeen = lastSeen;
        this.durationMs = durationMs;
        this.message = message;
        this.codeId = codeId;
        this.ratio = ratio;
        this.startTime = startTime;
        this.threshold = threshold;
        this.source = source;
        this.fatal = fatal;
        this.stackTrace = stackTrace;
        this.line = line;
        this.column = column;
        this.file = file;
        this.method = method;
        this.thread = thread;
        this.process = process;
        this.device = device;
        this.labels = Preconditions.copyOf("labels", labels);
        this.handled = handled;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut before walking all twenty-seven fields.
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if (!(other instanceof ErrorLevel)) {
            return false;
        }
        ErrorLevel that = (ErrorLevel) other;
        // Unknown fields first, then each field in declaration order; a field added to the class
        // must go here, into hashCode and into toString, or equal values could hash apart.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(timestamp, that.timestamp)
                && Preconditions.areEqual(name, that.name)
                && Preconditions.areEqual(errorCount, that.errorCount)
                && Preconditions.areEqual(severity, that.severity)
                && Preconditions.areEqual(receipts, that.receipts)
                && Preconditions.areEqual(retries, that.retries)
                && Preconditions.areEqual(sentTime, that.sentTime)
                && Preconditions.areEqual(recordedTime, that.recordedTime)
                && Preconditions.areEqual(lastSeen, that.lastSeen)
                && Preconditions.areEqual(durationMs, that.durationMs)
                && Preconditions.areEqual(message, that.message)
                && Preconditions.areEqual(codeId, that.codeId)
                && Preconditions.areEqual(ratio, that.ratio)
                && Preconditions.areEqual(startTime, that.startTime)
                && Preconditions.areEqual(threshold, that.threshold)
                && Preconditions.areEqual(source, that.source)
                && Preconditions.areEqual(fatal, that.fatal)
                && Preconditions.areEqual(stackTrace, that.stackTrace)
                && Preconditions.areEqual(line, that.line)
                && Preconditions.areEqual(column, that.column)
                && Preconditions.areEqual(file, that.file)
                && Preconditions.areEqual(method, that.method)
                && Preconditions.areEqual(thread, that.thread)
                && Preconditions.areEqual(process, that.process)
                && Preconditions.areEqual(device, that.device)
                && Preconditions.areEqual(labels, that.labels)
                && Preconditions.areEqual(handled, that.handled);
    }

    @Override
    public int hashCode() {
        // The inherited cachedHashCode holds 0 until the first call; the fold below runs once and
        // its result is reused, which holds because all fields are final. A fold that ends at
        // exactly 0 is redone on each call.
        int result = cachedHashCode;
        if (result == 0) {
            result = getUnknownFields().hashCode();
            // Each line multiplies the running value by 37 and adds one field's hash, null
            // counting as 0, and int overflow wraps. With unknown fields hashing to 2 and
            // timestamp 7L (Long hash 7), this step gives 2*37+7 = 81.
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (errorCount != null ? errorCount.hashCode() : 0);
            result = result * 37 + (severity != null ? severity.hashCode() : 0);
            // For a list this is List.hashCode, built from each element's hash in order.
            result = result * 37 + (receipts != null ? receipts.hashCode() : 0);
            result = result * 37 + (retries != null ? retries.hashCode() : 0);
            result = result * 37 + (sentTime != null ? sentTime.hashCode() : 0);
            result = result * 37 + (recordedTime != null ? recordedTime.hashCode() : 0);
            result = result * 37 + (lastSeen != null ? lastSeen.hashCode() : 0);
            result = result * 37 + (durationMs != null ? durationMs.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (codeId != null ? codeId.hashCode() : 0);
            result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (threshold != null ? threshold.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (fatal != null ? fatal.hashCode() : 0);
            result = result * 37 + (stackTrace != null ? stackTrace.hashCode() : 0);
            result = result * 37 + (line != null ? line.hashCode() : 0);
            result = result * 37 + (column != null ? column.hashCode() : 0);
            result = result * 37 + (file != null ? file.hashCode() : 0);
            result = result * 37 + (method != null ? method.hashCode() : 0);
            result = result * 37 + (thread != null ? thread.hashCode() : 0);
            result = result * 37 + (process != null ? process.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            result = result * 37 + (labels != null ? labels.hashCode() : 0);
            result = result * 37 + (handled != null ? handled.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended behind ", "; the return turns the first separator into
        // the prefix.
        StringBuilder sb = new StringBuilder();
        if (timestamp != null) {
            sb.append(", timestamp=").append(timestamp);
        }
        if (name != null) {
            sb.append(", name=").append(name);
        }
        if (errorCount != null) {
            sb.append(", errorCount=").append(errorCount);
        }
        if (severity != null) {
            sb.append(", severity=").append(severity);
        }
        // The lists appear only when non-empty, unlike the scalar fields, which appear whenever
        // they are not null.
        if (!receipts.isEmpty()) {
            sb.append(", receipts=").append(receipts);
        }
        if (retries != null) {
            sb.append(", retries=").append(retries);
        }
        if (sentTime != null) {
            sb.append(", sentTime=").append(sentTime);
        }
        if (recordedTime != null) {
            sb.append(", recordedTime=").append(recordedTime);
        }
        if (lastSeen != null) {
            sb.append(", lastSeen=").append(lastSeen);
        }
        if (durationMs != null) {
            sb.append(", durationMs=").append(durationMs);
        }
        if (message != null) {
            sb.append(", message=").append(message);
        }
        if (codeId != null) {
            sb.append(", codeId=").append(codeId);
        }
        if (ratio != null) {
            sb.append(", ratio=").append(ratio);
        }
        if (startTime != null) {
            sb.append(", startTime=").append(startTime);
        }
        if (threshold != null) {
            sb.append(", threshold=").append(threshold);
        }
        if (source != null) {
            sb.append(", source=").append(source);
        }
        if (fatal != null) {
            sb.append(", fatal=").append(fatal);
        }
        if (stackTrace != null) {
            sb.append(", stackTrace=").append(stackTrace);
        }
        if (line != null) {
            sb.append(", line=").append(line);
        }
        if (column != null) {
            sb.append(", column=").append(column);
        }
        if (file != null) {
            sb.append(", file=").append(file);
        }
        if (method != null) {
            sb.append(", method=").append(method);
        }
        if (thread != null) {
            sb.append(", thread=").append(thread);
        }
        if (process != null) {
            sb.append(", process=").append(process);
        }
        if (device != null) {
            sb.append(", device=").append(device);
        }
        // Same non-empty test as receipts; labels print through List.toString, e.g. "labels=[a,
        // b]".
        if (!labels.isEmpty()) {
            sb.append(", labels=").append(labels);
        }
        if (handled != null) {
            sb.append(", handled=").append(handled);
        }
        // With only name=E and labels [a] set the builder holds ", name=E, labels=[a]", and the
        // return gives "ErrorLevel{name=E, labels=[a]}"; with nothing set Math.min yields 0 and
        // the text is "ErrorLevel{}".
        return sb.replace(0, Math.min(2, sb.length()), "ErrorLevel{").append('}').toString();
    }
}
