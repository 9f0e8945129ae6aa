package compat

/**
 * Marks a listener of view changes that the view compat helpers hand on. Its users call no
 * member through this type.
 */
interface ViewChangeListener
