/*
 * Engine configuration block that changes nothing, shared through one DEFAULT instance.
 */
package okhttp

public class NoOpConfigureBlock : Function1<EngineConfig, Unit> {
    override operator fun invoke(config: EngineConfig) { }

    public companion object {
        public val DEFAULT: NoOpConfigureBlock = NoOpConfigureBlock()
    }
}
