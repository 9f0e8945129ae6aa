/*
 * Analytics event message with final fields: type, name, time and values are used without null
 * checks, and the many other fields are optional. An EventContext is passed to the base class.
 * equals compares unknown fields and then every field, hashCode mixes the same fields once into
 * the inherited cachedHashCode, and toString lists only the fields that are set. ADAPTER is a
 * shared MessageAdapter bound to this class.
 */
package analytics2;

import java.util.List;

import pe.ChatBotUtils;
import util.Strings;

public final class TrackingEvent extends BaseEvent {

	public static final MessageAdapter ADAPTER = new MessageAdapter(3, 0, TrackingEvent.class);

	public final EventKind type;

	public final String name;

	public final Long time;

	public final Long systemTime;

	public final String instanceId;

	public final Long elapsedRealtime;

	public final Long duration;

	public final DeviceInfo info;

	public final AppInfo app;

	public final ErrorLevel user;

	public final Integer sessionSeq;

	public final Integer eventSeq;

	public final ErrorHandler eventPrev;

	public final PurchaseInfo purchase;

	public final String exception;

	public final String metaBase;

	public final ErrorCause meta;

	public final String category;

	public final String p1;

	public final String p2;

	public final List values;

	public final String dimensions;

	public final Integer count;

	public final Long firstTime;

	public final Long lastTime;

	/**
	 * type, name and time must be non-null, since equals, hashCode and toString dereference them
	 * without checks. The same holds for whatever Preconditions.copyOf returns for values. Every
	 * other argument may be null and is then treated as absent.
	 */
	public TrackingEvent(final EventKind type, final String name, final Long time, final Long systemTime, final String instanceId, final Long elapsedRealtime, final Long duration,
	                     final DeviceInfo info, final AppInfo app,
	                     final ErrorLevel user,
	                     final Integer sessionSeq, final Integer eventSeq, final ErrorHandler eventPrev,
	                     final PurchaseInfo purchase,
	                     final String exception,
	                     final String metaBase, final ErrorCause meta,
	                     final String category, final String p1, final String p2, final List values, final String dimensions,
	                     final Integer count, final Long firstTime, final Long lastTime, final EventContext eventContext) {
		super(eventContext);
		this.type = type;
		this.name = name;
		this.time = time;
		this.systemTime = systemTime;

		this.instanceId = instanceId;
		this.elapsedRealtime = elapsedRealtime;

		this.duration = duration;

		this.info = info;
		this.app = app;

		this.user = user;

		this.sessionSeq = sessionSeq;
		this.eventSeq = eventSeq;
		this.eventPrev = eventPrev;

		this.purchase = purchase;

		this.exception = exception;

		this.metaBase = metaBase;
		this.meta = meta;

		this.category = category;
		this.p1 = p1;
		this.p2 = p2;

		// Equality, hashing and printing all use the list returned here under the label "values".
		this.values = Preconditions.copyOf("values", values);

		this.dimensions = dimensions;

		this.count = count;
		this.firstTime = firstTime;
		this.lastTime = lastTime;
	}

