package transport;

/**
 * A managed transport over one connection (its log id and attributes from {@link ClientTransport},
 * start and shutdown from {@link ManagedTransport}), which can also be handed a {@link z1_2}.
 */
public interface e0_2 extends ManagedTransport {
    void c(z1_2 z1Var);
}
