package ads;

/**
 * The subscription-update settings of a purchase flow: whether the flow may go on without the old
 * purchase's token or an original external transaction id.
 */
public class AdListener2 {
    public boolean allowEmptyOldPurchase;
}
