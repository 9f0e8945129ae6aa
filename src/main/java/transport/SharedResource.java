package transport;

/** A resource shared by reference count (e.g. an executor): {@link #close} frees an instance of it. */
public interface SharedResource {
    void close(Object instance);
}
