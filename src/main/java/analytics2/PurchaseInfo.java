/*
 * Holds one purchase as an immutable value: fourteen optional fields, each null when absent, plus
 * the inherited unknown fields. The constructor, equals, hashCode and toString all list the fields
 * in declaration order, so a new field belongs in all four at the same place, and hash values
 * depend on that order.
 */
package analytics2;

/**
 * The purchase an event reports: product, quantity, price and the store's order data. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class PurchaseInfo extends BaseEvent {
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 5, PurchaseInfo.class);

    /**
     * Boxed types let each field be null, which stands for not set; toString leaves such fields
     * out, while equals and hashCode treat null as a value of its own.
     */
    public final String productId;
    public final Integer quantity;
    public final Double price;
    public final String currency;
    public final String orderId;
    public final String purchaseToken;
    public final String packageName;
    public final String signature;
    public final Integer purchaseState;
    public final Long purchaseTime;
    public final String developerPayload;
    public final String title;
    public final String description;
    public final String originalJson;

    public PurchaseInfo(String productId, Integer quantity, Double price, String currency, String orderId, String purchaseToken, String packageName, String signature, Integer purchaseState, Long purchaseTime, String developerPayload, String title, String description, String originalJson, EventContext unknownFields) {
        // Stores the arguments as given, without checks; unknownFields goes to the base class, and
        // equals and hashCode read it back through getUnknownFields.
        super(unknownFields);
        this.productId = productId;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
        this.signature = signature;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo that = (PurchaseInfo) other;
        // Unknown fields are compared first, then each field with areEqual, which counts two nulls
        // as equal. Price compares with Double.equals, so 0.0 and -0.0 differ while two NaN prices
        // match.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(productId, that.productId)
                && Preconditions.areEqual(quantity, that.quantity)
                && Preconditions.areEqual(price, that.price)
                && Preconditions.areEqual(currency, that.currency)
                && Preconditions.areEqual(orderId, that.orderId)
                && Preconditions.areEqual(purchaseToken, that.purchaseToken)
                && Preconditions.areEqual(packageName, that.packageName)
                && Preconditions.areEqual(signature, that.signature)
                && Preconditions.areEqual(purchaseState, that.purchaseState)
                && Preconditions.areEqual(purchaseTime, that.purchaseTime)
                && Preconditions.areEqual(developerPayload, that.developerPayload)
                && Preconditions.areEqual(title, that.title)
                && Preconditions.areEqual(description, that.description)
                && Preconditions.areEqual(originalJson, that.originalJson);
    }

    @Override
    public int hashCode() {
        // The hash is built once and kept in the inherited cachedHashCode, where zero means not
        // computed yet; a result of exactly zero is therefore rebuilt on every call, giving the
        // same number.
        int result = cachedHashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null, letting
            // int overflow wrap. With unknown-field hash u and only productId "a" (hash 97) set,
            // the first steps give u*37+97, and the thirteen null fields after it multiply that by
            // 37 thirteen more times.
            result = getUnknownFields().hashCode();
            result = result * 37 + (productId != null ? productId.hashCode() : 0);
            result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            result = result * 37 + (purchaseToken != null ? purchaseToken.hashCode() : 0);
            result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (purchaseState != null ? purchaseState.hashCode() : 0);
            result = result * 37 + (purchaseTime != null ? purchaseTime.hashCode() : 0);
            result = result * 37 + (developerPayload != null ? developerPayload.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (originalJson != null ? originalJson.hashCode() : 0);
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only non-null fields appear, each as ", name=value".
        if (productId != null) {
            sb.append(", productId=").append(productId);
        }
        if (quantity != null) {
            sb.append(", quantity=").append(quantity);
        }
        if (price != null) {
            sb.append(", price=").append(price);
        }
        if (currency != null) {
            sb.append(", currency=").append(currency);
        }
        if (orderId != null) {
            sb.append(", orderId=").append(orderId);
        }
        if (purchaseToken != null) {
            sb.append(", purchaseToken=").append(purchaseToken);
        }
        if (packageName != null) {
            sb.append(", packageName=").append(packageName);
        }
        if (signature != null) {
            sb.append(", signature=").append(signature);
        }
        if (purchaseState != null) {
            sb.append(", purchaseState=").append(purchaseState);
        }
        if (purchaseTime != null) {
            sb.append(", purchaseTime=").append(purchaseTime);
        }
        if (developerPayload != null) {
            sb.append(", developerPayload=").append(developerPayload);
        }
        if (title != null) {
            sb.append(", title=").append(title);
        }
        if (description != null) {
            sb.append(", description=").append(description);
        }
        if (originalJson != null) {
            sb.append(", originalJson=").append(originalJson);
        }
        // Replacing the first two characters turns the leading ", " into the prefix, so productId
        // p1 and quantity 2 give PurchaseInfo{productId=p1, quantity=2}. With every field null the
        // range is empty and the result is PurchaseInfo{}.
        return sb.replace(0, Math.min(2, sb.length()), "PurchaseInfo{").append('}').toString();
    }
}
