package workimpl

/** The app's work manager is WorkManager's own implementation. */
typealias WorkManagerCore = androidx.work.impl.WorkManagerImpl
