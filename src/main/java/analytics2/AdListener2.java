package analytics2;

import java.util.Observable;

/**
 * Where the connect request tells its outcome: {@link #connectedObservers} hear (with no
 * argument) each time the SDK is connected, {@link #resultObservers} hear the result of every
 * connect request as a Boolean (TRUE connected, FALSE failed).
 */
public final class AdListener2 {
    public static final Notifier connectedObservers = new Notifier();
    public static final Notifier resultObservers = new Notifier();

    private AdListener2() {
    }

    /** An Observable whose every notify reaches the observers (it marks itself changed first). */
    public static final class Notifier extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }
}
