package workdata

/** A unit of work as stored by the work scheduler. */
class WorkRecord
