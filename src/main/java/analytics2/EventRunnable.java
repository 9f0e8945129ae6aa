/*
 * Runnable that fires an AdInstance when run; the kind given is stored, but every value leads to
 * the same AdInstance.fire call.
 */
package analytics2;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final AdInstance owner;

    @Override
    public final void run() {
        switch(this.kind) {
        case 0:
            AdInstance.fire(this.owner);
            return;
        default:
            AdInstance.fire(this.owner);
        }
    }

    public EventRunnable(AdInstance owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
