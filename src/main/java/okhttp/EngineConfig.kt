package okhttp

/**
 * The settings an [HttpClientEngine] is built with; a configure block (see [NoOpConfigureBlock])
 * receives it before the engine starts.
 */
open class EngineConfig
