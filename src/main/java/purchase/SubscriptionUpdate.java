package purchase;

import androidx.annotation.Nullable;

/**
 * How a purchase replaces an earlier subscription: the old purchase's token or the original
 * external transaction id, and the replacement (proration) mode; none of them for a new purchase.
 */
public final class SubscriptionUpdate {
    @Nullable
    public String oldPurchaseToken;
    public int replacementMode;
    public int prorationMode;
    @Nullable
    public String externalTransactionId;
}
