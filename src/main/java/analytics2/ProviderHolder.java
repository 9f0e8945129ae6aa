/*
 * An event subclass carrying one list built by Preconditions.newList.
 */
package analytics2;

public final class ProviderHolder extends BaseEvent2 {
    public final CopyOnWriteList provider = Preconditions.newList();
}
