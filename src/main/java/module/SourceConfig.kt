package module

/** The configuration a [SourceFactory] builds its sources with. */
class SourceConfig