	@Override public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TrackingEvent)) {
			return false;
		}
		final TrackingEvent that = (TrackingEvent) o;
		// Unknown fields are compared first, then each field in declaration order; because &&
		// short-circuits, the comparison stops at the first mismatch. Required fields call equals
		// directly and the rest go through Preconditions.areEqual.
		return getUnknownFields().equals(that.getUnknownFields()) &&
		       this.type.equals(that.type) &&
		       this.name.equals(that.name) &&
		       this.time.equals(that.time) &&
		       Preconditions.areEqual(this.systemTime, that.systemTime) &&
		       Preconditions.areEqual(this.instanceId, that.instanceId) &&
		       Preconditions.areEqual(this.elapsedRealtime, that.elapsedRealtime) &&
		       Preconditions.areEqual(this.duration, that.duration) &&
		       Preconditions.areEqual(this.info, that.info) &&
		       Preconditions.areEqual(this.app, that.app) &&
		       Preconditions.areEqual(this.user, that.user) &&
		       Preconditions.areEqual(this.sessionSeq, that.sessionSeq) &&
		       Preconditions.areEqual(this.eventSeq, that.eventSeq) &&
		       Preconditions.areEqual(this.eventPrev, that.eventPrev) &&
		       Preconditions.areEqual(this.purchase, that.purchase) &&
		       Preconditions.areEqual(this.exception, that.exception) &&
		       Preconditions.areEqual(this.metaBase, that.metaBase) &&
		       Preconditions.areEqual(this.meta, that.meta) &&
		       Preconditions.areEqual(this.category, that.category) &&
		       Preconditions.areEqual(this.p1, that.p1) &&
		       Preconditions.areEqual(this.p2, that.p2) &&
		       this.values.equals(that.values) &&
		       Preconditions.areEqual(this.dimensions, that.dimensions) &&
		       Preconditions.areEqual(this.count, that.count) &&
		       Preconditions.areEqual(this.firstTime, that.firstTime) &&
		       Preconditions.areEqual(this.lastTime, that.lastTime);
	}

	@Override public int hashCode() {
		// The hash is computed once and stored in the inherited cachedHashCode. Zero marks "not
		// yet computed", so an event whose hash comes out as 0 is recomputed on every call.
		int result = cachedHashCode;
		if (0 == result) {
			// Unknown fields seed the hash, matching their first place in equals.
			result = getUnknownFields().hashCode();
			result = result * 37 + this.type.hashCode();
			// name is mixed in through ChatBotUtils.combineHash, and time is added without a
			// further multiply; changing this step or its order changes every hash.
			result = ChatBotUtils.combineHash(result * 37, 37, this.name);
			result = result + this.time.hashCode();
			// Each optional field multiplies the running value by 37 and adds its hash, or 0 when
			// null. With result 2 and systemTime null this gives 74; with systemTime 5L it gives
			// 74 + 5 = 79.
			result = result * 37 + (this.systemTime != null ? this.systemTime.hashCode() : 0);
			result = result * 37 + (this.instanceId != null ? this.instanceId.hashCode() : 0);
			result = result * 37 + (this.elapsedRealtime != null ? this.elapsedRealtime.hashCode() : 0);
			result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
			result = result * 37 + (this.info != null ? this.info.hashCode() : 0);
			result = result * 37 + (this.app != null ? this.app.hashCode() : 0);
			result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
			result = result * 37 + (this.sessionSeq != null ? this.sessionSeq.hashCode() : 0);
			result = result * 37 + (this.eventSeq != null ? this.eventSeq.hashCode() : 0);
			result = result * 37 + (this.eventPrev != null ? this.eventPrev.hashCode() : 0);
			result = result * 37 + (this.purchase != null ? this.purchase.hashCode() : 0);
			result = result * 37 + (this.exception != null ? this.exception.hashCode() : 0);
			result = result * 37 + (this.metaBase != null ? this.metaBase.hashCode() : 0);
			result = result * 37 + (this.meta != null ? this.meta.hashCode() : 0);
			result = result * 37 + (this.category != null ? this.category.hashCode() : 0);
			result = result * 37 + (this.p1 != null ? this.p1.hashCode() : 0);
			result = result * 37 + (this.p2 != null ? this.p2.hashCode() : 0);
			// values is hashed without a null check, like the required fields.
			result = result * 37 + this.values.hashCode();
			result = result * 37 + (this.dimensions != null ? this.dimensions.hashCode() : 0);
			result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
			result = result * 37 + (this.firstTime != null ? this.firstTime.hashCode() : 0);
			result = result * 37 + (this.lastTime != null ? this.lastTime.hashCode() : 0);
			cachedHashCode = result;
		}
		return result;
	}

	@Override public String toString() {
		// Every entry is appended separator-first and the builder starts from ", type=". At the
		// end, replace(0, 2, ...) swaps that leading ", " for "Event{".
		final StringBuilder sb = Strings.builderOf(", type=");
		sb.append(this.type);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", time=");
		sb.append(this.time);
		// Optional fields appear only when non-null, so the output never prints null for them.
		if (this.systemTime != null) {
			sb.append(", systemTime=");
			sb.append(this.systemTime);
		}
		if (this.instanceId != null) {
			sb.append(", instanceId=");
			sb.append(this.instanceId);
		}
		if (this.elapsedRealtime != null) {
			sb.append(", elapsedRealtime=");
			sb.append(this.elapsedRealtime);
		}
		if (this.duration != null) {
			sb.append(", duration=");
			sb.append(this.duration);
		}
		if (this.info != null) {
			sb.append(", info=");
			sb.append(this.info);
		}
		if (this.app != null) {
			sb.append(", app=");
			sb.append(this.app);
		}
		if (this.user != null) {
			sb.append(", user=");
			sb.append(this.user);
		}
		if (this.sessionSeq != null) {
			sb.append(", xxx_session_seq=");
			sb.append(this.sessionSeq);
		}
		if (this.eventSeq != null) {
			sb.append(", eventSeq=");
			sb.append(this.eventSeq);
		}
		if (this.eventPrev != null) {
			sb.append(", eventPrev=");
			sb.append(this.eventPrev);
		}
		if (this.purchase != null) {
			sb.append(", purchase=");
			sb.append(this.purchase);
		}
		if (this.exception != null) {
			sb.append(", exception=");
			sb.append(this.exception);
		}
		if (this.metaBase != null) {
			sb.append(", metaBase=");
			sb.append(this.metaBase);
		}
		if (this.meta != null) {
			sb.append(", meta=");
			sb.append(this.meta);
		}
		if (this.category != null) {
			sb.append(", category=");
			sb.append(this.category);
		}
		if (this.p1 != null) {
			sb.append(", p1=");
			sb.append(this.p1);
		}
		if (this.p2 != null) {
			sb.append(", p2=");
			sb.append(this.p2);
		}
		// An empty list adds no entry at all.
		if (!this.values.isEmpty()) {
			sb.append(", values=");
			sb.append(this.values);
		}
		if (this.dimensions != null) {
			sb.append(", dimensions=");
			sb.append(this.dimensions);
		}
		if (this.count != null) {
			sb.append(", count=");
			sb.append(this.count);
		}
		if (this.firstTime != null) {
			sb.append(", firstTime=");
			sb.append(this.firstTime);
		}
		if (this.lastTime != null) {
			sb.append(", lastTime=");
			sb.append(this.lastTime);
		}
		// Example: type A, name n, time 5 and nothing else set yields "Event{type=A, name=n,
		// time=5}".
		return sb.replace(0, 2, "Event{").append('}').toString();
	}
}
