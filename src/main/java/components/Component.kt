package components

/** A component that the app's provider graph hands out (a repository or a data source). */
interface Component
