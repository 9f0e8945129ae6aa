package analytics2;

/** An enum that is encoded as a number: each constant carries its own wire code. */
public interface SelveLinViewModel {
}
